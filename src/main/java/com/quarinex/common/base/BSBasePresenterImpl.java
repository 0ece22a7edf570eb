/*
 * Adds a login check to the MVP presenter base by asking the AccountManager singleton, for use by
 * every subclass.
 */
package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBasePresenterImpl;
import com.quarinex.common.account.AccountManager;

public class BSBasePresenterImpl<V extends BSBaseView> extends ExBasePresenterImpl<V> implements BSBasePresenter<V> {

    @Override
    public boolean isLogin() {
        return AccountManager.getInstance().isLogin();
    }

}
