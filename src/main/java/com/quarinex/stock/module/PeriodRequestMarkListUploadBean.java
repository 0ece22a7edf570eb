/*
 * Holds two lists side by side: PdaPeriodCountTable rows and PeriodRequestMarkDataBean items.
 * Getters and setters read and replace the list references as they are, with no copying, null
 * checks or size checks linking the two lists.
 */
package com.quarinex.stock.module;

import java.util.List;

public class PeriodRequestMarkListUploadBean {
    /**
     * The fields have package access, so classes in this package can set them without the setters.
     */
    List<PdaPeriodCountTable> pdaCountTables;

    public List<PdaPeriodCountTable> getPdaCountTables() {
        return pdaCountTables;
    }

    public List<PeriodRequestMarkDataBean> getRequestUploadInvertoryDataBeans() {
        return requestUploadInvertoryDataBeans;
    }

    public void setRequestUploadInvertoryDataBeans(List<PeriodRequestMarkDataBean> requestUploadInvertoryDataBeans) {
        this.requestUploadInvertoryDataBeans = requestUploadInvertoryDataBeans;
    }

    List<PeriodRequestMarkDataBean> requestUploadInvertoryDataBeans;

    public void setPdaCountTables(List<PdaPeriodCountTable> pdaCountTables) {
        this.pdaCountTables = pdaCountTables;
    }
}
