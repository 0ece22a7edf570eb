/*
 * Lets the user type or scan a value, then fetch an offline replenishment task and open
 * RepPreviewActivity with the result. BaseActivity calls the overridden hooks for the layout,
 * title and setup. initView binds the views and leaves only the middle button visible. onClick
 * sends the entered text through mApiWrapper.listRepTaskOffLine and RedirectResponseTransformer. A
 * progress dialog shows until the request ends.
 */
package com.quarinex.wms.ui.activity.offline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.response.InnerRepTaskResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.inner.RepPreviewActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import rx.Subscriber;

public class PickRepOffLineActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.retrieveValueEditText)
    ScanableEditText mRetrieveValueEditText;

    @Override
    protected int getContentView() {
        return R.layout.activity_offline_inner_pick_rep;
    }

    @Override
    protected String getActivityTitle() {
        return "领取补货任务";
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void initView() {
        // Binding has to happen before the button fields are used on the next lines, because they
        // stay null until then.
        ButterKnife.bind(this);
        // Only the middle button is used on this screen, so the left and right buttons are hidden.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("确定");
    }

    @Override
    protected void initListener() {
        // Passes the middle button to the edit text's enter-action binding, the same button whose
        // click handler sends the request.
        mRetrieveValueEditText.setEnterActionBindButton(mMiddleButton);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        // An empty field is sent as null rather than as an empty string.
        mApiWrapper.listRepTaskOffLine(TextUtils.isEmpty(mRetrieveValueEditText.getText().toString()) ? null : mRetrieveValueEditText.getText().toString())
                .compose(new RedirectResponseTransformer<InnerRepTaskResponseModel>())
                .subscribe(new Subscriber<InnerRepTaskResponseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shown in onStart and dismissed in both onCompleted and onError, so the
                        // dialog closes on either ending.
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The error message is reported through KwErrorUtils, with the input field
                        // as its view.
                        KwErrorUtils.kwErrorHandle(mRetrieveValueEditText, e.getMessage());
                    }

                    @Override
                    public void onNext(InnerRepTaskResponseModel repTaskResponseModel) {
                        RepPreviewActivity.launchActivity(PickRepOffLineActivity.this, repTaskResponseModel);
                        // The field is cleared only after a result arrives, so after an error the
                        // entered value stays for another try.
                        mRetrieveValueEditText.setText("");
                    }
                });
    }
}
