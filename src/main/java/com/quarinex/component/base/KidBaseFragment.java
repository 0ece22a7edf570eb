/*
 * Reports page visibility for tracking, sending a resume report and later a matching pause report,
 * and passes loading, login and permission results on to the hosting activity or shared helpers.
 * onResume, onPause and setUserVisibleHint all read and update the single isOnResume flag. A
 * resume report goes out when the fragment resumes while visible or becomes visible. A pause
 * report goes out only while a resume report is still unpaired. Both reports run on the io
 * scheduler through RxJava and drop any error. The fragment also acts as a context and cache
 * provider, handing out its activity, its hashCode as id and a lazily created map.
 */
package com.quarinex.component.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.quarinex.component.IUiCacheProvider;
import com.quarinex.component.function.statistic.ReportPoint;
import com.quarinex.component.interceptor.IUrlInterceptor;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.permissionreq.PermissionReq;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class KidBaseFragment extends KWBaseRxFragment implements IUrlInterceptor.IContextProvider, IUiCacheProvider {

    /**
     * Created on the first provideCache call with capacity 4 and then reused, so every caller
     * shares the same map for the fragment's lifetime.
     */
    private Map<String, Object> mCache;
    /**
     * True from a sent resume report until its pause report; lifecycle and visibility callbacks
     * both check it, so a page is never reported resumed twice in a row.
     */
    protected boolean isOnResume = false;

    public KidBaseFragment() {
    }

    /**
     * Reports only when the visibility hint is set, so a fragment resumed while hidden sends
     * nothing until setUserVisibleHint makes it visible.
     */
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isOnResume) {
            isOnResume = true;
            kwReportPointOnResume();
        }
    }

    /**
     * Sends a pause report only if a resume report is outstanding, keeping resume and pause
     * reports in pairs.
     */
    public void onPause() {
        super.onPause();
        if (isOnResume) {
            isOnResume = false;
            kwReportPointOnPause();
        }
    }

    /**
     * Does for visibility what onResume and onPause do for the lifecycle: becoming visible opens a
     * report once, and becoming hidden closes an open one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (!isOnResume) {
                kwReportPointOnResume();
                isOnResume = true;
            }
        } else {
            if (isOnResume) {
                isOnResume = false;
                kwReportPointOnPause();
            }
        }

    }

    /**
     * defer postpones getReportPoint until subscription, so the lookup itself runs on the io
     * scheduler. When a point is found, its page id, event id, parameters and business type are
     * tracked as a page resume. When no point is found, nothing is tracked, and any error ends in
     * the empty error consumer.
     */
    @SuppressLint("CheckResult")
    protected void kwReportPointOnResume() {
        Observable.defer(new Callable<ObservableSource<ReportPoint>>() {
            @Override
            public ObservableSource<ReportPoint> call() throws Exception {
                return Observable.just(getReportPoint());
            }
        })
                .filter(new Predicate<ReportPoint>() {
                    @Override
                    public boolean test(ReportPoint reportPoint) throws Exception {
                        return reportPoint != null;
                    }
                })
                .map(new Function<ReportPoint, Object>() {
                    @Override
                    public Object apply(ReportPoint reportPoint) throws Exception {
                        KWInternal.getInstance().getTrackClient().trackPageOnResume(reportPoint.getPageId()
                                , reportPoint.getEventId()
                                , reportPoint.getRepoParam()
                                , reportPoint.getBussinessType()
                        );
                        return reportPoint;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object reportPoint) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        //不抛出异常
                    }
                });
    }

    /**
     * The pause call sits inside defer so that it runs at subscription on the io scheduler and not
     * on the caller's thread; any error is dropped.
     */
    @SuppressLint("CheckResult")
    protected void kwReportPointOnPause() {
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                KWInternal.getInstance().getTrackClient().trackPageOnPause();
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object reportPoint) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        //不抛出异常
                    }
                });
    }

    /**
     * Looks the point up by the runtime class's fully qualified name, so each subclass gets its
     * own entry; a subclass may override this to supply a point directly.
     */
    protected ReportPoint getReportPoint() {
        return KWInternal.getInstance().getTrackClient().getReportPoint(getClass().getName());
    }

    /**
     * Forwarded only when the host is a KidBaseActivity; with another host, or none because
     * getActivity gives null, the call does nothing. The login methods below follow the same rule.
     */
    public void showLoadingProgress() {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).showLoadingProgress();
        }
    }

    public void hideLoadingProgress() {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).hideLoadingProgress();
        }
    }

    protected void openLogin(int eventid, int code) {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).openLogin(eventid, code);
        }
    }

    protected void reLogin(int eventid, int code) {
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).reLogin(eventid, code);
        }
    }

    /**
     * The id is this object's hashCode, which callers use to match login results back to this
     * screen.
     */
    @Override
    public int provideId() {
        return hashCode();
    }

    /**
     * Gives null while the fragment is not attached to an activity.
     */
    @Override
    public Context provideContext() {
        return getActivity();
    }

    @NonNull
    @Override
    public Map<String, Object> provideCache() {
        if (mCache == null) {
            mCache = new HashMap<>(4);
        }
        return mCache;
    }

    /**
     * Runs the default handling first, then hands the same arguments to PermissionReq so requests
     * made through that helper get their results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
