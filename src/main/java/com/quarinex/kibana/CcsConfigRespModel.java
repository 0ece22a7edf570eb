package com.quarinex.kibana;

import com.google.gson.JsonObject;

/**
 * The client configuration; only its monitor object is read.
 */
public class CcsConfigRespModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private JsonObject monitor;

        public JsonObject getMonitor() {
            return monitor;
        }
    }
}
