/*
 * Singleton wrapper around a LoginApi service from KRetrofitFactory that exposes the login and
 * password-check requests as RxJava Observables. The instance lives in a holder class and is built
 * the first time get is called, so the service is created once.
 */
package com.quarinex.login.datasource;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.login.host.LoginServerUrl;
import com.quarinex.login.model.LoginRequest;
import com.quarinex.login.model.response.LoginBean;
import com.quarinex.login.retrofitservice.LoginApi;

import io.reactivex.Observable;

public class LoginDataSource {

    protected LoginApi api;

    private LoginDataSource() {
        if (api == null) {
            api = KRetrofitFactory.createService(LoginApi.class);
        }
    }

    public static LoginDataSource get() {
        return LoginDataSourceManagerHolder.INSTANCE;
    }

    /**
     * The JVM initializes INSTANCE once, when the holder class is first used, and that
     * initialization is thread-safe.
     */
    public static class LoginDataSourceManagerHolder {
        static LoginDataSource INSTANCE = new LoginDataSource();
    }

    /**
     * 登录
     */
    public Observable<BaseAppEntity<LoginBean>> login(String accname, String pwd, String dt) {
        // Sends the three values as separate arguments to URL_LOGIN.
        return api.login(LoginServerUrl.URL_LOGIN, accname, pwd, dt);
    }

    /**
     * 校验账号密码
     */
    public Observable<BaseAppEntity<LoginBean>> checkPassword(String accname, String pwd, String dt) {
        // Wraps the three values in a LoginRequest body that api.checkPassword sends to
        // URL_CHECK_PASSWORD. pwd is passed on unchanged; LoginPresenterIml supplies it already
        // run through MD5Utils.getMD5Str.
        LoginRequest loginRequest = new LoginRequest();
        LoginRequest.LoginRequestBean loginRequestBean = new LoginRequest.LoginRequestBean();
        loginRequestBean.setLoginName(accname);
        loginRequestBean.setPassWord(pwd);
        loginRequestBean.setDt(dt);
        loginRequest.setLoginRequest(loginRequestBean);
        return api.checkPassword(LoginServerUrl.URL_CHECK_PASSWORD, loginRequest);
    }

}
