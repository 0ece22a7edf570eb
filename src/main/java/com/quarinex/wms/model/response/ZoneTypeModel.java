/*
 * Zone record with a system number, code and name and no setters, so its values come only from the
 * constructor or the JSON reader.
 */
package com.quarinex.wms.model.response;

/**
 * A zone replenishment tasks are taken from.
 */
public class ZoneTypeModel {

    private long sysNo;
    private String zoneNo;
    private String zoneName;

    public ZoneTypeModel() {
    }

    public ZoneTypeModel(long sysNo, String zoneNo, String zoneName) {
        this.sysNo = sysNo;
        this.zoneNo = zoneNo;
        this.zoneName = zoneName;
    }

    public long getSysNo() {
        return sysNo;
    }

    public String getZoneNo() {
        return zoneNo;
    }

    public String getZoneName() {
        return zoneName;
    }
}
