/*
 * Holds two independent lists: PdaPeriodCountTable rows and PeriodRequestUploadInvertoryDataBean
 * items. Each setter stores the reference it is given, so changes made later to the caller's list
 * are seen through the getter, and either list can be null.
 */
package com.quarinex.stock.module;

import java.util.List;

public class PeriodRequestUploadAndmarkListUploadBean {
    List<PdaPeriodCountTable> pdaCountTables;

    public List<PdaPeriodCountTable> getPdaCountTables() {
        return pdaCountTables;
    }

    public List<PeriodRequestUploadInvertoryDataBean> getRequestUploadInvertoryDataBeans() {
        return requestUploadInvertoryDataBeans;
    }

    public void setRequestUploadInvertoryDataBeans(List<PeriodRequestUploadInvertoryDataBean> requestUploadInvertoryDataBeans) {
        this.requestUploadInvertoryDataBeans = requestUploadInvertoryDataBeans;
    }

    List<PeriodRequestUploadInvertoryDataBean> requestUploadInvertoryDataBeans;

    public void setPdaCountTables(List<PdaPeriodCountTable> pdaCountTables) {
        this.pdaCountTables = pdaCountTables;
    }
}
