/*
 * Connects SplashActivity's fields and click handlers to its layout views and later releases them.
 * The one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up the ad image, the seconds text and the skip layout, assigns them to the activity's
 * fields, and installs debouncing click listeners that call onIvAdClicked and onLayoutSkipClicked.
 * unbind clears these fields and listeners and can run only once.
 */
package com.quarinex.main.splash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.main.R;

public class SplashActivity_ViewBinding implements Unbinder {
	private SplashActivity target;

	private View ivAdView;

	private View layoutSkipView;

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails if the id is missing and uses this description string in the
		// error message.
		view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onIvAdClicked'");
		target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
		// Kept so that unbind can remove the click listener later.
		ivAdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onIvAdClicked();
			}
		});
		target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layout_skip,
				"field 'layoutSkip' and method 'onLayoutSkipClicked'");
		target.layoutSkip = Utils.castView(view, R.id.layout_skip, "field 'layoutSkip'", LinearLayout.class);
		layoutSkipView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLayoutSkipClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SplashActivity target = this.target;
		// A second unbind finds the target already cleared and throws, instead of quietly
		// succeeding.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivAd = null;
		target.tvSecond = null;
		target.layoutSkip = null;

		ivAdView.setOnClickListener(null);
		ivAdView = null;
		layoutSkipView.setOnClickListener(null);
		layoutSkipView = null;
	}
}
