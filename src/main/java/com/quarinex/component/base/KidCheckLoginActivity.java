/*
 * Makes an activity's data binding depend on the user being logged in. onCreate attaches the
 * presenter, builds the layout and views, then calls bindData at once if isLogin holds, or
 * otherwise opens login tagged with this activity's id. Login outcomes come back as event-bus
 * events matched on that id. A login result binds data, a re-login result reruns the presenter's
 * login task, and a cancelled login closes the activity. onDestroy unregisters from the bus before
 * detaching the presenter.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.Events;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.mvp.MvpBasePresenter;
import com.quarinex.component.mvp.MvpView;

public abstract class KidCheckLoginActivity extends KidBaseActivity implements IUiInit, MvpView {
    /**
     * Request codes for the two login flows; the re-login code is the next integer, so the two
     * codes always differ.
     */
    public static final int LOGIN_CODE = com.quarinex.component.R.string.app_name;
    public static final int RE_LOGIN_CODE = LOGIN_CODE + 1;

    protected abstract boolean isLogin();

    protected MvpBasePresenter mMvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMvpPresenter = createPresenter();
        if (mMvpPresenter != null)
            mMvpPresenter.attachView(this);
        // Runs before setContentView, which is where Android requires window features to be
        // requested; a layout id of zero or less skips setContentView.
        addWindowFeatures();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        // initData and initView run whether or not the user is logged in; only bindData waits for
        // login.
        initData(savedInstanceState);
        initView(null);
        if (checkLogin()) {
            bindData(savedInstanceState);
        }
        Events.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Events.unregister(this);
        if (mMvpPresenter != null)
            mMvpPresenter.detachView();
        super.onDestroy();
    }


    private boolean checkLogin() {
        if (!isLogin()) {
            openLogin(provideId(), LOGIN_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Events for other screens are ignored by comparing the event id with provideId; bindData gets
     * null because there is no saved state when login finishes.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        if (event.getCode() == LOGIN_CODE) {
            bindData(null);
        } else if (event.getCode() == RE_LOGIN_CODE) {
            if (mMvpPresenter != null)
                mMvpPresenter.doLoginTask();
        }
    }

    /**
     * A cancelled login for this screen closes it, since its data can't be bound without a login.
     */
    public void onEventMainThread(CancelLoginEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        finish();
    }

    @Override
    public void reLogin() {
        reLogin(provideId(), RE_LOGIN_CODE);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public MvpBasePresenter createPresenter() {
        return new MvpBasePresenter();
    }

    protected boolean addWindowFeatures() {
        return true;
    }
}
