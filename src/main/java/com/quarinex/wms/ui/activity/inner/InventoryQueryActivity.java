/*
 * Lets the user look up stock by location, by item, or both, then shows the result rows in
 * InventoryQueryResultActivity. Pressing enter in the location field checks the location with the
 * server and moves focus to the item field. Pressing enter in the item field looks the item up,
 * fills in its name, barcode and pack rate, and remembers its skuCode. The middle button sends
 * skuCode and the location text as the query, and on success clears the form for the next lookup.
 * Each server call shows a progress dialog from onStart until it completes or fails.
 */
package com.quarinex.wms.ui.activity.inner;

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
import com.quarinex.wms.model.response.InventoryQueryResponseModel;
import com.quarinex.wms.model.response.QueryInvSkuResponse;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class InventoryQueryActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button leftButton;

    @BindView(R.id.middleButton)
    Button middleButton;

    @BindView(R.id.rightButton)
    Button rightButton;

    @BindView(R.id.skuCodeEditText)
    ScanableEditText skuCodeEditText;//商品条码

    @BindView(R.id.locationNoEditText)
    ScanableEditText locationNoEditText;//储位

    @BindView(R.id.skuNameTextView)
    TextView skuNameTextView;

    @BindView(R.id.barCodeTextView)
    TextView barCodeTextView;

    @BindView(R.id.packRateTextView)
    TextView packRateTextView;

    /**
     * Set only by a successful item lookup and reset by clearUi. The query uses this value, not
     * the text in the item field, so text that was typed but never looked up is not sent.
     */
    String skuCode = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_inventory_query;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the middle button is used. INVISIBLE keeps the side buttons' space in the layout,
        // so the middle button stays in place.
        leftButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.INVISIBLE);
        middleButton.setVisibility(View.VISIBLE);
        middleButton.setText("查询");
    }

    @Override
    protected void initListener() {
        skuCodeEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        locationNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
    }

    /**
     * Shared by both input fields; the view id tells which one fired. An empty field just moves
     * focus on: an empty location goes to the item field and an empty item goes to the query
     * button, so either field can be skipped.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View v) {
            String content = ((ScanableEditText) v).getText().toString().trim();
            int id = v.getId();
            if (id == R.id.locationNoEditText) {
                if (TextUtils.isEmpty(content)) {
                    skuCodeEditText.requestFocus();
                    return;

                }
                // The location is checked before focus moves on. On failure its text is selected,
                // so the next scan or typing replaces it.
                mApiWrapper.checkInnerLoc(content)
                        .compose(new RedirectResponseTransformer<String>())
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
                                // In RxJava onError and onCompleted are mutually exclusive, so
                                // each of them dismisses the dialog that onStart showed.
                                dismissProgressDialog();
                                longToast(e.getMessage());
                                locationNoEditText.selectAll();
                            }

                            @Override
                            public void onNext(String s) {
                                skuCodeEditText.requestFocus();
                            }
                        });
            } else if (id == R.id.skuCodeEditText) {
                if (TextUtils.isEmpty(content)) {
                    middleButton.requestFocus();
                    return;

                }
                mApiWrapper.queryInvSku(content)
                        .compose(new RedirectResponseTransformer<QueryInvSkuResponse>())
                        .subscribe(new Subscriber<QueryInvSkuResponse>() {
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
                                longToast(e.getMessage());
                                skuCodeEditText.selectAll();
                            }

                            @Override
                            public void onNext(QueryInvSkuResponse queryInvSkuResponse) {
                                skuNameTextView.setText(queryInvSkuResponse.getSkuName());
                                barCodeTextView.setText(queryInvSkuResponse.getBarCode());
                                packRateTextView.setText(String.valueOf(queryInvSkuResponse.getPackRate()));
                                middleButton.requestFocus();
                                // The stored code is the one the server returned, which may differ
                                // from the text that was scanned.
                                skuCode = queryInvSkuResponse.getSkuCode();
                            }
                        });
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected String getActivityTitle() {
        return "库存查询";
    }

    @OnClick(R.id.middleButton)
    void onMiddleButtonClick(Button button) {
        // At least one criterion is required: a looked-up item or non-blank location text. With
        // neither, a short toast is shown and nothing is sent.
        if (TextUtils.isEmpty(skuCode) && TextUtils.isEmpty(locationNoEditText.getText().toString().trim())) {
            shortToast("商品和储位不能全为空");
            return;

        }
        // Either argument may be empty: skuCode is null when no item was looked up, and the
        // location is the trimmed field text.
        mApiWrapper.inventoryQuery(skuCode, locationNoEditText.getText().toString().trim())
                .compose(new RedirectResponseTransformer<List<InventoryQueryResponseModel>>())
                .subscribe(new Subscriber<List<InventoryQueryResponseModel>>() {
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
                        longToast(e.getMessage());
                    }

                    @Override
                    public void onNext(List<InventoryQueryResponseModel> list) {
                        // launchActivity takes an ArrayList for putParcelableArrayListExtra, so
                        // the emitted list is cast. The result screen opens before the form is
                        // cleared.
                        InventoryQueryResultActivity.launchActivity((ArrayList<InventoryQueryResponseModel>) list, InventoryQueryActivity.this);
                        clearUi();
                    }
                });

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    /**
     * Resets the form after a successful query. It empties both inputs and the three detail
     * labels, returns focus to the location field where a new lookup starts, and forgets skuCode
     * so the next query does not reuse the old item.
     */
    private void clearUi() {
        skuCodeEditText.setText("");
        locationNoEditText.setText("");
        skuNameTextView.setText("");
        barCodeTextView.setText("");
        packRateTextView.setText("");
        locationNoEditText.requestFocus();
        skuCode = null;
    }
}
