package com.dralezo.storetool.manualeditinventory.model;

/**
 * The kinds of manual stock adjustment, each with the reasons it offers; the first reason is the
 * placeholder a new row starts with.
 */
public enum ManualEditInventoryType {
    STOCK_IN("1", "其他入库", ReasonItem.请选择, ReasonItem.盘盈, ReasonItem.赠品入库, ReasonItem.其他),
    STOCK_OUT("2", "其他出库", ReasonItem.请选择, ReasonItem.报损, ReasonItem.盘亏, ReasonItem.自用领用, ReasonItem.其他);

    private final String type;
    private final String desc;
    private final ReasonItem[] reasonItems;

    ManualEditInventoryType(String type, String desc, ReasonItem... reasonItems) {
        this.type = type;
        this.desc = desc;
        this.reasonItems = reasonItems;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public ReasonItem[] getReasonItems() {
        return reasonItems;
    }
}
