/*
 * Part of the stand-in back end (see StandInServer): the stock app server's count endpoints (count package, occupy, uploads).
 * The count package is a real SQLite file, built for each request from the seed's plan (seed-stock.json
 * "stock_plans") with the tables the app's DAOs create; the uploads keep the decoded rows in the state.
 */
package com.dralezo.storetool.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.stock.module.DaoMaster;

import org.greenrobot.greendao.database.Database;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class StockEndpoints {

    private static final String APP = "/storeInventory-web/api/itsApp/";
    /** Where the count packages are served from: PACKAGES + download_id + ".db". */
    private static final String PACKAGES = APP + "inventoryData/";
    private static final int FIRST_DOWNLOAD_ID = 1001;

    private final StandInServer server;

    StockEndpoints(StandInServer server) {
        this.server = server;
        // Issued downloads, occupied tasks and uploaded rows (by endpoint) live in the state too.
        server.state.add("stock_downloads", new JsonArray());
        server.state.add("stock_occupied", new JsonArray());
        server.state.add("stock_uploads", new JsonObject());
        server.routes.put(APP + "loadInventoryDataUrl.do", this::loadInventoryDataUrl);
        server.routes.put(APP + "occupyTask.do", this::occupyTask);
        for (String upload : new String[]{"uploadInventoryData.do", "occupyTaskShelfStatus.do", "uploadPeroidData.do",
                "pdaPeriodTask.do"}) {
            server.routes.put(APP + upload, this::upload);
        }
        server.prefixRoutes.put(PACKAGES, this::countPackage);
    }

    private JsonObject plan(String deptCode, String planId) {
        for (JsonElement e : server.state.getAsJsonArray("stock_plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("dept_code").getAsString().equals(deptCode)
                    && plan.get("inventory_planid").getAsString().equals(planId)) {
                return plan;
            }
        }
        return null;
    }

    private JsonObject download(String downloadId) {
        for (JsonElement e : server.state.getAsJsonArray("stock_downloads")) {
            if (e.getAsJsonObject().get("download_id").getAsString().equals(downloadId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Issues a download id for the department's plan and the address of its package. */
    private MockResponse loadInventoryDataUrl(RecordedRequest request, String path) {
        HttpUrl url = request.getRequestUrl();
        String deptCode = url.queryParameter("dept_code");
        String planId = url.queryParameter("inventory_planid");
        if (deptCode == null || planId == null || plan(deptCode, planId) == null) {
            return server.json(200, StandInServer.envelope("0", "未找到门店" + deptCode + "的盘点计划" + planId, null));
        }
        JsonArray downloads = server.state.getAsJsonArray("stock_downloads");
        String downloadId = String.valueOf(FIRST_DOWNLOAD_ID + downloads.size());
        JsonObject download = new JsonObject();
        download.addProperty("download_id", downloadId);
        download.addProperty("dept_code", deptCode);
        download.addProperty("inventory_planid", planId);
        downloads.add(download);
        JsonObject result = new JsonObject();
        result.addProperty("download_id", downloadId);
        result.addProperty("inventory_data_url", StandInServer.base(request) + PACKAGES.substring(1) + downloadId + ".db");
        JsonObject content = new JsonObject();
        content.add("result", result);
        return server.json(200, StandInServer.envelope("1", "成功", content));
    }

    /** The package of an issued download, built now from the seed's plan. */
    private MockResponse countPackage(RecordedRequest request, String name) {
        JsonObject download = name.endsWith(".db") ? download(name.substring(0, name.length() - 3)) : null;
        if (download == null) {
            return server.notFound(request.getRequestUrl().encodedPath());
        }
        JsonObject plan = plan(download.get("dept_code").getAsString(), download.get("inventory_planid").getAsString());
        try {
            byte[] bytes = build(plan, download.get("download_id").getAsInt());
            String file = plan.get("inventory_planid").getAsString() + "_" + plan.get("dept_code").getAsString() + "_"
                    + download.get("download_id").getAsString() + ".db";
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setHeader("Content-Disposition", "attachment;filename=" + file)
                    .setBody(new Buffer().write(bytes));
        } catch (Exception e) {
            return server.json(500, StandInServer.envelope("500", "服务器内部错误", null));
        }
    }

    /**
     * Creates every table the DAOs declare (their own createTable SQL) in a new SQLite file and
     * fills them with the plan's rows. A column a row leaves out takes the plan's id or department,
     * the download id, or else 0 when it is NOT NULL and NULL when not.
     */
    private static byte[] build(JsonObject plan, int downloadId) throws Exception {
        File file = File.createTempFile("stock-package", ".db");
        try (Connection connection = new org.sqlite.JDBC().connect("jdbc:sqlite:" + file.getPath(), new Properties())) {
            // This Database proxy answers only the one-argument execSQL, which it runs as a
            // statement on the JDBC connection. Every other method throws
            // UnsupportedOperationException, unlike a greenDAO Database, whose other methods
            // (queries, transactions, execSQL with bind arguments) all work on the database.
            Database database = (Database) Proxy.newProxyInstance(Database.class.getClassLoader(),
                    new Class<?>[]{Database.class}, (proxy, method, args) -> {
                        if (!method.getName().equals("execSQL") || args.length != 1) {
                            throw new UnsupportedOperationException(method.getName());
                        }
                        try (Statement statement = connection.createStatement()) {
                            statement.execute((String) args[0]);
                        }
                        return null;
                    });
            DaoMaster.createAllTables(database, false);
            connection.setAutoCommit(false);
            for (Map.Entry<String, JsonElement> table : plan.entrySet()) {
                if (table.getValue().isJsonArray()) {
                    insert(connection, table.getKey(), table.getValue().getAsJsonArray(), plan, downloadId);
                }
            }
            connection.commit();
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        file.delete();
        return bytes;
    }

    private static void insert(Connection connection, String table, JsonArray rows, JsonObject plan, int downloadId)
            throws Exception {
        List<String> columns = new ArrayList<>();
        List<Boolean> notNull = new ArrayList<>();
        try (Statement statement = connection.createStatement();
             ResultSet info = statement.executeQuery("PRAGMA table_info(\"" + table + "\")")) {
            while (info.next()) {
                columns.add(info.getString("name"));
                notNull.add(info.getInt("notnull") == 1);
            }
        }
        StringBuilder sql = new StringBuilder("INSERT INTO \"" + table + "\" (");
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "\"" : ",\"").append(columns.get(i)).append('"');
        }
        sql.append(") VALUES (");
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        try (PreparedStatement statement = connection.prepareStatement(sql.append(')').toString())) {
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                for (int i = 0; i < columns.size(); i++) {
                    String column = columns.get(i);
                    JsonElement value = row.get(column);
                    if (value == null && column.equalsIgnoreCase("inventory_planId")) {
                        value = plan.get("inventory_planid");
                    } else if (value == null && column.equals("dept_code")) {
                        value = plan.get("dept_code");
                    }
                    if (column.equals("download_id")) {
                        statement.setInt(i + 1, downloadId);
                    } else if (value != null && !value.isJsonNull()) {
                        statement.setObject(i + 1, value.getAsJsonPrimitive().isNumber()
                                ? (Object) value.getAsLong() : value.getAsString());
                    } else if (notNull.get(i)) {
                        statement.setInt(i + 1, 0);
                    } else {
                        statement.setNull(i + 1, java.sql.Types.NULL);
                    }
                }
                statement.executeUpdate();
            }
        }
    }

    /**
     * Occupies the package's tasks for the latest download issued for its department and plan; an
     * unknown download id, or one that a later download of the same plan replaced, is refused.
     */
    private MockResponse occupyTask(RecordedRequest request, String path) {
        JsonObject task = new JsonParser().parse(request.getBody().clone().readUtf8()).getAsJsonObject();
        String downloadId = task.has("download_id") && !task.get("download_id").isJsonNull()
                ? task.get("download_id").getAsString() : null;
        JsonObject latest = null;
        for (JsonElement e : server.state.getAsJsonArray("stock_downloads")) {
            JsonObject download = e.getAsJsonObject();
            if (download.get("dept_code").equals(task.get("dept_code"))
                    && download.get("inventory_planid").equals(task.get("inventory_planid"))) {
                latest = download;
            }
        }
        if (latest == null || !latest.get("download_id").getAsString().equals(downloadId)) {
            return server.json(200, StandInServer.envelope("0", "离线包" + downloadId + "已失效", null));
        }
        server.state.getAsJsonArray("stock_occupied").add(task);
        return server.json(200, StandInServer.envelope("1", "任务占用成功", null));
    }

    /**
     * The four uploads: {"uploadData": Base64 of the gzip of a JSON array of rows}. The rows are
     * kept under stock_uploads by endpoint name, e.g. "uploadInventoryData.do".
     */
    private MockResponse upload(RecordedRequest request, String path) {
        JsonObject body = new JsonParser().parse(request.getBody().clone().readUtf8()).getAsJsonObject();
        JsonElement data = body.get("uploadData");
        if (data == null || data.isJsonNull()) {
            return server.json(200, StandInServer.envelope("0", "上传数据为空", null));
        }
        JsonArray rows;
        try (InputStreamReader reader = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(
                Base64.getDecoder().decode(data.getAsString()))), StandardCharsets.UTF_8)) {
            rows = new JsonParser().parse(reader).getAsJsonArray();
        } catch (Exception e) {
            return server.json(200, StandInServer.envelope("0", "上传数据格式错误", null));
        }
        String name = path.substring(APP.length());
        JsonObject uploads = server.state.getAsJsonObject("stock_uploads");
        if (!uploads.has(name)) {
            uploads.add(name, new JsonArray());
        }
        uploads.getAsJsonArray(name).addAll(rows);
        return server.json(200, StandInServer.envelope("1", "上传成功", null));
    }
}
