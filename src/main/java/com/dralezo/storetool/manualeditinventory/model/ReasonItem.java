package com.dralezo.storetool.manualeditinventory.model;

/**
 * The reasons a stock adjustment can be given. 请选择 is the placeholder a new row starts with; a
 * row cannot be uploaded while it still holds it.
 */
public enum ReasonItem {
    请选择("0", "请选择"),
    盘盈("11", "盘盈"),
    赠品入库("12", "赠品入库"),
    报损("21", "报损"),
    盘亏("22", "盘亏"),
    自用领用("23", "自用领用"),
    其他("99", "其他");

    private final String reasonType;
    private final String reasonDesc;

    ReasonItem(String reasonType, String reasonDesc) {
        this.reasonType = reasonType;
        this.reasonDesc = reasonDesc;
    }

    public String getReasonType() {
        return reasonType;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    /** The description, which the reason spinner shows. */
    @Override
    public String toString() {
        return reasonDesc;
    }
}
