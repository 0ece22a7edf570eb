/*
 * Login screen: a tap on the login text view sends the typed account and password, plus the
 * device's Settings.Secure ANDROID_ID, to LoginPresenterIml. The presenter then calls back either
 * jumpToInventoryMain or chooseStores, and both route to "inventorymain" and finish this screen.
 * On start it runs an upgrade check, and after creation it pre-fills the last saved account name.
 */
package com.quarinex.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.annotation.router.Route;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.login.R;
import com.quarinex.login.R2;
import com.quarinex.login.presenter.LoginPresenterIml;
import com.quarinex.login.presenter.contract.LoginContract;
import com.quarinex.router.Router;
import com.quarinex.upgrade.UpgradeManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "login")
public class LoginActivity extends BSBaseActivity<LoginContract.View, LoginPresenterIml> implements LoginContract.View {

    @BindView(R2.id.username_et)
    EditText usernameEt;
    @BindView(R2.id.pwd_et)
    EditText pwdEt;
    @BindView(R2.id.login_tv)
    TextView loginTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent that opens this activity when it is not the task root is finished
        // at once and returns before the upgrade check, so the task already running stays in
        // front.
        if (!this.isTaskRoot()) {
            final Intent intent = this.getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    this.finish();
                    return;
                }
            }
        }
        UpgradeManager.checkVersion(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected LoginPresenterIml createPresenter() {
        return new LoginPresenterIml();
    }


    @OnClick(R2.id.login_tv)
    public void onClick(View v) {
        String username = String.valueOf(usernameEt.getText());
        String pwd = String.valueOf(pwdEt.getText());
        // The ANDROID_ID is sent as the dt value of the password check.
        String dt = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The username is checked first, so with both fields empty only the username toast
        // appears.
        if (TextUtils.isEmpty(username)) {
            showToast(getString(R.string.user_id_cant_be_null));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.pwd_cant_be_null));
            return;
        }
        // The username is passed twice: once as the login name checked by the server and once as
        // the account name the presenter stores in AccountManager. Both values come from the same
        // text field.
        mPresenter.login(username, pwd, dt, String.valueOf(usernameEt.getText()));
    }


    @Override
    public void chooseStores(List<DepartmentBean> departmentBeans) {
        Bundle bundle = new Bundle();
        // The list is stored under "department_bean", the key ChooseStoresActivity reads. The cast
        // succeeds only when the list passed in is an ArrayList at runtime.
        bundle.putParcelableArrayList("department_bean", (ArrayList<? extends Parcelable>) departmentBeans);
        Router.getInstance().build("inventorymain").with(bundle).navigation(mContext);
        finish();
    }


    @Override
    public void jumpToInventoryMain() {
        Router.getInstance().build("inventorymain").navigation(mContext);
        finish();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The presenter writes ACC_NAME after a successful check, so the field shows the last
        // account that logged in. When the stored value is null, nothing is filled in.
        String accName = PreferencesUtils.getString("ACC_NAME");
        if (accName != null) {
            usernameEt.setText(accName);
            // Puts the cursor at the end of the pre-filled name.
            usernameEt.setSelection(usernameEt.getText().length());
        }
    }
}
