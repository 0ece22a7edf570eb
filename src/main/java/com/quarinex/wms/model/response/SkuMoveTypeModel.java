package com.quarinex.wms.model.response;

import java.io.Serializable;

/**
 * A kind of SKU move: its code and its name.
 */
public class SkuMoveTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int key;
    private String value;

    public SkuMoveTypeModel() {
    }

    public SkuMoveTypeModel(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
