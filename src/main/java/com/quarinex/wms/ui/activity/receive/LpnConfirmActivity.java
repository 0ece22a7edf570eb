/*
 * Shows a receipt or dispatch number, an LPN number and the current user's name, and lets the
 * operator confirm that LPN with the server or leave. The caller starts it through launchActivity.
 * obtainParam reads the four extras, initView fills the labels, and onClick either sends
 * confirmLpn or cancels. The caller gets RESULT_OK after a confirmed LPN and RESULT_CANCELED from
 * the exit button, both under ReceiveRecordActivity.LPN_CONFIRM_LPN_REQ_CODE.
 */
package com.quarinex.wms.ui.activity.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;

import rx.Subscriber;

public class LpnConfirmActivity extends BaseActivity {

    private static final String RECEIPT_SYS_NO = "RECEIPT_SYS_NO";
    private static final String RECEIPT_NO = "RECEIPT_NO";
    private static final String LPN_NO = "LPN_NO";
    private static final String DISPATCH_NO = "DISPATCH_NO";
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;

    /**
     * -1 remains only when obtainParam found no extras, and onClick refuses to send the request
     * while it does.
     */
    private long receiptSysNo = -1;
    private String receiptNo = null;
    private String lpNo = null;
    private String dispatchNo = null;

    @BindView(R.id.tvLabelTitle)
    TextView tvLabelTitle;
    @BindView(R.id.lpnNoTextView)
    TextView mLpnNoTextView;
    @BindView(R.id.pinTextView)
    TextView mPinTextView;

    @BindView(R.id.tvLabelValue)
    TextView tvLabelValue;

    /**
     * The request code lets the caller's onActivityResult recognise this screen's result;
     * receiptNo or dispatchNo may be null, since initView shows only the non-empty one.
     */
    public static void launchActivity(Activity activity, String receiptNo, long receiptSysNo, String lpnNo, String dispatchNo) {
        Intent intent = new Intent(activity, LpnConfirmActivity.class);
        intent.putExtra(RECEIPT_NO, receiptNo);
        intent.putExtra(RECEIPT_SYS_NO, receiptSysNo);
        intent.putExtra(LPN_NO, lpnNo);
        intent.putExtra(DISPATCH_NO, dispatchNo);
        activity.startActivityForResult(intent, ReceiveRecordActivity.LPN_CONFIRM_LPN_REQ_CODE);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        receiptNo = extras.getString(RECEIPT_NO);
        receiptSysNo = extras.getLong(RECEIPT_SYS_NO);
        lpNo = extras.getString(LPN_NO);
        dispatchNo = extras.getString(DISPATCH_NO);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lpn_confirm;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLeftButton.setText("栈板确认");
        mRightButton.setText("退出");

        // When both numbers are present the dispatch block runs second and wins; receiptNo "R1"
        // with dispatchNo "D1" shows 派车单号: D1. With neither, the label views keep their layout
        // text.
        if (!TextUtils.isEmpty(receiptNo)) {
            tvLabelTitle.setText("收货单号:");
            tvLabelValue.setText(receiptNo);
        }
        if (!TextUtils.isEmpty(dispatchNo)) {
            tvLabelTitle.setText("派车单号:");
            tvLabelValue.setText(dispatchNo);
        }
        mLpnNoTextView.setText(lpNo);
        // The operator name comes from the logged-in user held by UserManager, not from the
        // extras.
        mPinTextView.setText(UserManager.getInstance().getUserModel().getUserName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * With no up arrow and onBackPressed doing nothing, the two buttons are the way this class
     * offers to close the screen.
     */
    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return "栈板确认";
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The body does not call super, so back presses have no effect.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Both bound buttons share this handler and branch on the clicked view's id.
     */
    @OnClick({R.id.leftButton, R.id.rightButton})
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.leftButton) {
            // Blocks the request when no extras arrived or the LPN number is empty; dispatchNo may
            // still be null and is passed on as is.
            if (receiptSysNo == -1 || TextUtils.isEmpty(lpNo)) {
                shortToast("数据错误,请退出重试");
                return;
            }
            mApiWrapper.confirmLpn(receiptSysNo, lpNo, dispatchNo).compose(new RedirectResponseTransformer<String>()).subscribe(new Subscriber<String>() {

                // Both buttons stay disabled while the request runs, so the LPN cannot be
                // confirmed twice or the screen closed mid-request.
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                    mLeftButton.setEnabled(false);
                    mRightButton.setEnabled(false);
                }

                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                }

                // On failure the error message is toasted and both buttons are enabled again so
                // the operator can retry or exit.
                @Override
                public void onError(Throwable e) {
                    shortToast(e.getMessage());
                    dismissProgressDialog();
                    mLeftButton.setEnabled(true);
                    mRightButton.setEnabled(true);
                }

                // Success reports RESULT_OK and finishes; onCompleted then only dismisses the
                // dialog, leaving the buttons disabled on the closing screen.
                @Override
                public void onNext(String model) {
                    shortToast("栈板确认成功");
                    setResult(RESULT_OK);
                    finish();
                }

            });

        } else if (viewId == R.id.rightButton) {
            setResult(RESULT_CANCELED);
            finish();
        }

    }

}
