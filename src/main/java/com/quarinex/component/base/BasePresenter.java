/*
 * Base presenter that holds an IBaseViews between attach and detach and passes loading-dialog and
 * login requests on to it. Each of these calls does nothing while no view is attached. reLogin
 * first logs out through the app proxy and ignores any exception there, then asks the view for the
 * login dialog.
 */
package com.quarinex.component.base;

import com.quarinex.component.dialog.LoadingDialog;
import com.quarinex.component.internal.KWInternal;

public class BasePresenter {

    protected IBaseViews views;

    public void attach(IBaseViews views) {
        this.views = views;
    }

    public void detach() {
        views = null;
    }

    public void hideLoadingProgress() {
        if (views != null) {
            // Passing null is how the view is told to hide the loading dialog.
            views.showLoadingDialog(null);
        }
    }

    public void showLoadingProgress() {
        if (views != null) {
            views.showLoadingDialog(new LoadingDialog());
        }
    }

    public void reLogin(int requestCode, int resultCode) {
        if (views != null) {
            logout();
            views.showLoginDialog(requestCode, resultCode);
        }
    }

    protected void logout() {
        try {
            KWInternal.getInstance().getAppProxy().logout();
        } catch (Exception e) {
            // ignore
        }
    }

    public void openLogin(int requestCode, int resultCode) {
        if (views != null) {
            views.firstLogin(requestCode, resultCode);
        }
    }
}
