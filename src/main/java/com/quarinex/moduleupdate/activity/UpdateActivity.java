/*
 * Dialog-style screen that offers an app update and tracks its download. Launch extras carry the
 * link, texts and a force flag; onCreate reads them, listens for local progress broadcasts and
 * wires the confirm button. Confirming asks for storage permission. Once it is granted, the screen
 * switches to the progress view and starts KWDownloadService with the link. Broadcasts with a
 * number update the bar, and an empty one restores the first layout. When force is set, neither
 * the cancel button nor the back key can dismiss it.
 */
package com.quarinex.moduleupdate.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.permissionreq.PermissionReq;
import com.quarinex.component.util.permissionreq.PermissionResult;
import com.quarinex.component.util.permissionreq.Permissions;
import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.service.KWDownloadService;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UpdateActivity extends KidBaseActivity implements View.OnClickListener {

    private TextView mTvConfirm;
    private TextView mTvProgress;
    private TextView mTvCancel;
    private FrameLayout mFlProgress;
    private ProgressBar mPbProgress;
    private TextView mTvStatusTitle;

    private String mLink;
    private String mContent;
    private boolean mForce;
    private String mNextVersionDesc;
    private String mTitle;

    /**
     * force arrives as a string, and only "1" makes the update mandatory. context must be an
     * Activity because it is cast to turn off the transition animation.
     */
    public static void startActivity(Context context, String link, String content, String force, String nextVersionDesc, String title) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("content", content);
        intent.putExtra("force", force);
        intent.putExtra("key_next_version_desc", nextVersionDesc);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        init();
        initView();
    }

    /**
     * checkParams runs before registerReceiver and initView so the fields are set before the views
     * read them.
     */
    private void init() {
        checkParams();
        // Touches outside the window do not close it.
        setFinishOnTouchOutside(false);
        registerReceiver();
    }

    private void checkParams() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or an empty link call finish, which only schedules teardown, so
        // onCreate's remaining setup still runs with the fields at their defaults.
        if (bundle == null) {
            finish();
            return;
        }

        String link = bundle.getString("link");
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        this.mLink = link;
        this.mContent = bundle.getString("content");
        // Any value other than "1", including null, makes the update optional.
        this.mForce = TextUtils.equals("1", bundle.getString("force"));
        // The "" defaults keep absent texts from being null.
        this.mNextVersionDesc = bundle.getString("key_next_version_desc", "");
        this.mTitle = bundle.getString("key_title", "");
    }

    @SuppressLint("CheckResult")
    private void registerReceiver() {
        // The action is the package name plus a fixed suffix, e.g.
        // "com.x_config_action_apk_progress", so the sender must build the same string.
        IntentFilter intentFilter = new IntentFilter(String.format("%s_config_action_apk_progress", getPackageName()));
        // bindToLifecycle from the base class ties the subscription to this activity's lifecycle.
        RxBroadcast.fromLocalBroadcast(this, intentFilter)
                .compose(this.<Intent>bindToLifecycle())
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) {
                        String content = intent.getStringExtra("content");
                        // content must be a decimal integer string, e.g. "42" fills the text
                        // template and sets the bar to 42. A non-numeric value throws, and RxJava
                        // sends that to the empty error handler, ending the subscription.
                        if (!TextUtils.isEmpty(content)) {
                            mTvProgress.setText(String.format(getString(R.string.update_text_progress), content));
                            mPbProgress.setProgress(Integer.valueOf(content));
                        } else {
                            // Empty or missing content returns the screen to its pre-download
                            // state.
                            reset();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void initView() {
        mTvConfirm = (TextView) findViewById(R.id.update_tv_confirm);
        TextView tvContent = (TextView) findViewById(R.id.update_tv_content);
        mPbProgress = (ProgressBar) findViewById(R.id.update_pb_progress);
        mTvProgress = (TextView) findViewById(R.id.update_tv_progress);
        mFlProgress = (FrameLayout) findViewById(R.id.update_fl_progress);
        mTvCancel = (TextView) findViewById(R.id.update_tv_cancel);

        TextView next_version_desc_tv = (TextView) findViewById(R.id.update_next_version_desc_tv);
        ImageView next_version_icon_iv = (ImageView) findViewById(R.id.update_next_version_icon_iv);
        TextView title_tv = (TextView) findViewById(R.id.update_title_tv);
        mTvStatusTitle = (TextView) findViewById(R.id.update_status_title);
        ImageView iv_top_background = (ImageView) findViewById(R.id.update_top_background_iv);

        tvContent.setText(mContent);
        // Only cancel uses onClick, which finishes; confirm is handled through RxView in
        // onConfirmClick.
        this.mTvCancel.setOnClickListener(this);

        if (this.mForce) {
            this.mTvCancel.setVisibility(View.GONE);
        }

        next_version_desc_tv.setText(this.mNextVersionDesc);
        // The description text and its icon are shown together, and only when the description is
        // non-empty.
        next_version_desc_tv.setVisibility(TextUtils.isEmpty(mNextVersionDesc) ? View.GONE : View.VISIBLE);
        next_version_icon_iv.setVisibility(TextUtils.isEmpty(mNextVersionDesc) ? View.GONE : View.VISIBLE);

        title_tv.setText(this.mTitle);

        // Glide loops the animated drawable once (the 1 passed to the target), and SOURCE caches
        // the original data.
        Glide.with(this).load(R.drawable.update_background).placeholder(R.drawable.update_background_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(iv_top_background, 1));

        onConfirmClick();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window width is the screen width minus update_space_dp, e.g. 1080 px minus 60 px gives
        // 1020 px.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.update_space_dp);
        getWindow().setAttributes(params);

    }

    @SuppressLint("CheckResult")
    private void onConfirmClick() {
        // throttleFirst drops further taps within one second of an accepted one, so a quick double
        // tap does not start the download twice.
        RxView.clicks(mTvConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Both entries of Permissions.STORAGE are requested; on denial nothing
                        // changes and the dialog stays as it was.
                        PermissionReq.with(UpdateActivity.this)
                                .permissions(Permissions.STORAGE[0], Permissions.STORAGE[1])
                                .result(new PermissionResult() {
                                    @Override
                                    public void onGranted(String[] permissions, int[] grantResults) {
                                        // Both buttons are hidden so the user cannot cancel or
                                        // confirm again while downloading.
                                        mTvConfirm.setVisibility(View.GONE);
                                        mTvCancel.setVisibility(View.GONE);
                                        mFlProgress.setVisibility(View.VISIBLE);
                                        mTvProgress.setVisibility(View.VISIBLE);
                                        mTvStatusTitle.setText(getString(R.string.update_text_status_title_loading));
                                        Intent intent = new Intent(UpdateActivity.this, KWDownloadService.class);
                                        intent.putExtra("link", mLink);
                                        startService(intent);
                                    }

                                    @Override
                                    public void onDenied(String[] permissions, int[] grantResults) {

                                    }
                                })
                                .request();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Restores the pre-download layout; cancel reappears only when the update is optional.
     */
    private void reset() {
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvCancel.setVisibility(mForce ? View.GONE : View.VISIBLE);
        mFlProgress.setVisibility(View.GONE);
        mTvProgress.setVisibility(View.GONE);
        mPbProgress.setProgress(0);
        mTvProgress.setText(R.string.update_text_progress_default);
        mTvStatusTitle.setText(getString(R.string.update_text_status_title));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the update is mandatory.
        if (!this.mForce) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Turns off the exit animation to match the zero-animation launch.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
