/*
 * Holds the one in-memory UserModel for the app. It is loaded from serialized storage under the
 * key "useModel_save_model" when the class initializes, and written back under the same key on an
 * IO thread each time a non-null model is set. needLogin reads the token from this model, and
 * resetUserModel clears fields in memory without writing them.
 */
package com.quarinex.wms.controller;

import android.text.TextUtils;

import com.quarinex.wms.model.UserModel;
import com.quarinex.wms.utils.SerializeUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 记录用户信息，创建一个单例模式
 */
public class UserManager {

    /**
     * Created eagerly at class load, so deserialization runs once, on whichever thread first
     * touches UserManager.
     */
    private static UserManager instance = new UserManager();

    private UserModel mUserModel;

    private UserManager() {

        // 进行反序列化
        mUserModel = (UserModel) SerializeUtils.deserialization("useModel_save_model", false);
        // Falls back to an empty model; with setUserModel rejecting null, getUserModel never
        // returns null.
        if (mUserModel == null) {
            mUserModel = new UserModel();
        }
    }

    public static UserManager getInstance() {
        return instance;
    }

    public UserModel getUserModel() {
        return mUserModel;
    }

    public void setUserModel(final UserModel userModel) {
        if (userModel == null) return;
        mUserModel = userModel;

        // 持久化保存的处理
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // The subscriber is never notified, so the empty Action1 does nothing; subscribing
                // only starts this write on Schedulers.io().
                SerializeUtils.serialization("useModel_save_model", userModel);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        });
    }

    /**
     * 判断用户是否需要登录
     */
    public boolean needLogin() {
        return TextUtils.isEmpty(getUserModel().getToken());
    }

    /**
     * Only the in-memory model changes here; after the call needLogin returns true and kwGetWhNo
     * returns "".
     */
    public void resetUserModel() {
        mUserModel.setToken(null);
        mUserModel.setDefaultWh(null);
    }

    public String kwGetWhNo() {
        if (mUserModel != null && mUserModel.getDefaultWh() != null) {
            return mUserModel.getDefaultWh().getWhNo();
        }
        // Returns an empty string rather than null when no default warehouse is set.
        return "";
    }
}
