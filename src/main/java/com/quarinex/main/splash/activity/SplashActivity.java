/*
 * Shows the splash screen, with an ad image, a skip countdown and a skip control, while all timing
 * and routing decisions stay in SplashPresenter. onCreate asks the presenter for ad data, clicks
 * on the image and on the skip control are passed to the presenter, and the presenter calls back
 * through the view methods to update the countdown or to leave the screen. Each navigation method
 * calls finish() after it navigates, so the splash screen closes.
 */
package com.quarinex.main.splash.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.main.R;
import com.quarinex.main.splash.presenter.SplashContract;
import com.quarinex.main.splash.presenter.SplashPresenter;
import com.quarinex.router.Router;

public class SplashActivity extends BSBaseActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the ad request as soon as the screen is created; where the user goes next depends
        // on whether the request succeeds.
        mPresenter.getAdData();
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @OnClick(R.id.iv_ad)
    public void onIvAdClicked() {
        mPresenter.onAdClick();
    }

    @OnClick(R.id.layout_skip)
    public void onLayoutSkipClicked() {
        mPresenter.onSkipClick();
    }

    @Override
    public void setSkipVisibility(int visibility) {
        layoutSkip.setVisibility(visibility);
    }

    @Override
    public void toAd(String router) {
        Router.getInstance().build(router).navigation(mContext);
        finish();
    }

    @Override
    public void toGuide() {
        Router.getInstance().build("login").navigation(mContext);
        finish();
    }

    @Override
    public void toHome() {
        Router.getInstance().build("login").navigation(mContext);
        finish();
    }

    @Override
    public ImageView getAdImage() {
        return ivAd;
    }

    @Override
    public void setSkipText(int skipText) {
        // Adds an S after the seconds, so 3 becomes "3S".
        tvSecond.setText(String.format("%sS", skipText));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the user cannot leave the splash screen with back; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isEnableAd() {
        return true;
    }

    @Override
    public boolean isShowGuide() {
        // Fixed to true, so the guide is chosen whenever the per-version guide flag is not set.
        return true;
    }
}
