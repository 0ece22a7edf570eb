/*
 * Drives a three-step move of stock from one storage location to another. The operator scans or
 * types a source location, then a destination, and also a destination container when the
 * destination check's response has a non-zero isLpn. A single Enter listener checks each value
 * with the server, stores accepted values in fromLocation, toLocation and toLpn, and moves focus
 * to the next field. The middle button is disabled until the destination, and the container when
 * one is required, passes its check. Pressing it sends the three stored values to moveByLoc and,
 * on success, resets the screen for the next move.
 */
package com.quarinex.wms.ui.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quarinex.wms.R;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import rx.Subscriber;

/**
 * 按储位移动
 */
public class LocMoveActivity extends BaseActivity {

    @BindView(R.id.edtFromLocationNo)
    ScanableEditText edtFromLocationNo;
    @BindView(R.id.moveAbleTextView)
    TextView mMoveAbleTextView;
    @BindView(R.id.edtToLocationNo)
    ScanableEditText edtToLocationNo;
    @BindView(R.id.edtLpnNo)
    ScanableEditText edtLpnNo;
    @BindView(R.id.llLpn)
    LinearLayout llLpn;
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;

    /**
     * Assigned only in the source check's onNext, so it holds the last source the server accepted
     * rather than whatever is currently typed in the field.
     */
    private String fromLocation;
    private String toLocation;
    /**
     * Stays null when the destination is not a container, and moveByLoc is then called with a null
     * container.
     */
    private String toLpn;

    /**
     * One listener serves all three input fields and branches on the view id. Each branch reports
     * an empty input on its own field and returns before making any request.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View v) {
            // Trimming means input made only of spaces counts as empty and is rejected without a
            // request.
            final String inputStr = ((ScanableEditText) v).getEditableText().toString().trim();

            switch (v.getId()) {
                case R.id.edtFromLocationNo:
                    // 源储位
                    if(TextUtils.isEmpty(inputStr)){
                        KwErrorUtils.kwErrorHandle(edtFromLocationNo, "请扫描或输入源储位");
                        return;
                    }
                    // The same check endpoint is used for source and destination, and the boolean
                    // argument tells them apart: false here, true in the destination branch.
                    mApiWrapper.checkMoveLoc(inputStr, false)
                            .compose(new RedirectResponseTransformer<>())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showProgressDialog();
                                }

                                @Override
                                public void onCompleted() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    KwErrorUtils.kwErrorHandle(edtFromLocationNo, e.getMessage());
                                    // A failed source check marks the location as not movable, but
                                    // fromLocation is left untouched, so a previously accepted
                                    // source stays stored.
                                    mMoveAbleTextView.setText("不可移动");
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onNext(String s) {
                                    fromLocation = inputStr;
                                    // 如果可移动
                                    mMoveAbleTextView.setText("可移动");
                                    edtToLocationNo.requestFocus();
                                }
                            });
                    break;

                case R.id.edtToLocationNo:
                    // A destination is only checked after a source has been accepted; the
                    // missing-source error is shown on the source field.
                    if(TextUtils.isEmpty(fromLocation)){
                        KwErrorUtils.kwErrorHandle(edtFromLocationNo, "请扫描或输入源储位");
                        return;
                    }
                    if(TextUtils.isEmpty(inputStr)){
                        KwErrorUtils.kwErrorHandle(edtToLocationNo, "请扫描或输入目的储位");
                        return;
                    }
                    // 目的储位
                
                    mApiWrapper.checkMoveLoc(inputStr, true)
                            .compose(new RedirectResponseTransformer<>())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showProgressDialog();
                                }

                                @Override
                                public void onCompleted() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissProgressDialog();
                                    KwErrorUtils.kwErrorHandle(edtToLocationNo, e.getMessage());
                                }

                                @Override
                                public void onNext(String s) {

                                    toLocation = inputStr;
                                    // fastjson's getIntValue returns 0 when the key is absent, so
                                    // a response with no isLpn field is treated as "not a
                                    // container".
                                    int isLpn = JSON.parseObject(s).getIntValue("isLpn");
                                    // Cleared on every accepted destination so that a container
                                    // accepted for an earlier destination is not sent with the new
                                    // one.
                                    toLpn = null;
                                    // For example, a response of {"isLpn":1} shows the container
                                    // row and disables the button until the container check
                                    // succeeds, while {"isLpn":0} hides the row and enables the
                                    // button at once.
                                    if (isLpn == 0) {
                                        // 非容器
                                        llLpn.setVisibility(View.GONE);
                                        mMiddleButton.setEnabled(true);
                                        mMiddleButton.requestFocus();
                                    } else {
                                        // 需要扫描目的容器
                                        llLpn.setVisibility(View.VISIBLE);
                                        mMiddleButton.setEnabled(false);
                                        edtLpnNo.requestFocus();
                                    }

                                }
                            });
                    break;

                case R.id.edtLpnNo:
                    // 目的托盘
                    if(TextUtils.isEmpty(inputStr)){
                        KwErrorUtils.kwErrorHandle(edtLpnNo, "请扫描或输入目的容器");
                        return;
                    }

                    mApiWrapper.kwLocationMoveLpnCheck(inputStr)
                            .compose(new RedirectResponseTransformer<>())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showProgressDialog();
                                }

                                @Override
                                public void onCompleted() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    KwErrorUtils.kwErrorHandle(edtLpnNo, e.getMessage());
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onNext(String s) {
                                    // Storing the container and enabling the button are the last
                                    // step before executing the move.
                                    toLpn = inputStr;
                                    mMiddleButton.setEnabled(true);
                                    mMiddleButton.requestFocus();
                                }
                            });
                    break;
            }

        }

    };

    @Override
    protected int getContentView() {
        return R.layout.activity_loc_move;
    }

    @Override
    protected void initView() {
        // The bound fields are null until this call, so it must run before any button is
        // configured below.
        ButterKnife.bind(this);

        // Only the middle button is used on this screen. It starts disabled and is enabled only by
        // a successful destination or container check.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("执行");
        mMiddleButton.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // All three fields share one listener, which branches on the view id.
        edtFromLocationNo.setOnEnterClickedListener(mOnEnterClickedListener);
        edtToLocationNo.setOnEnterClickedListener(mOnEnterClickedListener);
        edtLpnNo.setOnEnterClickedListener(mOnEnterClickedListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "按储位移动";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        // Sends the last accepted values, not the current field text, so anything typed after a
        // successful check has no effect until it is checked again.
        mApiWrapper.moveByLoc(fromLocation, toLocation, toLpn)
                .compose(new RedirectResponseTransformer<>())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the fields and the stored values are kept, so the operator
                        // can press the button again without rescanning.
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(String s) {
                        shortToast("移动成功");
                        // Resets the screen for the next move: inputs, the checked values and
                        // status are cleared, the container row is hidden, the button is disabled,
                        // and focus returns to the source field.
                        fromLocation = toLocation = toLpn = null;
                        edtFromLocationNo.setText("");
                        edtToLocationNo.setText("");
                        edtLpnNo.setText("");
                        mMoveAbleTextView.setText("");
                        llLpn.setVisibility(View.GONE);
                        mMiddleButton.setEnabled(false);
                        edtFromLocationNo.requestFocus();
                    }
                });

    }

}
