/*
 * Carries an area name and an integer area prefix with plain accessors, and defines the two prefix
 * constants for the warehouse and sales-floor areas.
 */
package com.quarinex.stock.module;

//追加顺序
public class AddSequenceBean {

    // 仓库
    public static final int AREA_CODE_CANGKU = 900000;
    // 卖场
    public static final int AREA_CODE_MAICHANG = 800000;

    private String areaName;// 区域名称，可能是卖场还是仓库
    /**
     * A new instance starts at 0, because int fields default to zero until setAreaPrefix is
     * called.
     */
    private int areaPrefix;// 0还未决定，传服务器

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getAreaPrefix() {
        return areaPrefix;
    }

    public void setAreaPrefix(int areaPrefix) {
        this.areaPrefix = areaPrefix;
    }
}
