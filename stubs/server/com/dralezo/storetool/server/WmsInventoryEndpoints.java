/*
 * Part of the stand-in back end (see StandInServer): the WMS host's counts, inventory query, distribution, cartons, load car and random check.
 * Each warehouse's data is in state "wms_inv_warehouses" under its whNo (seed-wms-inventory.json); a
 * request works on the warehouse of its session (WmsEndpoints.session). Checks refuse what that data
 * does not hold; submits change it.
 */
package com.dralezo.storetool.server;

import static com.dralezo.storetool.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class WmsInventoryEndpoints {

    static final String WAREHOUSES = "wms_inv_warehouses";

    /** One request against one warehouse: wh is its data, user the session's user id. */
    private interface Handler {
        JsonElement answer(JsonObject wh, String user, Request request);
    }

    private final StandInServer server;

    WmsInventoryEndpoints(StandInServer server) {
        this.server = server;
        // cycle count and roll count
        route("/api/pda/inv/cc/task/acquire", this::ccAcquire);
        route("/api/pda/inv/cc/task/complete", this::ccComplete);
        route("/api/pda/inv/cc/sku/inventory", this::ccQtyOnHand);
        route("/api/pda/inv/cc/rc/sku/list", this::rcSkuList);
        route("/api/pda/inv/cc/sku/lot/check", this::lotCheck);
        route("/api/pda/inv/cc/rc/task/Check", this::rcRepeatCheck);
        route("/api/pda/inv/cc/rc/submit", this::rcSubmit);
        route("/api/pda/inv/locationCheck", this::locationCheck);
        // inventory query
        route("/api/pda/queryInvSku", this::queryInvSku);
        route("/api/pda/inventoryQuery", this::inventoryQuery);
        // distribution
        route("/api/mst-deliveryhub/list", (wh, user, r) -> copyList(wh.getAsJsonArray("deliveryHubs"), "sysNo", "hubNo", "hubName", "carrierId"));
        route("/api/mst-carrier/list", (wh, user, r) -> wh.getAsJsonArray("carriers"));
        route("/api/mst-carrier/listbydelivery", this::carriersByHub);
        route("/api/mst-shop/list", (wh, user, r) -> wh.getAsJsonArray("shops"));
        route("/api/mst-wh/list", (wh, user, r) -> wh.getAsJsonArray("whList"));
        route("/api/mst-obd-distribution/add", this::addDistribution);
        route("/api/mst-obd-distribution/bean", this::beanDistribution);
        route("/api/mst-obd-distribution/list", this::queryDistribution);
        route("/api/mst-obd-allocate-offline/list", this::dispatchCartons);
        route("/api/mst-obd-allocate/list", this::distributionCartons);
        route("/api/mst-obd-allocate/checkcartonno", this::checkCartonNo);
        route("/api/mst-obd-allocate/deletecarton", this::deleteCarton);
        route("/api/mst-obd-allocate/completeallocate", this::completeAllocate);
        prefix("/api/pda/offLine/obd-dispatch/", this::dispatchInfo);
        // cartons
        route("/api/mst-obd-carton/carton-detail", (wh, user, r) -> cartonDetail(carton(wh, r.param("cartonNo"))));
        route("/api/mst-obd-carton/checkCarton4Merge", this::checkCarton4Merge);
        route("/api/mst-obd-carton/checkBoxNo4CartonMerge", this::checkBoxNo);
        route("/api/mst-obd-carton/merge", this::mergeCartons);
        route("/api/obd-goods-collect/task-group-no-scan", this::taskGroupScan);
        route("/api/obd-goods-collect/carton-scan", this::collectCarton);
        route("/api/obd-goods-collect/task-group-commit", this::taskGroupCommit);
        // move-warehouse load car
        route("/api/pda/loadCar/getLoadCarNo", this::loadCarNo);
        route("/api/pda/loadCar/addLpn", this::loadCarAddLpn);
        route("/api/pda/loadCar/deleteLpn", this::loadCarDeleteLpn);
        route("/api/pda/loadCar/complete", this::loadCarComplete);
        prefix("/api/pda/loadCar/check/", this::loadCarCheck);
        prefix("/api/pda/loadCar/sign/", this::loadCarSign);
        // random check
        route("/api/pda/inv/locationRandomCheck/queryLocation", (wh, user, r) -> randomCheck(wh, "location", r.param("locationNo")));
        route("/api/pda/inv/lpnRandomCheck/queryLpn", (wh, user, r) -> randomCheck(wh, "lpn", r.param("lpnNo")));
        route("/api/pda/inv/lotRandomCheck/queryLot", (wh, user, r) -> randomCheck(wh, "lot", r.param("locationNo")));
        route("/api/pda/inv/cartonRandomCheck/queryCarton", (wh, user, r) -> randomCheck(wh, "carton", r.param("cartonNo")));
        route("/api/pda/inv/locationRandomCheck/commit", this::randomCheckCommit);
        route("/api/mst-reason/list", this::reasons);
        // The SKU check is shared with the other WMS part: codes this warehouse does not know go
        // on to the answer registered before this one.
        StandInServer.Endpoint before = server.routes.get("/api/pda/skuCheck");
        server.routes.put("/api/pda/skuCheck", (request, path) -> {
            JsonObject session = WmsEndpoints.session(server, request);
            JsonObject wh = session == null ? null : warehouse(session);
            String code = new Request(request).param("skuPdNo");
            if (wh != null && code != null && !skus(wh, code).isEmpty() || before == null) {
                return answer(request, this::skuCheck);
            }
            return before.answer(request, path);
        });
    }

    private void route(String path, Handler handler) {
        server.routes.put(path, (request, p) -> answer(request, handler));
    }

    private void prefix(String path, Handler handler) {
        server.prefixRoutes.put(path, (request, rest) -> answer(request, (wh, user, r) -> {
            r.rest = rest;
            return handler.answer(wh, user, r);
        }));
    }

    private MockResponse answer(RecordedRequest request, Handler handler) {
        return WmsEndpoints.answer(server, request, session -> {
            JsonObject wh = warehouse(session);
            if (wh == null) throw new WmsEndpoints.Refusal("4002", "该仓库无数据");
            return handler.answer(wh, session.get("userId").getAsString(), new Request(request));
        });
    }

    private JsonObject warehouse(JsonObject session) {
        JsonElement whNo = session.get("whNo");
        JsonElement wh = whNo == null || whNo.isJsonNull() ? null : server.state.getAsJsonObject(WAREHOUSES).get(whNo.getAsString());
        return wh == null ? null : wh.getAsJsonObject();
    }

    private static WmsEndpoints.Refusal refuse(String message) {
        return new WmsEndpoints.Refusal("500", message);
    }

    // ---- cycle count and roll count ----

    private JsonElement ccAcquire(JsonObject wh, String user, Request r) {
        String value = r.param("retrieveValue");
        for (JsonElement e : wh.getAsJsonArray("ccTaskGroups")) {
            JsonObject group = e.getAsJsonObject();
            int status = group.get("taskGroupStatus").getAsInt();
            boolean match = value == null || value.isEmpty() || value.equals(str(group, "taskGroupNo")) || value.equals(str(group, "ccNo"));
            if (!match) continue;
            if (status == 4) throw refuse("盘点任务已完成");
            JsonArray tasks = new JsonArray();
            for (JsonElement t : group.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if (task.get("taskStatus").getAsInt() == 4) continue;
                JsonObject item = task.deepCopy();
                JsonObject sku = sku(wh, str(task, "skuCode"), str(task, "companyCode"));
                item.add("taskGroupSysNo", group.get("taskGroupSysNo"));
                item.add("taskGroupNo", group.get("taskGroupNo"));
                item.add("ccNo", group.get("ccNo"));
                item.add("taskType", group.get("taskType"));
                item.add("companyName", sku.get("companyName"));
                item.add("skuName", sku.get("skuName"));
                item.add("barCode", sku.get("barCode"));
                item.add("skuSysNo", sku.get("skuSysNo"));
                item.addProperty("skuInvQty", onHand(wh, str(task, "locationNo"), str(task, "skuCode"), str(task, "companyCode")));
                tasks.add(item);
            }
            JsonObject taskGroup = group.deepCopy();
            taskGroup.remove("tasks");
            Set<String> skuCodes = new HashSet<>();
            int quantity = 0;
            for (JsonElement t : tasks) {
                skuCodes.add(str(t.getAsJsonObject(), "skuCode"));
                quantity += t.getAsJsonObject().get("skuInvQty").getAsInt();
            }
            taskGroup.addProperty("skuTypeCount", skuCodes.size());
            taskGroup.addProperty("skuQuantity", quantity);
            if (status == 2) group.addProperty("taskGroupStatus", 3);
            group.addProperty("userCode", user);
            JsonObject data = new JsonObject();
            data.add("taskGroup", taskGroup);
            data.add("taskList", tasks);
            return data;
        }
        throw refuse("没有可领取的盘点任务");
    }

    private JsonElement ccComplete(JsonObject wh, String user, Request r) {
        JsonArray counted = r.body().getAsJsonArray("ccTasks");
        if (counted == null || counted.size() == 0) throw refuse("盘点明细为空");
        for (JsonElement e : counted) {
            JsonObject task = ccTask(wh, e.getAsJsonObject().get("taskSysNo").getAsLong());
            if (task == null) throw refuse("盘点任务不存在");
            if (task.get("taskStatus").getAsInt() == 4) throw refuse("盘点任务已提交");
        }
        for (JsonElement e : counted) {
            JsonObject task = ccTask(wh, e.getAsJsonObject().get("taskSysNo").getAsLong());
            task.addProperty("taskStatus", 4);
            task.add("ccQty", e.getAsJsonObject().get("ccQty"));
            task.addProperty("ccUser", user);
        }
        for (JsonElement g : wh.getAsJsonArray("ccTaskGroups")) {
            boolean done = true;
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tasks")) {
                done &= t.getAsJsonObject().get("taskStatus").getAsInt() == 4;
            }
            if (done) g.getAsJsonObject().addProperty("taskGroupStatus", 4);
        }
        return new JsonPrimitive("提交成功");
    }

    private static JsonObject ccTask(JsonObject wh, long taskSysNo) {
        for (JsonElement g : wh.getAsJsonArray("ccTaskGroups")) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tasks")) {
                if (t.getAsJsonObject().get("taskSysNo").getAsLong() == taskSysNo) return t.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement ccQtyOnHand(JsonObject wh, String user, Request r) {
        location(wh, r.param("locationNo"));
        JsonObject data = new JsonObject();
        int count = 0, onHand = 0, allocated = 0;
        String lotNo = null;
        long sysNo = 0;
        for (JsonObject inv : inventory(wh, r.param("locationNo"), r.param("lpnNo"), r.param("skuCode"), r.param("companyCode"))) {
            count++;
            onHand += inv.get("qtyOnHand").getAsInt();
            allocated += inv.get("qtyAllocated").getAsInt();
            lotNo = str(inv, "lotNo");
            sysNo = inv.get("sysNo").getAsLong();
        }
        data.addProperty("inventoryCount", count);
        data.addProperty("qtyOnHand", onHand);
        data.addProperty("qtyAllocated", allocated);
        if (count == 1) {
            data.addProperty("lotNo", lotNo);
            data.addProperty("inventorySysNo", sysNo);
        }
        return data;
    }

    private JsonElement rcSkuList(JsonObject wh, String user, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject sku : skus(wh, r.param("skuNo"))) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"skuSysNo", "skuCode", "skuName", "barCode", "companyCode", "companyName", "packRate"}) {
                item.add(key, sku.get(key));
            }
            list.add(item);
        }
        if (list.size() == 0) throw refuse("商品不存在");
        return list;
    }

    private JsonElement lotCheck(JsonObject wh, String user, Request r) {
        JsonObject[] found = skus(wh, r.param("skuCode")).toArray(new JsonObject[0]);
        if (found.length == 0) throw refuse("商品不存在");
        return found[0].get("lotManaged");
    }

    private JsonElement rcRepeatCheck(JsonObject wh, String user, Request r) {
        location(wh, r.param("locationNo"));
        sku(wh, r.param("skuCode"), r.param("companyCode"));
        for (JsonElement e : wh.getAsJsonArray("ccRollRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (str(record, "locationNo").equals(r.param("locationNo")) && str(record, "skuCode").equals(r.param("skuCode"))
                    && str(record, "companyCode").equals(r.param("companyCode"))) {
                throw refuse("该商品在此储位已盘点，请勿重复盘点");
            }
        }
        return new JsonPrimitive("");
    }

    private JsonElement rcSubmit(JsonObject wh, String user, Request r) {
        JsonObject body = r.body();
        rcRepeatCheck(wh, user, r);
        long groupSysNo = body.get("taskGroupSysNo").getAsLong();
        boolean known = false;
        for (JsonElement g : wh.getAsJsonArray("ccTaskGroups")) {
            known |= g.getAsJsonObject().get("taskGroupSysNo").getAsLong() == groupSysNo;
        }
        if (!known) throw refuse("盘点任务不存在");
        int qty;
        try {
            qty = Integer.parseInt(r.param("skuCcQty"));
        } catch (NumberFormatException e) {
            throw refuse("盘点数量错误");
        }
        JsonObject record = new JsonObject();
        record.addProperty("taskGroupSysNo", groupSysNo);
        for (String key : new String[]{"locationNo", "skuCode", "companyCode", "lotNo", "reqId"}) {
            record.addProperty(key, r.param(key));
        }
        record.addProperty("skuCcQty", qty);
        record.addProperty("userCode", user);
        wh.getAsJsonArray("ccRollRecords").add(record);
        return new JsonPrimitive("提交成功");
    }

    private JsonElement locationCheck(JsonObject wh, String user, Request r) {
        location(wh, r.param("locationNo"));
        return new JsonPrimitive(r.param("locationNo"));
    }

    // ---- SKU check and inventory query ----

    private JsonElement skuCheck(JsonObject wh, String user, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject sku : skus(wh, r.param("skuPdNo"))) {
            JsonObject item = new JsonObject();
            item.add("sysNo", sku.get("skuSysNo"));
            item.add("skuSysNo", sku.get("skuSysNo"));
            item.add("skuCode", sku.get("skuCode"));
            item.add("skuName", sku.get("skuName"));
            item.add("skuPdNo", sku.get("barCode"));
            item.add("packRate", sku.get("packRate"));
            list.add(item);
        }
        if (list.size() == 0) throw refuse("商品不存在");
        return list;
    }

    private JsonElement queryInvSku(JsonObject wh, String user, Request r) {
        JsonObject[] found = skus(wh, r.param("skuCode")).toArray(new JsonObject[0]);
        if (found.length == 0) throw refuse("商品不存在");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"skuCode", "skuName", "companyCode", "companyName", "barCode", "packRate"}) {
            data.add(key, found[0].get(key));
        }
        return data;
    }

    private JsonElement inventoryQuery(JsonObject wh, String user, Request r) {
        String skuCode = r.param("skuCode"), locationNo = r.param("locationNo");
        if (empty(skuCode) && empty(locationNo)) throw refuse("商品和储位不能全为空");
        if (!empty(locationNo)) location(wh, locationNo);
        JsonArray list = new JsonArray();
        for (JsonObject inv : inventory(wh, empty(locationNo) ? null : locationNo, null, empty(skuCode) ? null : skuCode, null)) {
            JsonObject sku = sku(wh, str(inv, "skuCode"), str(inv, "companyCode"));
            JsonObject item = new JsonObject();
            for (String key : new String[]{"skuCode", "locationNo", "lotNo", "qtyAllocated", "qtyOnHand", "companyCode", "lpnNo"}) {
                item.add(key, inv.get(key));
            }
            for (String key : new String[]{"barCode", "skuName", "companyName"}) {
                item.add(key, sku.get(key));
            }
            int packRate = sku.get("packRate").getAsInt(), onHand = inv.get("qtyOnHand").getAsInt();
            item.addProperty("wholeQty", onHand / packRate);
            item.addProperty("singleQty", onHand % packRate);
            list.add(item);
        }
        return list;
    }

    // ---- distribution ----

    private JsonElement carriersByHub(JsonObject wh, String user, Request r) {
        JsonObject hub = find(wh, "deliveryHubs", "sysNo", r.param("deliverySysNo"), "分站不存在");
        JsonArray carriers = new JsonArray();
        for (JsonElement sysNo : hub.getAsJsonArray("carrierSysNos")) {
            carriers.add(find(wh, "carriers", "sysNo", sysNo.getAsString(), "承运商不存在"));
        }
        JsonObject data = new JsonObject();
        data.add("mstCarrierList", carriers);
        return data;
    }

    private JsonElement addDistribution(JsonObject wh, String user, Request r) {
        JsonArray distributions = wh.getAsJsonArray("distributions");
        JsonObject d = new JsonObject();
        long sysNo = 501;
        for (JsonElement e : distributions) sysNo = Math.max(sysNo, e.getAsJsonObject().get("sysNo").getAsLong() + 1);
        d.addProperty("sysNo", sysNo);
        d.addProperty("distributionNo", "FB" + String.format(Locale.ROOT, "%04d", sysNo));
        String type = r.param("orderType");
        if ("1".equals(type)) {
            JsonObject hub = find(wh, "deliveryHubs", "sysNo", r.param("deliveryHubSysNo"), "分站不存在");
            JsonObject carrier = find(wh, "carriers", "sysNo", r.param("carrierSysNo"), "承运商不存在");
            if (!hub.getAsJsonArray("carrierSysNos").contains(carrier.get("sysNo"))) throw refuse("承运商不服务该分站");
            d.add("deliveryHubSysNo", hub.get("sysNo"));
            d.add("deliveryHubNo", hub.get("hubNo"));
            d.add("deliveryHubName", hub.get("hubName"));
            d.add("carrierSysNo", carrier.get("sysNo"));
            d.add("carrierId", carrier.get("carrierId"));
            d.add("carrierName", carrier.get("carrierName"));
        } else if ("2".equals(type) || "3".equals(type)) {
            JsonObject dispatch = find(wh, "dispatches", "dispatchNo", r.param("dispatchNo"), "派车单不存在");
            if (dispatch.get("dispatchStatus").getAsInt() != 2) throw refuse("派车单号状态非分拨开始");
            d.add("dispatchSysNo", dispatch.get("sysNo"));
            d.add("dispatchNo", dispatch.get("dispatchNo"));
            d.add("shopName", dispatch.get("toShopName"));
        } else {
            throw refuse("发货类型错误");
        }
        d.addProperty("distributionType", Integer.parseInt(type));
        d.addProperty("distributionStatus", 1);
        d.addProperty("operatePin", user);
        d.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        d.add("cartons", new JsonArray());
        distributions.add(d);
        JsonObject data = new JsonObject();
        data.addProperty("sysNo", sysNo);
        JsonObject obd = new JsonObject();
        obd.addProperty("sysNo", sysNo);
        data.add("obdDistribution", obd);
        return data;
    }

    private JsonElement beanDistribution(JsonObject wh, String user, Request r) {
        JsonObject d = find(wh, "distributions", "sysNo", r.param("sysNo"), "分拨单不存在");
        JsonObject obd = new JsonObject();
        for (String key : new String[]{"sysNo", "distributionNo", "carrierId", "carrierName", "deliveryHubNo", "deliveryHubName",
                "distributionType", "shopName", "toWhName", "operatePin", "dispatchSysNo", "dispatchNo"}) {
            if (d.has(key)) obd.add(key, d.get(key));
        }
        int unallocated = 0;
        for (JsonElement e : wh.getAsJsonArray("cartons")) {
            if (!distributed(wh, e.getAsJsonObject()) && belongs(d, e.getAsJsonObject())) unallocated++;
        }
        obd.addProperty("unallocatenum", unallocated);
        JsonObject data = new JsonObject();
        data.add("sysNo", d.get("sysNo"));
        data.add("obdDistribution", obd);
        return data;
    }

    private JsonElement queryDistribution(JsonObject wh, String user, Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : wh.getAsJsonArray("distributions")) {
            JsonObject d = e.getAsJsonObject();
            if (!matches(d, "distributionStatus", r.param("distributionStatus")) || !matches(d, "carrierSysNo", r.param("carrierSysNo"))
                    || !matches(d, "deliveryHubSysNo", r.param("deliveryHubSysNo")) || !matches(d, "distributionNo", r.param("distributionNo"))
                    || !matches(d, "dispatchNo", r.param("dispatchNo"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"sysNo", "distributionNo", "distributionStatus", "distributionType", "updateTime", "dispatchSysNo",
                    "dispatchNo", "deliveryHubName", "carrierName", "operatePin", "shopName", "toWhName", "carrierId", "deliveryHubNo"}) {
                if (d.has(key)) item.add(key, d.get(key));
            }
            double weight = 0;
            for (JsonElement cartonNo : d.getAsJsonArray("cartons")) {
                weight += carton(wh, cartonNo.getAsString()).get("weight").getAsDouble();
            }
            item.addProperty("weight", weight);
            item.addProperty("totalPackage", d.getAsJsonArray("cartons").size());
            list.add(item);
        }
        return list;
    }

    private JsonElement dispatchInfo(JsonObject wh, String user, Request r) {
        return find(wh, "dispatches", "dispatchNo", r.rest, "派车单不存在");
    }

    private JsonElement dispatchCartons(JsonObject wh, String user, Request r) {
        JsonObject dispatch = find(wh, "dispatches", "dispatchNo", r.param("dispatchNo"), "派车单不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : wh.getAsJsonArray("cartons")) {
            JsonObject carton = e.getAsJsonObject();
            if (str(dispatch, "dispatchNo").equals(str(carton, "dispatchNo")) && !distributed(wh, carton)) list.add(cartonRow(carton));
        }
        return cartonList(list);
    }

    private JsonElement distributionCartons(JsonObject wh, String user, Request r) {
        JsonObject d = find(wh, "distributions", "sysNo", r.param("sysNo"), "分拨单不存在");
        JsonArray list = new JsonArray();
        for (JsonElement cartonNo : d.getAsJsonArray("cartons")) list.add(cartonRow(carton(wh, cartonNo.getAsString())));
        return cartonList(list);
    }

    private JsonElement checkCartonNo(JsonObject wh, String user, Request r) {
        JsonObject d = openDistribution(wh, r.param("sysNo"));
        JsonObject carton = carton(wh, r.param("cartonNo"));
        if (distributed(wh, carton)) throw refuse("包裹已分拨");
        if (!belongs(d, carton)) throw refuse("包裹不属于该分拨单");
        d.getAsJsonArray("cartons").add(str(carton, "externNo"));
        return new JsonPrimitive(str(carton, "externNo"));
    }

    private JsonElement deleteCarton(JsonObject wh, String user, Request r) {
        JsonObject d = openDistribution(wh, r.param("sysNo"));
        if (!d.getAsJsonArray("cartons").remove(new JsonPrimitive(r.param("cartonNo")))) throw refuse("包裹不在该分拨单中");
        return new JsonPrimitive(r.param("cartonNo"));
    }

    private JsonElement completeAllocate(JsonObject wh, String user, Request r) {
        JsonObject d = openDistribution(wh, r.param("sysNo"));
        if (d.getAsJsonArray("cartons").size() == 0) throw refuse("分拨单没有包裹");
        d.addProperty("distributionStatus", 2);
        return new JsonPrimitive(str(d, "distributionNo"));
    }

    private JsonObject openDistribution(JsonObject wh, String sysNo) {
        JsonObject d = find(wh, "distributions", "sysNo", sysNo, "分拨单不存在");
        if (d.get("distributionStatus").getAsInt() != 1) throw refuse("分拨单已发货");
        return d;
    }

    /** A carton fits a distribution of hub and carrier (type 1) by both, else by its dispatch. */
    private static boolean belongs(JsonObject d, JsonObject carton) {
        if (d.get("distributionType").getAsInt() == 1) {
            return str(d, "deliveryHubNo").equals(str(carton, "deliveryHubNo")) && str(d, "carrierId").equals(str(carton, "carrierId"));
        }
        return str(d, "dispatchNo").equals(str(carton, "dispatchNo"));
    }

    private static boolean distributed(JsonObject wh, JsonObject carton) {
        for (JsonElement e : wh.getAsJsonArray("distributions")) {
            if (e.getAsJsonObject().getAsJsonArray("cartons").contains(carton.get("externNo"))) return true;
        }
        return false;
    }

    private static JsonObject cartonRow(JsonObject carton) {
        JsonObject row = new JsonObject();
        row.add("sysNo", carton.get("sysNo"));
        row.add("externNo", carton.get("externNo"));
        row.addProperty("totalPackage", 1);
        row.addProperty("currentPackage", 1);
        return row;
    }

    private static JsonObject cartonList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("obdCartonList", list);
        return data;
    }

    // ---- cartons ----

    private JsonObject carton(JsonObject wh, String cartonNo) {
        return find(wh, "cartons", "externNo", cartonNo, "包裹不存在");
    }

    private static JsonObject cartonDetail(JsonObject carton) {
        JsonObject obdCarton = carton.deepCopy();
        obdCarton.remove("details");
        JsonArray details = new JsonArray();
        for (JsonElement e : carton.getAsJsonArray("details")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.add("cartonNo", carton.get("cartonNo"));
            details.add(line);
        }
        JsonObject data = new JsonObject();
        data.add("obdCarton", obdCarton);
        data.add("obdCartonDetailList", details);
        return data;
    }

    private JsonElement checkCarton4Merge(JsonObject wh, String user, Request r) {
        JsonObject carton = carton(wh, r.param("cartonNo"));
        if (carton.has("mergedInto")) throw refuse("包裹已合箱");
        if (distributed(wh, carton)) throw refuse("包裹已分拨，不能换箱");
        return cartonDetail(carton);
    }

    private JsonElement checkBoxNo(JsonObject wh, String user, Request r) {
        JsonObject box = find(wh, "boxes", "boxNo", r.param("boxNo"), "周转箱不存在");
        JsonObject data = new JsonObject();
        data.add("sysBoxNo", box);
        return data;
    }

    /** mergeType 1: into one of the given cartons; 2: into a new loose-parts box. */
    private JsonElement mergeCartons(JsonObject wh, String user, Request r) {
        String target = r.param("targetCartonNo");
        String[] sources = r.param("cartonNoArray").split(",");
        for (String cartonNo : sources) checkCarton4Merge(wh, user, new Request(cartonNo));
        JsonObject into;
        if ("2".equals(r.param("mergeType"))) {
            JsonObject box = find(wh, "boxes", "boxNo", target, "周转箱不存在");
            if (box.get("boxStatus").getAsInt() != 1) throw refuse("箱号已使用");
            box.addProperty("boxStatus", 2);
            into = carton(wh, sources[0]).deepCopy();
            into.addProperty("sysNo", 700 + wh.getAsJsonArray("cartons").size());
            into.addProperty("cartonNo", target);
            into.addProperty("externNo", target);
            into.add("details", new JsonArray());
            wh.getAsJsonArray("cartons").add(into);
        } else {
            if (!Arrays.asList(sources).contains(target)) throw refuse("目标箱不在换箱列表中");
            into = carton(wh, target);
        }
        for (String cartonNo : sources) {
            if (cartonNo.equals(target)) continue;
            JsonObject from = carton(wh, cartonNo);
            into.getAsJsonArray("details").addAll(from.getAsJsonArray("details"));
            from.add("details", new JsonArray());
            from.addProperty("mergedInto", target);
        }
        return new JsonPrimitive(target);
    }

    private JsonElement taskGroupScan(JsonObject wh, String user, Request r) {
        JsonObject group = find(wh, "taskGroups", "taskGroupNo", r.param("taskGroupNo"), "拣货单不存在");
        if (group.get("committed").getAsBoolean()) throw refuse("拣货单已集货");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"taskGroupSysNo", "taskGroupNo", "destination"}) data.add(key, group.get(key));
        data.addProperty("qty", group.getAsJsonArray("cartons").size());
        return data;
    }

    private JsonElement collectCarton(JsonObject wh, String user, Request r) {
        JsonObject carton = carton(wh, r.param("cartonNo"));
        if (carton.has("mergedInto")) throw refuse("包裹已合箱");
        carton.addProperty("collectUser", user);
        JsonObject obdCarton = carton.deepCopy();
        obdCarton.remove("details");
        return obdCarton;
    }

    private JsonElement taskGroupCommit(JsonObject wh, String user, Request r) {
        JsonObject group = find(wh, "taskGroups", "taskGroupNo", r.param("taskGroupNo"), "拣货单不存在");
        if (!str(group, "taskGroupSysNo").equals(r.param("taskGroupSysNo"))) throw refuse("拣货单不存在");
        if (group.get("committed").getAsBoolean()) throw refuse("拣货单已集货");
        for (JsonElement cartonNo : group.getAsJsonArray("cartons")) carton(wh, cartonNo.getAsString()).addProperty("collectUser", user);
        group.addProperty("committed", true);
        return new JsonPrimitive(str(group, "taskGroupNo"));
    }

    // ---- move-warehouse load car ----

    private JsonElement loadCarNo(JsonObject wh, String user, Request r) {
        JsonArray cars = wh.getAsJsonArray("loadCars");
        JsonObject car = null;
        for (JsonElement e : cars) {
            if ("loading".equals(str(e.getAsJsonObject(), "status"))) car = e.getAsJsonObject();
        }
        if (car == null) {
            car = new JsonObject();
            car.addProperty("loadCarNo", String.format(Locale.ROOT, "ZC%04d", cars.size() + 1));
            car.addProperty("status", "loading");
            car.add("lpns", new JsonArray());
            cars.add(car);
        }
        JsonArray detail = new JsonArray();
        int seq = 1;
        for (JsonElement lpn : car.getAsJsonArray("lpns")) {
            JsonObject item = new JsonObject();
            item.addProperty("seq", seq++);
            item.add("loadCarNo", car.get("loadCarNo"));
            item.add("lpnNo", lpn);
            detail.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("loadCarNo", car.get("loadCarNo"));
        data.add("detailList", detail);
        return data;
    }

    private JsonObject loadCar(JsonObject wh, String loadCarNo, String status) {
        JsonObject car = find(wh, "loadCars", "loadCarNo", loadCarNo, "装车单不存在");
        if (!status.equals(str(car, "status"))) {
            throw refuse("loading".equals(status) ? "装车单已完成" : "completed".equals(status) ? "装车单未完成或已签收" : "装车单状态错误");
        }
        return car;
    }

    private JsonElement loadCarAddLpn(JsonObject wh, String user, Request r) {
        JsonObject car = loadCar(wh, r.param("loadCarNo"), "loading");
        JsonPrimitive lpn = new JsonPrimitive(r.param("lpnNo"));
        if (!wh.getAsJsonArray("lpns").contains(lpn)) throw refuse("容器号不存在");
        for (JsonElement e : wh.getAsJsonArray("loadCars")) {
            JsonObject other = e.getAsJsonObject();
            if (!"signed".equals(str(other, "status")) && other.getAsJsonArray("lpns").contains(lpn)) throw refuse("容器号已装车");
        }
        car.getAsJsonArray("lpns").add(lpn);
        return lpn;
    }

    private JsonElement loadCarDeleteLpn(JsonObject wh, String user, Request r) {
        JsonObject car = loadCar(wh, r.param("loadCarNo"), "loading");
        JsonPrimitive lpn = new JsonPrimitive(r.param("lpnNo"));
        if (!car.getAsJsonArray("lpns").remove(lpn)) throw refuse("容器号不在装车单中");
        return lpn;
    }

    private JsonElement loadCarComplete(JsonObject wh, String user, Request r) {
        JsonObject car = loadCar(wh, r.param("loadCarNo"), "loading");
        if (car.getAsJsonArray("lpns").size() == 0) throw refuse("装车单没有容器");
        car.addProperty("status", "completed");
        car.addProperty("loadUser", user);
        return car.get("loadCarNo");
    }

    private JsonElement loadCarCheck(JsonObject wh, String user, Request r) {
        return loadCar(wh, r.rest, "completed").getAsJsonArray("lpns");
    }

    private JsonElement loadCarSign(JsonObject wh, String user, Request r) {
        JsonObject car = loadCar(wh, r.rest, "completed");
        car.addProperty("status", "signed");
        car.addProperty("signUser", user);
        return car.get("loadCarNo");
    }

    // ---- random check ----

    /** Opens a check of a location, an LPN, the lots of a location or a carton. */
    private JsonElement randomCheck(JsonObject wh, String type, String value) {
        JsonArray rows = new JsonArray();
        Set<String> classes = new HashSet<>();
        int all = 0;
        JsonObject data = new JsonObject();
        if ("carton".equals(type)) {
            JsonObject carton = carton(wh, value);
            int sysNo = carton.get("sysNo").getAsInt() * 100;
            for (JsonElement e : carton.getAsJsonArray("details")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.addProperty("sysNo", ++sysNo);
                line.add("cartonSysNo", carton.get("sysNo"));
                line.add("cartonNo", carton.get("cartonNo"));
                line.add("skuSysNo", sku(wh, str(line, "skuCode"), null).get("skuSysNo"));
                classes.add(str(line, "skuClassId"));
                all += line.get("qty").getAsInt();
                rows.add(line);
            }
            data.add("cartonDetailList", rows);
        } else {
            String locationType = "";
            if (!"lpn".equals(type)) locationType = str(location(wh, value), "locationType");
            for (JsonObject inv : inventory(wh, "lpn".equals(type) ? null : value, "lpn".equals(type) ? value : null, null, null)) {
                if ("lot".equals(type) && "99999999".equals(str(inv, "lotNo"))) continue;
                JsonObject sku = sku(wh, str(inv, "skuCode"), str(inv, "companyCode"));
                JsonObject row = new JsonObject();
                for (String key : new String[]{"sysNo", "locationNo", "lpnNo", "skuCode", "companyCode", "lotNo", "qtyAllocated", "qgpDate"}) {
                    row.add(key, inv.get(key));
                }
                row.add("qtyOnhand", inv.get("qtyOnHand"));
                for (String key : new String[]{"skuSysNo", "skuName", "barCode", "companyName", "skuClassId", "skuClassName", "packRate", "length", "width", "height"}) {
                    row.add(key, sku.get(key));
                }
                row.addProperty("locationType", "lpn".equals(type) ? str(location(wh, str(inv, "locationNo")), "locationType") : locationType);
                classes.add(str(sku, "skuClassId"));
                all += inv.get("qtyOnHand").getAsInt();
                rows.add(row);
            }
            data.add("invList", rows);
        }
        if (rows.size() == 0) throw refuse("lpn".equals(type) ? "容器无库存" : "carton".equals(type) ? "包裹无明细" : "储位无库存");
        JsonObject checks = wh.getAsJsonObject("randomChecks");
        String checkNo = String.format(Locale.ROOT, "RC%04d", checks.size() + 1);
        JsonObject check = new JsonObject();
        check.addProperty("type", type);
        check.addProperty("target", value);
        JsonArray offered = new JsonArray();
        for (JsonElement row : rows) offered.add(row.getAsJsonObject().get("sysNo"));
        check.add("offered", offered);
        check.add("results", new JsonArray());
        checks.add(checkNo, check);
        data.addProperty("checkNo", checkNo);
        data.addProperty("skuClassIdSize", classes.size());
        data.addProperty("allInvQty", all);
        return data;
    }

    private JsonElement randomCheckCommit(JsonObject wh, String user, Request r) {
        JsonArray list = r.body().getAsJsonArray("invRandomCheckList");
        if (list == null || list.size() == 0) throw refuse("抽检明细为空");
        JsonObject checks = wh.getAsJsonObject("randomChecks");
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            JsonElement checkNo = item.get("checkNo");
            JsonObject check = checkNo == null || checkNo.isJsonNull() ? null : checks.getAsJsonObject(checkNo.getAsString());
            if (check == null) throw refuse("抽检单不存在");
            if (!check.getAsJsonArray("offered").contains(item.get("invSysNo"))) throw refuse("库存不在抽检单中");
            for (JsonElement done : check.getAsJsonArray("results")) {
                if (done.getAsJsonObject().get("invSysNo").equals(item.get("invSysNo"))) throw refuse("该库存已抽检");
            }
        }
        for (JsonElement e : list) {
            JsonObject result = e.getAsJsonObject().deepCopy();
            result.addProperty("checkUser", user);
            checks.getAsJsonObject(str(result, "checkNo")).getAsJsonArray("results").add(result);
        }
        return new JsonPrimitive("提交成功");
    }

    private JsonElement reasons(JsonObject wh, String user, Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : wh.getAsJsonArray("reasons")) {
            if (str(e.getAsJsonObject(), "reasonTypeSysNo").equals(r.param("reasonTypeSysNo"))) list.add(e);
        }
        return list;
    }

    // ---- the warehouse's data ----

    /** The SKU rows whose code, bar code equals the scanned code. */
    private static List<JsonObject> skus(JsonObject wh, String code) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : wh.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            if (code != null && (code.equalsIgnoreCase(str(sku, "skuCode")) || code.equals(str(sku, "barCode")))) found.add(sku);
        }
        return found;
    }

    private static JsonObject sku(JsonObject wh, String skuCode, String companyCode) {
        for (JsonObject sku : skus(wh, skuCode)) {
            if (companyCode == null || companyCode.equals(str(sku, "companyCode"))) return sku;
        }
        throw refuse("商品不存在");
    }

    private static JsonObject location(JsonObject wh, String locationNo) {
        if (empty(locationNo)) throw refuse("请扫描储位");
        for (JsonElement e : wh.getAsJsonArray("locations")) {
            if (locationNo.equalsIgnoreCase(str(e.getAsJsonObject(), "locationNo"))) return e.getAsJsonObject();
        }
        throw refuse("储位不存在");
    }

    /** Inventory rows matching every filter that is not null. */
    private static List<JsonObject> inventory(JsonObject wh, String locationNo, String lpnNo, String skuCode, String companyCode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : wh.getAsJsonArray("inventory")) {
            JsonObject inv = e.getAsJsonObject();
            if ((locationNo == null || locationNo.equalsIgnoreCase(str(inv, "locationNo"))) && (lpnNo == null || lpnNo.equalsIgnoreCase(str(inv, "lpnNo")))
                    && (skuCode == null || skuCode.equals(str(inv, "skuCode"))) && (companyCode == null || companyCode.equals(str(inv, "companyCode")))) {
                found.add(inv);
            }
        }
        return found;
    }

    private static int onHand(JsonObject wh, String locationNo, String skuCode, String companyCode) {
        int qty = 0;
        for (JsonObject inv : inventory(wh, locationNo, null, skuCode, companyCode)) qty += inv.get("qtyOnHand").getAsInt();
        return qty;
    }

    private static JsonObject find(JsonObject wh, String list, String key, String value, String refusal) {
        for (JsonElement e : wh.getAsJsonArray(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        throw refuse(refusal);
    }

    private static JsonArray copyList(JsonArray list, String... keys) {
        JsonArray copy = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = new JsonObject();
            for (String key : keys) item.add(key, e.getAsJsonObject().get(key));
            copy.add(item);
        }
        return copy;
    }

    private static boolean matches(JsonObject o, String key, String filter) {
        return empty(filter) || filter.equals(str(o, key));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A request's parameters: query, then form fields, then the JSON body's top-level values. */
    private static final class Request {
        private final RecordedRequest request;
        private final String body;
        private final String cartonNo;
        String rest;

        Request(RecordedRequest request) {
            this.request = request;
            this.body = request.getBody().clone().readUtf8();
            this.cartonNo = null;
        }

        /** Stands for a carton check made by the merge itself. */
        Request(String cartonNo) {
            this.request = null;
            this.body = "";
            this.cartonNo = cartonNo;
        }

        JsonObject body() {
            try {
                return new JsonParser().parse(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw refuse("请求参数错误");
            }
        }

        String param(String name) {
            if (request == null) return "cartonNo".equals(name) ? cartonNo : null;
            String value = request.getRequestUrl().queryParameter(name);
            if (value != null) return value;
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                return WmsEndpoints.form(body).queryParameter(name);
            }
            if (body.startsWith("{")) {
                JsonElement e = body().get(name);
                return e == null || e instanceof JsonNull ? null : e.getAsString();
            }
            return null;
        }
    }
}
