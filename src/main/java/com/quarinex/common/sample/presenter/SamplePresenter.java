/*
 * Reads the signed-in user's name from the AccountManager singleton and pushes it to the attached
 * view.
 */
package com.quarinex.common.sample.presenter;

import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.sample.model.SampleUserInfoEntity;

/**
 * Hands the sample screen the signed-in user's info.
 */
public class SamplePresenter extends BSBasePresenterImpl<SampleContract.View> {

    public void getUserInfo() {
        // Nothing is delivered while no view is attached, so call this after the view has
        // attached.
        if (isViewAttached()) {
            getView().updateUseInfo(new SampleUserInfoEntity(AccountManager.getInstance().getUserName()));
        }
    }
}
