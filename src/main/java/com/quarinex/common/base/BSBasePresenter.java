/*
 * Base presenter contract for this module's screens, adding a login check.
 */
package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBasePresenter;

public interface BSBasePresenter<V extends BSBaseView> extends ExBasePresenter<V> {

    boolean isLogin();
}
