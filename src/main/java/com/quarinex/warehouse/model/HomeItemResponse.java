package com.quarinex.warehouse.model;

import java.util.ArrayList;

/**
 * result has no initial list, so getResult returns null until a list is set.
 */
public class HomeItemResponse {

    private ArrayList<HomeItemInfo> result;

    /**
     * @return the result
     */
    public ArrayList<HomeItemInfo> getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(ArrayList<HomeItemInfo> result) {
        this.result = result;
    }
}
