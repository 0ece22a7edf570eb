package com.quarinex.basic.view.empty;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * The loading, empty and error states shown over a screen's content.
 */
public interface IStateLayout {

    void showLoadingView();

    void showEmptyView();

    void showEmptyView(String text, @DrawableRes int icon);

    void showErrorView();

    void hideStateView();

    void setErrorViewButtonListener(View.OnClickListener listener);

    void setEmptyViewButtonListener(String label, View.OnClickListener listener);

    /**
     * false: no state is ever shown.
     */
    void setEnableStateLayout(boolean enable);
}
