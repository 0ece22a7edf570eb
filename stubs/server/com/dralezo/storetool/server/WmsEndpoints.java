/*
 * Part of the stand-in back end (see StandInServer): the WMS host's login and the store receipt
 * services. Its static helpers are the WMS envelope and session that every WMS part answers with.
 */
package com.dralezo.storetool.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.RecordedRequest;

final class WmsEndpoints {

    /** Token -> the session the WMS login opened: {"userId", "whNo", ...}. */
    static final String SESSIONS = "wms_sessions";

    WmsEndpoints(StandInServer server) {
        server.state.add(SESSIONS, new JsonObject());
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
}
