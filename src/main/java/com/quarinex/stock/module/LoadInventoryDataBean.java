package com.quarinex.stock.module;

/**
 * The answer of loadInventoryDataUrl.do: the offline package's download id and address.
 */
public class LoadInventoryDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String download_id;
        private String inventory_data_url;

        public String getDownload_id() {
            return download_id;
        }

        public String getInventory_data_url() {
            return inventory_data_url;
        }
    }
}
