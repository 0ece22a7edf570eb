package com.quarinex.component.function.kibana;

import java.util.Map;

/**
 * A logged exception for the monitoring host: its log type and its data.
 */
public class KWKibanaException {

    private final String logType;
    private final Map<String, String> dataJson;

    public KWKibanaException(String logType, Map<String, String> dataJson) {
        this.logType = logType;
        this.dataJson = dataJson;
    }

    public String getLogType() {
        return logType;
    }

    public Map<String, String> getDataJson() {
        return dataJson;
    }
}
