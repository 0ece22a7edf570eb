/*
 * Takes a value the user types or scans, sends it to kwPickCcTask and opens CcTaskPreviewActivity
 * with the returned model. BaseActivity drives the hook methods, and initView binds the views, so
 * the fields used by initListener and onClick stay null until it has run. Only the middle button
 * is shown, labelled "确定", and it submits through onClick. While the request runs a progress
 * dialog is shown, and it is dismissed on completion or on error.
 */
package com.quarinex.wms.ui.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.response.InnerPickCcTaskResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import rx.Subscriber;

public class PickCcTaskActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.retrieveValueEditText)
    ScanableEditText mRetrieveValueEditText;

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pick_cc_task;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "领取盘点任务";
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields and links the middle button's click to onClick, and every
        // later use of these fields depends on it.
        ButterKnife.bind(this);
        // Only the middle action is used on this screen, so the shared left and right buttons are
        // hidden.
        Utils.goneViews(mLeftButton, mRightButton);

        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("确定");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mRetrieveValueEditText.setEnterActionBindButton(mMiddleButton);
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        // Trimming keeps surrounding whitespace out of the request, but an empty field is still
        // submitted as an empty string, not skipped.
        String scanValue = mRetrieveValueEditText.getEditableText().toString().trim();
        // The transformer turns the API response into the bare model that onNext receives.
        mApiWrapper.kwPickCcTask(scanValue).compose(new RedirectResponseTransformer<InnerPickCcTaskResponseModel>()).subscribe(new Subscriber<InnerPickCcTaskResponseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs on subscription, before any result arrives, so the dialog is
                // already showing while the request runs.
                showProgressDialog();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // Passes the scan field along with the message, and the field's text is left as it
                // was, so the same value can be retried.
                KwErrorUtils.kwErrorHandle(mRetrieveValueEditText, e.getMessage());
            }

            @Override
            public void onNext(InnerPickCcTaskResponseModel model) {
                CcTaskPreviewActivity.launchActivity(PickCcTaskActivity.this, model);
                // Cleared only after a successful claim, so the next scan starts from an empty
                // field.
                mRetrieveValueEditText.setText("");
            }
        });
    }
}
