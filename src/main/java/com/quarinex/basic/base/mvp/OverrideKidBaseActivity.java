/*
 * A base activity that gives every screen built on it the same set of behaviors. During creation
 * it attaches a presenter to itself, sets up the swipe-back helper and inflates a screenshot
 * overlay that is reused for the life of the screen. While the screen is resumed it watches for
 * screenshots and reports page tracking, and it stops both on pause. Loading and login dialogs are
 * shown directly, with the earlier one of each kind dismissed first. A screenshot taken on any
 * screen except the splash screen shows an overlay with the image and share and feedback actions,
 * which is removed by a tap or after a delay.
 */
package com.quarinex.basic.base.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarinex.component.R;
import com.quarinex.component.base.BasePresenter;
import com.quarinex.component.base.IBaseViews;
import com.quarinex.component.base.KWBaseRxActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.function.statistic.ReportPoint;
import com.quarinex.component.interceptor.IUrlInterceptor;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.router.EnterLoginModel;
import com.quarinex.component.router.IEnterModel;
import com.quarinex.component.router.ShareParam;
import com.quarinex.component.util.ScreenshotContentObserver;
import com.quarinex.component.util.Utils;
import com.quarinex.component.view.swipeback.SwipeBackHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class OverrideKidBaseActivity extends KWBaseRxActivity implements IBaseViews, IUrlInterceptor.IContextProvider,
		ScreenshotContentObserver.ScreenshotObserver {

	/**
	 * Set to this in onCreate, so it is null until then.
	 */
	protected Context mContext;
	private BasePresenter mPresenter;
	/**
	 * The loading dialog currently tracked. It is dismissed when a new one is requested and
	 * cleared in onDestroy. Subclasses can read it.
	 */
	protected KidDialogFragment mPreviousDialog;
	/**
	 * The login dialog currently tracked, replaced in the same way as mPreviousDialog.
	 */
	private KidDialogFragment mPreviousLoginDialog;
	private SwipeBackHelper mSwipeHelper;
	/**
	 * The screenshot overlay, inflated once in init and reused. Its parent is checked before it is
	 * added or removed, so it sits in rootView at most once.
	 */
	private LinearLayout mLlView;
	/**
	 * The window's android.R.id.content container, which is the only parent the overlay is ever
	 * given.
	 */
	private ViewGroup rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// init creates mSwipeHelper, and onPostCreate relies on it being non-null.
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
		// Reads supportSwipeback() once during creation, so a subclass override decides whether
		// the gesture is enabled.
		setSwipeBackEnable();
		rootView = (ViewGroup) findViewById(android.R.id.content);
		// Inflated with no parent, so its layout params come later from the addView call in
		// showShareAndFeedback.
		mLlView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout
				.share_feedback_layout, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The observer is started on each resume and stopped on pause, so only the screen in the
		// foreground gets screenshot callbacks.
		ScreenshotContentObserver.getInstance(this).startObserve(this);
		kwReportPointOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ScreenshotContentObserver.getInstance(this).stopObserve();
		kwReportPointOnPause();
	}







	/**
	 * Defers getReportPoint until subscription so it runs on the io thread, and the tracking call
	 * is made inside map. Any error ends in the empty error consumer, so nothing reaches the
	 * caller.
	 */
	protected void kwReportPointOnResume() {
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
				KWInternal.getInstance().getTrackClient().trackPageOnResume(reportPoint.getPageId(),
						reportPoint.getEventId(), reportPoint.getRepoParam(), reportPoint.getBussinessType());
				return reportPoint;
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {

			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {

			}
		});
	}

	/**
	 * Counterpart to the resume report. trackPageOnPause takes no page data and also runs on the
	 * io thread, with errors discarded.
	 */
	protected void kwReportPointOnPause() {
				Observable.defer(new Callable<ObservableSource<Boolean>>() {
					@Override
					public ObservableSource<Boolean> call() throws Exception {
						KWInternal.getInstance().getTrackClient().trackPageOnPause();
						return Observable.just(true);
					}
		}).subscribeOn(Schedulers.io())
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(new Consumer<Object>() {
					  @Override
					  public void accept(Object o) throws Exception {

					  }
				  }, new Consumer<Throwable>() {
					  @Override
					  public void accept(Throwable throwable) throws Exception {

					  }
				  });
	}

	/**
	 * A point passed in the intent under "key_page_point" takes priority. Otherwise one is looked
	 * up by this class's full name. The cast expects the extra to be a ReportPoint.
	 */
	protected ReportPoint getReportPoint() {
		Parcelable pagePoint = getIntent().getParcelableExtra("key_page_point");
		if (pagePoint != null) {
			return (ReportPoint) pagePoint;
		}
		return KWInternal.getInstance().getTrackClient().getReportPoint(getClass().getName());
	}

	@Override
	public Resources getResources() {
		return super.getResources();
	}

	public void showLoadingProgress() {
		// Delegates to the presenter. After onDestroy the presenter is null, so this does nothing.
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
	public void showLoadingDialog(final KidDialogFragment dialog) {
		try {
			// Dismissing first keeps at most one tracked loading dialog. A null dialog therefore
			// just closes the old one.
			if (mPreviousDialog != null) {
				mPreviousDialog.dismissAllowingStateLoss();
				mPreviousDialog = null;
			}
			// A dialog that is already added, or a finishing activity, means nothing is shown and
			// nothing is tracked. Exceptions from show are swallowed by the catch.
			if (dialog != null && !dialog.isAdded() && !isFinishing()) {
				dialog.show(getSupportFragmentManager(), null);
				mPreviousDialog = dialog;
			}
		} catch (Exception ignore) {
		}
	}

	@Override
	public void showLoginDialog(final int eventid, final int code) {
		// Built outside the try, so an exception from an overriding createLoginDialog reaches the
		// caller.
		final KidDialogFragment loginDialog = createLoginDialog(eventid, code);
		try {
			if (mPreviousLoginDialog != null) {
				mPreviousLoginDialog.dismissAllowingStateLoss();
				mPreviousLoginDialog = null;
			}
			if (loginDialog != null && !loginDialog.isAdded() && !isFinishing()) {
				loginDialog.show(getSupportFragmentManager(), null);
				mPreviousLoginDialog = loginDialog;
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * Overridable factory. The default confirm button passes the same eventid and code on to
	 * openLogin.
	 */
	protected KidDialogFragment createLoginDialog(final int eventid, final int code) {
		return ConfirmDialog.getInstance(R.string.base_login_somewhere, R.string.base_confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openLogin(eventid, code);
					}
				});
	}

	@Override
	public void firstLogin(int eventid, int code) {
		try {
			// Opens the "login" route directly, without going through the presenter. Failures are
			// ignored.
			IEnterModel enterModel = new EnterLoginModel().setEventid(eventid).setCode(code);
			KWInternal.getInstance().getRouter().kwOpenRouter(this, "login", enterModel.toBundle());
		} catch (Exception ignored) {
		}
	}

	/**
	 * Empty hook for subclasses.
	 */
	protected void kwOnLoadingDialogCancel() {
	};

	@Override
	public int provideId() {
		// The hashCode of this activity, which is identity-based unless a subclass overrides
		// hashCode.
		return hashCode();
	}

	public void startActivity(Class<?> clazz) {
		startActivity(clazz, null);
	}

	public void startActivity(Class<?> clazz, Bundle extras) {
		Intent intent = new Intent(this, clazz);
		// Null extras leave the intent with none.
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	public void openLogin(int eventid, int code) {
		if (mPresenter != null) {
			mPresenter.openLogin(eventid, code);
		}
	}

	public void reLogin(final int eventid, final int code) {
		if (mPresenter != null) {
			mPresenter.reLogin(eventid, code);
		}
	}

	/**
	 * Defaults to false. A subclass returns true to enable the swipe-back gesture.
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
	protected void onDestroy() {
		super.onDestroy();
		Utils.fixInputMethodManagerLeak(this);
		mPreviousDialog = null;
		// Detaching and nulling the presenter turns the later presenter-backed calls into no-ops.
		if (mPresenter != null) {
			mPresenter.detach();
			mPresenter = null;
		}
	}

	@Override
	public Context provideContext() {
		return this;
	}

	@Override
	public void onScreenshotObserver(String filePath) {
		// Stays null if the lookup throws. equals(null) is then false, so the overlay is still
		// shown.
		String className = null;
		try {
			className = KWInternal.getInstance().getAppProxy().getSplashActivityName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Example: when the splash activity's name equals this class's name, the screenshot is
		// ignored.
		if (!OverrideKidBaseActivity.this.getClass().getName().equals(className)) {
			// The share request covers only the image, with the Qzone and QQ targets hidden and
			// the path set to the screenshot file.
			ShareParam param = new ShareParam();
			param.setShowQzone(false);
			param.setOnlyImage(true);
			param.setShowQq(false);
			param.setFilepath(filePath);
			showShareAndFeedback(param);
		}
	}

	/**
	 * Video screenshots are ignored.
	 */
	@Override
	public void onScreenshotVideoObserver(String filePath) {
	}

	/**
	 * Hops to the main thread because the consumer touches views. bindToLifecycle stops delivery
	 * once the activity's lifecycle ends.
	 */
	private void showShareAndFeedback(final ShareParam param) {
		Observable.just(param)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.compose(this.<ShareParam>bindToLifecycle())
		.subscribe(new Consumer<ShareParam>() {
			@Override
			public void accept(final ShareParam shareParam) throws Exception {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
						(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// Adding a view that already has a parent would throw, so repeat screenshots reuse
				// the overlay that is already attached.
				if (mLlView.getParent() == null) {
					rootView.addView(mLlView, layoutParams);
				}
				// hide the overlay again after 5 seconds
				Observable.interval(5, TimeUnit.SECONDS)
						.take(1)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.compose(OverrideKidBaseActivity.this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(new Consumer<Long>() {
							@Override
							public void accept(Long aLong) throws Exception {
								// The user may already have removed the overlay. Each screenshot
								// starts its own timer, so a timer from an earlier shot can hide
								// the overlay for a later one.
								if (mLlView.getParent() == rootView) {
									rootView.removeView(mLlView);
								}
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {

							}
						});


				// Shows the new screenshot file on every call.
				ImageView imageView = (ImageView) mLlView.findViewById(R.id.iv_cut_screen_icon);
				imageView.setImageURI(Uri.fromFile(new File(shareParam.getFilepath())));
				// The listeners are set again on each screenshot, replacing the earlier ones so
				// they act on the current param.
				mLlView.findViewById(R.id.out_of_view).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
				if (mLlView.getVisibility() == View.VISIBLE) {
					if (mLlView.getParent() == rootView) {
						rootView.removeView(mLlView);
					}
				}
			}
		});
		mLlView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The overlay is removed before routing, so it is gone when the share screen
				// opens.
				if (mLlView.getParent() == rootView) {
					rootView.removeView(mLlView);
				}
				try {
					// Uses the application context for routing. Failures are only printed.
					KWInternal.getInstance().getRouter().kwOpenRouter(getApplicationContext(), "kwsharing", param
							.toBundle());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		mLlView.findViewById(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLlView.getParent() == rootView) {
					rootView.removeView(mLlView);
				}

				// Passes the screenshot path and a feedback page address to the "kwcutscreen"
				// route.
				Bundle bundle = new Bundle();
				bundle.putString("photo_path_url", param.getFilepath());
				bundle.putString("key_web_url", "https://w.shop.example/feedback/feed-back" +
						".html?cmd=share&sharetype=0");
				try {
					KWInternal.getInstance().getRouter().kwOpenRouter(getApplicationContext(), "kwcutscreen", bundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	},new Consumer<Throwable>() {
		@Override
		public void accept(Throwable throwable) throws Exception {
		}
	});
}
								}
