/*
 * Process-wide singleton that holds the Application and, in onCreate, sets up native keys, crash
 * handling, Bugly and then the shared framework services. init must run before onCreate because
 * every step reads mContext; BaseAppContext calls the two in that order from its main-process
 * onCreate. initInternal builds the Retrofit factory, API client, router, URL converter and
 * interceptor, app proxy, account bridge, web view provider, remote config manager, toast and
 * module updater. It then registers all of them except the Retrofit factory on the KWInternal
 * singleton. onTerminate drops the Application reference.
 */
package com.quarinex.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.quarinex.basic.network.client.KRetrofitConfig;
import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.basic.utils.ToastUtils;
import com.quarinex.basic.utils.crash.CrashHandler;
import com.quarinex.ccs.KWCCSManager;
import com.quarinex.common.R;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.cookie.CookieManager;
import com.quarinex.common.net.host.ServerUrl;
import com.quarinex.common.router.interceptor.RouterInterceptor;
import com.quarinex.common.router.service.DegradeH5Service;
import com.quarinex.component.function.net.IKWApiClient;
import com.quarinex.component.function.net.KWCookieInterceptor;
import com.quarinex.component.function.net.KWEncryptInterceptor;
import com.quarinex.component.function.net.KWKibanaInterceptor;
import com.quarinex.component.function.toast.IKWToast;
import com.quarinex.component.function.toast.KWToast;
import com.quarinex.component.function.update.IKWModuleUpdater;
import com.quarinex.component.h5.IWebviewBaseProvider;
import com.quarinex.component.h5.IWebviewProvider;
import com.quarinex.component.h5.KWWebviewProvider;
import com.quarinex.component.interceptor.IUrlConverter;
import com.quarinex.component.interceptor.UrlConverter;
import com.quarinex.component.interceptor.UrlInterceptor;
import com.quarinex.component.internal.AppThirdAccount;
import com.quarinex.component.internal.AuthAccount;
import com.quarinex.component.internal.IAppProxy;
import com.quarinex.component.internal.IAuthAccount;
import com.quarinex.component.internal.IKidH5Ability;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.AppInfoUtils;
import com.quarinex.component.util.DeviceUtils;
import com.quarinex.component.util.ImageWithBarBean;
import com.quarinex.framework.net.KidApiClient;
import com.quarinex.moduleupdate.internal.KWModuleUpdater;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.statistics.core.DefaultAopMonitor;
import com.quarinex.router.KWRouter;
import com.quarinex.ss.util.encryption.KWKeyUtils;
import com.microquation.linkedme.android.LinkedME;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppContextWrapper {

    /**
     * Created eagerly when the class loads, so getInstance never returns null. The private
     * constructor means this is the only instance the class creates.
     */
    private static AppContextWrapper instance = new AppContextWrapper();

    /**
     * Set by init and cleared by onTerminate. Any code that uses it after onTerminate gets null.
     */
    private Application mContext;

    private AppContextWrapper() {
    }

    public static AppContextWrapper getInstance() {
        return instance;
    }

    /**
     * Protected, so it is reached from same-package code such as BaseAppContext. It must be called
     * before onCreate, which reads mContext in every step.
     */
    protected void init(Application context) {
        this.mContext = context;
    }

    public Application getContext() {
        return mContext;
    }


    /**
     * The steps run in sequence on the calling thread. The native key library loads first, and the
     * KWInternal registrations in initInternal come last, after crash handling and Bugly are set
     * up.
     */
    public void onCreate() {
        initSignSo();
        CrashHandler.getInstance().init(mContext, true);
        initTemplate();// 初始化模板
        initBugly();
        initInternal();
    }


    /**
     * Clears only the context. It does not unregister anything set up in initInternal.
     */
    public void onTerminate() {
        mContext = null;
    }

    /**
     * Any exception while loading is logged and startup continues. Later KWKeyUtils users
     * cannot assume the load succeeded.
     */
    private void initSignSo() {

        try {
            KWKeyUtils.initSo(mContext);
        } catch (Exception e) {
            Log.e("AppContextWrapper", "initSo failed", e);
        }
    }

    /**
     * Bugly starts with the id from ThirdPlatformInfo and false as its third argument. The crash
     * reports are then tagged with the channel that AppInfoUtils reads under the APP_CHANNEL key.
     */
    private void initBugly() {
        CrashReport.initCrashReport(mContext, AppConfigInfo.ThirdPlatformInfo.getBuglyAppId(), false);
        CrashReport.setAppChannel(mContext, AppInfoUtils.getAppChannel(mContext, "APP_CHANNEL"));
    }

    private void initTemplate() {

    }

    /**
     * Configures the monitor SDK with debug mode, logging and dynamic monitoring switched off. It
     * attaches the app version code and the default AOP monitor.
     */
    private void initAopStatistics() {
        new KWMonitorConfig.Builder()
                .setApplication(mContext)
                .debugMode(false)
                .enableLog(false)
                .enableDynamicsMonitor(false)
                .setVersionCode(AppInfoUtils.getAppVersionCode(mContext))
                .setAopMonitor(new DefaultAopMonitor())
                .build();
    }


    /**
     * The first call passes the context. The second call fetches the instance without arguments
     * and switches immediate mode off.
     */
    private void initAppLinks() {
        LinkedME.getInstance(mContext);
        LinkedME.getInstance().setImmediate(false);
    }

    /**
     * Each component is built on its own, and all of them are handed to KWInternal in a single
     * chained call at the end. KWInternal therefore receives them only after every builder has
     * run.
     */
    private void initInternal() {
        // The base URL comes from ServerUrl.HOST.basic. The factory uses 30-second connect, read
        // and write timeouts and no retry on connection failure. The cookie, Kibana and encryption
        // interceptors are added in that order.
        KRetrofitFactory.init(new KRetrofitConfig.Builder().baseUrl(ServerUrl.HOST.basic)
                .retryOnConnectionFailure(false)
                .setConnectTimeout(30)
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .addInterceptor(new KWCookieInterceptor())
                .addInterceptor(new KWKibanaInterceptor())
                .addInterceptor(new KWEncryptInterceptor())
                .build());
        // The client takes its cookies from CookieManager for each parameter map and adds no extra
        // headers. It uses a retry time of 0.
        KidApiClient client = new KidApiClient.Builder(mContext)
                .setCookies(new IKWApiClient.KidCookies() {
                    @Override
                    public Map<String, String> generateCookies(Map<String, String> params) {
                        return CookieManager.getInstance().generateHttpCookies(params);
                    }
                })
                .setHeaders(new IKWApiClient.KidHeaders() {
                    @Override
                    public Map<String, String> generateHeaders(Map<String, String> params) {
                        // Returns a new empty map on each call, so no custom headers are added.
                        return new HashMap<>();
                    }
                })
                .setAppName(AppConfigInfo.getAppCode())
                .setDebug(false)
                .setRetryTime(0)
                .setAppVersion(AppInfoUtils.getAppVersionName(mContext))
                .build();
        // Both converters return their input unchanged, so domains and schemes pass through as
        // they are.
        UrlConverter converter = new UrlConverter.Builder()
                .setUrlconverter(new IUrlConverter() {
                    @Override
                    public String convertDomain(String domain) {
                        return domain;
                    }

                    @Override
                    public String convertScheme(String scheme) {
                        return scheme;
                    }
                })
                .build();
        // RouterInterceptor is the only URL interceptor registered.
        UrlInterceptor interceptor = new UrlInterceptor.Builder()
                .addInterceptor(new RouterInterceptor())
                .build();
        // DegradeH5Service is supplied as the router's degrade service.
        KWRouter kwRouter = new KWRouter.Builder()
                .setApplication(mContext)
                .setDegradeService(new DegradeH5Service())
                .build();
        // Host callbacks for the framework. Most are no-ops or return null, an empty string or
        // false; for example, all three share switches return false and getRegionId returns null.
        // Callers of the null-returning methods must handle null.
        IAppProxy proxy = new IAppProxy() {
            @Override
            public void openHome(Context context) {
            }

            @Override
            public void logout() {

            }

            @Override
            public void loginSuccess(int type, String message) {
            }

            @Override
            public String getSplashActivityName() {
                return null;
            }

            // Builds a new AppThirdAccount on each call from the ThirdPlatformInfo ids.
            @Override
            public AppThirdAccount getThirdAccount() {
                return new AppThirdAccount().setWxAppid(AppConfigInfo.ThirdPlatformInfo.getWxAppId())
                        .setQqAppid(AppConfigInfo.ThirdPlatformInfo.getQqAppId())
                        .setSinaAppid(AppConfigInfo.ThirdPlatformInfo.getSinaAppId());
            }

            @Override
            public String getVisitkey() {
                return "";
            }

            @Override
            public String parseParam2Json(int type, Map<String, String> params) {
                return null;
            }

            @Override
            public String getDefaultShareIcon() {
                return "";
            }

            @Override
            public boolean isShareServerOpen() {
                return false;
            }

            @Override
            public boolean isMiniWechatShareOpen() {
                return false;
            }

            @Override
            public boolean isMiniCodeShareOpen() {
                return false;
            }

            // The share image falls back to the launcher icon, the same resource that
            // AppConfigInfo.getAppIcon returns.
            @Override
            public int getShareDrawable() {
                return R.mipmap.ic_launcher;
            }

            // Reads from DeviceUtils, the same source as the device id given to KWCCSManager.
            @Override
            public String getDeviceId() {
                return DeviceUtils.getDeviceId(mContext);
            }

            @Override
            public String getShareEarn() {
                return null;
            }

            @Override
            public String getShareKey() {
                return null;
            }

            @Override
            public String getCityCode() {
                return "";
            }

            @Override
            public String getLocation() {
                return "";
            }

            // Returns a new object on each call. Image saving does nothing, ignoreSslError is
            // false for every URL, and enableLongLisenter returns true.
            @Override
            public IKidH5Ability getKidH5Ability() {
                return new IKidH5Ability() {
                    @Override
                    public void saveImagesWithQr(List<ImageWithBarBean> images) {

                    }

                    @Override
                    public boolean ignoreSslError(String url) {
                        return false;
                    }

                    @Override
                    public boolean enableLongLisenter() {
                        return true;
                    }
                };
            }

            // Returns null rather than an Observable, so subscribers must check the result before
            // subscribing.
            @Override
            public Observable<String> getRegionId() {
                return null;
            }

            @Override
            public String getLoginVideoUri() {
                return null;
            }

            @Override
            public String getLoginVideoImageUri() {
                return null;
            }

            @Override
            public String getLoginVideoUrl() {
                return null;
            }

            @Override
            public String getLoginVideoImageUrl() {
                return null;
            }

            @Override
            public void setLoginVideoUri(String uri) {

            }

            @Override
            public void setLoginVideoImageUri(String uri) {

            }

            @Override
            public String getLastStore() {
                return null;
            }

            @Override
            public void openStoreList(Context context, String cityCode, String storeCode, boolean updateLastStore) {

            }

            @Override
            public void showWheelDialog(Activity appCompatActivity, String path, String title, String param) {

            }

            @Override
            public void openSelectDialog(String qrCode, int storeCode, FragmentManager fManager) {

            }

            @Override
            public void openCityChoose(Context context) {

            }

            @Override
            public HashMap<String, String> getLocationRightNow() {
                return null;
            }

            @Override
            public String getCityName() {
                return "";
            }

            @Override
            public boolean isAppOnBackground() {
                return false;
            }

            @Override
            public boolean isExposureEnable() {
                return false;
            }

            @Override
            public String getCashierConfig() {
                return "";
            }

            @Override
            public void setCartFlag(boolean isAddToShopFlag) {
                
            }

            @Override
            public boolean getCartFlag() {
                return false;
            }

            @Override
            public boolean kwGrayNewIM() {
                return false;
            }
        };
        // Only uid, phone and skey come from AccountManager, and they are read on every call so
        // they follow the current account. The other profile fields return null and the boolean
        // flags return false.
        AuthAccount authAccount = new AuthAccount.Builder()
                .setAccount(new IAuthAccount() {
                    @Override
                    public String getUid() {
                        return AccountManager.getInstance().getUid();
                    }

                    @Override
                    public String getName() {
                        return null;
                    }

                    @Override
                    public String getAvatar() {
                        return null;
                    }

                    @Override
                    public String getPhone() {
                        return AccountManager.getInstance().getPhone();
                    }

                    @Override
                    public String getLocation() {
                        return null;
                    }

                    @Override
                    public String getProvince() {
                        return null;
                    }

                    @Override
                    public String getCity() {
                        return null;
                    }

                    @Override
                    public String getSkey() {
                        return AccountManager.getInstance().getSkey();
                    }

                    @Override
                    public boolean hasAgreeShare() {
                        return false;
                    }

                    @Override
                    public boolean isBlackGoldVip() {
                        return false;
                    }

                    @Override
                    public boolean isPregnant() {
                        return false;
                    }
                })
                .build();
        // The web view gets the fixed cookie hosts as its app domains and the empty
        // remoteConfigHosts list as its cookie domains. It gets null for the disable-refresh
        // domains, its cookies from CookieManager, and its app name string from
        // getWebViewUserAgent.
        IWebviewProvider webviewProvider = new KWWebviewProvider.Builder().setContext(mContext)
                .setProvider(new IWebviewBaseProvider() {
                    @Override
                    public List<String> kwAppDomain() {
                        return AppConfigInfo.webViewCookiesHosts();
                    }

                    @Override
                    public List<String> getCookieDomains() {
                        return AppConfigInfo.remoteConfigHosts();
                    }

                    @Override
                    public List<String> getDisableRefreshDomains() {
                        return null;
                    }

                    @Override
                    public Map<String, String> generateWebCookies() {
                        return CookieManager.getInstance().generateWebCookies();
                    }

                    @Override
                    public String generateWebAppName() {
                        return AppConfigInfo.getWebViewUserAgent();
                    }
                })
                .build();
        // The default JSON is supplied together with the config URL, the report domain, the device
        // id and the version code, all taken from AppConfigInfo, DeviceUtils and AppInfoUtils.
        KWCCSManager ccsManager = new KWCCSManager.Builder(mContext)
                .setAppName(AppConfigInfo.getAppCode())
                .setDebug(false)
                .setConfig(AppConfigInfo.getCCSDefaultJson())
                .setConfigUrl(AppConfigInfo.getCCSConfigUrl())
                .setKibanaDomain(AppConfigInfo.getCCSReportDomain())
                .setDeviceId(DeviceUtils.getDeviceId(mContext))
                .setVersionCode(AppInfoUtils.getAppVersionCode(mContext))
                .build();
        // Both toast overloads forward to ToastUtils with the context they receive.
        IKWToast kwToast = new KWToast.Builder().setToast(new IKWToast() {
            @Override
            public void kwMakeToast(Context context, String message) {
                ToastUtils.showToast(context, message);
            }

            @Override
            public void kwMakeToast(Context context, int resId) {
                ToastUtils.showToast(context, resId);
            }
        }).build();
        // The updater receives the app name resource id, the launcher icon and the update URL from
        // AppConfigInfo.
        IKWModuleUpdater kwModuleUpdater = new KWModuleUpdater.Builder()
                .setAppName(AppConfigInfo.getAppNameStringId())
                .setSmallIcon(AppConfigInfo.getAppIcon())
                .setCmsUrl(AppConfigInfo.getUpdateUrl())
                .build();
        // Registration comes last, after every component above has been built.
        KWInternal.getInstance()
                .setClient(client)
                .setRouter(kwRouter)
                .setAppProxy(proxy)
                .setAuthAccount(authAccount)
                .setWebviewProvider(webviewProvider)
                .setConverter(converter)
                .setCcsManager(ccsManager)
                .setInterceptor(interceptor)
                .setToast(kwToast)
                .setModuleUpdater(kwModuleUpdater);
    }
}
