/*
 * Pairs an empty store-choice view, built on the base view, with an empty presenter.
 */
package com.quarinex.login.presenter.contract;

import com.quarinex.common.base.BSBaseView;

public interface ChooseStoresContract {

    interface View extends BSBaseView {
    }

    interface Presenter {

    }
}
