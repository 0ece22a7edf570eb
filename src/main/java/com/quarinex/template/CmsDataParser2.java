/*
 * Turns the JSON text of a CMS page into a CmsData. Each element of the "list" array is
 * deserialized with Gson into the model class registered for its moduleId and given its list
 * position as index. A module whose setting carries an anchor also maps that anchor to the index.
 * The static table is filled once when the class loads and is only read afterwards.
 */
package com.quarinex.template;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarinex.template.model.Cms4Model20003;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.Cms4Model20005;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10012;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses a CMS page, {"list": [{"_id", "moduleId", "type", "data", "style", "setting"}, ...]}, into
 * the model of each module's id (a plain CmsModel for a module no model knows).
 */
public final class CmsDataParser2 {

    private static final Map<Integer, Class<? extends CmsModel>> MODELS = new HashMap<>();

    static {
        MODELS.put(10012, CmsModel10012.class);
        MODELS.put(20003, Cms4Model20003.class);
        MODELS.put(20004, Cms4Model20004.class);
        MODELS.put(20005, Cms4Model20005.class);
    }

    private CmsDataParser2() {
    }

    public static CmsData parse(String response) {
        Gson gson = new Gson();
        CmsData data = new CmsData();
        JsonArray list = new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("list");
        for (JsonElement element : list) {
            JsonObject module = element.getAsJsonObject();
            // An id with no entry gives null here, which the next line turns into the CmsModel
            // fallback.
            Class<? extends CmsModel> type = MODELS.get(module.get("moduleId").getAsInt());
            CmsModel model = gson.fromJson(module, type == null ? CmsModel.class : type);
            // The index is the list size before the add below, so the first module gets 0 and the
            // third gets 2. It is set before the anchor lookup because that lookup reads it.
            model.setIndex(data.getList().size());
            JsonObject setting = module.getAsJsonObject("setting");
            if (setting != null && setting.has("anchor")) {
                data.getAnchors().put(setting.get("anchor").getAsString(), model.getIndex());
            }
            data.getList().add(model);
        }
        return data;
    }
}
