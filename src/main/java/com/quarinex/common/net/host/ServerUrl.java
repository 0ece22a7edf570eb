/*
 * Picks the running environment once through AppConfigInfo and exposes that environment's URLs as
 * static constants.
 */
package com.quarinex.common.net.host;

import com.quarinex.common.app.AppConfigInfo;

public class ServerUrl {
    /**
     * Static fields initialize in textual order, so HOST must stay above the URL constants. Their
     * initializers load AppUrlHost, which reads HOST and would fail on a null HOST.
     */
    public static ServerHost HOST = AppConfigInfo.runtimeEnvironment();

    public static final String URL_UPDATE_VERSION =
            ServerUrl.AppUrlHost.CMS_HOST + "publish/988/update_version.json";
    public static final String URL_CCS_CONFIG = ServerUrl.AppUrlHost.CMS_HOST + "publish/988/ccsconfig.json";


    public static class AppUrlHost {

        /**
         * These constants are copied from HOST when AppUrlHost first loads, so reassigning HOST
         * later leaves them unchanged.
         */
        public static final String SITE_HOST = ServerUrl.HOST.site;
        public static final String BASIC_HOST = ServerUrl.HOST.basic;
        public static final String APP_HOST = ServerUrl.HOST.appHost;
        public static final String CMS_HOST = ServerUrl.HOST.cmsHost;
        public static final String WAREHOUSE_HOST = ServerUrl.HOST.wareHouseHost;
        public static final String PWM_HOST = ServerUrl.HOST.pwmHost;
        public static final String INVENTORY_SYS_NEIBU_HOST = ServerUrl.HOST.inventorysysneibu;
        public static final String ITEM_HOST = ServerUrl.HOST.itemHost;
    }



    public static class H5PAGE {
    }
}
