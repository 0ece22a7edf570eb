/*
 * Base activity that gives each screen shared behaviour. It creates a BasePresenter for loading
 * and login flows and a SwipeBackHelper, reports page views to the tracking client on resume and
 * pause, and keeps at most one loading dialog and one login dialog on screen. It also supplies a
 * cache created on first use, a context and an id to other components, passes touch events and
 * permission results to shared handlers, and resets the resource configuration to defaults. The
 * presenter lives from onCreate to onDestroy, and the methods that use it do nothing outside that
 * span.
 */
package com.quarinex.component.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.quarinex.component.IUiCacheProvider;
import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.function.kwim.KWIMDispatchTouchEventDelegateManager;
import com.quarinex.component.function.statistic.ReportPoint;
import com.quarinex.component.interceptor.IUrlInterceptor;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.router.EnterLoginModel;
import com.quarinex.component.router.IEnterModel;
import com.quarinex.component.util.Utils;
import com.quarinex.component.util.permissionreq.PermissionReq;
import com.quarinex.component.view.swipeback.SwipeBackHelper;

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

public class KidBaseActivity extends KWBaseRxActivity implements IBaseViews, IUiCacheProvider, IUrlInterceptor.IContextProvider {
    /**
     * Set to this in onCreate.
     */
    protected Context mContext;
    /**
     * Loading dialog currently shown by showLoadingDialog; it is dismissed when a new one is
     * requested and cleared in onDestroy.
     */
    protected KidDialogFragment mPreviousDialog;
    /**
     * Login dialog shown by showLoginDialog, tracked separately so that loading and login dialogs
     * do not replace each other.
     */
    private KidDialogFragment mPreviousLoginDialog;
    private Map<String, Object> mCache;
    private BasePresenter mPresenter;
    private SwipeBackHelper mSwipeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // init creates the swipe helper that onPostCreate relies on, so it has to run during
        // onCreate.
        init();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeHelper.onPostCreate();
    }

    private void init() {
        mPresenter = new BasePresenter();
        mPresenter.attach(this);
        mSwipeHelper = new SwipeBackHelper(this);
        mSwipeHelper.onActivityCreate();
        setSwipeBackEnable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        kwReportPointOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        kwReportPointOnPause();
    }

    @SuppressLint("CheckResult")
    protected void kwReportPointOnResume() {
        // getReportPoint runs on the io thread when subscribed; without a point, the filter or the
        // error path skips tracking, and the empty consumers drop both outcomes.
        Observable.defer(new Callable<ObservableSource<ReportPoint>>() {
            @Override
            public ObservableSource<ReportPoint> call() throws Exception {
                return Observable.just(getReportPoint());
            }
        }).filter(new Predicate<ReportPoint>() {
            @Override
            public boolean test(ReportPoint reportPoint) throws Exception {
                return reportPoint != null;
            }
        }).map(new Function<ReportPoint, Object>() {
            @Override
            public Object apply(ReportPoint reportPoint) throws Exception {
                KWInternal.getInstance().getTrackClient().trackPageOnResume(reportPoint.getPageId(), reportPoint.getEventId(), reportPoint.getRepoParam(), reportPoint.getBussinessType());
                return reportPoint;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    @SuppressLint("CheckResult")
    protected void kwReportPointOnPause() {
        // Reports the page pause on the io thread; the result and any error are discarded.
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                KWInternal.getInstance().getTrackClient().trackPageOnPause();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object aBoolean) {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    protected ReportPoint getReportPoint() {
        // A point passed in the intent under key_page_point wins; otherwise the tracking client
        // looks one up by this activity's class name.
        Parcelable point = getIntent().getParcelableExtra("key_page_point");
        if (point != null) {
            return (ReportPoint) point;
        }
        return KWInternal.getInstance().getTrackClient().getReportPoint(getClass().getName());
    }

    @Override
    public Resources getResources() {
        try {
            final Resources resources = super.getResources();
            // Each call overwrites the resource configuration with the values from
            // Configuration.setToDefaults before returning; if that throws, the unmodified
            // resources are returned instead.
            final Configuration newConfig =
                    new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
            return resources;
        } catch (Exception exception) {
            return super.getResources();
        }

    }

    public void showLoadingProgress() {
        if (mPresenter != null) {
            mPresenter.showLoadingProgress();
        }
    }

    public void hideLoadingProgress() {
        if (mPresenter != null) {
            mPresenter.hideLoadingProgress();
        }
    }

    @Override
    public void showLoadingDialog(KidDialogFragment dialog) {
        try {
            // Only one loading dialog is kept: the previous one is dismissed first, with state
            // loss allowed so this also works after the activity state is saved.
            if (mPreviousDialog != null) {
                mPreviousDialog.dismissAllowingStateLoss();
                mPreviousDialog = null;
            }

            if (dialog != null) {
                // A dialog that is already added, or an activity that is finishing, is skipped and
                // nothing is tracked; exceptions thrown while showing are swallowed.
                if (!dialog.isAdded() && !this.isFinishing()) {
                    dialog.show(getSupportFragmentManager(), null);
                    mPreviousDialog = dialog;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showLoginDialog(final int eventId, final int code) {
        // The dialog is built before the old one is dismissed; if createLoginDialog returns null,
        // the old dialog is still dismissed and nothing new is shown.
        KidDialogFragment dialog = createLoginDialog(eventId, code);
        try {
            if (mPreviousLoginDialog != null) {
                mPreviousLoginDialog.dismissAllowingStateLoss();
                mPreviousLoginDialog = null;
            }

            if (dialog != null) {
                if (!dialog.isAdded() && !this.isFinishing()) {
                    dialog.show(getSupportFragmentManager(), null);
                    mPreviousLoginDialog = dialog;
                }
            }
        } catch (Exception e) {
        }
    }

    protected KidDialogFragment createLoginDialog(final int eventId, final int code) {
        // Confirming the dialog opens login through the presenter with the same event id and code.
        return ConfirmDialog.getInstance(R.string.base_login_somewhere, R.string.base_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLogin(eventId, code);
                    }
                });
    }

    @Override
    public void firstLogin(final int eventId, final int code) {
        // Opens the login route directly through the router, without a dialog, and only when the
        // internal instance and its router exist.
        if (KWInternal.getInstance() != null && KWInternal.getInstance().getRouter() != null) {
            IEnterModel model = new EnterLoginModel().setEventid(eventId).setCode(code);
            KWInternal.getInstance().getRouter().kwOpenRouter(this, "login", model.toBundle());
        }
    }

    @Override
    public int provideId() {
        // Uses this instance's hashCode as its id.
        return hashCode();
    }

    @NonNull
    @Override
    public Map<String, Object> provideCache() {
        // Created on first use with a small initial capacity; the same map is returned for the
        // rest of the activity's life.
        if (mCache == null) {
            mCache = new HashMap<>(4);
        }
        return mCache;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openLogin(int eventId, int code) {
        if (mPresenter != null) {
            mPresenter.openLogin(eventId, code);
        }
    }

    public void reLogin(int eventId, int code) {
        if (mPresenter != null) {
            mPresenter.reLogin(eventId, code);
        }
    }

    protected void kwOnLoadingDialogCancel() {
    }

    @Override
    public Context provideContext() {
        return this;
    }

    /**
     * The swipe-back gesture stays disabled unless a subclass returns true; this is read once,
     * during init.
     */
    protected boolean supportSwipeback() {
        return false;
    }

    private void setSwipeBackEnable() {
        if (mSwipeHelper != null && mSwipeHelper.getSwipeBackLayout() != null) {
            mSwipeHelper.getSwipeBackLayout().setEnableGesture(supportSwipeback());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is first announced to the delegate manager, even if dispatch then fails.
        KWIMDispatchTouchEventDelegateManager.kwNoticeDispatchTouchEvent(event);
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears input method references to this activity and drops the dialog; the presenter is
        // detached and released, so presenter-backed calls after this do nothing.
        Utils.fixInputMethodManagerLeak(this);
        mPreviousDialog = null;
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are also passed to PermissionReq, which handles the requests made through it.
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
