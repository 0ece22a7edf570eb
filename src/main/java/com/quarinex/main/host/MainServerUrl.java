/*
 * Holds two JSON URLs under the CMS host: one for the home tab configuration and one for the
 * splash ad.
 */
package com.quarinex.main.host;

import com.quarinex.common.net.host.ServerUrl;

public class MainServerUrl extends ServerUrl {
    //首页tab
    public static final String URL_TAB_CONFIG = AppUrlHost.CMS_HOST + "/publish/988/tab_config.json";
    //闪屏页
    public static final String URL_SPLASH_AD = AppUrlHost.CMS_HOST + "/publish/988/splashAd.json";
}
