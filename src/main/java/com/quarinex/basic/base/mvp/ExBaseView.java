/*
 * Calls a presenter makes on its screen: context, toasts, the loading dialog, and finishing the
 * activity, optionally with a result.
 */
package com.quarinex.basic.base.mvp;

import android.content.Context;
import android.content.Intent;

public interface ExBaseView {

    Context provideContext();

    void showToast(String message);

    void showLoadingProgress();

    void showLoadingProgress(String message);

    void hideLoadingProgress();

    void finishActivity();

    void finishActivityForResult(int resultCode, Intent data);
}
