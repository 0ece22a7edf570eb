package com.quarinex.component.h5;

import java.util.List;
import java.util.Map;

/**
 * What the app tells its web views: its domains, cookies and user agent addition.
 */
public interface IWebviewBaseProvider {

    List<String> kwAppDomain();

    List<String> getCookieDomains();

    List<String> getDisableRefreshDomains();

    Map<String, String> generateWebCookies();

    String generateWebAppName();
}
