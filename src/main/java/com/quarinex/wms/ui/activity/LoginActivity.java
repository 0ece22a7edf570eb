/*
 * Login screen for store receiving. It either sends the user straight on to
 * StoreReceiptMainActivity or signs in with the account stored in preferences. BaseActivity calls
 * beforeContentView before initView, initListener and initData. So a user who needs no login is
 * sent on from beforeContentView, and initData then skips the automatic login. The button handler
 * runs the same API call with the typed id and password. On success, both paths store the returned
 * UserModel and open StoreReceiptMainActivity.
 */
package com.quarinex.wms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.annotation.router.Route;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.wms.R;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.UserModel;
import com.quarinex.wms.net.utils.IgnoreThreadRedirectResponseTransformer;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptMainActivity;
import com.quarinex.wms.ui.view.ScanableEditText;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "kwms_entry")
public class LoginActivity extends BaseActivity {

    @BindView(R.id.userId)
    EditText mUserId;
    @BindView(R.id.password)
    ScanableEditText mPassword;
    @BindView(R.id.loginButton)
    Button mLoginButton;
    @BindView(R.id.verTextView)
    TextView verTextView;

    @Override
    protected void obtainParam(Intent intent) {
        // No parameters are read; the screen works only from preferences and typed input.
        if (intent.getExtras() == null) return;
    }

    @Override
    protected void beforeContentView() {
        // When no login is needed, the receipt screen is opened and this one finished; onCreate
        // still completes the rest of its setup afterwards.
        if (!UserManager.getInstance().needLogin()) {
            launchActivity(StoreReceiptMainActivity.class);
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        verTextView.setText("-1.0");
    }

    @Override
    protected void initListener() {
        mPassword.setEnterActionBindButton(mLoginButton);
    }

    @Override
    protected void initData() {
        // The automatic login runs each time this screen is created while a login is still needed,
        // before the user can type.
        if (UserManager.getInstance().needLogin()) {
            login();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getActivityTitle() {
        return "门店收货";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }

    @OnClick(R.id.loginButton)
    public void onClick() {
        // Both inputs are trimmed, so entries of only spaces count as empty, and focus moves to
        // the first empty field.
        final String userId = mUserId.getEditableText().toString().trim();
        String rawPassword = mPassword.getEditableText().toString().trim();

        if (TextUtils.isEmpty(userId)) {
            shortToast("请填写'用户 Id'");
            mUserId.requestFocus();
            return;
        } else if (TextUtils.isEmpty(rawPassword)) {
            shortToast("请填写'密码'");
            mPassword.requestFocus();
            return;
        }

        showProgressDialog();
        // The request runs on an io thread and results arrive on the main thread, where the
        // dialog, toasts and activity launch can run.
        mApiWrapper.login(userId, rawPassword)

                .compose(new IgnoreThreadRedirectResponseTransformer<UserModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserModel>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and the error message is shown, and the
                        // screen stays open so the user can try again.
                        dismissProgressDialog();
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(UserModel resp) {
                        dismissProgressDialog();
                        // The user model is stored before the launch so the next screen finds a
                        // logged-in user; finish removes the login screen from the back stack.
                        UserManager.getInstance().setUserModel(resp);
                        launchActivity(StoreReceiptMainActivity.class);
                        finish();
                    }
                });
    }

    /**
     * Automatic login with the name and password saved under ACC_NAME and ACC_PWD. Unlike the
     * button path, a failure here closes the screen after showing the error.
     */
    public void login() {
        String userId = PreferencesUtils.getString("ACC_NAME");
        String rawPassword = PreferencesUtils.getString("ACC_PWD");

        showProgressDialog();
        mApiWrapper.login(userId, rawPassword)
                .compose(new IgnoreThreadRedirectResponseTransformer<UserModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserModel>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("error", e);
                        dismissProgressDialog();
                        shortToast(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onNext(UserModel resp) {
                        dismissProgressDialog();
                        UserManager.getInstance().setUserModel(resp);
                        launchActivity(StoreReceiptMainActivity.class);
                        finish();
                    }
                });
    }
}
