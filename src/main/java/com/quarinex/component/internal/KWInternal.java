/*
 * Holds one process-wide instance that stores the implementations of the pluggable services the
 * components depend on. These include the network client, URL converter and interceptor, app
 * proxy, account, router, tracking, dialogs, modules and share. The host wires them in through
 * setters, most of which return this for chaining, and components read them through getters when
 * they need them. Nothing is created here, so each getter returns null until its setter has run.
 * Callers such as ApiService and UrlInterceptor therefore depend on setup finishing first.
 */
package com.quarinex.component.internal;

import com.quarinex.component.function.ai.IKWModuleAI;
import com.quarinex.component.function.cashier.IKWModuleCashier;
import com.quarinex.component.function.ccs.IKWCCSManager;
import com.quarinex.component.function.dialog.IKWSpiritDialoger;
import com.quarinex.component.function.easyar.IKWEasyAr;
import com.quarinex.component.function.fragment.IKWFragmentProvider;
import com.quarinex.component.function.hybrid.IKWHybrider;
import com.quarinex.component.function.kibana.IKWKibanaer;
import com.quarinex.component.function.kwim.IKWModuleIM;
import com.quarinex.component.function.net.IKWApiClient;
import com.quarinex.component.function.router.IKWRouter;
import com.quarinex.component.function.share.IKWModuleShare;
import com.quarinex.component.function.statistic.IKWTrackClient;
import com.quarinex.component.function.toast.IKWToast;
import com.quarinex.component.function.update.IKWModuleUpdater;
import com.quarinex.component.h5.IWebviewProvider;
import com.quarinex.component.interceptor.IUrlConverter;
import com.quarinex.component.interceptor.IUrlInterceptor;
import com.quarinex.component.riskcontrol.IKWRiskControl;
import com.quarinex.component.share.IKwShare;

/**
 * 管理三方依赖，设计为单例进行全局访问，统一入口
 */
public class KWInternal {

    /**
     * Each field stays null until set; setters validate nothing, so passing null clears a service.
     */
    private IKWApiClient client;
    private IUrlConverter converter;
    private IUrlInterceptor interceptor;
    private IAppProxy appProxy;
    private IWebviewProvider webviewProvider;
    private IAuthAccount authAccount;
    private IKWRouter router;
    private IKWTrackClient trackClient;
    private IKWHybrider hybrider;
    private IKWToast toast;
    private IKWSpiritDialoger dialoger;
    private IKWEasyAr easyAr;
    private IKWCCSManager ccsManager;
    private IKWRiskControl riskControl;
    private IKWModuleUpdater moduleUpdater;
    private IKWModuleCashier moduleCashier;
    private IKWModuleIM moduleIM;
    private IKWModuleAI moduleAI;
    private IKWFragmentProvider fragmentProvider;
    private IKWDataProvider dataProvider;
    private IKWModuleShare moduleShare;
    private IKwShare share;
    private boolean isLoginCache = false;

    private KWInternal() {

    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance when getInstance first touches
     * this class, once and under class-initialization locking, so creating it needs no explicit
     * synchronization.
     */
    private static class KwInternalHolder {

        static KWInternal instance = new KWInternal();
    }

    /**
     * Returns a non-null instance, because the holder field is set at class initialization and
     * nothing here reassigns it.
     */
    public static KWInternal getInstance() {
        return KwInternalHolder.instance;
    }

    public IKWApiClient getClient() {
        return client;
    }

    /**
     * ApiService reads this client once in its constructor, so set it before services are created;
     * later changes reach only new services.
     */
    public KWInternal setClient(IKWApiClient client) {
        this.client = client;
        return this;
    }

    public IUrlConverter getConverter() {
        return converter;
    }

    /**
     * Read on every ApiService path conversion; while it is null, conversion fails inside
     * ApiService and paths go out unchanged.
     */
    public KWInternal setConverter(IUrlConverter converter) {
        this.converter = converter;
        return this;
    }

    public IUrlInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * A chain built by UrlInterceptor.Builder can be stored here, since it implements
     * IUrlInterceptor.
     */
    public KWInternal setInterceptor(IUrlInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public IAppProxy getAppProxy() {
        return appProxy;
    }

    public KWInternal setAppProxy(IAppProxy appProxy) {
        this.appProxy = appProxy;
        return this;
    }

    public IWebviewProvider getWebviewProvider() {
        return webviewProvider;
    }

    public KWInternal setWebviewProvider(IWebviewProvider webviewProvider) {
        this.webviewProvider = webviewProvider;
        return this;
    }

    public IAuthAccount getAuthAccount() {
        return authAccount;
    }

    public KWInternal setAuthAccount(IAuthAccount authAccount) {
        this.authAccount = authAccount;
        return this;
    }

    public IKWRouter getRouter() {
        return router;
    }

    public KWInternal setRouter(IKWRouter router) {
        this.router = router;
        return this;
    }

    public IKWTrackClient getTrackClient() {
        return trackClient;
    }

    /**
     * UrlInterceptor reads this at report time for shop-source URLs, so it must be set before such
     * URLs are intercepted.
     */
    public KWInternal setTrackClient(IKWTrackClient trackClient) {
        this.trackClient = trackClient;
        return this;
    }

    public IKWHybrider getHybrider() {
        return hybrider;
    }

    public KWInternal setHybrider(IKWHybrider hybrider) {
        this.hybrider = hybrider;
        return this;
    }

    public IKWToast getToast() {
        return toast;
    }

    public KWInternal setToast(IKWToast toast) {
        this.toast = toast;
        return this;
    }

    public IKWSpiritDialoger getDialoger() {
        return dialoger;
    }

    public KWInternal setDialoger(IKWSpiritDialoger dialoger) {
        this.dialoger = dialoger;
        return this;
    }

    /**
     * Has no field of its own: it asks the CCS manager for its Kibanaer on each call and returns
     * null while no manager is set.
     */
    public IKWKibanaer getKibanaer() {
        if (null == ccsManager) {
            return null;
        }
        return ccsManager.kwGetKibanaer();
    }

    public KWInternal setEasyAr(IKWEasyAr easyAr) {
        this.easyAr = easyAr;
        return this;
    }

    public IKWEasyAr getEasyAr() {
        return easyAr;
    }

    public IKWCCSManager getCcsManager() {
        return ccsManager;
    }

    public KWInternal setCcsManager(IKWCCSManager ccsManager) {
        this.ccsManager = ccsManager;
        return this;
    }

    public IKWModuleUpdater getModuleUpdater() {
        return moduleUpdater;
    }

    public KWInternal setModuleUpdater(IKWModuleUpdater moduleUpdater) {
        this.moduleUpdater = moduleUpdater;
        return this;
    }

    /**
     * Only stores the flag for isLoginCache; nothing in this class reads it, and it starts false.
     */
    public void setLoginCache(boolean loginCache) {
        isLoginCache = loginCache;
    }

    public boolean isLoginCache() {
        return isLoginCache;
    }

    public IKWModuleCashier kwGetModuleCashier() {
        return moduleCashier;
    }

    /**
     * Uses a kw prefix, unlike most accessors, but still returns this for chaining.
     */
    public KWInternal kwSetModuleCashier(IKWModuleCashier moduleCashier) {
        this.moduleCashier = moduleCashier;
        return this;
    }

    public IKWModuleIM kwGetModuleIM() {
        return moduleIM;
    }

    /**
     * Returns void, unlike most setters, so it can only end a setter chain.
     */
    public void kwSetModuleIM(IKWModuleIM moduleIM) {
        this.moduleIM = moduleIM;
    }

    public IKWModuleAI kwGetModuleAI() {
        return moduleAI;
    }

    public void kwSetModuleAI(IKWModuleAI moduleAI) {
        this.moduleAI = moduleAI;
    }

    public IKWFragmentProvider getFragmentProvider() {
        return fragmentProvider;
    }

    public KWInternal setFragmentProvider(IKWFragmentProvider fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
        return this;
    }

    public IKWDataProvider getDataProvider() {
        return dataProvider;
    }

    public KWInternal setDataProvider(IKWDataProvider dataProvider) {
        this.dataProvider = dataProvider;
        return this;
    }

    public IKWModuleShare getModuleShare() {
        return moduleShare;
    }

    public KWInternal setModuleShare(IKWModuleShare moduleShare) {
        this.moduleShare = moduleShare;
        return this;
    }

    public IKwShare getShare() {
        return share;
    }

    public KWInternal setShare(IKwShare share) {
        this.share = share;
        return this;
    }

    public IKWRiskControl getRiskControl() {
        return riskControl;
    }

    public KWInternal setRiskControl(IKWRiskControl riskControl) {
        this.riskControl = riskControl;
        return this;
    }
}
