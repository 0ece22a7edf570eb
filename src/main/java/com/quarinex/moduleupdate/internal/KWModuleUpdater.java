/*
 * Checks whether the installed app is older than a published update and reacts by opening an
 * update screen or starting a background download. Each public check funnels into a private
 * overload that takes an update description, either fetched from the CMS by kwRequestServer or
 * built from a caller's model. That overload stamps the model with the installed version code,
 * drops models without a download link, runs the side effects and emits whether the app is already
 * current. The entry points differ only in start delay, whether side effects run, and whether a
 * silent Wi-Fi download is allowed. Instances come only from Builder, which rejects a missing CMS
 * URL or unset resource ids.
 */
package com.quarinex.moduleupdate.internal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.quarinex.component.base.KWBaseRxActivity;
import com.quarinex.component.function.net.KWServiceGenerator;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.update.IKWModuleUpdater;
import com.quarinex.component.function.update.IKwModuleUpdaterModel;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DeviceUtils;
import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.moduleupdate.model.KidUpdateRespModel;
import com.quarinex.moduleupdate.model.KidUpdateRespModel.UpdateModel;
import com.quarinex.moduleupdate.service.KWCmsService;
import com.quarinex.moduleupdate.service.KWDownloadService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class KWModuleUpdater implements IKWModuleUpdater{

    /**
     * Resource ids taken from the Builder. KWDownloadService reads them back through the updater
     * registered in KWInternal, passing the app name to getString and the icon to setSmallIcon for
     * its notification.
     */
    private int appName;
    private int smallIcon;
    /**
     * Passed to KWCmsService.kidCheckUpdate on every server check; Builder.build guarantees it is
     * non-empty.
     */
    private String cmsUrl ;

    private KWModuleUpdater(Builder builder) {
        appName = builder.appName;
        smallIcon = builder.smallIcon;
        cmsUrl = builder.cmsUrl;
    }

    @Override
    public int kwGetSmallIcon() {
        return smallIcon;
    }

    @Override
    public int kwGetAppName() {
        return appName;
    }

    @Override
    public Observable<Boolean> kwCheckVersionUpdate(Context context) {
        // Requests at once, runs the side effects, and never starts a silent download.
        return kwCheckVersionUpdate(context, 0,false,false);
    }

    @Override
    public Observable<Boolean> kwCheckVersionUpdate(final Context context, Observable< IKwModuleUpdaterModel > model) {
        return model.map(new Function<IKwModuleUpdaterModel, UpdateModel>() {
            @Override
            public UpdateModel apply(IKwModuleUpdaterModel model) {
                UpdateModel updateModel = new UpdateModel();
                updateModel.setDownlink(model.getDownloadLink());
                updateModel.setTitle(model.getUptateTitle());
                updateModel.setDesc(model.getUptateContent());
                updateModel.setForceupdate(model.getUptateForce());
                updateModel.setNextversiondesc(model.getUptateNextDesc());
                return updateModel;
            }
        }).flatMap(new Function<UpdateModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(UpdateModel model) {
                // Both flags are false, so when an update is needed this path always opens
                // UpdateActivity rather than the download service.
                return kwCheckVersionUpdate(context,model,false,false);
            }
        });
    }

    @Override
    public Observable<Boolean> kwCheckVersionUpdateDelay(Context context) {
        // Waits 3 seconds before the request, and is the only entry point that allows a silent
        // download on Wi-Fi.
        return kwCheckVersionUpdate(context,3,false,true);
    }

    @Override
    public Observable<Boolean> kwOnlyCheckVersion(Context context) {
        // Emits the same Boolean but skips every side effect, so no screen or service is started.
        return kwCheckVersionUpdate(context, 0,true,false);
    }

    private Observable<Boolean> kwCheckVersionUpdate(final Context context,
                                                     UpdateModel updateModel,
                                                     final boolean onlyCheckUpdate,
                                                     final boolean isNotifyHomeWifi) {
        // The version lookup and the filter run on the io scheduler, and the rest runs on the main
        // thread. The context must be a KWBaseRxActivity, because the cast ties the chain to that
        // activity's lifecycle.
        return Observable.just(updateModel)
                .map(new Function<UpdateModel, UpdateModel>() {
                    @Override
                    public UpdateModel apply(UpdateModel updateModel) throws Exception {
                        // getPackageInfo can throw NameNotFoundException, which reaches the
                        // subscriber as an onError.
                        int version = kwGetVersionCode(context);
                        updateModel.setVersion(version);
                        return updateModel;
                    }
                })
                .filter(new Predicate<UpdateModel>() {
                    @Override
                    public boolean test(UpdateModel model) {
                        // A model with no download link is dropped, so the returned Observable
                        // completes without emitting any Boolean rather than emitting false.
                        return model.valid();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((KWBaseRxActivity) context).<UpdateModel>bindToLifecycle())
                .doOnNext(new Consumer<UpdateModel>() {
                    @Override
                    public void accept(UpdateModel model) {
                        // Check-only callers return here, but the model still flows on to the
                        // final map.
                        if (onlyCheckUpdate) {
                            return;
                        }
                        if (model.isNeedUpdate()) {
                            // Without KWInternal or its router, nothing is shown, but the Boolean
                            // is still emitted.
                            if (KWInternal.getInstance() == null) {
                                return;
                            }
                            if (KWInternal.getInstance().getRouter() == null) {
                                return;
                            }
                            // Both storage permissions must be granted; if either is denied,
                            // isGranted stays false.
                            boolean isGranted = false;
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED
                                    &&
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                isGranted = true;
                            }
                            // A silent download needs all three conditions. For example, on Wi-Fi
                            // through kwCheckVersionUpdateDelay but with read access denied, the
                            // update screen is shown instead.
                            if (DeviceUtils.isWifi(context) && isNotifyHomeWifi && isGranted) {
                                Intent intent = new Intent(context, KWDownloadService.class);
                                // The "link" and "wifi" keys are the extras that
                                // KWDownloadService.onStartCommand reads.
                                intent.putExtra("link", model.getDownlink());
                                intent.putExtra("wifi", true);
                                context.startService(intent);
                            } else {
                                UpdateActivity.startActivity(
                                        context,
                                        model.getDownlink(),
                                        model.getDesc(),
                                        model.isForceUpdate(),
                                        model.getNextversiondesc(),
                                        model.getTitle());
                            }
                        }
                    }
                })
                .map(new Function<UpdateModel, Boolean>() {
                    @Override
                    public Boolean apply(UpdateModel model) {
                        // Emits true when the installed code is at least the remote one; with
                        // installed 12 and remote 12 it emits true and no update runs.
                        return model.isLatestVersion();
                    }
                });
    }

    private Observable<Boolean> kwCheckVersionUpdate(
            final Context context,
            long delay,
            final boolean onlyCheckUpdate,
            final boolean isNotifyHomeWifi) {
        // Each model emitted by the request is run through the same validation and side-effect
        // chain as a caller-supplied one.
        return kwRequestServer(delay)
                .flatMap(new Function<UpdateModel, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(UpdateModel model) {
                        return kwCheckVersionUpdate(context,model,onlyCheckUpdate,isNotifyHomeWifi);
                    }
                });
    }

    /**
     * The request always goes through a timer, so a delay of 0 still emits asynchronously on
     * RxJava's default timer scheduler. A null data or androidupdateinfo in the response ends the
     * chain with a NullPointerException error.
     */
    private Observable<UpdateModel> kwRequestServer(long delay) {
        return Observable.timer(delay, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<UpdateModel>>() {
                    @Override
                    public ObservableSource<UpdateModel> apply(Long aLong) {
                        return KWServiceGenerator.
                                createService(KWCmsService.class)
                                .kidCheckUpdate(cmsUrl)
                                .map(new Function<KidUpdateRespModel, UpdateModel>() {
                                    @Override
                                    public UpdateModel apply(KidUpdateRespModel model) {
                                        return model.getData().getAndroidupdateinfo();
                                    }
                                });
                    }
                });
    }

    private int kwGetVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Reads this app's own versionCode; this is the value later compared with the remote
        // versioncode.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
    }

    /**
     * Collects the three settings that the private constructor copies into the updater.
     */
    public static class Builder{
        private int appName;
        private int smallIcon;
        private String cmsUrl ;

        public Builder setAppName(int appName) {
            this.appName = appName;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setCmsUrl(String cmsUrl) {
            this.cmsUrl = cmsUrl;
            return this;
        }

        public IKWModuleUpdater build(){
            // Rejects a null or empty URL. A resource id of 0 means the setter was never called,
            // so it is rejected as well.
            if(TextUtils.isEmpty(cmsUrl)){
                throw new KidException("cms for app update is null");
            }
            if(appName== 0){
                throw new KidException("app name for app update is not set");
            }
            if(smallIcon== 0){
                throw new KidException("small icon for app update is not set");
            }
            return new KWModuleUpdater(this);
        }
    }

}
