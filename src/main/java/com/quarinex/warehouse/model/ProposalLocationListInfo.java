/*
 * Holds proposed location codes in a list that starts empty. The field has no access modifier, so
 * classes in this package can also reach it directly.
 */
package com.quarinex.warehouse.model;

import com.quarinex.common.model.BaseAppEntity;

import java.util.ArrayList;

/**
 * Describe:提议库位列表返回bean
 */
public class ProposalLocationListInfo extends BaseAppEntity {

    ArrayList<String> location_code = new ArrayList<>();

    public ArrayList<String> getLocation_code() {
        return location_code;
    }

    public void setLocation_code(ArrayList<String> location_code) {
        this.location_code = location_code;
    }
}
