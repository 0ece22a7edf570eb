package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBaseView;

/**
 * The view side of every screen of the base module: toasts, loading and error dialogs, login.
 */
public interface BSBaseView extends ExBaseView, BSDialogView {

    void login();

    void reLogin();
}
