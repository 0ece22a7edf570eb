/*
 * Part of the stand-in back end (see StandInServer): the back-store warehouse hosts (menus, goods, locations, orders, submits).
 * Its seed is seed-warehouse.json: menus per department, goods, locations, stock by location and
 * batch, open purchase orders, transfers in, transfer-out bills and supplier returns. Stock moves
 * of a submit are checked against a copy of the stock and kept only when all of them are allowed.
 */
package com.dralezo.storetool.server;

import static com.dralezo.storetool.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class WarehouseEndpoints {

    private static final String PWM = "/pwm-web/api/";
    private static final String WH = "/warehouse/";
    private static final String[] GOODS_FIELDS = {"sku_m_id", "goods_code", "goods_name", "goods_bar_code",
            "base_measure_unit", "is_decimal_control", "durability", "days_before_accept", "is_batch_num",
            "is_produce_date", "is_due_date"};

    private final StandInServer server;

    WarehouseEndpoints(StandInServer server) {
        this.server = server;
        server.routes.put(PWM + "menus/getMenus.do", this::menus);
        server.routes.put(PWM + "goodsExport/getGoodsLists.do", this::goodsLists);
        server.routes.put(PWM + "goodsExport/getGoodsInfo.do", this::goodsInfo);
        server.routes.put(PWM + "goodsExport/getGoodsLocationStocks.do", this::goodsLocationStocks);
        server.routes.put(PWM + "goodsExport/getGoodsStocks.do", this::goodsStocks);
        server.routes.put(PWM + "location/getLocationInfo.do", this::locationInfo);
        server.routes.put(PWM + "goodsExport/getLocationStockGoodsLists.do", this::locationStockGoods);
        server.routes.put(PWM + "goodsOut/submitGoodsOut.do", this::submitGoodsOut);
        server.routes.put(PWM + "goodsIn/submitGoodsIn.do", this::submitStockMoves);
        server.routes.put(PWM + "locationMove/submitLocationMove.do", this::submitStockMoves);
        server.routes.put(WH + "getSCMNonPerformPlusPOLists", (r, p) -> orderLists(r, "warehouse_po", "po_code", "orders"));
        server.routes.put(WH + "getSCMNonPerformPlusPODetails", (r, p) -> orderDetails(r, "warehouse_po", "po_code", "req_amount", "订单不存在或已收货"));
        server.routes.put(WH + "submitPOAcceptIn", (r, p) -> acceptIn(r, "warehouse_po", "po_code", "req_amount", "收货"));
        server.routes.put(WH + "getSCMTransferInLists", (r, p) -> orderLists(r, "warehouse_transfer_in", "transfer_in_code", "bills"));
        server.routes.put(WH + "getSCMTransferInDetails", (r, p) -> orderDetails(r, "warehouse_transfer_in", "transfer_in_code", "transfer_in_amount", "调拨单不存在或已收货"));
        server.routes.put(WH + "submitTransferIn", (r, p) -> acceptIn(r, "warehouse_transfer_in", "transfer_in_code", "transfer_in_amount", "收货"));
        server.routes.put(WH + "getSCMNonPerformDOLists", (r, p) -> orderLists(r, "warehouse_do", "transfer_code", "bills"));
        server.routes.put(WH + "getSCMNonPerformPODetails", (r, p) -> orderDetails(r, "warehouse_do", "transfer_code", "req_amount", "单据不存在"));
        server.routes.put(WH + "getSCMNonPerformMinusPOLists", (r, p) -> orderLists(r, "warehouse_minus_po", "po_code", "orders"));
        server.routes.put(WH + "getSCMNonPerformMinusPODetails", (r, p) -> orderDetails(r, "warehouse_minus_po", "po_code", "req_amount", "单据不存在"));
    }

    // ---- menus ----

    private MockResponse menus(RecordedRequest request, String path) {
        JsonObject user = user(request.getRequestUrl().queryParameter("user_id"));
        String token = request.getRequestUrl().queryParameter("mobile_token");
        if (user == null || !user.has("token") || !user.get("token").getAsString().equals(token)) {
            return refuse("登录已失效，请重新登录");
        }
        JsonElement menus = server.state.getAsJsonObject("warehouse_menus").get(request.getRequestUrl().queryParameter("dept_code"));
        if (menus == null) return refuse("当前门店未开通后仓作业");
        return ok(menus.deepCopy());
    }

    // ---- goods, locations and stock ----

    private MockResponse goodsLists(RecordedRequest request, String path) {
        String key = str(body(request), "goods_key");
        JsonArray goods = new JsonArray();
        for (JsonElement e : array("warehouse_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (key.equals(str(g, "goods_code")) || key.equals(str(g, "goods_bar_code")) || key.equals(str(g, "sku_m_id"))
                    || (!key.isEmpty() && str(g, "goods_name").contains(key))) {
                goods.add(goodsInfo(g));
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("sku_num", String.valueOf(goods.size()));
        list.add("goods", goods);
        return ok(list);
    }

    private MockResponse goodsInfo(RecordedRequest request, String path) {
        JsonObject body = body(request);
        JsonObject g = goods(str(body, "sku_m_id"));
        if (g == null) g = goods(str(body, "goods_code"));
        if (g == null) g = goods(str(body, "goods_key"));
        if (g == null) return refuse("未查询到该商品");
        // Proposed: the storage locations holding the goods, the 99x receiving and return areas aside.
        String dept = str(body, "dept_code");
        java.util.Set<String> proposal = new java.util.LinkedHashSet<>();
        for (JsonObject row : rows(array("warehouse_stock"), dept, null, str(g, "goods_code"))) {
            String code = str(row, "location_code");
            if (!"S".equals(str(location(dept, code), "area_code"))) proposal.add(code);
        }
        JsonObject info = goodsInfo(g);
        info.addProperty("proposal_locations", String.join(",", proposal));
        return ok(info);
    }

    private MockResponse goodsLocationStocks(RecordedRequest request, String path) {
        JsonObject body = body(request);
        String dept = str(body, "dept_code");
        String location = str(body, "location_code");
        JsonObject g = goods(str(body, "goods_code"));
        if (location(dept, location) == null) return refuse("储位" + location + "不存在");
        if (g == null) return refuse("未查询到该商品");
        JsonObject info = stocks(g, dept);
        JsonArray periods = new JsonArray();
        BigDecimal here = BigDecimal.ZERO;
        for (JsonObject row : rows(array("warehouse_stock"), dept, location, str(g, "goods_code"))) {
            periods.add(period(row));
            here = here.add(new BigDecimal(str(row, "amount")));
        }
        info.addProperty("post_stock_total", info.get("post_stock").getAsString());
        info.addProperty("post_stock", here.toPlainString());
        info.addProperty("available_stock", here.toPlainString());
        info.add("period_stocks", periods);
        return ok(info);
    }

    private MockResponse goodsStocks(RecordedRequest request, String path) {
        JsonObject body = body(request);
        JsonObject g = goods(str(body, "goods_code"));
        if (g == null) return refuse("未查询到该商品");
        JsonObject info = stocks(g, str(body, "dept_code"));
        JsonArray periods = new JsonArray();
        for (JsonObject row : rows(array("warehouse_stock"), str(body, "dept_code"), null, str(g, "goods_code"))) {
            periods.add(period(row));
        }
        info.add("stocks", periods);
        return ok(info);
    }

    private MockResponse locationInfo(RecordedRequest request, String path) {
        JsonObject body = body(request);
        JsonObject location = location(str(body, "dept_code"), str(body, "location_code"));
        if (location == null) return refuse("储位" + str(body, "location_code") + "不存在");
        return ok(location.deepCopy());
    }

    private MockResponse locationStockGoods(RecordedRequest request, String path) {
        JsonObject body = body(request);
        String dept = str(body, "dept_code");
        String location = str(body, "location_code");
        if (location(dept, location) == null) return refuse("储位" + location + "不存在");
        JsonObject byGoods = new JsonObject();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows(array("warehouse_stock"), dept, location, null)) {
            String code = str(row, "goods_code");
            if (!byGoods.has(code)) {
                JsonObject info = goodsInfo(goods(code));
                info.addProperty("stock_amount", "0");
                byGoods.add(code, info);
            }
            JsonObject info = byGoods.getAsJsonObject(code);
            String sum = new BigDecimal(str(info, "stock_amount")).add(new BigDecimal(str(row, "amount"))).toPlainString();
            info.addProperty("stock_amount", sum);
            info.addProperty("available_amount", sum);
            total = total.add(new BigDecimal(str(row, "amount")));
        }
        JsonArray goods = new JsonArray();
        for (String code : byGoods.keySet()) goods.add(byGoods.get(code));
        JsonObject result = new JsonObject();
        result.addProperty("sku_num", String.valueOf(goods.size()));
        result.addProperty("total_amount", total.toPlainString());
        result.add("goods", goods);
        return ok(result);
    }

    /**
     * Goods out, goods in and location moves: each location line takes its amount (by batch when
     * it names batches) from its source location and puts it on its target location.
     */
    private MockResponse submitStockMoves(RecordedRequest request, String path) {
        JsonObject body = body(request);
        String refusal = move(str(body, "dept_code"), body.getAsJsonArray("details"));
        if (refusal != null) return refuse(refusal);
        return ok(null);
    }

    /**
     * Goods out naming a transfer-out bill or a supplier return is done as a receipt is (its
     * lines' amounts, then the bill leaves the open list); without a bill it is a plain move.
     */
    private MockResponse submitGoodsOut(RecordedRequest request, String path) {
        JsonObject body = body(request);
        String bill = str(body, "add_bill_num");
        if (bill.isEmpty()) return submitStockMoves(request, path);
        if (openOrder("warehouse_do", "transfer_code", str(body, "dept_code"), bill) != null) {
            return acceptIn(request, "warehouse_do", "transfer_code", "req_amount", "出库");
        }
        return acceptIn(request, "warehouse_minus_po", "po_code", "req_amount", "出库");
    }

    /** Moves the lines' goods on a copy of the stock, which replaces the stock only when every line is allowed. */
    private String move(String dept, JsonArray details) {
        JsonArray stock = array("warehouse_stock").deepCopy();
        for (JsonElement d : details == null ? new JsonArray() : details) {
            JsonObject detail = d.getAsJsonObject();
            String code = str(detail, "goods_code");
            if (goods(code) == null) return "未查询到商品" + code;
            for (JsonElement l : detail.getAsJsonArray("loc_list")) {
                JsonObject loc = l.getAsJsonObject();
                String from = str(loc, "s_location_code");
                String to = str(loc, "t_location_code");
                for (String location : new String[]{from, to}) {
                    if (!location.isEmpty() && location(dept, location) == null) return "储位" + location + "不存在";
                }
                JsonArray batches = loc.has("priod_list") && loc.get("priod_list").isJsonArray()
                        ? loc.getAsJsonArray("priod_list") : new JsonArray();
                if (batches.size() == 0) {
                    JsonObject all = new JsonObject();
                    all.addProperty("amount", str(loc, "amount"));
                    batches.add(all);
                }
                for (JsonElement b : batches) {
                    JsonObject batch = b.getAsJsonObject();
                    BigDecimal amount = amount(str(batch, "amount"));
                    if (amount.signum() < 0) return "数量不能小于0";
                    if (!from.isEmpty()) {
                        String refusal = take(stock, dept, from, code, batch.has("batch_num") ? str(batch, "batch_num") : null, amount, batch);
                        if (refusal != null) return refusal;
                    }
                    if (!to.isEmpty() && amount.signum() > 0) put(stock, dept, to, code, batch, amount);
                }
            }
        }
        server.state.add("warehouse_stock", stock);
        return null;
    }

    /** Takes the amount from the location's rows of that goods (of that batch when one is named). */
    private String take(JsonArray stock, String dept, String location, String code, String batchNum, BigDecimal amount,
                        JsonObject batchOut) {
        BigDecimal left = amount;
        for (JsonObject row : rows(stock, dept, location, code)) {
            if (batchNum != null && !batchNum.equals(str(row, "batch_num"))) continue;
            BigDecimal have = new BigDecimal(str(row, "amount"));
            BigDecimal taken = have.min(left);
            if (taken.signum() <= 0) continue;
            row.addProperty("amount", have.subtract(taken).toPlainString());
            left = left.subtract(taken);
            for (String key : new String[]{"batch_num", "produce_date", "due_date"}) {
                if (!batchOut.has(key)) batchOut.addProperty(key, str(row, key));
            }
        }
        if (left.signum() > 0) return "储位" + location + "可用库存不足";
        return null;
    }

    private void put(JsonArray stock, String dept, String location, String code, JsonObject batch, BigDecimal amount) {
        for (JsonObject row : rows(stock, dept, location, code)) {
            if (str(row, "batch_num").equals(str(batch, "batch_num"))) {
                row.addProperty("amount", new BigDecimal(str(row, "amount")).add(amount).toPlainString());
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("dept_code", dept);
        row.addProperty("location_code", location);
        row.addProperty("goods_code", code);
        for (String key : new String[]{"batch_num", "produce_date", "due_date"}) row.addProperty(key, str(batch, key));
        row.addProperty("amount", amount.toPlainString());
        stock.add(row);
    }

    // ---- orders ----

    /** The open orders of the department whose code contains the typed condition. */
    private MockResponse orderLists(RecordedRequest request, String key, String codeField, String listField) {
        String dept = request.getRequestUrl().queryParameter("dept_code");
        String condition = request.getRequestUrl().queryParameter(codeField.equals("transfer_code") ? "transfer_code" : "condition");
        JsonArray list = new JsonArray();
        for (JsonElement e : array(key)) {
            JsonObject order = e.getAsJsonObject();
            if (!str(order, "dept_code").equals(dept) || order.has("closed")) continue;
            if (condition != null && !str(order, codeField).contains(condition)) continue;
            JsonObject head = order.deepCopy();
            head.remove("details");
            list.add(head);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_num", list.size());
        result.add(listField, list);
        return content(result);
    }

    private JsonObject openOrder(String key, String codeField, String dept, String code) {
        for (JsonElement e : array(key)) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "dept_code").equals(dept) && str(order, codeField).equals(code) && !order.has("closed")) return order;
        }
        return null;
    }

    /**
     * The open order of the department and code the query names, with its lines, each line completed
     * from the goods it names (and, on a purchase order, what is left to receive).
     */
    private MockResponse orderDetails(RecordedRequest request, String key, String codeField, String amountField, String missing) {
        JsonObject order = openOrder(key, codeField, request.getRequestUrl().queryParameter("dept_code"),
                request.getRequestUrl().queryParameter(codeField));
        if (order == null) return refuse(missing);
        JsonObject copy = order.deepCopy();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : copy.getAsJsonArray("details")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = goodsInfo(goods(str(line, "goods_code")));
            for (String field : goods.keySet()) line.add(field, goods.get(field));
            total = total.add(new BigDecimal(str(line, amountField)));
            if (line.has("perform_amount")) {
                line.addProperty("non_perform_amount", line.get("req_amount").getAsInt() - line.get("perform_amount").getAsInt());
            }
        }
        copy.addProperty("sku_num", copy.getAsJsonArray("details").size());
        copy.addProperty("total_amount", total.toPlainString());
        return content(copy);
    }

    /**
     * Receipt of a purchase order or a transfer, or goods out of a bill: no line may exceed what
     * the order holds; the goods move from their source and onto their target location and the
     * order leaves the open list.
     */
    private MockResponse acceptIn(RecordedRequest request, String key, String codeField, String amountField, String done) {
        JsonObject body = body(request);
        String dept = str(body, "dept_code");
        JsonObject order = openOrder(key, codeField, dept, str(body, "add_bill_num"));
        if (order == null) return refuse("单据不存在或已" + done);
        for (JsonElement d : body.getAsJsonArray("details")) {
            JsonObject detail = d.getAsJsonObject();
            for (JsonElement l : detail.getAsJsonArray("loc_list")) {
                BigDecimal received = amount(str(l.getAsJsonObject(), "amount"));
                for (JsonElement e : order.getAsJsonArray("details")) {
                    JsonObject line = e.getAsJsonObject();
                    if (line.get("inside_id").getAsInt() == detail.get("add_inside_id").getAsInt()
                            && received.compareTo(new BigDecimal(str(line, amountField))) > 0) {
                        return refuse(str(line, "goods_code") + done + "数量超过单据数量");
                    }
                }
            }
        }
        String refusal = move(dept, body.getAsJsonArray("details"));
        if (refusal != null) return refuse(refusal);
        order.addProperty("closed", true);
        return content(null);
    }

    // ---- helpers ----

    private JsonObject stocks(JsonObject goods, String dept) {
        BigDecimal post = BigDecimal.ZERO;
        for (JsonObject row : rows(array("warehouse_stock"), dept, null, str(goods, "goods_code"))) {
            post = post.add(new BigDecimal(str(row, "amount")));
        }
        JsonObject info = new JsonObject();
        info.addProperty("store_stock", str(goods, "store_stock"));
        info.addProperty("front_stock", str(goods, "front_stock"));
        info.addProperty("post_stock", post.toPlainString());
        info.addProperty("available_stock", post.toPlainString());
        return info;
    }

    private static JsonObject period(JsonObject row) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"location_code", "batch_num", "produce_date", "due_date"}) p.add(key, row.get(key));
        p.addProperty("stock_amount", str(row, "amount"));
        p.addProperty("available_amount", str(row, "amount"));
        return p;
    }

    /** Stock rows with something on them, of the department and, when given, the location and goods. */
    private static java.util.List<JsonObject> rows(JsonArray stock, String dept, String location, String code) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : stock) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "dept_code").equals(dept) && (location == null || str(row, "location_code").equals(location))
                    && (code == null || str(row, "goods_code").equals(code)) && new BigDecimal(str(row, "amount")).signum() > 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject goodsInfo(JsonObject goods) {
        JsonObject info = new JsonObject();
        for (String field : GOODS_FIELDS) info.add(field, goods.get(field));
        return info;
    }

    private JsonObject goods(String key) {
        for (JsonElement e : array("warehouse_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (key.equals(str(g, "sku_m_id")) || key.equals(str(g, "goods_code")) || key.equals(str(g, "goods_bar_code"))) return g;
        }
        return null;
    }

    private JsonObject location(String dept, String code) {
        for (JsonElement e : array("warehouse_locations")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "dept_code").equals(dept) && str(l, "location_code").equals(code)) return l;
        }
        return null;
    }

    private JsonObject user(String userId) {
        for (JsonElement e : server.state.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "user_id").equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray array(String key) {
        JsonElement e = server.state.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject body(RecordedRequest request) {
        return new JsonParser().parse(request.getBody().clone().readUtf8()).getAsJsonObject();
    }

    private static BigDecimal amount(String text) {
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    private MockResponse ok(JsonElement result) {
        JsonObject content = new JsonObject();
        if (result != null) content.add("result", result);
        return server.json(200, StandInServer.envelope("1", "成功", content));
    }

    /** The warehouse host's answers carry the object itself as their content. */
    private MockResponse content(JsonObject content) {
        return server.json(200, StandInServer.envelope("1", "成功", content));
    }

    private MockResponse refuse(String message) {
        return server.json(200, StandInServer.envelope("0", message, null));
    }
}
