/*
 * Shows the goods already received on one LPN of a receipt as a three-column table and lets the
 * user cancel either one scanned SKU's receipt or the whole LPN. launchActivity packs receipt, LPN
 * and dispatch identifiers into the intent, and obtainParam reads them back. initView builds the
 * table and calls refreshData, which fetches the record list and replaces the adapter's list.
 * Scanning a SKU code triggers a server check whose result is matched against that loaded list to
 * set currentModel. The left-button cancel depends on that match, while the right button cancels
 * the whole LPN without one, and each successful cancel reloads the list through refreshData.
 */
package com.quarinex.wms.ui.activity.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.BaseModel;
import com.quarinex.wms.model.response.InRecordListResponseModel;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ReceivedInLpnActivity extends BaseActivity {

    /**
     * Intent extra keys shared by launchActivity and obtainParam; a value arrives only if both
     * sides use the same constant.
     */
    private static final String RECEIPT_SYS_NO = "RECEIPT_SYS_NO";
    private static final String RECEIPT_NO = "RECEIPT_NO";
    private static final String LPN_SYS_NO = "LPN_SYS_NO";
    private static final String LPN_NO = "LPN_NO";
    private static final String DISPATCH_NO = "DISPATCH_NO";

    @BindView(R.id.qtyReceiveLayout)
    LinearLayout mQtyReceiveLayout;
    @BindView(R.id.pinTextView)
    TextView mPinTextView;
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.skuCodeEditText)
    ScanableEditText mSkuCodeEditText;
    @BindView(R.id.skuNameTextView)
    TextView mSkuNameTextView;
    @BindView(R.id.qtyTextView)
    TextView mQtyTextView;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.receiptNoTextView)
    TextView mReceiptNoTextView;
    @BindView(R.id.lpnNoTextView)
    TextView mLpnNoTextView;

    /**
     * Filled from the intent extras; mReceiptSysNo and dispatchNo are sent with the list fetch and
     * with both cancel requests, and mLpnNo with the list fetch and the whole-LPN cancel.
     */
    private long mReceiptSysNo;
    private String mReceiptNo = null;
    private long mLpnSysNo;
    private String mLpnNo = null;
    private String dispatchNo = null;
    /**
     * Created in setupRecycerView with an empty list; refreshData swaps in the server list, and
     * handleSkuCheckResult searches that same list.
     */
    private TableAdapter mAdapter = null;
    /**
     * Titles and weights are shared by the header row and every data row so the columns line up:
     * the first column gets 2 of 6 width shares, the second 3 and the third 1.
     */
    private String[] titleStringArray = new String[]{"商品编码", "商品名", "收货数量"};
    private float[] titleWeightArray = new float[]{2, 3, 1};
    /**
     * Equals 3 and drives both row-building loops, which index titleWeightArray by it, so the two
     * arrays must stay the same length.
     */
    private int num_of_columns = titleStringArray.length;

    /**
     * The loaded record matching the last checked SKU; it is null before any check, while a check
     * runs, after an unmatched check and after a successful single cancel, and the left button
     * refuses to act while it is null.
     */
    private InRecordListResponseModel currentModel = null;

    /**
     * Starts the screen from the given activity; mLpnSysNo and mLpnNo here are parameters, not
     * this class's fields.
     */
    public static void launchActivity(Activity activity,
                                      long receiptSysNo,
                                      String receiptNo,
                                      long mLpnSysNo,
                                      String mLpnNo,
                                      String dispatchNo) {

        Intent intent = new Intent(activity, ReceivedInLpnActivity.class);
        intent.putExtra(RECEIPT_SYS_NO, receiptSysNo);
        intent.putExtra(RECEIPT_NO, receiptNo);
        intent.putExtra(LPN_SYS_NO, mLpnSysNo);
        intent.putExtra(LPN_NO, mLpnNo);
        intent.putExtra(DISPATCH_NO, dispatchNo);
        activity.startActivity(intent);
    }

    @Override
    protected void obtainParam(Intent mIntent) {
        Bundle mBundle = mIntent.getExtras();
        // Without extras every field keeps its default, 0 for the ids and null for the strings,
        // and the later list fetch is sent with those values.
        if(mBundle == null) return;

        mReceiptSysNo = mBundle.getLong(RECEIPT_SYS_NO);
        mReceiptNo = mBundle.getString(RECEIPT_NO);
        mLpnSysNo = mBundle.getLong(LPN_SYS_NO);
        mLpnNo = mBundle.getString(LPN_NO);
        dispatchNo = mBundle.getString(DISPATCH_NO);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_received_in_lpn;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mLeftButton.setText("单品取消");
        mRightButton.setText("全栈取消");

        // Both cancel buttons stay disabled until refreshData's result shows the LPN has at least
        // one record.
        mLeftButton.setEnabled(false);
        mRightButton.setEnabled(false);

        mLpnNoTextView.setText(mLpnNo);
        mReceiptNoTextView.setText(mReceiptNo);
        mPinTextView.setText(UserManager.getInstance().getUserModel().getUserName());

        // The adapter must exist before refreshData runs, because its onNext writes straight into
        // mAdapter.dataSets.
        setupRecycerView();
        refreshData();
    }

    private void refreshData(){

        // Clearing the SKU inputs means a reload after a cancel also wipes the previous check's
        // display.
        mSkuCodeEditText.setText("");
        mSkuNameTextView.setText("");
        mQtyTextView.setText("");

        mApiWrapper.getReceiveRecordList(mReceiptSysNo, mLpnNo, dispatchNo)
                .compose(new RedirectResponseTransformer<List<InRecordListResponseModel>>())
                .subscribe(new Subscriber<List<InRecordListResponseModel>>() {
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
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(List<InRecordListResponseModel> responseModels) {
                        // The server list replaces the adapter's list outright rather than being
                        // merged, so the table always shows exactly the last response.
                        mAdapter.dataSets = responseModels;
                        mAdapter.notifyDataSetChanged();

                        // Example: a reload that returns an empty list gives hasRecords false and
                        // disables both cancel buttons again, even if an earlier load had enabled
                        // them.
                        boolean hasRecords = responseModels != null && !responseModels.isEmpty();
                        mLeftButton.setEnabled(hasRecords);
                        mRightButton.setEnabled(hasRecords);
                    }
                });
    }

    private void setupRecycerView() {
        // Header row built in code to match the data rows from onCreateViewHolder: fixed
        // tablerow_height height, dividers before, between and after the cells, and cells sized by
        // weight.
        LinearLayout tablerow = new LinearLayout(this);
        LinearLayout.LayoutParams tablerowLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.tablerow_height));
        tablerow.setLayoutParams(tablerowLayoutParams);
        tablerow.setBackgroundColor(getResources().getColor(R.color.table_header_background));
        tablerow.setOrientation(LinearLayout.HORIZONTAL);
        tablerow.setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));
        tablerow.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE
                | LinearLayout.SHOW_DIVIDER_END);
        for(int i = 0; i < num_of_columns; i++) {
            TextView textView = new TextView(this);
            textView.setText(titleStringArray[i]);
            textView.setGravity(Gravity.CENTER);
            // A width of 0 plus a weight makes LinearLayout split the row in proportion; with
            // weights 2, 3 and 1, a 600px row gives cells of 200, 300 and 100px before dividers
            // take their space.
            LinearLayout.LayoutParams textViewLayoutParams =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, titleWeightArray[i]);
            tablerow.addView(textView, textViewLayoutParams);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dividerColor))
                .size(1).build());
        // The header goes through XRecyclerView rather than the adapter, so onBindViewHolder can
        // index dataSets directly by position.
        mRecyclerView.addHeaderView(tablerow);
        // Pull-to-refresh and load-more are both off, so the list reloads only when refreshData is
        // called.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        mAdapter = new TableAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // Handles the Enter callback of the SKU field, whether the code came from the keyboard or
        // a scan.
        mSkuCodeEditText.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View v) {
                String skuCode = ((ScanableEditText)v).getText().toString();

                // An empty code is rejected locally: no request is made and currentModel keeps its
                // previous value.
                if(TextUtils.isEmpty(skuCode)){
                    shortToast("请输入商品码");
                    return;
                }

                // Clearing currentModel before the request means a failed or unmatched check never
                // leaves the previous SKU armed for single cancel.
                currentModel = null;
                mSkuNameTextView.setText("");

                // The server check supplies the SKU code and name; whether that SKU belongs to
                // this LPN is decided afterwards against the loaded list.
                mApiWrapper.outCheckSku(skuCode, null)
                        .compose(new RedirectResponseTransformer<OutSkuCheckResponseModel>())
                        .subscribe(new Subscriber<OutSkuCheckResponseModel>() {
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
                                shortToast(e.getMessage());
                                dismissProgressDialog();
                                // Focus and a full selection return to the SKU field so that the
                                // next scan overwrites the rejected code.
                                mSkuCodeEditText.requestFocus();
                                mSkuCodeEditText.selectAll();
                            }

                            @Override
                            public void onNext(OutSkuCheckResponseModel responseModel) {
                                handleSkuCheckResult(responseModel);
                            }
                        });
            }
        });
    }

    /**
     * Picks the first loaded record whose SKU code equals the returned one by exact string
     * comparison, so with duplicate codes only the first record is used. Example: loaded codes A1,
     * B2 and a response of B2 select the second record and show its quantity.
     */
    private void handleSkuCheckResult(OutSkuCheckResponseModel responseModel){

        currentModel = null;

        for (InRecordListResponseModel dataSet : mAdapter.dataSets) {
            if(dataSet.getSkuCode().equals(responseModel.getSkuCode())){
                currentModel = dataSet;
                break;
            }
        }

        if(currentModel != null){
            mSkuNameTextView.setText(responseModel.getSkuName());
            mQtyTextView.setText(String.valueOf(currentModel.getQty()));
            // Moving focus to the left button lets the user confirm the single cancel next.
            mLeftButton.requestFocus();
        }else {
            shortToast( "该栈板中未找到此SKU");
            mSkuCodeEditText.requestFocus();
            mSkuCodeEditText.selectAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "收货记录";
    }

    /**
     * Bound only for the left and right buttons; the middle button gets no handler in this
     * activity.
     */
    @OnClick({R.id.leftButton, R.id.rightButton})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.leftButton:
                // A single cancel needs a record matched by a successful SKU check.
                if(currentModel == null){
                    shortToast("请扫描或输入商品码校验");
                    return;
                }

                showProgressDialog();
                // A single cancel sends the matched record's sysNo and its getSysNos value with
                // the receipt and dispatch numbers, and null in place of the LPN number.
                mApiWrapper.cancelReceive(currentModel.getSysNo(), mReceiptSysNo, null, dispatchNo,
                        currentModel.getSysNos())
                    .compose(new RedirectResponseTransformer<BaseModel>())
                    .subscribe(new Subscriber<BaseModel>() {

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
                            shortToast(e.getMessage());
                            dismissProgressDialog();
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            shortToast("单品取消成功");
                            // The cancelled record no longer applies, so currentModel is dropped
                            // before refreshData reloads the list and disables the buttons again
                            // if the list is now empty.
                            currentModel = null;
                            refreshData();
                        }
                    });
                break;
            case R.id.rightButton:

                showProgressDialog();

                // The whole-LPN cancel needs no SKU check: it sends the LPN number with nulls for
                // the record ids, so it runs even while currentModel is null.
                mApiWrapper.cancelReceive(null, mReceiptSysNo, mLpnNo, dispatchNo, null)
                    .compose(new RedirectResponseTransformer<BaseModel>())
                    .subscribe(new Subscriber<BaseModel>() {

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
                            shortToast(e.getMessage());
                            dismissProgressDialog();
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            shortToast("全栈取消成功");
                            refreshData();
                        }
                    });
                break;
        }
    }

    public class TableAdapter extends RecyclerView.Adapter<TableViewHolder> {

        /**
         * Public so the activity can replace it directly; whoever replaces it must call
         * notifyDataSetChanged afterwards.
         */
        public List<InRecordListResponseModel> dataSets = null;

        public TableAdapter(List<InRecordListResponseModel> models) {
            this.dataSets = models;
        }

        @Override
        public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is built with the same height, dividers and weights as the header so that
            // cells sit under their titles; the cells start empty and are filled in
            // onBindViewHolder.
            LinearLayout tablerow = new LinearLayout(ReceivedInLpnActivity.this);
            LinearLayout.LayoutParams tablerowLayoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.tablerow_height));
            tablerow.setLayoutParams(tablerowLayoutParams);
            tablerow.setOrientation(LinearLayout.HORIZONTAL);
            tablerow.setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));
            tablerow.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE
                    | LinearLayout.SHOW_DIVIDER_END);
            for(int i = 0; i < num_of_columns; i++) {
                TextView textView = new TextView(ReceivedInLpnActivity.this);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams textViewLayoutParams =
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, titleWeightArray[i]);
                tablerow.addView(textView, textViewLayoutParams);
            }
            return new TableViewHolder(tablerow);
        }

        @Override
        public void onBindViewHolder(TableViewHolder holder, int position) {
            ((TextView) holder.rootView.getChildAt(0)).setText(dataSets.get(position).getSkuCode());
            ((TextView) holder.rootView.getChildAt(1)).setText(dataSets.get(position).getSkuName());
            ((TextView) holder.rootView.getChildAt(2)).setText(String.valueOf(dataSets.get(position).getQty()));

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts straight from dataSets, so the list must be non-null whenever the
            // RecyclerView lays out its rows.
            return dataSets.size();
        }
    }

    class TableViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the row as a LinearLayout so onBindViewHolder can reach its cells with getChildAt;
         * the cast assumes every row comes from onCreateViewHolder.
         */
        LinearLayout rootView = null;
        public TableViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView;
        }
    }
}
