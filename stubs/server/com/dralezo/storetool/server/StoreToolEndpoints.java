/*
 * Part of the stand-in back end (see StandInServer): the store tools' SKU lookup and manual stock adjustment.
 */
package com.dralezo.storetool.server;

import static com.dralezo.storetool.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class StoreToolEndpoints {

    private final StandInServer server;

    StoreToolEndpoints(StandInServer server) {
        this.server = server;
        server.routes.put("/getSkuListByBarCode", this::skuListByBarCode);
        server.routes.put("/pdaOtherInOutInfo", this::otherInOutInfo);
    }

    /** The store's SKUs (state "storetool_skus", by department code), none for an unknown store. */
    private JsonArray skus(String storeCode) {
        JsonObject byStore = server.state.getAsJsonObject("storetool_skus");
        return storeCode != null && byStore.has(storeCode) ? byStore.getAsJsonArray(storeCode) : new JsonArray();
    }

    /** The SKUs of the store (entityid) that carry the barcode; not wrapped in the app envelope. */
    private MockResponse skuListByBarCode(RecordedRequest request, String path) {
        HttpUrl url = request.getRequestUrl();
        String barcode = url.queryParameter("barcode");
        JsonArray list = new JsonArray();
        for (JsonElement e : skus(url.queryParameter("entityid"))) {
            JsonObject sku = e.getAsJsonObject();
            if (sku.get("barcode").getAsString().equals(barcode)) {
                JsonObject item = new JsonObject();
                item.add("skuid", sku.get("skuid"));
                item.add("skutitle", sku.get("skutitle"));
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("skulist", list);
        return server.json(200, body);
    }

    /**
     * Keeps the adjustment (state "storetool_adjustments") when every row names a SKU of the store
     * with its barcode, a whole count above 0 and a reason; else answers code "0" with the first
     * fault.
     */
    private MockResponse otherInOutInfo(RecordedRequest request, String path) {
        JsonObject adjustment = new JsonParser().parse(request.getBody().clone().readUtf8()).getAsJsonObject();
        String storeCode = adjustment.has("storeCode") ? adjustment.get("storeCode").getAsString() : null;
        JsonArray goods = adjustment.has("goodsList") ? adjustment.getAsJsonArray("goodsList") : new JsonArray();
        if (skus(storeCode).size() == 0) {
            return server.json(200, StandInServer.envelope("0", "门店不存在：" + storeCode, null));
        }
        if (goods.size() == 0 || !adjustment.has("inventoryType")) {
            return server.json(200, StandInServer.envelope("0", "没有调整的商品", null));
        }
        for (int i = 0; i < goods.size(); i++) {
            String fault = fault(storeCode, goods.get(i).getAsJsonObject());
            if (fault != null) {
                return server.json(200, StandInServer.envelope("0", "第" + (i + 1) + "行" + fault, null));
            }
        }
        server.state.getAsJsonArray("storetool_adjustments").add(adjustment);
        return server.json(200, StandInServer.envelope("1", "成功", null));
    }

    private String fault(String storeCode, JsonObject row) {
        String skuId = str(row, "skuId");
        String barcode = str(row, "goodsBarCode");
        boolean known = false;
        for (JsonElement e : skus(storeCode)) {
            JsonObject sku = e.getAsJsonObject();
            known |= sku.get("skuid").getAsString().equals(skuId) && sku.get("barcode").getAsString().equals(barcode);
        }
        if (!known) return "商品不存在：" + skuId;
        if (!str(row, "variationNum").matches("0*[1-9][0-9]*")) return "数量不正确";
        if (str(row, "reasonNo").isEmpty() || str(row, "reasonNo").equals("0")) return "缺少调整原因";
        return null;
    }
}
