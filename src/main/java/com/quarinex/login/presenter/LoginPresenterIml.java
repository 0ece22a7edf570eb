/*
 * Runs the login flow for LoginContract.View. The password is transformed by MD5Utils.getMD5Str
 * and checked through LoginDataSource.checkPassword. The result's user fields are saved in
 * AccountManager, and the name and transformed password in preferences. The department list then
 * picks the next step: a single store is saved as current and the view jumps to the main screen,
 * several go to chooseStores, and none shows a toast. Errors become toasts.
 */
package com.quarinex.login.presenter;

import android.annotation.SuppressLint;

import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.encrypt.MD5Utils;
import com.quarinex.login.R;
import com.quarinex.login.datasource.LoginDataSource;
import com.quarinex.login.model.response.LoginBean;
import com.quarinex.login.presenter.contract.LoginContract;

import java.util.List;

public class LoginPresenterIml extends BSBasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    @Override
    @SuppressLint("CheckResult")
    public void login(String username, String pwd, String dt, String accName) {
        LoginDataSource.get()
                .checkPassword(username, MD5Utils.getMD5Str(pwd), dt)
                .compose(handleEverythingResult(true))
                .map(BaseAppEntity::getContent)
                .map(LoginBean::getResult)
                .doOnNext(resultBeans -> saveAccountInfo(resultBeans, accName))
                .doOnNext(resultBeans -> {
                    PreferencesUtils.putString("ACC_NAME", username);
                    // Stores the same transformed value that was sent to the server, not the typed
                    // password.
                    PreferencesUtils.putString("ACC_PWD", MD5Utils.getMD5Str(pwd));
                })
                .map(LoginBean.ResultBean::getDepartmentBeanList)
                .subscribe(this::loginSuccess, throwable -> {
                    // The view may have detached while the request ran; in that case no toast is
                    // shown.
                    if (getView() != null) {
                        if (throwable instanceof NullPointerException) {
                            getView().showToast(getView().provideContext().getString(R.string.server_return_data_error));
                        } else if (throwable.getMessage() != null) {
                            getView().showToast(throwable.getMessage());
                        } else {
                            getView().showToast(getView().provideContext().getString(R.string.server_error));
                        }
                    }
                });
    }

    private void loginSuccess(List<DepartmentBean> resultBeans) {

        // For example, one store is saved and the app goes straight in, two or more go to the
        // store chooser, and an empty list shows the no_task_cant_login message.
        if (resultBeans.size() == 1) {//只有一家店就直接进去
            saveCurrentDeptInfo(resultBeans.get(0));//把当前部门信息存下来
            getView().jumpToInventoryMain();
        } else if (resultBeans.size() > 1) {//有多家店跳选择门店
            getView().chooseStores(resultBeans);
        } else {
            getView().showToast(getView().provideContext().getString(R.string.no_task_cant_login));
        }
    }

    private void loginSuccess(LoginBean.ResultBean loginBean) {
        getView().jumpToInventoryMain();
    }

    /**
     * Copies the user and department fields from the server result. accName is the typed login
     * name, not a value from the server.
     */
    private void saveAccountInfo(LoginBean.ResultBean resultBeans, String accName) {
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.setUserId(resultBeans.getUser_id());
        accountManager.setAccName(accName);
        accountManager.setUserName(resultBeans.getUser_name());
        accountManager.setDeptCode(resultBeans.getDept_code());
        accountManager.setDeptName(resultBeans.getDept_name());
        accountManager.setDeptType(resultBeans.getDept_type());
    }

    @Override
    public void saveCurrentDeptInfo(DepartmentBean resultBean) {
        //存起来当前部门信息
        AccountManager.getInstance().saveCurrentDeptInfo(resultBean);
    }
}
