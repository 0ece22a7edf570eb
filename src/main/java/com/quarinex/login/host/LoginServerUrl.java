/*
 * Holds the two login endpoint URLs; each one appends a path to a host constant from AppUrlHost.
 */
package com.quarinex.login.host;

import com.quarinex.common.net.host.ServerUrl;

public class LoginServerUrl extends ServerUrl {


    /**
     * 登录
     */
    public static final String URL_LOGIN = AppUrlHost.APP_HOST + "login.do";

    public static final String URL_CHECK_PASSWORD = AppUrlHost.SITE_HOST + "sso-web/mobileVisit/checkPassword.do";
}
