/*
 * Defines both sides of the splash screen: the presenter reacts to creation and clicks, and the
 * view exposes the ad image and the countdown and performs navigation.
 */
package com.quarinex.main.splash.presenter;

import android.widget.ImageView;

import com.quarinex.common.base.BSBaseView;

public interface SplashContract {

    interface Presenter {

        void getAdData();

        void onSkipClick();

        void onAdClick();
    }

    interface View extends BSBaseView {

        ImageView getAdImage();

        void setSkipText(int skipText);

        void setSkipVisibility(int visibility);

        void toAd(String router);

        void toGuide();

        void toHome();

        boolean isShowGuide();

        boolean isEnableAd();
    }
}
