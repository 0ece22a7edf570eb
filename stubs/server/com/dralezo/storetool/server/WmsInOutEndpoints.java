/*
 * Part of the stand-in back end (see StandInServer): the WMS host's receiving, put-away, picking, replenishment and move services.
 * Its data is one object per warehouse under "wms_inout" (seed-wms-inout.json): SKUs with barcodes, locations with zones,
 * inventory by location/LPN/lot/owner, LPNs, receipts with expected lines, receive records, pick, replenishment,
 * off-shelf and move tasks. A request works on the warehouse of its session; a check that the state does not
 * bear is refused with a resultCode and the message "[code]...", and each submit changes the state.
 */
package com.dralezo.storetool.server;

import static com.dralezo.storetool.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class WmsInOutEndpoints {

    private interface Handler {
        JsonElement answer(JsonObject in, JsonObject wh, JsonObject session);
    }

    /** A check the state refuses: answered as the WMS envelope of a failure, its message led by "[code]". */
    private static WmsEndpoints.Refusal refuse(String code, String message) {
        return new WmsEndpoints.Refusal(code, "[" + code + "]" + message);
    }

    private final StandInServer server;

    WmsInOutEndpoints(StandInServer server) {
        this.server = server;
        // SKUs shared by the screens
        on("/api/pda/skuCheck", this::skuCheck);
        // receiving
        on("/api/mst-ibd-receipt/receiptNoCheck", this::receiptNoCheck);
        on("/api/pda/receipt/lpnCheck", this::receiptLpnCheck);
        on("/api/pda/receipt/skuCheck", this::receiptSkuCheck);
        on("/api/pda/receipt/wcsFlagCheck", this::wcsFlagCheck);
        on("/api/pda/receipt/updateSkuWcsFlag", this::updateWcsFlag);
        on("/api/pda/authCode", this::authCode);
        on("/api/mst-ibd-sku/update", this::skuLogistics);
        on("/api/mst-sku/update", this::skuLogistics);
        on("/api/pda/receipt/receiveConfirm", this::receiveConfirm);
        on("/api/mst-ibd-receipt/receiveRecordList", this::receiveRecordList);
        on("/api/pda/receipt/receiveCancel", this::receiveCancel);
        on("/api/pda/receipt/lpnConfirm", this::lpnConfirm);
        on("/api/pda/receipt/acceptanceDetail", this::acceptanceDetail);
        on("/api/pda/receipt/lotCheckComplete", this::lotCheckComplete);
        on("/api/pda/receipt/checkReceipt", this::checkReceipt);
        // put-away, partition, pallet transfer and container put-away
        on("/api/pda/checkLpn", this::putawayLpnCheck);
        on("/api/pda/checkSku", this::putawaySkuCheck);
        on("/api/pda/checkLocation", this::putawayLocationCheck);
        on("/api/pda/putawaySubmit", this::putawaySubmit);
        on("/api/pda/getPutawayTask", (in, wh, s) -> object("putawayRecords", waiting(wh, str(in, "lpnNo"), true)));
        on("/api/pda/putawayPartitionQuery", this::partitionQuery);
        on("/api/pda/putawayPartitionSubmit", this::partitionSubmit);
        on("/api/pda/palletTransfer/lpnScan", this::palletLpnScan);
        on("/api/pda/palletTransfer/locationScan", (in, wh, s) -> text(locationAnswer(location(wh, str(in, "locationNo")))));
        on("/api/pda/palletTransfer/transferComplete", this::palletTransferComplete);
        on("/api/pda/palletTransfer/lpnPutAwayLocConfirm", this::lpnPutawayLocation);
        on("/api/pda/lpnPutawaySubmit", this::lpnPutawaySubmit);
        // picking
        on("/api/pda/pick-task/list", this::pickTaskList);
        on("/api/pda/pick-task/pass", this::pickPassword);
        on("/api/pda/box-status/check", this::boxStatusCheck);
        on("/api/pda/real-time-pick/commit", this::pickCommit);
        on("/api/pda/real-time-pick/summary", this::pickSummary);
        on("/api/pda/real-time-pick/complete", this::pickComplete);
        // replenishment and replenishment off-shelf
        on("/api/pda/offLine/rep-task/list", this::repTaskList);
        on("/api/pda/offLine/rep-task/singleTaskComplete", this::repSingleComplete);
        on("/api/pda/offLine/rep-task/complete", this::repComplete);
        on("/api/pda/rep-task/complete", this::repComplete);
        on("/api/pda/inv/repTask/zone/list", (in, wh, s) -> wh.getAsJsonArray("zones"));
        on("/api/pda/inv/repTask/acquire", this::offShelfAcquire);
        on("/api/pda/inv/repTask/commit", this::offShelfCommit);
        // moves by SKU, by location and by task
        on("/api/pda/inv-move/getMoveType", (in, wh, s) -> wh.getAsJsonArray("moveTypes"));
        on("/api/pda/inv-move/fromLocationCheck", this::moveFromLocationCheck);
        on("/api/pda/inv/availAmount", this::availAmount);
        on("/api/pda/inv-move/toLocationCheck", this::moveToLocationCheck);
        on("/api/pda/inv-move/toLpnCheck", (in, wh, s) -> known(lpn(wh, str(in, "lpnNo"))));
        on("/api/pda/inv/moveBySku", this::moveBySku);
        on("/api/pda/inv/locationMoveCheck", this::locationMoveCheck);
        on("/api/pda/inv/locationMoveLpnCheck", (in, wh, s) -> known(lpn(wh, str(in, "lpnNo"))));
        on("/api/pda/inv/moveByLocation", this::moveByLocation);
        on("/api/pda/move-task/list", this::moveTaskList);
        on("/api/pda/inv/toLocationCheck", (in, wh, s) -> known(location(wh, str(in, "locationNo"))));
        on("/api/pda/move-task/complete", this::moveTaskComplete);
    }

    private void on(String path, Handler handler) {
        server.routes.put(path, (request, p) -> WmsEndpoints.answer(server, request, session -> {
            JsonObject all = server.state.getAsJsonObject("wms_inout");
            JsonElement wh = session.has("whNo") ? all.get(session.get("whNo").getAsString()) : null;
            if (wh == null) all.add(session.get("whNo").getAsString(), wh = new JsonObject());
            return handler.answer(params(request), wh.getAsJsonObject(), session);
        }));
    }

    /** The query, form fields and JSON body of a request, as one object. */
    private static JsonObject params(RecordedRequest request) {
        JsonObject in = new JsonObject();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) in.addProperty(name, url.queryParameter(name));
        String body = request.getBody().clone().readUtf8();
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = WmsEndpoints.form(body);
            for (int i = 0; i < form.querySize(); i++) {
                if (form.queryParameterValue(i) != null) in.addProperty(form.queryParameterName(i), form.queryParameterValue(i));
            }
        } else if (body.trim().startsWith("{")) {
            for (java.util.Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                in.add(e.getKey(), e.getValue());
            }
        }
        return in;
    }

    // ---- SKUs ----

    /** POST form skuPdNo: every SKU whose code, barcode or box code it is. */
    private JsonElement skuCheck(JsonObject in, JsonObject wh, JsonObject session) {
        String code = str(in, "skuPdNo");
        JsonArray list = new JsonArray();
        for (JsonObject sku : skus(wh, code)) {
            JsonObject item = copy(sku, "skuSysNo", "skuCode", "skuName", "packRate", "unit");
            item.addProperty("sysNo", sku.get("skuSysNo").getAsString());
            item.addProperty("skuPdNo", sku.get("barCode").getAsString());
            item.addProperty("type", codes(sku, "boxCode").contains(code) ? 2 : 1);
            item.addProperty("isWholePack", 0);
            item.addProperty("isNewGoods", 0);
            list.add(item);
        }
        if (list.size() == 0) throw refuse("1001", "商品不存在：" + code);
        return list;
    }

    private static List<JsonObject> skus(JsonObject wh, String code) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sku : each(wh, "skus")) {
            if (sku.get("skuCode").getAsString().equals(code) || codes(sku, "barCode").contains(code)
                    || codes(sku, "boxCode").contains(code)) found.add(sku);
        }
        return found;
    }

    private static List<String> codes(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key)) for (String c : o.get(key).getAsString().split(",")) list.add(c);
        return list;
    }

    private static JsonObject sku(JsonObject wh, String skuCode) {
        JsonObject sku = find(wh, "skus", "skuCode", skuCode);
        if (sku == null) throw refuse("1001", "商品不存在：" + skuCode);
        return sku;
    }

    // ---- receiving ----

    private static JsonObject receipt(JsonObject wh, String receiptNoOrDispatchNo) {
        for (JsonObject r : each(wh, "receipts")) {
            if (r.get("receiptNo").getAsString().equals(receiptNoOrDispatchNo)
                    || r.get("dispatchNo").getAsString().equals(receiptNoOrDispatchNo)) return r;
        }
        throw refuse("2001", "收货单不存在：" + receiptNoOrDispatchNo);
    }

    private static JsonObject receipt(JsonObject wh, long sysNo) {
        JsonObject r = find(wh, "receipts", "sysNo", String.valueOf(sysNo));
        if (r == null) throw refuse("2001", "收货单不存在：" + sysNo);
        return r;
    }

    private JsonElement receiptNoCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, str(in, "receiptNo"));
        if (r.get("closed").getAsBoolean()) throw refuse("2002", "收货单已完验：" + r.get("receiptNo").getAsString());
        return copy(r, "sysNo", "receiptNo", "receiptType", "companyCode", "companyName", "dispatchNo");
    }

    private JsonElement receiptLpnCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, str(in, "receiptNo"));
        JsonObject lpn = lpn(wh, str(in, "lpnNo"));
        String bound = str(lpn, "receiptNo");
        if (!bound.isEmpty() && !bound.equals(r.get("receiptNo").getAsString())) {
            throw refuse("2102", "栈板已用于收货单 " + bound);
        }
        if (lpn.get("confirmed").getAsBoolean()) throw refuse("2103", "栈板已确认，请换栈板");
        lpn.addProperty("receiptNo", r.get("receiptNo").getAsString());
        return object("lpnSysNo", lpn.get("lpnSysNo").getAsLong());
    }

    private static JsonObject lpn(JsonObject wh, String lpnNo) {
        JsonObject lpn = find(wh, "lpns", "lpnNo", lpnNo);
        if (lpn == null) throw refuse("2101", "栈板号不存在：" + lpnNo);
        return lpn;
    }

    private static JsonObject line(JsonObject receipt, String skuCode) {
        for (JsonElement e : receipt.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("skuCode").getAsString().equals(skuCode)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement receiptSkuCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, str(in, "receiptNo"));
        String code = str(in, "skuPdNo");
        List<JsonObject> skus = skus(wh, code);
        if (skus.isEmpty()) throw refuse("2003", "商品不存在：" + code);
        JsonArray list = new JsonArray();
        for (JsonObject sku : skus) {
            JsonObject line = line(r, sku.get("skuCode").getAsString());
            if (line == null) continue;
            JsonObject item = copy(sku, "skuSysNo", "skuCode", "skuName", "packRate", "inputLogistics");
            item.addProperty("company", r.get("companyName").getAsString());
            item.addProperty("companyCode", r.get("companyCode").getAsString());
            item.add("expectedQty", line.get("expectedQty"));
            item.add("receivedQty", line.get("receivedQty"));
            item.addProperty("tip", "");
            item.add("mstSku", copy(sku, "isQgp", "qgpDate", "packRate", "grossWeight", "length", "width", "height",
                    "cube", "barCode"));
            list.add(item);
        }
        if (list.size() == 0) throw refuse("2004", "商品不在收货单上：" + code);
        return object("ibdSkuCheckDtoList", list);
    }

    /** Whether the SKU asks for its robot-store type (inputWcs 1, absent 0), with its type and remark. */
    private JsonElement wcsFlagCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject sku = sku(wh, str(in, "skuCode"));
        JsonObject answer = copy(sku, "wcsFlag", "wcsRemark");
        answer.addProperty("inputWcs", sku.has("inputWcs") ? sku.get("inputWcs").getAsInt() : 0);
        return text(answer);
    }

    /** The chosen robot-store type: kept on the SKU and on its line of the receipt, with the LPN. */
    private JsonElement updateWcsFlag(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject sku = sku(wh, str(in, "skuCode"));
        sku.add("wcsFlag", in.get("wcsFlag"));
        JsonObject line = line(receipt(wh, str(in, "receiptNo")), sku.get("skuCode").getAsString());
        if (line == null) throw refuse("2004", "商品不在收货单上：" + sku.get("skuCode").getAsString());
        line.add("wcsFlag", in.get("wcsFlag"));
        line.add("wcsLpnSysNo", in.get("lpnSysNo"));
        return null;
    }

    /** POST form authCode (MD5 of the code) and orderNo: the receipt's shelf-life override code. */
    private JsonElement authCode(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, str(in, "orderNo"));
        if (!WmsEndpoints.md5(str(r, "authCode")).equalsIgnoreCase(str(in, "authCode"))) throw refuse("2170", "授权码错误");
        return null;
    }

    /**
     * The SKU's logistics data (dimensions, weight, pack rate; the box's code and pack rate) as
     * captured on the receiving screens; once captured the SKU asks for none again.
     */
    private JsonElement skuLogistics(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject sku = find(wh, "skus", "skuSysNo", str(in, "sysNo"));
        if (sku == null) throw refuse("1001", "商品不存在：" + str(in, "sysNo"));
        for (String key : new String[]{"length", "width", "height", "grossWeight", "packRate"}) {
            if (in.has(key) && !in.get(key).isJsonNull()) sku.add(key, in.get(key));
        }
        if (!str(in, "productPackRate").isEmpty() && integer(in, "productPackRate") > 0) sku.add("packRate", in.get("productPackRate"));
        if (!str(in, "productSkuPdNo").isEmpty()) {
            sku.addProperty("boxCode", (str(sku, "boxCode").isEmpty() ? "" : str(sku, "boxCode") + ",") + str(in, "productSkuPdNo"));
        }
        sku.addProperty("inputLogistics", 0);
        return null;
    }

    private JsonElement receiveConfirm(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, in.get("receiptSysNo").getAsLong());
        if (r.get("closed").getAsBoolean()) throw refuse("2002", "收货单已完验");
        JsonObject lpn = lpn(wh, str(in, "lpnNo"));
        if (!str(lpn, "receiptNo").equals(r.get("receiptNo").getAsString()) || lpn.get("confirmed").getAsBoolean()) {
            throw refuse("2103", "栈板不可用于本收货单");
        }
        JsonObject sku = sku(wh, str(in, "skuCode"));
        JsonObject line = line(r, sku.get("skuCode").getAsString());
        if (line == null) throw refuse("2004", "商品不在收货单上：" + sku.get("skuCode").getAsString());
        String uuid = str(in, "uuid");
        for (JsonObject rec : each(wh, "records")) {
            if (uuid.equals(str(rec, "uuid"))) return confirmAnswer(rec, sku);
        }
        int qty = integer(in, "qty");
        if (qty <= 0) throw refuse("2196", "收货数量必须大于0");
        int expected = line.get("expectedQty").getAsInt();
        int received = line.get("receivedQty").getAsInt();
        if (received + qty > expected) {
            throw refuse("2197", "收货数量超过预期数量，预期 " + expected + "，已收 " + received);
        }
        line.addProperty("receivedQty", received + qty);
        JsonObject rec = new JsonObject();
        rec.addProperty("sysNo", next(wh));
        rec.addProperty("recordNo", "RR" + rec.get("sysNo").getAsLong());
        rec.add("receiptSysNo", r.get("sysNo"));
        rec.add("receiptNo", r.get("receiptNo"));
        rec.add("lpnSysNo", lpn.get("lpnSysNo"));
        rec.add("lpnNo", lpn.get("lpnNo"));
        for (String key : new String[]{"skuSysNo", "skuCode", "skuName", "barCode"}) rec.add(key, sku.get(key));
        rec.add("companyCode", r.get("companyCode"));
        rec.add("companyName", r.get("companyName"));
        rec.addProperty("lotNo", str(in, "lotNo"));
        rec.addProperty("qty", qty);
        rec.addProperty("putawayQty", 0);
        rec.addProperty("locNo", "");
        rec.addProperty("locSysNo", 0);
        rec.addProperty("uuid", uuid);
        rec.addProperty("recordStatus", 0);
        rec.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        rec.addProperty("createPin", str(session, "userId"));
        wh.getAsJsonArray("records").add(rec);
        return confirmAnswer(rec, sku);
    }

    private static JsonObject confirmAnswer(JsonObject rec, JsonObject sku) {
        JsonObject answer = object("ibdReceiptRecord", object("sysNo", rec.get("sysNo").getAsLong()));
        answer.add("inputLogistics", sku.get("inputLogistics"));
        answer.addProperty("inputLot", 0);
        return answer;
    }

    /** GET receiptSysNo, lpnNo: the receipt's records, on that LPN when one is named. */
    private JsonElement receiveRecordList(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, in.get("receiptSysNo").getAsLong());
        JsonArray list = new JsonArray();
        for (JsonObject rec : each(wh, "records")) {
            if (rec.get("receiptSysNo").getAsLong() != r.get("sysNo").getAsLong()) continue;
            if (!str(in, "lpnNo").isEmpty() && !str(in, "lpnNo").equals(str(rec, "lpnNo"))) continue;
            JsonObject item = copy(rec, "sysNo", "skuSysNo", "skuCode", "skuName", "locSysNo", "locNo", "lpnSysNo", "lpnNo",
                    "lotNo", "qty", "createTime", "createPin");
            item.addProperty("sysNos", str(rec, "sysNo"));
            list.add(item);
        }
        return list;
    }

    /** Cancels one record (sysNo, or sysNos for a dispatch) or every record of the LPN, while the LPN is not confirmed. */
    private JsonElement receiveCancel(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, in.get("receiptSysNo").getAsLong());
        List<JsonObject> cancel = new ArrayList<>();
        for (JsonObject rec : each(wh, "records")) {
            if (rec.get("receiptSysNo").getAsLong() != r.get("sysNo").getAsLong()) continue;
            boolean hit = !str(in, "sysNo").isEmpty() ? str(in, "sysNo").equals(str(rec, "sysNo"))
                    : !str(in, "sysNos").isEmpty() ? codes(in, "sysNos").contains(str(rec, "sysNo"))
                    : str(in, "lpnNo").equals(str(rec, "lpnNo"));
            if (hit) {
                if (rec.get("recordStatus").getAsInt() != 0) throw refuse("2161", "栈板已确认，不能取消收货");
                cancel.add(rec);
            }
        }
        if (cancel.isEmpty()) throw refuse("2162", "没有可取消的收货记录");
        for (JsonObject rec : cancel) {
            JsonObject line = line(r, rec.get("skuCode").getAsString());
            line.addProperty("receivedQty", line.get("receivedQty").getAsInt() - rec.get("qty").getAsInt());
            wh.getAsJsonArray("records").remove(rec);
        }
        return null;
    }

    /** Confirms the LPN: its records of this receipt wait for put-away. */
    private JsonElement lpnConfirm(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, in.get("receiptSysNo").getAsLong());
        JsonObject lpn = lpn(wh, str(in, "lpnNo"));
        int n = 0;
        for (JsonObject rec : each(wh, "records")) {
            if (rec.get("receiptSysNo").getAsLong() == r.get("sysNo").getAsLong() && str(in, "lpnNo").equals(str(rec, "lpnNo"))) {
                rec.addProperty("recordStatus", 1);
                n++;
            }
        }
        if (n == 0) throw refuse("2160", "该栈板没有收货记录");
        lpn.addProperty("confirmed", true);
        return null;
    }

    private JsonElement acceptanceDetail(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, in.get("receiptSysNo").getAsLong());
        JsonObject answer = copy(r, "receiptNo", "refNo");
        JsonArray lines = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("lines")) {
            JsonObject line = copy(e.getAsJsonObject(), "sysNo", "skuCode", "expectedQty", "receivedQty");
            JsonObject sku = sku(wh, line.get("skuCode").getAsString());
            for (String key : new String[]{"skuSysNo", "skuName", "packRate"}) line.add(key, sku.get(key));
            line.addProperty("adjustedQty", 0);
            lines.add(line);
        }
        answer.add("ibdAcceptanceReceiptDetailList", lines);
        JsonArray records = new JsonArray();
        StringBuilder lpnNos = new StringBuilder();
        for (JsonObject rec : each(wh, "records")) {
            if (rec.get("receiptSysNo").getAsLong() != r.get("sysNo").getAsLong()) continue;
            records.add(rec.deepCopy());
            if (lpnNos.indexOf(rec.get("lpnNo").getAsString()) < 0) {
                lpnNos.append(lpnNos.length() == 0 ? "" : ",").append(rec.get("lpnNo").getAsString());
            }
        }
        answer.add("ibdReceiptRecordList", records);
        answer.addProperty("lpnNos", lpnNos.toString());
        answer.addProperty("closedWho", r.get("closed").getAsBoolean() ? str(r, "closedWho") : "");
        return answer;
    }

    private void unconfirmedLpns(JsonObject wh, JsonObject r) {
        for (JsonObject rec : each(wh, "records")) {
            if (rec.get("receiptSysNo").getAsLong() == r.get("sysNo").getAsLong() && rec.get("recordStatus").getAsInt() == 0) {
                throw refuse("2150", "栈板 " + rec.get("lpnNo").getAsString() + " 未确认");
            }
        }
    }

    /** Batch completion of a type-1 receipt: every received LPN confirmed; the batch's records are closed. */
    private JsonElement lotCheckComplete(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, in.get("receiptSysNo").getAsLong());
        unconfirmedLpns(wh, r);
        r.addProperty("lotsCompleted", r.has("lotsCompleted") ? r.get("lotsCompleted").getAsInt() + 1 : 1);
        return null;
    }

    /** Whole completion: a short receipt is refused with 2181 unless confirmOutFlag accepts it. */
    private JsonElement checkReceipt(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject r = receipt(wh, in.get("receiptSysNo").getAsLong());
        if (r.get("closed").getAsBoolean()) throw refuse("2002", "收货单已完验");
        unconfirmedLpns(wh, r);
        if (!Boolean.parseBoolean(str(in, "confirmOutFlag"))) {
            for (JsonElement e : r.getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("receivedQty").getAsInt() < line.get("expectedQty").getAsInt()) {
                    throw refuse("2181", "收货数量少于预期数量：" + line.get("skuCode").getAsString());
                }
            }
        }
        r.addProperty("closed", true);
        r.addProperty("closedWho", str(session, "userId"));
        return null;
    }

    // ---- put-away ----

    /** The records on the LPN that wait for put-away (confirmed, not all put away). */
    private static JsonArray waiting(JsonObject wh, String lpnNo, boolean all) {
        JsonArray list = new JsonArray();
        for (JsonObject rec : each(wh, "records")) {
            if (lpnNo.equals(str(rec, "lpnNo")) && rec.get("recordStatus").getAsInt() == 1
                    && (all || rec.get("putawayQty").getAsInt() < rec.get("qty").getAsInt())) {
                list.add(rec);
            }
        }
        return list;
    }

    private static JsonArray waitingOrRefuse(JsonObject wh, String lpnNo) {
        JsonArray list = waiting(wh, lpnNo, false);
        if (list.size() == 0) throw refuse("3001", "栈板没有待上架的商品：" + lpnNo);
        return list;
    }

    private JsonElement putawayLpnCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject rec = waitingOrRefuse(wh, str(in, "lpnNo")).get(0).getAsJsonObject();
        JsonObject answer = object("lpnNo", str(in, "lpnNo"));
        answer.add("receiptType", receipt(wh, rec.get("receiptSysNo").getAsLong()).get("receiptType"));
        answer.addProperty("businessType", 1);
        return text(answer);
    }

    private JsonObject waitingRecord(JsonObject wh, String lpnNo, String skuCode) {
        for (JsonElement e : waitingOrRefuse(wh, lpnNo)) {
            if (e.getAsJsonObject().get("skuCode").getAsString().equals(skuCode)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement putawaySkuCheck(JsonObject in, JsonObject wh, JsonObject session) {
        String lpnNo = str(in, "lpnNo");
        for (JsonObject sku : skus(wh, str(in, "skuPdNo"))) {
            JsonObject rec = waitingRecord(wh, lpnNo, sku.get("skuCode").getAsString());
            if (rec == null) continue;
            JsonObject answer = copy(rec, "skuCode", "skuName", "companyCode", "companyName", "lotNo");
            answer.add("locationNo", sku.get("putawayLocation"));
            answer.addProperty("waitQty", rec.get("qty").getAsInt() - rec.get("putawayQty").getAsInt());
            answer.addProperty("pickShortNum", 0);
            answer.add("abcFlag", sku.get("abcFlag"));
            answer.add("packRate", sku.get("packRate"));
            answer.add("putawaySysoNo", rec.get("sysNo"));
            return text(answer);
        }
        throw refuse("3002", "栈板上没有待上架的该商品：" + str(in, "skuPdNo"));
    }

    private static JsonObject location(JsonObject wh, String locationNo) {
        JsonObject loc = find(wh, "locations", "locationNo", locationNo);
        if (loc == null) throw refuse("3101", "储位不存在：" + locationNo);
        return loc;
    }

    private static JsonObject locationAnswer(JsonObject loc) {
        return copy(loc, "sysNo", "locationNo");
    }

    /** The location must lie in the zone of the SKU's put-away location. */
    private static void putawayZone(JsonObject wh, JsonObject sku, JsonObject loc) {
        String zone = location(wh, sku.get("putawayLocation").getAsString()).get("zoneNo").getAsString();
        if (!zone.equals(loc.get("zoneNo").getAsString())) {
            throw refuse("3103", "储位 " + loc.get("locationNo").getAsString() + " 不属于上架分区 " + zone);
        }
    }

    private JsonElement putawayLocationCheck(JsonObject in, JsonObject wh, JsonObject session) {
        putawayZone(wh, sku(wh, str(in, "skuCode")), location(wh, str(in, "locationNo")));
        return null;
    }

    private JsonElement putawaySubmit(JsonObject in, JsonObject wh, JsonObject session) {
        String lpnNo = str(in, "lpnNo");
        JsonObject rec = find(wh, "records", "sysNo", str(in, "putawaySysoNo"));
        if (rec == null || !lpnNo.equals(str(rec, "lpnNo")) || rec.get("recordStatus").getAsInt() != 1) {
            throw refuse("3002", "栈板上没有待上架的该商品");
        }
        JsonObject loc = location(wh, str(in, "locationNo"));
        putawayZone(wh, sku(wh, rec.get("skuCode").getAsString()), loc);
        if (!once(wh, str(in, "uuid"))) return text(object("putawayCompleteFlag", waiting(wh, lpnNo, false).size() == 0));
        int qty = integer(in, "putawayQty");
        int wait = rec.get("qty").getAsInt() - rec.get("putawayQty").getAsInt();
        if (qty <= 0 || qty > wait) throw refuse("3004", "上架数量 " + qty + " 超过待上架数量 " + wait);
        rec.addProperty("putawayQty", rec.get("putawayQty").getAsInt() + qty);
        stock(wh, loc.get("locationNo").getAsString(), "", rec, qty);
        return text(object("putawayCompleteFlag", waiting(wh, lpnNo, false).size() == 0));
    }

    private JsonElement partitionQuery(JsonObject in, JsonObject wh, JsonObject session) {
        return object("ibdReceiptRecordList", waitingOrRefuse(wh, str(in, "lpnNo")));
    }

    /** Hands the LPN's put-away on to the partitions (once). */
    private JsonElement partitionSubmit(JsonObject in, JsonObject wh, JsonObject session) {
        waitingOrRefuse(wh, str(in, "lpnNo"));
        JsonObject lpn = lpn(wh, str(in, "lpnNo"));
        if (lpn.has("partitioned")) throw refuse("3005", "栈板已下发分区");
        lpn.addProperty("partitioned", true);
        return null;
    }

    private JsonElement palletLpnScan(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject lpn = lpn(wh, str(in, "lpnNo"));
        JsonArray records = new JsonArray();
        for (JsonElement e : waiting(wh, str(in, "lpnNo"), false)) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            JsonObject sku = sku(wh, rec.get("skuCode").getAsString());
            rec.add("abcFlag", sku.get("abcFlag"));
            rec.addProperty("stockShort", "0");
            records.add(rec);
        }
        JsonObject answer = object("lpnSysNo", lpn.get("lpnSysNo").getAsLong());
        answer.add("records", records);
        return answer;
    }

    /** Moves the pallet to a location; its records stay waiting for put-away there. */
    private JsonElement palletTransferComplete(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject lpn = find(wh, "lpns", "lpnSysNo", str(in, "lpnSysNo"));
        if (lpn == null) throw refuse("2101", "栈板号不存在");
        JsonObject loc = location(wh, str(in, "locationNo"));
        JsonArray records = waitingOrRefuse(wh, lpn.get("lpnNo").getAsString());
        for (JsonElement e : records) {
            e.getAsJsonObject().add("locNo", loc.get("locationNo"));
            e.getAsJsonObject().add("locSysNo", loc.get("sysNo"));
        }
        lpn.add("locationNo", loc.get("locationNo"));
        return null;
    }

    private JsonObject lpnWithLocation(JsonObject in, JsonObject wh) {
        JsonObject lpn = find(wh, "lpns", "lpnSysNo", str(in, "lpnSysNo"));
        if (lpn == null) throw refuse("2101", "栈板号不存在");
        JsonObject loc = location(wh, str(in, "locationNo"));
        if (loc.get("isLpn").getAsInt() != 1) throw refuse("3106", "储位不能存放容器：" + loc.get("locationNo").getAsString());
        for (JsonElement e : waitingOrRefuse(wh, lpn.get("lpnNo").getAsString())) {
            putawayZone(wh, sku(wh, e.getAsJsonObject().get("skuCode").getAsString()), loc);
        }
        return loc;
    }

    private JsonElement lpnPutawayLocation(JsonObject in, JsonObject wh, JsonObject session) {
        return text(locationAnswer(lpnWithLocation(in, wh)));
    }

    /** Puts the whole LPN away on a container location: its stock stays on the LPN. */
    private JsonElement lpnPutawaySubmit(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject loc = lpnWithLocation(in, wh);
        JsonObject lpn = find(wh, "lpns", "lpnSysNo", str(in, "lpnSysNo"));
        for (JsonElement e : waiting(wh, lpn.get("lpnNo").getAsString(), false)) {
            JsonObject rec = e.getAsJsonObject();
            stock(wh, loc.get("locationNo").getAsString(), lpn.get("lpnNo").getAsString(), rec,
                    rec.get("qty").getAsInt() - rec.get("putawayQty").getAsInt());
            rec.add("putawayQty", rec.get("qty"));
        }
        return null;
    }

    // ---- inventory ----

    /** Adds qty of the record's SKU, owner and lot at the location (and LPN). */
    private static void stock(JsonObject wh, String locationNo, String lpnNo, JsonObject from, int qty) {
        for (JsonObject inv : each(wh, "inventory")) {
            if (inv.get("locationNo").getAsString().equals(locationNo) && str(inv, "lpnNo").equals(lpnNo)
                    && inv.get("skuCode").getAsString().equals(from.get("skuCode").getAsString())
                    && inv.get("companyCode").getAsString().equals(from.get("companyCode").getAsString())
                    && inv.get("lotNo").getAsString().equals(from.get("lotNo").getAsString())) {
                inv.addProperty("qtyOnHand", inv.get("qtyOnHand").getAsInt() + qty);
                return;
            }
        }
        JsonObject inv = copy(from, "skuCode", "skuName", "companyCode", "companyName", "lotNo");
        inv.addProperty("inventorySysNo", next(wh));
        inv.addProperty("locationNo", locationNo);
        inv.addProperty("lpnNo", lpnNo);
        inv.addProperty("qtyOnHand", qty);
        inv.addProperty("qtyAllocated", 0);
        wh.getAsJsonArray("inventory").add(inv);
    }

    /** Moves qty out of an inventory row to the location (and LPN); refuses more than is there. */
    private static void move(JsonObject wh, JsonObject inv, int qty, String toLocationNo, String toLpnNo) {
        int onHand = inv.get("qtyOnHand").getAsInt();
        if (qty <= 0 || qty > onHand) throw refuse("3402", "移动数量 " + qty + " 超过库存数量 " + onHand);
        inv.addProperty("qtyOnHand", onHand - qty);
        stock(wh, toLocationNo, toLpnNo, inv, qty);
        if (onHand == qty) wh.getAsJsonArray("inventory").remove(inv);
    }

    private static JsonObject inventory(JsonObject wh, String inventorySysNo) {
        JsonObject inv = find(wh, "inventory", "inventorySysNo", inventorySysNo);
        if (inv == null) throw refuse("3401", "库存不存在：" + inventorySysNo);
        return inv;
    }

    private static List<JsonObject> stockAt(JsonObject wh, String locationNo, String skuCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject inv : each(wh, "inventory")) {
            if (inv.get("locationNo").getAsString().equals(locationNo) && inv.get("qtyOnHand").getAsInt() > 0
                    && (skuCode == null || inv.get("skuCode").getAsString().equals(skuCode))) list.add(inv);
        }
        return list;
    }

    // ---- picking ----

    private static JsonObject pickGroup(JsonObject wh, long taskGroupSysNo) {
        for (JsonObject g : each(wh, "pickGroups")) {
            if (g.getAsJsonObject("taskGroup").get("taskGroupSysNo").getAsLong() == taskGroupSysNo) return g;
        }
        throw refuse("1101", "拣货任务不存在");
    }

    private static JsonObject pickTask(JsonObject wh, String taskNo) {
        for (JsonObject g : each(wh, "pickGroups")) {
            for (JsonElement t : g.getAsJsonArray("taskList")) {
                if (t.getAsJsonObject().get("taskNo").getAsString().equals(taskNo)) return t.getAsJsonObject();
            }
        }
        throw refuse("1103", "拣货任务不存在：" + taskNo);
    }

    /** Claims the open task group of the type by wave, pick bill or dispatch number. */
    private JsonElement pickTaskList(JsonObject in, JsonObject wh, JsonObject session) {
        String value = in.has("retrieveValue") ? str(in, "retrieveValue") : str(in, "taskGroupNo");
        for (JsonObject g : each(wh, "pickGroups")) {
            JsonObject group = g.getAsJsonObject("taskGroup");
            if (!str(group, "sourceType").equals(str(in, "sourceType")) || g.get("completed").getAsBoolean()) continue;
            if (value.equals(str(group, "waveNo")) || value.equals(str(group, "taskGroupNo")) || value.equals(str(group, "dispatchNo"))) {
                String owner = str(g, "taskOwner");
                if (!owner.isEmpty() && !owner.equals(str(session, "userId"))) throw refuse("1102", "任务已被 " + owner + " 领取");
                g.addProperty("taskOwner", str(session, "userId"));
                return copy(g, "taskGroup", "taskList");
            }
        }
        throw refuse("1101", "没有可领取的拣货任务：" + value);
    }

    /** The warehouse's stock-out password, when it asks for one. */
    private JsonElement pickPassword(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject config = object("configSwitch", wh.has("outStockPassword") ? 1 : 0);
        if (wh.has("outStockPassword")) config.add("configValue", wh.get("outStockPassword"));
        return text(config);
    }

    private static JsonArray usedBoxes(JsonObject wh) {
        if (!wh.has("usedBoxes")) wh.add("usedBoxes", new JsonArray());
        return wh.getAsJsonArray("usedBoxes");
    }

    private JsonElement boxStatusCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject task = pickTask(wh, str(in, "taskNo"));
        String boxNo = str(in, "boxNo");
        JsonObject group = pickGroup(wh, task.get("taskGroupSysNo").getAsLong()).getAsJsonObject("taskGroup");
        if (group.get("idType").getAsInt() == 1 && !new JsonParser().parse(str(task, "boxNoList")).getAsJsonArray().contains(new JsonPrimitive(boxNo))) {
            throw refuse("1105", "箱号不属于该任务：" + boxNo);
        }
        if (usedBoxes(wh).contains(new JsonPrimitive(boxNo))) throw refuse("1106", "箱号已使用：" + boxNo);
        return null;
    }

    /** Records the picked quantity and boxes of one task; the stock leaves its location. */
    private JsonElement pickCommit(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject task = pickTask(wh, str(in, "taskNo"));
        if (task.get("taskStatus").getAsInt() == 4) throw refuse("1107", "任务已拣货：" + str(in, "taskNo"));
        int qty = integer(in, "qtyPicked");
        int ordered = task.get("qtyOrdered").getAsInt();
        if (qty < 0 || qty > ordered) throw refuse("1108", "拣货数量 " + qty + " 超过应拣数量 " + ordered);
        JsonArray boxes = in.has("boxInfo") && in.get("boxInfo").isJsonArray() ? in.getAsJsonArray("boxInfo") : new JsonArray();
        for (JsonElement box : boxes) {
            JsonElement boxNo = box.getAsJsonObject().get("boxNo");
            if (boxNo != null && usedBoxes(wh).contains(boxNo)) throw refuse("1106", "箱号已使用：" + boxNo.getAsString());
        }
        for (JsonElement box : boxes) {
            if (box.getAsJsonObject().has("boxNo")) usedBoxes(wh).add(box.getAsJsonObject().get("boxNo"));
        }
        if (qty > 0) {
            for (JsonObject inv : stockAt(wh, task.get("fromLocationNo").getAsString(), task.get("skuCode").getAsString())) {
                int take = Math.min(qty, inv.get("qtyOnHand").getAsInt());
                inv.addProperty("qtyOnHand", inv.get("qtyOnHand").getAsInt() - take);
                qty -= take;
            }
        }
        task.addProperty("qtyPicked", integer(in, "qtyPicked"));
        task.add("boxInfo", boxes);
        task.addProperty("taskStatus", 4);
        return text(object("taskNo", str(in, "taskNo")));
    }

    private JsonElement pickSummary(JsonObject in, JsonObject wh, JsonObject session) {
        int qty = 0;
        int boxes = 0;
        for (JsonElement e : pickGroup(wh, in.get("taskGroupSysNo").getAsLong()).getAsJsonArray("taskList")) {
            qty += e.getAsJsonObject().get("qtyPicked").getAsInt();
            if (e.getAsJsonObject().has("boxInfo")) boxes += e.getAsJsonObject().getAsJsonArray("boxInfo").size();
        }
        JsonObject answer = object("qtyCompleted", qty);
        answer.addProperty("boxNum", boxes);
        return text(answer);
    }

    private JsonElement pickComplete(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject g = pickGroup(wh, in.getAsJsonObject("taskGroup").get("taskGroupSysNo").getAsLong());
        for (JsonElement e : g.getAsJsonArray("taskList")) {
            if (e.getAsJsonObject().get("taskStatus").getAsInt() != 4) {
                throw refuse("1104", "还有未拣货的任务：" + e.getAsJsonObject().get("taskNo").getAsString());
            }
        }
        g.addProperty("completed", true);
        return null;
    }

    // ---- replenishment ----

    private JsonElement repTaskList(JsonObject in, JsonObject wh, JsonObject session) {
        String value = str(in, "retrieveValue");
        for (JsonObject g : each(wh, "repGroups")) {
            JsonObject group = g.getAsJsonObject("repTaskGroup");
            if (g.get("completed").getAsBoolean()) continue;
            if (value.isEmpty() || value.equals(str(group, "taskGroupNo")) || value.equals(str(group, "repLotNo"))) {
                return copy(g, "repTaskGroup", "repTaskList");
            }
        }
        throw refuse("3201", "没有可领取的补货任务" + (value.isEmpty() ? "" : "：" + value));
    }

    private static JsonObject repGroup(JsonObject wh, long taskGroupSysNo) {
        for (JsonObject g : each(wh, "repGroups")) {
            if (g.getAsJsonObject("repTaskGroup").get("taskGroupSysNo").getAsLong() == taskGroupSysNo) return g;
        }
        throw refuse("3202", "补货任务不存在");
    }

    /** One replenishment task done: its quantity moves from the source stock to the destination. */
    private JsonElement repSingleComplete(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject g = repGroup(wh, in.get("taskGroupSysNo").getAsLong());
        JsonObject task = null;
        for (JsonElement e : g.getAsJsonArray("repTaskList")) {
            if (str(e.getAsJsonObject(), "taskSysNo").equals(str(in, "taskSysNo"))) task = e.getAsJsonObject();
        }
        if (task == null) throw refuse("3202", "补货任务不存在");
        if (task.get("isExecuted").getAsBoolean()) throw refuse("3203", "补货任务已完成");
        String to = str(in, "toLocationCode");
        if (!to.equals(str(task, "toLocationCode"))) throw refuse("3204", "目的储位与任务不符：" + to);
        move(wh, inventory(wh, str(task, "inventorySysNo")), integer(in, "qtyCompleted"), location(wh, to).get("locationNo").getAsString(), "");
        task.add("qtyCompleted", in.get("qtyCompleted"));
        task.addProperty("isExecuted", true);
        return null;
    }

    private JsonElement repComplete(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject g = repGroup(wh, in.getAsJsonObject("pdaRepTaskGroupSimpleDto").get("taskGroupSysNo").getAsLong());
        for (JsonElement e : g.getAsJsonArray("repTaskList")) {
            if (!e.getAsJsonObject().get("isExecuted").getAsBoolean()) {
                throw refuse("3205", "还有未执行的补货任务：" + e.getAsJsonObject().get("skuCode").getAsString());
            }
        }
        g.addProperty("completed", true);
        return null;
    }

    /** Gives the user the next open off-shelf task of the type in the zone or at the location. */
    private JsonElement offShelfAcquire(JsonObject in, JsonObject wh, JsonObject session) {
        for (JsonObject task : each(wh, "offShelfTasks")) {
            if (task.get("repType").getAsInt() != integer(in, "repType") || task.get("done").getAsBoolean()) continue;
            String from = task.get("fromLocationCode").getAsString();
            if (!str(in, "zoneNo").isEmpty() && !str(in, "zoneNo").equals(location(wh, from).get("zoneNo").getAsString())) continue;
            if (!str(in, "locationNo").isEmpty() && !str(in, "locationNo").equals(from)) continue;
            String owner = str(task, "userCode");
            if (!owner.isEmpty() && !owner.equals(str(in, "userCode"))) continue;
            task.addProperty("userCode", str(in, "userCode"));
            JsonObject answer = task.deepCopy();
            JsonObject inv = inventory(wh, str(task, "inventorySysNo"));
            answer.add("srcInvQtyOnhand", inv.get("qtyOnHand"));
            answer.add("srcInvQtyAllocated", inv.get("qtyAllocated"));
            return text(answer);
        }
        throw refuse("3301", "没有可领取的补货下架任务");
    }

    /** Direct (1) to a location, or by pallet (2) onto an LPN; at least the planned quantity. */
    private JsonElement offShelfCommit(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject task = find(wh, "offShelfTasks", "sysNo", str(in, "taskSysNo"));
        if (task == null || task.get("done").getAsBoolean() || !str(task, "userCode").equals(str(in, "userCode"))) {
            throw refuse("3302", "补货下架任务不存在或已完成");
        }
        int qty = integer(in, "qty");
        if (qty < task.get("qtyAllocated").getAsInt()) throw refuse("3303", "下架数量不允许小于计划数量");
        String destination = str(in, "destination");
        JsonObject inv = inventory(wh, str(task, "inventorySysNo"));
        if (integer(in, "repMethod") == 2) {
            JsonObject lpn = lpn(wh, destination);
            move(wh, inv, qty, str(lpn, "locationNo").isEmpty() ? task.get("fromLocationCode").getAsString() : str(lpn, "locationNo"), destination);
        } else {
            move(wh, inv, qty, location(wh, destination).get("locationNo").getAsString(), "");
        }
        task.addProperty("done", true);
        return null;
    }

    // ---- moves ----

    private JsonElement moveFromLocationCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject loc = location(wh, str(in, "fromLocationNo"));
        if (stockAt(wh, loc.get("locationNo").getAsString(), null).isEmpty()) {
            throw refuse("3403", "储位没有库存：" + loc.get("locationNo").getAsString());
        }
        return null;
    }

    /** The stock of the SKU at the location, one entry per owner and lot. */
    private JsonElement availAmount(JsonObject in, JsonObject wh, JsonObject session) {
        JsonArray list = new JsonArray();
        for (JsonObject inv : stockAt(wh, str(in, "fromLocationNo"), str(in, "skuCode"))) {
            JsonObject item = copy(inv, "companyCode", "companyName", "lotNo");
            item.addProperty("inventorySysNo", str(inv, "inventorySysNo"));
            item.add("packRate", sku(wh, str(in, "skuCode")).get("packRate"));
            item.addProperty("qtyMaxMove", inv.get("qtyOnHand").getAsInt() - inv.get("qtyAllocated").getAsInt());
            list.add(item);
        }
        if (list.size() == 0) throw refuse("3401", "储位没有该商品的库存");
        return list;
    }

    private JsonElement moveToLocationCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject loc = location(wh, str(in, "toLocationNo"));
        if (loc.get("locationNo").getAsString().equals(str(in, "fromLocationNo"))) throw refuse("3404", "目的储位与源储位一致");
        int available = 0;
        for (JsonObject inv : stockAt(wh, str(in, "fromLocationNo"), str(in, "skuCode"))) {
            if (inv.get("companyCode").getAsString().equals(str(in, "companyCode"))) available += inv.get("qtyOnHand").getAsInt();
        }
        if (integer(in, "qty") > available) throw refuse("3402", "移动数量 " + integer(in, "qty") + " 超过可用数量 " + available);
        return text(object("isLpn", loc.get("isLpn").getAsInt()));
    }

    private JsonElement moveBySku(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject inv = inventory(wh, str(in, "inventorySysNo"));
        if (!inv.get("locationNo").getAsString().equals(str(in, "fromLocationNo")) || !inv.get("skuCode").getAsString().equals(str(in, "skuCode"))) {
            throw refuse("3401", "源储位没有该库存");
        }
        JsonObject to = location(wh, str(in, "toLocationNo"));
        String lpnNo = str(in, "lpnNo");
        if (!lpnNo.isEmpty()) lpn(wh, lpnNo);
        if (to.get("isLpn").getAsInt() == 1 && lpnNo.isEmpty()) throw refuse("30001", "目的储位需要容器");
        if (!once(wh, str(in, "uuid"))) return null;
        move(wh, inv, integer(in, "qty"), to.get("locationNo").getAsString(), lpnNo);
        return null;
    }

    private JsonElement locationMoveCheck(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject loc = location(wh, str(in, "locationNo"));
        if (!Boolean.parseBoolean(str(in, "destLocation")) && stockAt(wh, loc.get("locationNo").getAsString(), null).isEmpty()) {
            throw refuse("3403", "储位没有库存：" + loc.get("locationNo").getAsString());
        }
        return text(object("isLpn", loc.get("isLpn").getAsInt()));
    }

    /** Moves all stock of one location to another (onto the LPN when the destination takes LPNs). */
    private JsonElement moveByLocation(JsonObject in, JsonObject wh, JsonObject session) {
        JsonObject from = location(wh, str(in, "fromLocationNo"));
        JsonObject to = location(wh, str(in, "toLocationNo"));
        if (from == to) throw refuse("3404", "目的储位与源储位一致");
        String lpnNo = str(in, "toLpnNo");
        if (to.get("isLpn").getAsInt() == 1 ? lpnNo.isEmpty() : !lpnNo.isEmpty()) {
            throw refuse("3405", to.get("isLpn").getAsInt() == 1 ? "请扫描目的容器" : "目的储位不能存放容器：" + lpnNo);
        }
        if (!lpnNo.isEmpty()) lpn(wh, lpnNo);
        List<JsonObject> stock = stockAt(wh, from.get("locationNo").getAsString(), null);
        if (stock.isEmpty()) throw refuse("3403", "储位没有库存：" + from.get("locationNo").getAsString());
        for (JsonObject inv : stock) move(wh, inv, inv.get("qtyOnHand").getAsInt(), to.get("locationNo").getAsString(), lpnNo);
        return null;
    }

    private JsonElement moveTaskList(JsonObject in, JsonObject wh, JsonObject session) {
        for (JsonObject g : each(wh, "moveGroups")) {
            JsonObject group = g.getAsJsonObject("taskGroup");
            if (g.get("completed").getAsBoolean()) continue;
            if (in.has("moveSource") && !str(in, "moveSource").equals(str(group, "moveSource"))) continue;
            boolean lpnHit = false;
            for (JsonElement t : g.getAsJsonArray("taskList")) lpnHit |= str(t.getAsJsonObject(), "fromLpnNo").equals(str(in, "lpnNo"));
            if (in.has("moveNo") ? str(in, "moveNo").equalsIgnoreCase(str(group, "moveNo")) : !in.has("lpnNo") || lpnHit) {
                return copy(g, "taskGroup", "taskList");
            }
        }
        throw refuse("3501", "没有可领取的移动任务");
    }

    /** Every task of the group: its completed quantity moves from the source location to the destination. */
    private JsonElement moveTaskComplete(JsonObject in, JsonObject wh, JsonObject session) {
        long sysNo = in.getAsJsonObject("taskGroup").get("taskGroupSysNo").getAsLong();
        JsonObject g = null;
        for (JsonObject m : each(wh, "moveGroups")) {
            if (m.getAsJsonObject("taskGroup").get("taskGroupSysNo").getAsLong() == sysNo && !m.get("completed").getAsBoolean()) g = m;
        }
        if (g == null) throw refuse("3502", "移动任务不存在或已完成");
        for (JsonElement e : in.getAsJsonArray("taskList")) {
            JsonObject done = e.getAsJsonObject();
            JsonObject task = null;
            for (JsonElement t : g.getAsJsonArray("taskList")) {
                if (str(t.getAsJsonObject(), "taskSysNo").equals(str(done, "taskSysNo"))) task = t.getAsJsonObject();
            }
            if (task == null) throw refuse("3502", "移动任务不存在：" + str(done, "taskSysNo"));
            if (integer(done, "qtyCompleted") > task.get("qtyOrdered").getAsInt()) throw refuse("3503", "移动数量大于计划量");
            JsonObject source = null;
            for (JsonObject inv : stockAt(wh, str(done, "fromLocationNo"), str(task, "skuCode"))) {
                if (str(inv, "lotNo").equals(str(task, "fromLotNo"))) source = inv;
            }
            if (source == null) throw refuse("3401", "源储位没有该库存");
            move(wh, source, integer(done, "qtyCompleted"), location(wh, str(done, "toLocationNo")).get("locationNo").getAsString(), str(done, "toLpnNo"));
            task.add("qtyCompleted", done.get("qtyCompleted"));
        }
        g.addProperty("completed", true);
        return null;
    }

    // ---- helpers ----

    /** The answer of a check that only asks whether the thing is known (the finder refuses it otherwise). */
    private static JsonElement known(JsonObject found) {
        return null;
    }

    /** True the first time a request id is seen; a repeat is answered without doing the work again. */
    private static boolean once(JsonObject wh, String uuid) {
        if (uuid.isEmpty()) return true;
        if (!wh.has("requestIds")) wh.add("requestIds", new JsonArray());
        if (wh.getAsJsonArray("requestIds").contains(new JsonPrimitive(uuid))) return false;
        wh.getAsJsonArray("requestIds").add(uuid);
        return true;
    }

    private static long next(JsonObject wh) {
        long n = wh.has("seq") ? wh.get("seq").getAsLong() + 1 : 100000;
        wh.addProperty("seq", n);
        return n;
    }

    private static List<JsonObject> each(JsonObject wh, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (!wh.has(key)) wh.add(key, new JsonArray());
        for (JsonElement e : wh.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject find(JsonObject wh, String key, String field, String value) {
        for (JsonObject o : each(wh, key)) {
            if (str(o, field).equals(value)) return o;
        }
        return null;
    }

    private static int integer(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            throw refuse("9001", "参数错误：" + key);
        }
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) if (from.has(key)) o.add(key, from.get(key).deepCopy());
        return o;
    }

    /** Answers the app reads as a string and parses as JSON itself. */
    private static JsonElement text(JsonObject o) {
        return new JsonPrimitive(o.toString());
    }
}
