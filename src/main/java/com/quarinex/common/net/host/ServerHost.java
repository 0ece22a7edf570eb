/*
 * Holds one set of back-end base URLs for each of four run environments. Each constant passes a
 * number to the constructor, whose switch calls one of four private setters to fill the public
 * fields when the enum is initialized. Fields that build on others, such as appHost from basic,
 * get their values inside those setters. In the shown code, only those setters assign the fields.
 */
package com.quarinex.common.net.host;

public enum ServerHost {

    /**
     * The numbers 1 to 4 are used only by the constructor's switch to choose a setter and are not
     * kept afterwards.
     */
    DEVELOP(1), DEBUG(2), PREVIEW(3), RELEASE(4);

    public String site;
    public String basic;
    public String appHost;
    public String cmsHost;
    public String wareHouseHost;
    public String pwmHost;
    public String inventorysysneibu;
    public String itemHost;

    /**
     * A number outside 1 to 4 matches no case and leaves every field null; the four constants here
     * each pass a handled value.
     */
    ServerHost(int env) {
        switch (env) {
            case 1:
                developHost();
                break;
            case 2:
                debugHost();
                break;
            case 3:
                previewHost();
                break;
            case 4:
                releaseHost();
                break;
        }
    }

    //测试环境服务器路径
    private void developHost() {
        site = "http://test.site.storeco.example/";
        basic = "http://test.storeinventory.storeco.example:18080/";
        // appHost is derived from basic, so basic must be assigned first, and changing basic also
        // moves the API path.
        appHost = basic + "storeInventory-web/api/itsApp/";
        cmsHost = "https://sxcq.retailco.example/cms/";
        // wareHouseHost and cmsHost get the same value in all four setters, so they do not vary by
        // environment.
        wareHouseHost = "http://172.21.4.34:8888/warehouse/";
        pwmHost = "http://test.storeinventory.storeco.example:18080/";
        inventorysysneibu = "http://test.inventorysysneibu.storeco.example/";
        itemHost = "http://item.storeco.example/";
    }


    //调试环境服务器路径
    private void debugHost() {
        // Every value matches developHost, so DEBUG and DEVELOP resolve to the same servers.
        site = "http://test.site.storeco.example/";
        basic = "http://test.storeinventory.storeco.example:18080/";
        appHost = basic + "storeInventory-web/api/itsApp/";
        cmsHost = "https://sxcq.retailco.example/cms/";
        wareHouseHost = "http://172.21.4.34:8888/warehouse/";
        pwmHost = "http://test.storeinventory.storeco.example:18080/";
        inventorysysneibu = "http://test.inventorysysneibu.storeco.example/";
        itemHost = "http://item.storeco.example/";
    }

    //预发布地址
    private void previewHost() {
        site = "https://site.storeco.example/";
        basic = "http://storeinventory.storeco.example/";
        appHost = basic + "storeInventory-web/api/itsApp/";
        cmsHost = "https://sxcq.retailco.example/cms/";
        wareHouseHost = "http://172.21.4.34:8888/warehouse/";
        pwmHost = "http://pwmneibu.storeco.example/";
        inventorysysneibu = "http://inventorysysneibu.storeco.example/";
        itemHost = "https://item.storeco.example/";
    }

    //发布后 正式地址
    private void releaseHost() {
        site = "https://site.storeco.example/";
        // This differs from previewHost only in basic, and therefore in appHost; every other field
        // is the same.
        basic = "http://storeinventoryneibu.storeco.example/";
        appHost = basic + "storeInventory-web/api/itsApp/";
        cmsHost = "https://sxcq.retailco.example/cms/";
        wareHouseHost = "http://172.21.4.34:8888/warehouse/";
        pwmHost = "http://pwmneibu.storeco.example/";
        inventorysysneibu = "http://inventorysysneibu.storeco.example/";
        itemHost = "https://item.storeco.example/";
    }

}
