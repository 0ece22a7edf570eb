/*
 * Drives the warehouse home screen: when created it logs in again with the account name and
 * password kept in preferences and the device's Android ID. A successful login fills the shared
 * AccountManager with user, department and token data and then marks the login department as
 * current. getMenus later reads those same AccountManager values to request the menu list, so it
 * depends on a login having filled them first. Login errors are shown as toasts, while menu
 * results go to the view's callbacks.
 */
package com.quarinex.warehouse.presenter;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.HomeItemResponse;
import com.quarinex.login.model.response.LoginBean;
import com.quarinex.warehouse.service.WareHouseApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouCangHomePresenter extends BSBasePresenterImpl<HouCangHomeContact.View> implements HouCangHomeContact.Presenter,
        BSBasePresenter<HouCangHomeContact.View> {

    private WareHouseApi wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);


    /**
     * Logs in automatically on creation, using the stored account name both as the login user name
     * and as the account name recorded in AccountManager.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        String userName = PreferencesUtils.getString("ACC_NAME");
        String pwd = PreferencesUtils.getString("ACC_PWD");
        String deviceId = getDeviceId();
        login(userName, pwd, deviceId, userName);
    }

    /**
     * Reads the context through getView(), so the view must already be attached when onCreate
     * calls this.
     */
    private String getDeviceId() {
        return Settings.Secure.getString(
                getView().provideContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Sends the current department code, user id and mobile token taken from AccountManager; an
     * empty or missing result list is reported as the no-data failure.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getMenus() {
        Map<String, String> params = new HashMap<>();
        params.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        params.put("user_id", AccountManager.getInstance().getUserId());
        params.put("mobile_token", AccountManager.getInstance().getToken());
        wareHouseApi.getMenusListInfo(WareHouseHost.URL_GET_MENUS_INFO, params)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<HomeItemResponse>, HomeItemResponse>() {
                    @Override
                    public HomeItemResponse apply(BaseAppEntity<HomeItemResponse> response) throws Exception {
                        return response.getContent();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<HomeItemResponse>() {
            @Override
            public void accept(HomeItemResponse menusResponse) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                if (menusResponse == null || menusResponse.getResult() == null || menusResponse.getResult().isEmpty()) {
                    getView().getMenusFailed("暂无数据");
                } else {
                    getView().getMenusSuccess(menusResponse.getResult());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getMenusFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Each step's order matters: the login result is written to AccountManager before the
     * department list is taken out of it, and ACC_NAME is saved to preferences only once that list
     * is obtained, so a failed login leaves the stored name unchanged.
     */
    @SuppressLint("CheckResult")
    @Override
    public void login(String userName, String password, String deviceId, String accName) {
        wareHouseApi.login(WareHouseHost.URL_LOGIN, userName, password, deviceId)
                .compose(handleEverythingResult(true))
                .map(BaseAppEntity::getContent)
                .map(LoginBean::getResult)
                .doOnNext(resultBean -> saveAccountInfo(resultBean, accName))
                .map(LoginBean.ResultBean::getDepartmentBeanList)
                .doOnNext(departmentList -> PreferencesUtils.putString("ACC_NAME", userName))
                .subscribe(departmentBeans -> {
                    // On success the current department is built from the code and name just
                    // stored by saveAccountInfo.
                    HouCangHomePresenter.this.loginSuccess(departmentBeans);
                }, e -> {
                    if (getView() != null) {
                        // RxJava 2 turns a null returned by any of the map steps into a
                        // NullPointerException, so this branch catches login responses that lack
                        // content or result and shows the data-error string.
                        if (e instanceof NullPointerException) {
                            getView().showToast(getView().provideContext().getString(R.string.server_return_data_error));
                        } else if (e.getMessage() != null) {
                            getView().showToast(e.getMessage());
                        } else {
                            getView().showToast(getView().provideContext().getString(R.string.server_exception));
                        }
                    }
                });
    }

    private void loginSuccess(List<DepartmentBean> departmentBeans) {
        AccountManager instance = AccountManager.getInstance();
        DepartmentBean currentDept = new DepartmentBean();
        currentDept.setDept_code(instance.getDeptCode());
        currentDept.setDept_name(instance.getDeptName());
        saveCurrentDeptInfo(currentDept);
    }

    /**
     * Copies the server's user and department fields and the token into the AccountManager
     * singleton; the account name comes from the caller, not from the response.
     */
    private void saveAccountInfo(LoginBean.ResultBean resultBean, String accName) {
        AccountManager instance = AccountManager.getInstance();
        instance.setUserId(resultBean.getUser_id());
        instance.setAccName(accName);
        instance.setUserName(resultBean.getUser_name());
        instance.setDeptCode(resultBean.getDept_code());
        instance.setDeptName(resultBean.getDept_name());
        instance.setDeptType(resultBean.getDept_type());
        instance.setToken(resultBean.getToken());
    }

    /**
     * Delegates to AccountManager, which holds the department used as dept_code in later requests.
     */
    @Override
    public void saveCurrentDeptInfo(DepartmentBean departmentBean) {
        AccountManager.getInstance().saveCurrentDeptInfo(departmentBean);
    }
}
