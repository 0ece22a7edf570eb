/*
 * Runs the scanning screen for one distribution, which arrives in the launch Intent together with
 * a sysNo. initView fills the header for the distribution type and asks the server for the pending
 * carton list, which becomes the recycler's data. initData fetches the cartons already distributed
 * and adds their external numbers to externNoList. A scanned number is accepted only if it is in
 * the pending list and not in externNoList. The server must then confirm it before its row is
 * removed and the number is added to externNoList. Completion is allowed only after the pending
 * list has loaded and has become empty.
 */
package com.quarinex.wms.ui.activity.offline.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.quarinex.wms.model.response.DistributionBeanResponseModel;
import com.quarinex.wms.model.response.DistributionCartonListResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.distribution.DistributedListActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.AudioUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class BeanDistributionOffLineActivity extends BaseActivity {

    /**
     * Result code compared in onActivityResult: an activity started from here that returns it also
     * closes this screen.
     */
    public static int EXIT_CODE = -911;


    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(2131427771)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(2131427850)
    XRecyclerView mRecyclerView;
    @BindView(2131427434)
    TextView carrierKeyTextView;
    @BindView(2131427435)
    TextView mCarrierNameTextView;
    @BindView(2131427953)
    TextView subKeyTextView;
    @BindView(2131427502)
    TextView mDeliveryHubNameTextView;
    @BindView(2131428145)
    TextView mUnallocatenumTextView;
    @BindView(2131427798)
    TextView mOperatePinTextView;

    @BindView(2131427440)
    ScanableEditText cartonNoEditText;
    @BindView(2131427489)
    TextView countTextView;


    /**
     * Holds the pending cartons that have not yet been scanned. It stays null if initView returns
     * early because there is no model.
     */
    AbstractRecyclerAdapter<DistributionCartonListResponseModel.ObdCartonListBean> adapter = null;

    /**
     * Extra keys shared by launchActivity and obtainParam. Both methods must use the same strings.
     */
    private static final String INTENT_TAG = "BDA_INTENT_MODEL";
    private static final String INTENT_SYSNO = "BDA_INTENT_SYSNO";
    private DistributionBeanResponseModel distributionBeanResponseModel = null;


    /**
     * Index of the scanned carton within the adapter's data, or -1 when no row matches. It is set
     * by the scan listener and read later in the server callback to remove that row.
     */
    int cartonPostion = -1;
    /**
     * External numbers that must not be accepted again: those confirmed during this session plus
     * those the server reports as already distributed.
     */
    private List<String> externNoList = new ArrayList<>();
    /**
     * True once the pending list has been loaded from the server.
     */
    private boolean cartonListLoaded = false;

    /**
     * Passes the model as a Serializable extra and sysNo as a long extra. obtainParam reads them
     * back and writes sysNo into the model.
     */
    public static void launchActivity(Activity activity, DistributionBeanResponseModel item, long sysNo) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, item);
        intent.putExtra(INTENT_SYSNO, sysNo);
        intent.setClass(activity, BeanDistributionOffLineActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle extras = intent.getExtras();
        if (null == extras) {
            return;
        }

        // Returns early when the model is missing, which leaves distributionBeanResponseModel
        // null; initView checks for this.
        distributionBeanResponseModel = (DistributionBeanResponseModel) extras.getSerializable(INTENT_TAG);
        if (null == distributionBeanResponseModel) {
            return;
        }

        // -1 is the default used when the extra is absent. In that case the model keeps its own
        // sysNo instead of being overwritten.
        long sysNo = extras.getLong(INTENT_SYSNO, -1);
        if (-1 == sysNo) {
            return;
        }

        distributionBeanResponseModel.getObdDistribution().setSysNo(sysNo);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bean_activity;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mLeftButton.setText("已分拨");
        mRightButton.setText("完成");

        mLeftButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.VISIBLE);
        mMiddleButton.setVisibility(View.INVISIBLE);


        // Focus starts on the carton field so the first scan goes straight into it.
        cartonNoEditText.requestFocus();

        // Without a model, the header, list and adapter setup below are all skipped.
        if (null == distributionBeanResponseModel) {
            return;
        }

        int distributionType = distributionBeanResponseModel.getObdDistribution().getDistributionType();


        // Types 1 and 4 show carrier and hub. Types 2 and 3 hide the second row and show the shop
        // or warehouse name. Any other value leaves the labels as the layout defines them.
        switch (distributionType) {
            case 1:
            case 4: { // carrier and delivery hub
                carrierKeyTextView.setText("承运商：");
                subKeyTextView.setText("分站：");
                subKeyTextView.setVisibility(View.VISIBLE);
                mDeliveryHubNameTextView.setVisibility(View.VISIBLE);

                mCarrierNameTextView.setText(distributionBeanResponseModel.getObdDistribution().getCarrierName());
                mDeliveryHubNameTextView.setText(distributionBeanResponseModel.getObdDistribution().getDeliveryHubName());
            }
            break;
            case 2: { // destination shop
                carrierKeyTextView.setText("目的门店：");

                mCarrierNameTextView.setText(distributionBeanResponseModel.getObdDistribution().getShopName());

                subKeyTextView.setVisibility(View.INVISIBLE);
                mDeliveryHubNameTextView.setVisibility(View.INVISIBLE);
            }
            break;
            case 3: { // destination warehouse
                carrierKeyTextView.setText("目的仓库：");

                mCarrierNameTextView.setText(distributionBeanResponseModel.getObdDistribution().getToWhName());

                subKeyTextView.setVisibility(View.INVISIBLE);
                mDeliveryHubNameTextView.setVisibility(View.INVISIBLE);
            }
            break;
        }

        mUnallocatenumTextView.setText(String.valueOf(distributionBeanResponseModel.getObdDistribution().getUnallocatenum()));
        mOperatePinTextView.setText(distributionBeanResponseModel.getObdDistribution().getOperatePin());


        LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_header_carton_list, null);
        // The operate column is hidden so the header matches the rows, whose delete button is also
        // hidden in onBindData.
        headerView.findViewById(R.id.operateTv).setVisibility(View.GONE);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.tablerow_height)));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dividerColor)).size(1).build());
        mRecyclerView.addHeaderView(headerView);
        // Pull-to-refresh and load-more are off because reloadCartonList fetches the whole list in
        // one request.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        adapter = new AbstractRecyclerAdapter<DistributionCartonListResponseModel.ObdCartonListBean>(R.layout.item_carton_list) {

            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, DistributionCartonListResponseModel.ObdCartonListBean item) {
                holder.setText(R.id.externalNoTextView, item.getExternNo());
                holder.setText(R.id.totalPackageTextView, String.valueOf((item.getTotalPackage())));
                holder.setText(R.id.currentPackageTextView, String.valueOf((item.getCurrentPackage())));
                Button item_deleteButton_btn = (Button) holder.findViewById(R.id.deleteButton);
                item_deleteButton_btn.setVisibility(View.GONE);
            }
        };
        mRecyclerView.setAdapter(adapter);
        // The pending list is loaded only after the adapter is attached, because onNext writes
        // into it.
        reloadCartonList();
    }

    private void reloadCartonList() {

        // Requests the pending cartons by dispatch sysNo and dispatch number. Each response
        // replaces the adapter contents.
        mApiWrapper.getCartonListOffLine(
                distributionBeanResponseModel.getObdDistribution().getDispatchSysNo(),
                distributionBeanResponseModel.getObdDistribution().getDispatchNo(),1)
                .compose(new RedirectResponseTransformer<DistributionCartonListResponseModel>())
                .subscribe(new Subscriber<DistributionCartonListResponseModel>() {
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
                    public void onError(Throwable throwable) {
                        shortToast(throwable.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(DistributionCartonListResponseModel distributionBeanResponseModel) {
                        int countTmp = distributionBeanResponseModel.getObdCartonList().size();

                        // countTextView shows the pending total at load time. Unlike the
                        // unallocated count, it is not reduced as cartons are scanned.
                        countTextView.setText(String.valueOf(countTmp));

                        adapter.setItems(distributionBeanResponseModel.getObdCartonList());
                        // Set only after a successful load. If the request fails, the flag stays
                        // false and the Complete button remains locked.
                        cartonListLoaded = true;
                    }
                });
    }

    @Override
    protected void initListener() {
        // Checks run in order: empty input, missing model, duplicate, then presence in the pending
        // list. Each failure leaves the text in the field, and all failures except empty input
        // select it so that the next scan replaces it.
        cartonNoEditText.setOnEnterClickedListener((v) -> {
            String externNo = cartonNoEditText.getText().toString().trim();
            if (TextUtils.isEmpty(externNo)) {
                shortToast("请输入包裹号");
                return;
            }

            if (null == distributionBeanResponseModel) {
                shortToast("distributionBeanResponseModel参数错误");
                AudioUtils.getInstance().errorAudio();
                return;
            }
            // Catches numbers confirmed earlier in this session as well as those loaded by
            // getDistributionedCartons.
            if (externNoList.contains(externNo)) {
                shortToast("包裹已扫描");
                cartonNoEditText.selectAll();
                AudioUtils.getInstance().errorAudio();
                return;
            }
            List<DistributionCartonListResponseModel.ObdCartonListBean> list = adapter.getmDataSet();

            cartonPostion = -1;
            // Linear search that stops at the first match. For example, with pending rows [A, B,
            // C], scanning B sets cartonPostion to 1.
            for (int i = 0; i < list.size(); i++) {
                if (externNo.equals(list.get(i).getExternNo())) {
                    cartonPostion = i;
                    break;
                }
            }
            if (cartonPostion == -1) {
                shortToast("列表无此包裹");
                cartonNoEditText.selectAll();
                AudioUtils.getInstance().errorAudio();
                return;
            }

            // The dialog is shown here rather than in onStart, and is dismissed in onCompleted or
            // onError.
            showProgressDialog();
            mApiWrapper.checkCartonNo(externNo,
                    distributionBeanResponseModel.getObdDistribution().getDeliveryHubNo(),
                    distributionBeanResponseModel.getObdDistribution().getCarrierId(),
                    String.valueOf(distributionBeanResponseModel.getObdDistribution().getSysNo()),
                    distributionBeanResponseModel.getObdDistribution().getDistributionNo(),
                    distributionBeanResponseModel.getObdDistribution().getDispatchNo()
                    )
                    .compose(new RedirectResponseTransformer<String>())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            dismissProgressDialog();
                            shortToast(throwable.getMessage());
                            cartonNoEditText.selectAll();
                        }

                        @Override
                        public void onNext(String msg) {
                            // Runs only after the server accepts the carton. Continuing the
                            // example, row 1 is removed, leaving [A, C], and the unallocated count
                            // shows 2.
                            externNoList.add(externNo);
                            adapter.remove(cartonPostion);
                            mUnallocatenumTextView.setText(String.valueOf(adapter.getmDataSet().size()));
                            // The field is cleared only on success; on error the text stays
                            // selected for a rescan.
                            cartonNoEditText.setText("");
                        }
                    });
        });
    }

    @Override
    protected void initData() {
        getDistributionedCartons();
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getActivityTitle() {
        return "分拨";
    }


    @OnClick({R.id.leftButton, R.id.rightButton})
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.leftButton) {
            // Opens the already-distributed list for this distribution, identified by sysNo and
            // dispatch number.
            DistributedListActivity.launchActivity(this, distributionBeanResponseModel.getObdDistribution().getSysNo(), distributionBeanResponseModel.getObdDistribution().getDispatchNo());

        } else if (id == R.id.rightButton) {

            // Completing is refused until the list has loaded and while any package in it is
            // still unscanned.
            if (!cartonListLoaded || !adapter.getmDataSet().isEmpty()) {
                shortToast("请继续扫描未分拨的包裹");
                return;
            }

            // Sends the completion request only after the guard above passes. On success it shows
            // a toast and closes the screen.
            mApiWrapper.completeAllocate(distributionBeanResponseModel.getObdDistribution().getSysNo(),distributionBeanResponseModel.getObdDistribution().getDispatchNo())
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
                        public void onError(Throwable throwable) {
                            shortToast(throwable.getMessage());
                            dismissProgressDialog();
                        }

                        @Override
                        public void onNext(String msg) {
                            shortToast("发货成功");
                            finish();
                        }
                    });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This lets a result from an activity launched from here close this screen too.
        if (resultCode == EXIT_CODE) {
            finish();
        }
    }


    /**
     * Fetches the cartons already distributed for this sysNo, flattens the list into single items
     * and records each non-null item's external number. The adapter is not touched, so these
     * cartons are only rejected as duplicates when scanned. On error it shows a toast and leaves
     * externNoList unchanged.
     */
    private void getDistributionedCartons() {
        mApiWrapper.listCarton(distributionBeanResponseModel.getObdDistribution().getSysNo())
                .compose(new RedirectResponseTransformer<DistributionCartonListResponseModel>())
                .flatMap(new Func1<DistributionCartonListResponseModel, Observable<DistributionCartonListResponseModel.ObdCartonListBean>>() {
                    @Override
                    public Observable<DistributionCartonListResponseModel.ObdCartonListBean> call(DistributionCartonListResponseModel distributionDispatchListResponseModels) {
                        // Observable.from emits each list element separately, so the Action1 below
                        // receives one carton per call.
                        return Observable.from(distributionDispatchListResponseModels.getObdCartonList());
                    }
                }).subscribe(new Action1<DistributionCartonListResponseModel.ObdCartonListBean>() {
            @Override
            public void call(DistributionCartonListResponseModel.ObdCartonListBean obdCartonListBean) {
                if (obdCartonListBean != null) {
                    externNoList.add(obdCartonListBean.getExternNo());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                shortToast(throwable.getMessage());
            }
        });
    }
}
