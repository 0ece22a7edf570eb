package com.quarinex.component.base;

import android.os.Bundle;

/**
 * The steps a screen sets itself up in: layout, data, views, then the data bound to the views.
 */
public interface IUiInit {

    int getLayoutId();

    void initData(Bundle savedInstanceState);

    void initView(Bundle savedInstanceState);

    void bindData(Bundle savedInstanceState);
}
