/*
 * Read-only holder of a storage location: its codes, area name, state and the categories stored
 * there. Nothing here sets the fields, so they keep what deserialization gave them, or null.
 */
package com.quarinex.warehouse.model;

import java.util.List;

/**
 * A storage location (getLocationInfo.do): its area, state and the categories kept there.
 */
public class LocationInfo {

    private String location_code;
    private String area_code;
    private String area_name;
    private String state;
    private List<Categorys> categorys;

    public String getLocation_code() {
        return location_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getState() {
        return state;
    }

    public List<Categorys> getCategorys() {
        return categorys;
    }

    /**
     * Each category entry carries only its name.
     */
    public static class Categorys {

        private String category_name;

        public String getCategory_name() {
            return category_name;
        }
    }
}
