/*
 * Static configuration values that AppContextWrapper reads while it wires up networking, the web
 * view, remote config, crash reporting and module updates. Each method returns a literal, a
 * resource id or a ServerUrl field. The list-returning methods build a new ArrayList on every
 * call, so a caller can modify its copy without affecting later callers.
 */
package com.quarinex.common.app;

import com.quarinex.common.R;
import com.quarinex.common.net.host.ServerHost;
import com.quarinex.common.net.host.ServerUrl;

import java.util.ArrayList;
import java.util.List;

public class AppConfigInfo {

    /**
     * Always returns RELEASE, whatever the build.
     */
    public static ServerHost runtimeEnvironment() {
        return ServerHost.RELEASE;
    }

    public static int getAppNameStringId() {
        return R.string.app_name;
    }

    public static int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    public static String getUpdateUrl() {
        return ServerUrl.URL_UPDATE_VERSION;
    }

    /**
     * Builds a new three-host list on each call. AppContextWrapper returns it to the web view
     * provider as kwAppDomain.
     */
    public static List<String> webViewCookiesHosts() {
        List<String> list = new ArrayList<>();
        list.add("alpha.example");
        list.add("beta.example");
        list.add("gamma.example");
        return list;
    }

    /**
     * Always empty. It is what the web view provider reports from getCookieDomains.
     */
    public static List<String> remoteConfigHosts() {
        return new ArrayList<>();
    }

    public static String getCCSConfigUrl() {
        return ServerUrl.URL_CCS_CONFIG;
    }

    /**
     * The same code is given as the app name to both the KidApiClient builder and the KWCCSManager
     * builder.
     */
    public static String getAppCode() {
        return "appdpt";
    }

    /**
     * Default remote-configuration document, passed to KWCCSManager through setConfig. It is a
     * JSON object whose data.monitor block holds a domain blocklist, log switches and accepted
     * codes per domain, followed by top-level response fields such as code and message.
     */
    public static String getCCSDefaultJson() {
        return "{" +
                "    \"siteId\": 998," +
                "    \"pageId\": 11605," +
                "    \"data\": {" +
                "      \"monitor\": {" +
                "        \"valid\": \"1\"," +
                "        \"android_valid\": \"1\"," +
                "        \"crash\": \"1\"," +
                "        \"blackDomain\": [\"track.alpha.example\", \"track.beta.example\", \"cms.beta.example\", \"cms.alpha.example\", \"st.alpha.example\", \"st.beta.example\", \"item.alpha.example\", \"item.beta.example\", \"activity.beta.example\", \"activity.alpha.example\", \"prism.beta.example\", \"sxcq.gamma.example/track\",\"sxcq.gamma.example/cms\"]," +
                "        \"grain\": {" +
                "          \"wholeLog\": \"0\"," +
                "          \"scanPath\": \"0\"," +
                "          \"requestLog\": \"\"," +
                "          \"exceptionLog\": \"1\"" +
                "        }," +
                "        \"domainConfig\": {" +
                "          \"appcloud\": {" +
                "            \"codekey\": \"code\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }" +
                "        }" +
                "      }," +
                "      \"AB\": []," +
                "      \"risk\": {}" +
                "    }," +
                "    \"errmsg\": []," +
                "    \"start\": 0," +
                "    \"expires\": 2016928036000," +
                "    \"code\": 0," +
                "    \"message\": \"成功\"" +
                "  }";
    }

    /**
     * Kept with its leading dot and passed to KWCCSManager as the Kibana domain.
     */
    public static String getCCSReportDomain() {
        return ".gamma.example";
    }

    public static String getPlatformNum() {
        return "01";
    }

    public static String getWebViewUserAgent() {
        return "";
    }

    /**
     * Identifiers for third-party SDKs. The Bugly id is used by initBugly, and the three social
     * ids fill the AppThirdAccount built in the app proxy.
     */
    public static class ThirdPlatformInfo {

        public static String getBuglyAppId() {
            return "YOUR_BUGLY_APP_ID";
        }

        public static String getWxAppId() {
            return "";
        }

        public static String getQqAppId() {
            return "";
        }

        public static String getSinaAppId() {
            return "";
        }
    }
}
