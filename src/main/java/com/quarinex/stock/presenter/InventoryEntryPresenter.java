/*
 * Drives an inventory entry screen that shows a menu taken from a Bundle and logs in when it is
 * created. setBundle stores the title and menus, and onCreate binds the list and runs query to
 * display them. onCreate then logs in with the account and password stored in preferences plus the
 * device's Android ID. A successful login stores the user in AccountManager and branches on the
 * returned department count: one is saved as current, several open a store chooser, and none shows
 * an error dialog that closes the screen.
 */
package com.quarinex.stock.presenter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.IBaseErrorDialogListener;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.InventoryEntryContract;
import com.quarinex.stock.host.StocktakingHost;
import com.quarinex.login.model.response.LoginBean;
import com.quarinex.stock.module.MenuItem;
import com.quarinex.stock.service.Stocktakingapi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InventoryEntryPresenter extends BSBasePresenterImpl<InventoryEntryContract.View> implements InventoryEntryContract.Presenter {

    protected List<MenuItem> list = new ArrayList<>();
    protected List<MenuItem> menuItems = new ArrayList<>();
    /**
     * API service created when the presenter is constructed.
     */
    protected Stocktakingapi api = KRetrofitFactory.createService(Stocktakingapi.class);
    private String title;
    @Override
    public void onCreate() {
        LogUtils.d("onCreate");
        super.onCreate();
        getView().setAdapter(list);
        // Both the login account and the account name later saved in AccountManager come from this
        // stored value.
        String begin = PreferencesUtils.getString("ACC_NAME");
        String newAccount = begin;
        String newPassword = PreferencesUtils.getString("ACC_PWD");
        // ANDROID_ID identifies the device to the login call.
        String deviceNo = Settings.Secure.getString(getView().provideContext().getContentResolver(), Settings.Secure.ANDROID_ID);//设备串号
        query();
        login(newAccount,newPassword,deviceNo,newAccount);
    }

    public void setBundle(Bundle bundle) {
        LogUtils.d("setBundle");
        // The title and menus change only when the menus key exists; call this before onCreate,
        // since query reads them once there.
        if(bundle!=null&&bundle.containsKey("menus")){
            title = bundle.getString("title");
            menuItems = bundle.getParcelableArrayList("menus");
        }
    }

    public void query() {
        getView().setTitle(title);
        // just captures the menuItems reference at the moment of this call, so a later setBundle
        // is not shown until query runs again.
        Observable.just(menuItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    list.clear();
                    list.addAll(data);
                    getView().update();
                },(e)->{
                    LogUtils.d("error",e);
                    getView().showToast(e.getMessage());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void login(String account, String password, String deviceNo, String newAccount) {
        // In RxJava 2 a map that returns null fails the stream with a NullPointerException, which
        // the error consumer turns into the server-data-error toast.
        api.login(StocktakingHost.URL_LOGIN, account, password,deviceNo)
                .compose(handleEverythingResult(true))
                .map(BaseAppEntity::getContent)
                .map(LoginBean::getResult)//登录信息
                .doOnNext((result)-> saveAccountInfo(result,newAccount))
                .map(LoginBean.ResultBean::getDepartmentBeanList)
                .doOnNext(departmentBeanList -> PreferencesUtils.putString("ACC_NAME",account))
                .subscribe(this::loginSuccess, e ->{
                    // getView() can be null once the view is detached, and in that case nothing is
                    // shown.
                    if (getView() != null) {
                        if (e instanceof NullPointerException){
                            getView().showToast(getView().provideContext().getString(R.string.server_return_data_error));
                        } else if (e.getMessage() != null) {
                            getView().showToast(e.getMessage());
                        } else {
                            getView().showToast(getView().provideContext().getString(R.string.server_exception));
                        }
                    }
                });
    }


    /**
     *
     * 登录成功回调
     */
    private void loginSuccess(List<DepartmentBean> departmentBeanList) {
        if (departmentBeanList.size() == 1) {
            saveCurrentDeptInfo(departmentBeanList.get(0));
        } else if (departmentBeanList.size() > 1) {
            Bundle bundle = new Bundle();
            // putParcelableArrayList needs an ArrayList, so the departments are copied into one.
            ArrayList<DepartmentBean> result = new ArrayList<>();
            result.addAll(departmentBeanList);
            bundle.putParcelableArrayList("department_bean", result);
            Router.getInstance().build("cmd_choose_stores").with(bundle).navigation(getView().provideContext());
        } else {
            IBaseErrorDialogListener iBaseErrorDialogListener = new IBaseErrorDialogListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                }

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // However the dialog is dismissed, the activity closes, because there is no
                    // department to work with.
                    getView().finishActivity();
                }
            };

            getView().showErrorDialog(getView().provideContext().getString(R.string.no_task_cant_operate),iBaseErrorDialogListener);
        }
    }


    /**
     *
     * @param loginAccount  登录账户 需要 对应的账户信息 
     */
    private void saveAccountInfo(LoginBean.ResultBean result, String loginAccount) {
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.setUserId(result.getUser_id());
        // The account used for login is stored as the account name, not a field from the server
        // response.
        accountManager.setAccName(loginAccount);
        accountManager.setUserName(result.getUser_name());
        accountManager.setDeptCode(result.getDept_code());
        accountManager.setDeptName(result.getDept_name());
        accountManager.setDeptType(result.getDept_type());
    }

    /**
     *
     * 保存当前选中的门店信息到 account_manager
     */
    @Override
    public void saveCurrentDeptInfo(DepartmentBean bean) {
        // The single-department branch of loginSuccess also goes through here.
        AccountManager.getInstance().saveCurrentDeptInfo(bean);
    }
}
