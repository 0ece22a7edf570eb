package com.quarinex.component.base;

import com.quarinex.component.dialog.KidDialogFragment;

/**
 * What BasePresenter asks of its screen: the loading and login dialogs.
 */
public interface IBaseViews {

    void showLoadingDialog(KidDialogFragment dialog);

    void showLoginDialog(int eventId, int code);

    void firstLogin(int eventId, int code);

    int provideId();
}
