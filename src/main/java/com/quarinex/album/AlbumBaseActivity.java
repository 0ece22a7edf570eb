package com.quarinex.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quarinex.album.utils.AlbumUtils;

/**
 * Base of the album's screens: applies the app's album style, sets the layout, then reads the
 * intent (initData), finds the views (initView) and fills them (bindData).
 */
public abstract class AlbumBaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AlbumUtils.applyStyle2ActivityTheme(this);
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView(findViewById(android.R.id.content));
        bindData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle inState);

    public abstract void initView(View root);

    public abstract void bindData(Bundle inState);
}
