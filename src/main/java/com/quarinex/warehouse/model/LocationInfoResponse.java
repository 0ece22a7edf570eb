package com.quarinex.warehouse.model;

/**
 * Holds a single LocationInfo under result, which is null until set.
 */
public class LocationInfoResponse {

    private LocationInfo result;

    public LocationInfo getResult() {
        return result;
    }
}
