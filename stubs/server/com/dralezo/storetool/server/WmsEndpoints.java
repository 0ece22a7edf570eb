/*
 * Part of the stand-in back end (see StandInServer): the WMS host's login and the store receipt
 * services. Its static helpers are the WMS envelope and session that every WMS part answers with.
 * Its seed (seed-wms.json): "wms_users" (login, MD5 password, names, btnAuth, warehouses) and
 * "wms_dispatches" (dispatch orders of a warehouse: cartons with their SKU lines, barcodes and
 * classes). Differences, dispatch status and received lines sent by the app are kept in
 * "wms_dispatch_exceptions", the dispatches' "receivedClasses" and "wms_receipts".
 */
package com.dralezo.storetool.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class WmsEndpoints {

    /** Token -> the session the WMS login opened: {"userId", "whNo", ...}. */
    static final String SESSIONS = "wms_sessions";

    /** The skuClass that asks for every class of a dispatch order. */
    private static final String ALL_CLASSES = "8888888";

    private interface Handler {
        JsonElement answer(RecordedRequest request, JsonObject session);
    }

    /** A request the state refuses, answered as fail(code, message) by every WMS part. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final StandInServer server;

    WmsEndpoints(StandInServer server) {
        this.server = server;
        server.state.add(SESSIONS, new JsonObject());
        server.state.add("wms_dispatch_exceptions", new JsonArray());
        server.state.add("wms_receipts", new JsonArray());
        server.routes.put("/api/pda/login", this::login);
        on("/api/pda/ibdShop/getSkuClass", this::skuClasses);
        on("/api/pda/ibdShop/getDispatchInfoBySkuClass", this::dispatchInfo);
        on("/api/pda/ibdShop/dispatchexception/batchadd", this::dispatchException);
        on("/api/pda/ibdShop/updateDispatchStatusBySkuClass", this::updateDispatchStatus);
        on("/allocate-web/receiveTask/pdaReceive.do", this::pdaReceive);
    }

    /** The WMS envelope (the app's BaseResponse) of a success. */
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("resultCode", "0");
        o.addProperty("resultMsg", "操作成功");
        if (data != null) o.add("data", data);
        return o;
    }

    /** The WMS envelope of a refusal; resultCode "20" asks the app to log in again. */
    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", message);
        return o;
    }

    /** The session of the request's "Authorization: Bearer <token>", or null when there is none. */
    static JsonObject session(StandInServer server, RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        JsonElement session = server.state.getAsJsonObject(SESSIONS).get(header.substring("Bearer ".length()));
        return session == null ? null : session.getAsJsonObject();
    }

    /**
     * The WMS envelope of what the handler answers for the request's session: resultCode "20"
     * without a session, fail(code, message) for a Refusal the handler throws.
     */
    static MockResponse answer(StandInServer server, RecordedRequest request, Function<JsonObject, JsonElement> handler) {
        JsonObject session = session(server, request);
        if (session == null) return server.json(200, fail("20", "登录已失效，请重新登录"));
        try {
            return server.json(200, ok(handler.apply(session)));
        } catch (Refusal e) {
            return server.json(200, fail(e.code, e.getMessage()));
        }
    }

    /** A route that needs a WMS session. */
    private void on(String path, Handler handler) {
        server.routes.put(path, (request, p) -> answer(server, request, session -> handler.answer(request, session)));
    }

    // ---- login ----

    /**
     * POST form userId, password, deviceId, whNo. The password is the one typed or its MD5 (the
     * auto-login sends the MD5 the app's own login saved). Without whNo the answer lists the
     * user's warehouses; with one of them it is the session's warehouse. The answer is the
     * app's UserModel with a new token.
     */
    private MockResponse login(RecordedRequest request, String path) {
        HttpUrl form = form(request.getBody().clone().readUtf8());
        String userId = form.queryParameter("userId");
        String password = form.queryParameter("password");
        String whNo = form.queryParameter("whNo");
        JsonObject user = null;
        for (JsonElement e : server.state.getAsJsonArray("wms_users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) user = e.getAsJsonObject();
        }
        String md5 = user == null ? null : user.get("password_md5").getAsString();
        if (md5 == null || password == null || !(md5.equalsIgnoreCase(password) || md5.equals(md5(password)))) {
            return server.json(200, fail("1", "用户名或密码错误"));
        }
        JsonArray whList = user.getAsJsonArray("whList");
        JsonObject chosen = null;
        for (JsonElement wh : whList) {
            boolean named = whNo != null && !whNo.isEmpty();
            if (named ? wh.getAsJsonObject().get("whNo").getAsString().equals(whNo) : whList.size() == 1) {
                chosen = wh.getAsJsonObject();
            }
        }
        if (whNo != null && !whNo.isEmpty() && chosen == null) {
            return server.json(200, fail("1", "该工号没有仓库" + whNo + "的权限"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("userId", userId);
        session.addProperty("userName", user.get("userName").getAsString());
        session.addProperty("deviceId", form.queryParameter("deviceId"));
        if (chosen != null) session.addProperty("whNo", chosen.get("whNo").getAsString());
        server.state.getAsJsonObject(SESSIONS).add(token, session);

        JsonObject model = new JsonObject();
        model.addProperty("token", token);
        for (String key : new String[]{"userName", "empName", "btnAuth"}) model.add(key, user.get(key));
        model.add("whList", whList.deepCopy());
        if (chosen != null) model.add("defaultWh", chosen.deepCopy());
        return server.json(200, ok(model));
    }

    /** The fields of a form-encoded body, read as the query of an address. */
    static HttpUrl form(String body) {
        return HttpUrl.parse("http://form/?" + body);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- store receipt ----

    /** GET dispatchNo: the SKU classes of the dispatch order, plus "all classes" when it has several. */
    private JsonElement skuClasses(RecordedRequest request, JsonObject session) {
        JsonObject dispatch = dispatch(session, request.getRequestUrl().queryParameter("dispatchNo"));
        JsonArray classes = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement carton : dispatch.getAsJsonArray("cartons")) {
            for (JsonElement e : carton.getAsJsonObject().getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (ids.contains(sku.get("skuClassId"))) continue;
                ids.add(sku.get("skuClassId"));
                classes.add(skuClass(ids.size(), sku.get("skuClassId").getAsString(), sku.get("skuClassName").getAsString()));
            }
        }
        if (classes.size() > 1) classes.add(skuClass(Long.parseLong(ALL_CLASSES), ALL_CLASSES, "全部品类"));
        return classes;
    }

    private static JsonObject skuClass(long sysNo, String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("sysNo", sysNo);
        o.addProperty("skuClassId", id);
        o.addProperty("skuClassName", name);
        return o;
    }

    /**
     * GET dispatchNo, skuClass, zsType (1: whole cartons, numbers ending in Z; 2: loose-parts
     * cartons), isUpdate (1 notes the download on the dispatch order): the cartons of that class
     * with their SKU lines.
     */
    private JsonElement dispatchInfo(RecordedRequest request, JsonObject session) {
        HttpUrl url = request.getRequestUrl();
        JsonObject dispatch = dispatch(session, url.queryParameter("dispatchNo"));
        String skuClass = url.queryParameter("skuClass");
        boolean whole = "1".equals(url.queryParameter("zsType"));
        JsonArray cartonList = new JsonArray();
        for (JsonElement e : dispatch.getAsJsonArray("cartons")) {
            JsonObject carton = e.getAsJsonObject();
            String cartonNo = carton.get("cartonNo").getAsString();
            JsonArray skus = carton.getAsJsonArray("skus");
            String cartonClass = skus.get(0).getAsJsonObject().get("skuClassId").getAsString();
            if (cartonNo.toUpperCase().endsWith("Z") != whole) continue;
            if (!ALL_CLASSES.equals(skuClass) && !cartonClass.equals(skuClass)) continue;
            JsonArray details = new JsonArray();
            for (JsonElement s : skus) {
                JsonObject line = s.getAsJsonObject().deepCopy();
                line.addProperty("cartonNo", cartonNo);
                line.addProperty("orderNo", dispatch.get("dispatchNo").getAsString());
                details.add(line);
            }
            JsonObject out = new JsonObject();
            out.addProperty("cartonNo", cartonNo);
            out.addProperty("amountNum", skus.size());
            out.add("cartonName", carton.get("cartonName"));
            out.add("cartonDetailList", details);
            cartonList.add(out);
        }
        if ("1".equals(url.queryParameter("isUpdate"))) {
            if (!dispatch.has("downloads")) dispatch.add("downloads", new JsonArray());
            dispatch.getAsJsonArray("downloads").add(skuClass + ":" + url.queryParameter("zsType"));
        }
        JsonObject data = new JsonObject();
        data.add("cartonList", cartonList);
        return data;
    }

    /** POST {requestId, content[{dispatchOrderNo, cartonNo, skuCode, exceptionType, qtyException, ...}]}: kept. */
    private JsonElement dispatchException(RecordedRequest request, JsonObject session) {
        JsonObject body = json(request).getAsJsonObject();
        JsonArray kept = server.state.getAsJsonArray("wms_dispatch_exceptions");
        for (JsonElement e : body.getAsJsonArray("content")) {
            JsonObject line = e.getAsJsonObject();
            carton(dispatch(session, line.get("dispatchOrderNo").getAsString()), line.get("cartonNo").getAsString());
        }
        for (JsonElement e : body.getAsJsonArray("content")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.add("requestId", body.get("requestId"));
            line.add("userId", session.get("userId"));
            kept.add(line);
        }
        return new JsonPrimitive("差异提报成功");
    }

    /** POST {dispatchList[{dispatchNo, skuClass, zsType}]}: each class is noted as received on its dispatch order. */
    private JsonElement updateDispatchStatus(RecordedRequest request, JsonObject session) {
        JsonArray list = json(request).getAsJsonObject().getAsJsonArray("dispatchList");
        for (JsonElement e : list) dispatch(session, e.getAsJsonObject().get("dispatchNo").getAsString());
        for (JsonElement e : list) {
            JsonObject dispatch = dispatch(session, e.getAsJsonObject().get("dispatchNo").getAsString());
            if (!dispatch.has("receivedClasses")) dispatch.add("receivedClasses", new JsonArray());
            dispatch.getAsJsonArray("receivedClasses").add(e.getAsJsonObject().get("skuClass"));
        }
        return new JsonPrimitive("派车单状态更新成功");
    }

    /**
     * POST [{dispatchNo, goodsCode, skuId, boxCode, goodsQty, acceptanceUserCode}]: the received
     * lines, kept when each names a carton of the dispatch order and at most its shipped quantity.
     */
    private JsonElement pdaReceive(RecordedRequest request, JsonObject session) {
        JsonArray lines = json(request).getAsJsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject carton = carton(dispatch(session, line.get("dispatchNo").getAsString()), line.get("boxCode").getAsString());
            JsonObject sku = null;
            for (JsonElement s : carton.getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("skuCode").getAsString().equals(line.get("goodsCode").getAsString())) sku = s.getAsJsonObject();
            }
            if (sku == null) {
                throw new Refusal("1", "箱" + line.get("boxCode").getAsString() + "中没有商品" + line.get("goodsCode").getAsString());
            }
            if (line.get("goodsQty").getAsInt() > sku.get("qty").getAsInt()) {
                throw new Refusal("1", "箱" + line.get("boxCode").getAsString() + "的商品" + line.get("goodsCode").getAsString() + "收货数量超出发货数量");
            }
        }
        server.state.getAsJsonArray("wms_receipts").addAll(lines);
        return new JsonPrimitive("收货成功");
    }

    /** The dispatch order of the session's warehouse, or a refusal. */
    private JsonObject dispatch(JsonObject session, String dispatchNo) {
        for (JsonElement e : server.state.getAsJsonArray("wms_dispatches")) {
            JsonObject dispatch = e.getAsJsonObject();
            if (dispatch.get("dispatchNo").getAsString().equals(dispatchNo) && session.has("whNo")
                    && dispatch.get("whNo").getAsString().equals(session.get("whNo").getAsString())) {
                return dispatch;
            }
        }
        throw new Refusal("1", "派车单" + dispatchNo + "不存在");
    }

    private static JsonObject carton(JsonObject dispatch, String cartonNo) {
        for (JsonElement e : dispatch.getAsJsonArray("cartons")) {
            if (e.getAsJsonObject().get("cartonNo").getAsString().equals(cartonNo)) return e.getAsJsonObject();
        }
        throw new Refusal("1", "派车单" + dispatch.get("dispatchNo").getAsString() + "中没有箱" + cartonNo);
    }

    private static JsonElement json(RecordedRequest request) {
        return new JsonParser().parse(request.getBody().clone().readUtf8());
    }
}
