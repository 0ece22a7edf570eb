/*
 * Drives the splash flow: it fetches ad data, shows the ad image with a fade-in and a five-second
 * countdown, and routes to the ad, guide or home screen. getAdData stores the ad's target in the
 * image tag and loads the image with Glide. A successful load starts countDown, which routes when
 * it completes, while a failed request or a failed load routes after a short delay. dispatchRouter
 * chooses between guide and home using a preference key for each app version, and most steps check
 * that the view is still attached before they touch it.
 */
package com.quarinex.main.splash.presenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.component.util.AppInfoUtils;
import com.quarinex.main.host.MainServerUrl;
import com.quarinex.main.splash.model.SplashAdModel;
import com.quarinex.main.splash.service.SplashApi;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BSBasePresenterImpl<SplashContract.View> implements SplashContract.Presenter {

    /**
     * Built once for each presenter and reused by every getAdData call.
     */
    private SplashApi splashApi = KRetrofitFactory.createService(SplashApi.class);

    @Override
    public void onCreate() {
        // Hides the skip control so that it only appears once countDown starts emitting.
        if (isViewAttached()) {
            getView().setSkipVisibility(View.GONE);
        }
    }

    @Override
    public void onSkipClick() {
        dispatchRouter(false);
    }

    @Override
    public void onAdClick() {
        // The tag holds the ad's url, which is set while the response is mapped, so a click before
        // the response arrives, or after a failure, is ignored.
        if (isViewAttached() && getView().getAdImage() != null && getView().getAdImage().getTag() != null) {
            // dispatchRouter(true) routes to guide or home at once, and toAd then opens the ad
            // route.
            dispatchRouter(true);
            getView().toAd((String) getView().getAdImage().getTag());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAdData() {
        splashApi.getAdData(MainServerUrl.URL_SPLASH_AD)
                .subscribeOn(Schedulers.io())
                .map(new Function<SplashAdModel, SplashAdModel.DataBean.ShanImageBean>() {
                    @Override
                    public SplashAdModel.DataBean.ShanImageBean apply(SplashAdModel adModel) throws Exception {
                        // Only the first image is used; an empty list throws here, and the error
                        // handler then routes onward after the delay.
                        return adModel.getData().getShan_image().get(0);
                    }
                })
                .map(new Function<SplashAdModel.DataBean.ShanImageBean, String>() {
                    @Override
                    public String apply(SplashAdModel.DataBean.ShanImageBean imageBean) throws Exception {
                        if (isViewAttached()) {
                            // Runs on an IO thread because observeOn comes later; onAdClick reads
                            // this tag as the route.
                            getView().getAdImage().setTag(imageBean.getUrl());
                        }
                        // The image address goes downstream to be loaded, and the url field stays
                        // on the view as the click target.
                        return imageBean.getShan_image();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        // Runs on the main thread, where a Glide load has to be started.
                        SplashPresenter.this.loadImage(url);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure above, including a missing first image, sends the user on
                        // without showing the ad.
                        dispatchRouter(false);
                    }
                });
    }

    private void loadImage(String url) {
        if (isViewAttached()) {
            SimpleTarget<GlideDrawable> drawableSimpleTarget = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    if (isViewAttached()) {
                        // Fades from transparent to opaque over 1000 ms, and fill-after keeps the
                        // image opaque when the animation ends.
                        Animation animation = new AlphaAnimation(0, 1);
                        animation.setDuration(1000);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        getView().getAdImage().setVisibility(View.VISIBLE);
                        getView().getAdImage().setImageDrawable(resource);
                        getView().getAdImage().startAnimation(animation);
                        // The countdown starts only once the image is showing, so a failed load
                        // never shows the skip control.
                        countDown();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed image load routes after the delay, the same way a failed request
                    // does.
                    dispatchRouter(false);
                }
            };
            Glide.with(getView().provideContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(drawableSimpleTarget);
        }
    }

    private void countDown() {
        // Emits 0 through 5 one second apart, starting at once, so the text reads 5S, then 4S,
        // down to 0S, and completion follows the last tick about five seconds in.
        addDisposable(Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) throws Exception {
                        if (isViewAttached()) {
                            getView().setSkipVisibility(View.VISIBLE);
                            // Turns the tick into seconds left, so tick 2 gives 5 - 2 = 3.
                            getView().setSkipText((int) (5 - o));
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Routes right away when the countdown ends, with no extra delay.
                        dispatchRouter(true);
                    }
                }).subscribe());
    }

    /**
     * isToAd only selects the timing: true routes at once and false waits on a short timer first;
     * either way the destination is guide or home.
     */
    private void dispatchRouter(final boolean isToAd) {
        if (isViewAttached()) {
            int versionCode = AppInfoUtils.getAppVersionCode(getView().provideContext());
            // The key includes the version code, so version 12 gives "isShowGuide_12" and the flag
            // is kept separately for each app version.
            String sp = "isShowGuide" + "_" + versionCode;
            // The guide is chosen only if the view allows it and the flag under that key reads
            // false.
            final boolean isToGuide = getView().isShowGuide() && !PreferencesUtils.getBoolean(sp);
            if (isToAd) {
                toHomeOrGuide(isToGuide);
            } else {
                // Emits 0 at once and 1 after one second and then completes, so routing happens
                // about one second later.
                Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                toHomeOrGuide(isToGuide);
                            }
                        }).subscribe();
            }
        }
    }

    private void toHomeOrGuide(boolean isToGuide) {
        // The delayed path can fire after the view has detached, so this check keeps navigation
        // from running then.
        if (!isViewAttached()) {
            return;
        }
        if (isToGuide) {
            getView().toGuide();
        } else {
            getView().toHome();
        }
    }
}
