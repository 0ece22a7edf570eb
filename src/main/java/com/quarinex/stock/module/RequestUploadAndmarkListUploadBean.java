/*
 * Pairs a list of PdaCountTable rows with a list of RequestUploadInvertoryDataBean items. The
 * accessors only store and return the references, and nothing checks that the two lists match in
 * length or content.
 */
package com.quarinex.stock.module;

import java.util.List;

public class RequestUploadAndmarkListUploadBean {
    /**
     * The fields have package access, so same-package code can bypass the setters.
     */
    List<PdaCountTable> pdaCountTables;

    public List<PdaCountTable> getPdaCountTables() {
        return pdaCountTables;
    }

    public List<RequestUploadInvertoryDataBean> getRequestUploadInvertoryDataBeans() {
        return requestUploadInvertoryDataBeans;
    }

    public void setRequestUploadInvertoryDataBeans(List<RequestUploadInvertoryDataBean> requestUploadInvertoryDataBeans) {
        this.requestUploadInvertoryDataBeans = requestUploadInvertoryDataBeans;
    }

    List<RequestUploadInvertoryDataBean> requestUploadInvertoryDataBeans;

    public void setPdaCountTables(List<PdaCountTable> pdaCountTables) {
        this.pdaCountTables = pdaCountTables;
    }
}
