/*
 * Common base for the app's screens: it fixes the order of setup in onCreate and wraps each
 * subclass layout in a shared frame with a toolbar. onCreate reads the intent parameters, runs
 * beforeContentView, creates the progress dialog and the API wrapper, and sets the shared base
 * layout. It then inflates getContentView into root_layout and calls initView, initListener and
 * initData, in that order. It also provides reused toasts, a progress dialog, activity launch
 * helpers, and a logout path started by a bus event tagged relogin_tag.
 */
package com.quarinex.wms.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarinex.router.Router;
import com.quarinex.wms.R;
import com.quarinex.wms.app.Constants;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.net.ApiWrapper;
import com.quarinex.wms.utils.UmHelper;
import com.quarinex.wms.utils.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity {

    protected ApiWrapper mApiWrapper;
    private ProgressDialog progressDialog;
    private LinearLayout rootLayout;
    private Toast shortToast;
    private Toast longToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // obtainParam and beforeContentView run before any view or mApiWrapper exists, so these
        // hooks must not touch views or the API wrapper.
        obtainParam(getIntent());
        beforeContentView();

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so the user cannot close it with back; callers must call
        // dismissProgressDialog on every outcome.
        progressDialog.setCancelable(false);

        mApiWrapper = new ApiWrapper(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // super.setContentView loads the shared frame; the overridden setContentView below then
        // adds the subclass layout into that frame.
        super.setContentView(R.layout.activity_base);
        // From API 19 the status bar is made translucent by adding the flag to the window flags
        // already set.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags =
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }

        // initToolbar runs again inside setContentView after the content is added, so
        // getActivityTitle and enableHomeAsUpAction are called twice.
        initToolbar();

        // View.inflate with a null parent creates the subclass layout unattached; setContentView
        // then attaches it at match_parent size.
        setContentView(View.inflate(this, getContentView(), null));
        initView();
        initListener();
        initData();
    }

    @Override
    public void setContentView(View contentView) {
        // If the base layout has no root_layout, the content is not added and initToolbar is not
        // called a second time.
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        if (rootLayout == null) {
            return;
        }
        rootLayout.addView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        initToolbar();
    }

    protected abstract void beforeContentView();

    protected abstract void obtainParam(Intent intent);

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract String getActivityTitle();

    /**
     * Controls both whether the toolbar shows an up arrow and whether the home item acts as back.
     */
    protected abstract boolean enableHomeAsUpAction();

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getActivityTitle());
                actionBar.setDisplayHomeAsUpEnabled(enableHomeAsUpAction());
            }
        }
    }

    @Override
    protected void onResume() {
        EventBus.getDefault().register(this);
        super.onResume();

        UmHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmHelper.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item acts as back only when enableHomeAsUpAction is true; otherwise it goes to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            if (enableHomeAsUpAction()) {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void launchActivity(Class<? extends BaseActivity> cls) {
        Intent i = new Intent();
        i.setClass(this, cls);
        startActivity(i);
    }

    /**
     * The bundle's extras reach the new activity's obtainParam, which BaseActivity calls with
     * getIntent.
     */
    protected void launchActivityWithParams(Class<? extends BaseActivity> cls, Bundle bundle) {
        Intent i = new Intent();
        i.setClass(this, cls);
        i.putExtras(bundle);
        startActivity(i);
    }

    protected void shortToast(String msg) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Each Toast is created on first use and then reused with new text. The text size of 25 is
        // set once, by reaching into the toast's default view layout.
        if (shortToast == null) {
            shortToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
            TextView textView =
                    (TextView) ((LinearLayout) shortToast.getView()).getChildAt(0);
            textView.setTextSize(25);
        } else {
            shortToast.setText(msg);
        }
        shortToast.setGravity(Gravity.CENTER, 0, 0);
        shortToast.show();
    }

    protected void longToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Works the same way as shortToast but with a separate long-duration Toast, so the two
        // instances never share state.
        if (longToast == null) {
            longToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG);
            TextView textView =
                    (TextView) ((LinearLayout) longToast.getView()).getChildAt(0);
            textView.setTextSize(25);
        } else {
            longToast.setText(msg);
        }
        longToast.setGravity(Gravity.CENTER, 0, 0);
        longToast.show();
    }

    protected void showProgressDialog() {
        showProgressDialog(null);
    }

    protected void showProgressDialog(String msg) {
        // A null message falls back to a default loading text. The dialog is shown only if the
        // activity is not finishing and the dialog is not already up, so repeated calls just
        // update the message.
        if (msg == null) {
            progressDialog.setMessage("正在加载...");
        } else {
            progressDialog.setMessage(msg);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        // Does nothing when the dialog is not showing, so every result callback can call it
        // without checking.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Closes any dialog still open when the activity is destroyed.
        dismissProgressDialog();
    }

    /**
     * Runs on the main thread when a String is posted to the bus with tag relogin_tag and this
     * activity is registered; the string itself is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "relogin_tag")
    void onReloginEvent(String s) {
        logout();
    }

    /**
     * Clears the in-memory user, navigates to the route named inventorymain, then deletes the
     * saved user file on an io thread.
     */
    public void logout() {
        UserManager.getInstance().resetUserModel();
        Router.getInstance().build("inventorymain").navigation(this);
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                //清理登录状态
                Utils.deleteFile(Constants.INNER_FILE_DIR + "/useModel_save_model");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                });
    }
}
