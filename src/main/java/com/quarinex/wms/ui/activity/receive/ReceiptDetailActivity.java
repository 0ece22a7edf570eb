/*
 * Loads one acceptance receipt from the server by its receipt sys number and shows its header
 * fields and quantity totals. launchActivity passes the number, obtainParam stores it, and
 * initView sets up the single visible middle button and sends the acceptanceReceiptDetail request.
 * The response is kept in mResponseModel, fills the text views, and is fed to calculateQty for
 * SKU, piece and box counts. The middle button hands the kept model to ReceiptTableViewActivity
 * for a record-by-record table.
 */
package com.quarinex.wms.ui.activity.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.response.ReceiptDetailResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;

import java.util.List;
import java.util.Locale;

import rx.Subscriber;

public class ReceiptDetailActivity extends BaseActivity {

    private static final String RECEIPT_SYS_NO = "RECEIPT_SYS_NO";
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.receiptNoTextView)
    TextView mReceiptNoTextView;
    @BindView(R.id.refNoTextView)
    TextView mRefNoTextView;
    @BindView(R.id.receivedSkuQtyInfoTextView)
    TextView mReceivedSkuQtyInfoTextView;
    @BindView(R.id.expectedQtyInfoTextView)
    TextView mExpectedQtyInfoTextView;
    @BindView(R.id.boxQtyTextView)
    TextView mBoxQtyTextView;
    @BindView(R.id.lpnsTextView)
    TextView mLpnsTextView;
    @BindView(R.id.pinTextView)
    TextView mPinTextView;

    /**
     * Stays null until the request succeeds; onClick passes whatever it holds at the moment of the
     * click.
     */
    private ReceiptDetailResponseModel mResponseModel = null;
    /**
     * Left at 0 when the intent carries no extras.
     */
    private long mReceiptSysNo;

    public static void launchActivity(Activity activity, long receiptSysNo) {
        Intent intent = new Intent(activity, ReceiptDetailActivity.class);
        intent.putExtra(RECEIPT_SYS_NO, receiptSysNo);
        activity.startActivity(intent);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        mReceiptSysNo = extras.getLong(RECEIPT_SYS_NO);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_receipt_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // INVISIBLE rather than GONE, so the side buttons still take up their space in the layout.
        mLeftButton.setVisibility(View.INVISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("明细查询");
        // The request uses mReceiptSysNo, so obtainParam must have set it before initView runs.
        mApiWrapper.acceptanceReceiptDetail(mReceiptSysNo).compose(new RedirectResponseTransformer<ReceiptDetailResponseModel>())
                .subscribe(new Subscriber<ReceiptDetailResponseModel>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    // After a failure mResponseModel stays null and the views keep their layout
                    // text, so the detail button then opens an empty table.
                    @Override
                    public void onError(Throwable e) {
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(ReceiptDetailResponseModel model) {
                        // The model is stored before the views are filled so the detail button can
                        // pass it on.
                        mResponseModel = model;
                        mReceiptNoTextView.setText(model.getReceiptNo());
                        mRefNoTextView.setText(model.getRefNo());
                        mLpnsTextView.setText(model.getLpnNos());
                        mPinTextView.setText(model.getClosedWho());
                        // The totals are derived from the detail lines, not read from ready-made
                        // fields of the response.
                        calculateQty(model);

                    }

                });

    }

    /**
     * Lines with a zero expected quantity do not count as expected SKUs; the same rule applies to
     * received quantities. Boxes are counted per line by integer division, and the remainder is
     * dropped; a line without pack rate counts its pieces as boxes (rate 1, as on the receiving
     * screen). Take lines (expected 10, received 10, rate 4) and (expected 0, received 6, rate 6).
     * That gives "1 品 10 个" expected, "2 品 16 个" received, and 2 + 1 = 3 boxes.
     */
    private void calculateQty(ReceiptDetailResponseModel model) {

        int boxQty = 0;

        int expectedSkuQty = 0;
        int expectedQty = 0;
        int receivedSkuQty = 0;
        int receivedQty = 0;

        List<ReceiptDetailResponseModel.IbdAcceptanceReceiptDetailListBean> list = model.getIbdAcceptanceReceiptDetailList();
        for (ReceiptDetailResponseModel.IbdAcceptanceReceiptDetailListBean bean : list) {

            if (bean.getExpectedQty() != 0) {
                expectedQty += bean.getExpectedQty();
                expectedSkuQty += 1;
            }

            if (bean.getReceivedQty() != 0) {
                receivedQty += bean.getReceivedQty();
                receivedSkuQty += 1;
                // Only lines with a received quantity add boxes, so a line that was expected but
                // not received adds none.
                boxQty += bean.getReceivedQty() / (bean.getPackRate() == 0 ? 1 : bean.getPackRate());
            }

        }

        // Locale.CHINA fixes how %d is formatted whatever the device locale is.
        mExpectedQtyInfoTextView.setText( String.format(Locale.CHINA, "%d 品 %d 个", expectedSkuQty, expectedQty) );
        mReceivedSkuQtyInfoTextView.setText( String.format(Locale.CHINA, "%d 品 %d 个", receivedSkuQty, receivedQty) );
        mBoxQtyTextView.setText(String.valueOf(boxQty));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unlike the LPN confirm screen, an up arrow is shown and this class leaves onBackPressed as
     * inherited.
     */
    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "验收详情";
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
     * A null model is still passed on if the load has not succeeded; the table screen then lists
     * no rows and totals 0.
     */
    @OnClick({R.id.middleButton})
    public void onClick() {

        ReceiptTableViewActivity.launchActivity(this, mResponseModel);
    }

}
