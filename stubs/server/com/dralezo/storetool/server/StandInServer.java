/*
 * Stand-in for the app's back end: the CMS (splash ad, CCS config, update info, tab config, images,
 * apk), the SSO site (checkPassword), the stock app server (login.do) and the monitoring host
 * (trace reports). It is not the real back end: one okhttp MockWebServer on loopback, routing by
 * request path only, with its state in memory, seeded from a JSON file (system property
 * "storetool.seed", else stubs/server/seed.json). Images are read from the "img" folder beside the
 * seed file. Every answer is computed from that state and the request. The other parts of the back
 * end (StockEndpoints, WarehouseEndpoints, the Wms*Endpoints, StoreToolEndpoints) add their routes
 * here, and their seeds (seed-<part>.json beside the seed file) join the same state.
 */
package com.dralezo.storetool.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer {

    private static final String DEFAULT_SEED = "stubs/server/seed.json";

    interface Endpoint {
        MockResponse answer(RecordedRequest request, String path);
    }

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    final JsonObject state;
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, List<String>> received = new HashMap<>();
    /** Exact paths first, then path prefixes (for file names). */
    final Map<String, Endpoint> routes = new HashMap<>();
    final Map<String, Endpoint> prefixRoutes = new LinkedHashMap<>();

    private StandInServer(File seed) throws IOException {
        state = read(seed);
        // Each part of the back end keeps its seed in a file of its own beside the main one
        // (seed-<part>.json); their top-level keys join the one state.
        File dir = seed.getAbsoluteFile().getParentFile();
        File[] parts = dir.listFiles((d, name) -> name.startsWith("seed-") && name.endsWith(".json"));
        for (File part : parts == null ? new File[0] : parts) {
            for (Map.Entry<String, JsonElement> e : read(part).entrySet()) state.add(e.getKey(), e.getValue());
        }
        File imgDir = new File(dir, "img");
        for (JsonElement name : state.getAsJsonArray("images")) {
            images.put(name.getAsString(), Files.readAllBytes(new File(imgDir, name.getAsString()).toPath()));
        }
        routes.put("/cms/publish/988/splashAd.json", this::splashAd);
        routes.put("/cms/publish/988/ccsconfig.json", this::ccsConfig);
        routes.put("/cms/publish/988/update_version.json", this::updateVersion);
        routes.put("/cms/publish/988/tab_config.json", this::tabConfig);
        routes.put("/sso-web/mobileVisit/checkPassword.do", this::checkPassword);
        routes.put("/storeInventory-web/api/itsApp/login.do", this::login);
        routes.put("/trace/apptrace/collect", this::traceCollect);
        routes.put("/trace/appmetric/collect", this::traceCollect);
        prefixRoutes.put("/cms/img/", this::image);
        prefixRoutes.put("/cms/apk/", this::apk);
        new StockEndpoints(this);
        new WarehouseEndpoints(this);
        new WmsEndpoints(this);
        new WmsInOutEndpoints(this);
        new WmsInventoryEndpoints(this);
        new StoreToolEndpoints(this);
    }

    private static JsonObject read(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer(new File(System.getProperty("storetool.seed", DEFAULT_SEED)));
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // No connection is kept: the app's clients live across tests, and a pooled connection
                // to an earlier server on the same port fails the next request (they do not retry).
                return s.dispatch(request).setHeader("Connection", "close");
            }
        });
        // Binds the port of the storetool.server setting when one is set, so that requests the app
        // makes while it starts already reach this server.
        HttpUrl setting = HttpUrl.parse(System.getProperty("storetool.server", ""));
        s.server.start(InetAddress.getByName("127.0.0.1"), setting == null ? 0 : setting.port());
        return s;
    }

    /** Base address, e.g. http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** Bodies of the requests received so far at this path, in order. */
    public synchronized List<String> received(String path) {
        List<String> bodies = received.get(path);
        return bodies == null ? new ArrayList<String>() : new ArrayList<>(bodies);
    }

    /** The live state the answers are computed from (the seed, as changed since). */
    public synchronized JsonObject state() {
        return state;
    }

    /** The bytes served for this apk file name, or null when the seed does not name it. */
    public synchronized byte[] apkBytes(String file) {
        JsonObject update = state.getAsJsonObject("update");
        if (!file.equals(update.get("apk_file").getAsString())) return null;
        byte[] bytes = new byte[update.get("apk_size").getAsInt()];
        new Random(file.hashCode()).nextBytes(bytes);
        return bytes;
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        // Repeated slashes are merged, as a web server in front of the real back end does.
        String path = url == null ? "/" : url.encodedPath().replaceAll("/{2,}", "/");
        List<String> bodies = received.get(path);
        if (bodies == null) received.put(path, bodies = new ArrayList<>());
        bodies.add(request.getBody().clone().readUtf8());
        Endpoint endpoint = routes.get(path);
        // An endpoint that fails on the state it finds answers as a server does: status 500.
        try {
            if (endpoint != null) return endpoint.answer(request, path);
        } catch (RuntimeException e) {
            return json(500, envelope("500", "服务器内部错误", null));
        }
        for (Map.Entry<String, Endpoint> e : prefixRoutes.entrySet()) {
            if (path.startsWith(e.getKey())) return e.getValue().answer(request, path.substring(e.getKey().length()));
        }
        return notFound(path);
    }

    // ---- CMS ----

    private MockResponse splashAd(RecordedRequest request, String path) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("splash_ads")) {
            JsonObject ad = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("shan_image", base(request) + "cms/img/" + ad.get("image").getAsString());
            item.addProperty("url", ad.get("url").getAsString());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("shan_image", list);
        return json(200, wrapData(data));
    }

    private MockResponse image(RecordedRequest request, String name) {
        byte[] bytes = images.get(name);
        if (bytes == null) return notFound(request.getRequestUrl().encodedPath());
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
    }

    private MockResponse ccsConfig(RecordedRequest request, String path) {
        return json(200, state.getAsJsonObject("ccs_config"));
    }

    private MockResponse updateVersion(RecordedRequest request, String path) {
        JsonObject update = state.getAsJsonObject("update");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"forceupdate", "vcforce", "desc", "nextversiondesc", "title",
                "versioncode", "versionname"}) {
            info.add(key, update.get(key));
        }
        info.addProperty("downlink", base(request) + "cms/apk/" + update.get("apk_file").getAsString());
        JsonObject data = new JsonObject();
        data.add("androidupdateinfo", info);
        return json(200, wrapData(data));
    }

    private MockResponse apk(RecordedRequest request, String file) {
        byte[] bytes = apkBytes(file);
        if (bytes == null) return notFound(request.getRequestUrl().encodedPath());
        return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(bytes));
    }

    private MockResponse tabConfig(RecordedRequest request, String path) {
        JsonObject config = state.getAsJsonObject("tab_config").deepCopy();
        for (JsonElement e : config.getAsJsonArray("tab_set")) {
            JsonObject tab = e.getAsJsonObject();
            tab.addProperty("img", base(request) + "cms/img/" + tab.get("img").getAsString());
            tab.addProperty("img_on", base(request) + "cms/img/" + tab.get("img_on").getAsString());
        }
        return json(200, wrapData(config));
    }

    // ---- SSO site and stock app server ----

    private MockResponse checkPassword(RecordedRequest request, String path) {
        JsonObject login = null;
        try {
            login = new JsonParser().parse(request.getBody().clone().readUtf8()).getAsJsonObject()
                    .getAsJsonObject("loginRequest");
        } catch (RuntimeException ignored) {
        }
        if (login == null || !login.has("loginName") || !login.has("passWord")) {
            return json(200, envelope("0", "请求参数错误", null));
        }
        return loginAnswer(login.get("loginName").getAsString(), login.get("passWord").getAsString());
    }

    private MockResponse login(RecordedRequest request, String path) {
        HttpUrl url = request.getRequestUrl();
        return loginAnswer(url.queryParameter("user_id"), url.queryParameter("password"));
    }

    private MockResponse loginAnswer(String loginName, String passwordMd5) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!user.get("login_name").getAsString().equals(loginName)) continue;
            if (passwordMd5 == null || !user.get("password_md5").getAsString().equalsIgnoreCase(passwordMd5)) break;
            String token = UUID.randomUUID().toString().replace("-", "");
            user.addProperty("token", token);
            JsonObject result = new JsonObject();
            for (String key : new String[]{"user_id", "user_name", "dept_code", "dept_name", "dept_type", "token"}) {
                result.add(key, user.get(key));
            }
            result.add("departmentBeanList", user.get("departments").deepCopy());
            JsonObject content = new JsonObject();
            content.add("result", result);
            return json(200, envelope("1", "登录成功", content));
        }
        return json(200, envelope("0", "用户名或密码错误", null));
    }

    // ---- monitoring host ----

    private MockResponse traceCollect(RecordedRequest request, String path) {
        JsonObject content = new JsonObject();
        content.addProperty("received", received.get(path).size());
        return json(200, envelope("1", "ok", content));
    }

    // ---- helpers ----

    static String base(RecordedRequest request) {
        return "http://" + request.getHeader("Host") + "/";
    }

    /** The value at the key as text: "" when the object or the value is absent or null, JSON text when not a primitive. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject wrapData(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    static JsonObject envelope(String code, String message, JsonObject content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (content != null) o.add("content", content);
        return o;
    }

    MockResponse notFound(String path) {
        return json(404, envelope("404", "not found: " + path, null));
    }

    MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }
}
