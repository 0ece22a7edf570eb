/*
 * Runs one online distribution scan. The model and its sysNo come in through the intent extras.
 * Each scan passes local checks, then a server check, then a reload of the carton list. That
 * reload also refreshes externNoList, the duplicate guard for later scans. Every entry point
 * returns early when the model is missing. The distributed-list screen reports back through
 * onActivityResult, either closing this screen or triggering a reload.
 */
package com.quarinex.wms.ui.activity.distribution;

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
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.AudioUtils;
import com.quarinex.wms.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Scanning screen for one distribution by delivery hub and carrier (the online variant of
 * BeanDistributionOffLineActivity): its packages are not known beforehand, so each scanned package
 * is checked by the server and joins the list of distributed ones. "已分拨" opens that list, where
 * packages are deleted and the distribution is shipped.
 */
public class BeanDistributionActivity extends BaseActivity {

    /**
     * Result code of DistributedListActivity after shipping; it closes this screen too.
     */
    public static int EXIT_CODE = -911;

    /**
     * ButterKnife fills these bound views in initView; they are null until that call.
     */
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.carrierKey)
    TextView carrierKeyTextView;
    @BindView(R.id.carrierNameTextView)
    TextView mCarrierNameTextView;
    @BindView(R.id.subKey)
    TextView subKeyTextView;
    @BindView(R.id.deliveryHubNameTextView)
    TextView mDeliveryHubNameTextView;
    @BindView(R.id.unallocatenumTextView)
    TextView mUnallocatenumTextView;
    @BindView(R.id.operatePinTextView)
    TextView mOperatePinTextView;
    @BindView(R.id.cartonNoEditText)
    ScanableEditText cartonNoEditText;
    @BindView(R.id.countTextView)
    TextView countTextView;

    /**
     * Stays null when the model is missing, because initView returns before creating it;
     * reloadCartonList is reached only when the model exists, so it never meets a null adapter.
     */
    AbstractRecyclerAdapter<DistributionCartonListResponseModel.ObdCartonListBean> adapter = null;

    /**
     * Keys shared by launchActivity and obtainParam; both must use the same strings.
     */
    private static final String INTENT_TAG = "BDA_INTENT_MODEL";
    private static final String INTENT_SYSNO = "BDA_INTENT_SYSNO";

    /**
     * Null when the extras are missing or hold no model; the scan handler, initData and the middle
     * button all check for this.
     */
    private DistributionBeanResponseModel distributionBeanResponseModel = null;

    /**
     * Package numbers already in this distribution, as last listed, so a repeat scan is refused
     * without a server call.
     */
    private List<String> externNoList = new ArrayList<>();

    /**
     * Passes sysNo separately from the model; obtainParam then writes it into the model's
     * distribution, replacing whatever sysNo the model carried.
     */
    public static void launchActivity(Activity activity, DistributionBeanResponseModel item, long sysNo) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, item);
        intent.putExtra(INTENT_SYSNO, sysNo);
        intent.setClass(activity, BeanDistributionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A missing sysNo reads as the default -1. The model is still kept in that case, with its own
     * sysNo; for example, a model without a sysNo extra keeps the sysNo it arrived with.
     */
    @Override
    protected void obtainParam(Intent intent) {
        Bundle extras = intent.getExtras();
        if (null == extras) {
            return;
        }
        distributionBeanResponseModel = (DistributionBeanResponseModel) extras.getSerializable(INTENT_TAG);
        long sysNo = extras.getLong(INTENT_SYSNO, -1);
        if (null == distributionBeanResponseModel || -1 == sysNo) {
            return;
        }
        // Every later call (listCarton, checkCartonNo, the distributed list) reads the sysNo from
        // here, so this value decides which distribution they act on.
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
        // Binding must come first, because every bound field below is null until it runs.
        ButterKnife.bind(this);
        // Only the middle button stays visible; it opens the distributed list.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("已分拨");
        // Focus goes to the package field so scanned input lands there from the start.
        cartonNoEditText.requestFocus();
        // Without a model, the header fields stay blank and no adapter or list is set up.
        if (null == distributionBeanResponseModel) {
            return;
        }
        DistributionBeanResponseModel.ObdDistributionBean distribution = distributionBeanResponseModel.getObdDistribution();
        carrierKeyTextView.setText("承运商：");
        subKeyTextView.setText("分站：");
        mCarrierNameTextView.setText(distribution.getCarrierName());
        mDeliveryHubNameTextView.setText(distribution.getDeliveryHubName());
        mUnallocatenumTextView.setText(String.valueOf(distribution.getUnallocatenum()));
        mOperatePinTextView.setText(distribution.getOperatePin());

        // The header is inflated without a parent, so its layout params are set by hand to full
        // width and one table row high. Its operate column is hidden to match rows that show no
        // delete button.
        LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_header_carton_list, null);
        headerView.findViewById(R.id.operateTv).setVisibility(View.GONE);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.tablerow_height)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dividerColor)).size(1).build());
        mRecyclerView.addHeaderView(headerView);
        // Refresh and load-more are off; the list changes only through reloadCartonList.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new AbstractRecyclerAdapter<DistributionCartonListResponseModel.ObdCartonListBean>(R.layout.item_carton_list) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, DistributionCartonListResponseModel.ObdCartonListBean item) {
                holder.setText(R.id.externalNoTextView, item.getExternNo());
                holder.setText(R.id.totalPackageTextView, String.valueOf(item.getTotalPackage()));
                holder.setText(R.id.currentPackageTextView, String.valueOf(item.getCurrentPackage()));
                // Packages are deleted on the distributed list, not here.
                holder.findViewById(R.id.deleteButton).setVisibility(View.GONE);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the full carton list for this distribution's sysNo through
     * RedirectResponseTransformer, and shows a progress dialog until the call completes or fails.
     */
    private void reloadCartonList() {
        mApiWrapper.listCarton(distributionBeanResponseModel.getObdDistribution().getSysNo())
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
                    public void onNext(DistributionCartonListResponseModel model) {
                        // The guard is rebuilt from scratch, so a package deleted on the
                        // distributed list no longer counts as scanned after the reload.
                        externNoList.clear();
                        for (DistributionCartonListResponseModel.ObdCartonListBean bean : model.getObdCartonList()) {
                            externNoList.add(bean.getExternNo());
                        }
                        // The count is the length of the returned list; for example, three cartons
                        // show "3".
                        countTextView.setText(String.valueOf(model.getObdCartonList().size()));
                        adapter.setItems(model.getObdCartonList());
                    }
                });
    }

    @Override
    protected void initListener() {
        // The checks run in order: empty input, then missing model, then a package already listed,
        // and only then the server check. Each refusal returns before any network call.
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
            // The check uses the list as it stood after the last reload. selectAll means the next
            // scan replaces the text instead of appending to it.
            if (externNoList.contains(externNo)) {
                shortToast("包裹已扫描");
                cartonNoEditText.selectAll();
                AudioUtils.getInstance().errorAudio();
                return;
            }
            DistributionBeanResponseModel.ObdDistributionBean distribution = distributionBeanResponseModel.getObdDistribution();
            showProgressDialog();
            // The server validates the package against this hub, carrier, sysNo and distribution
            // number; the last argument is sent empty.
            mApiWrapper.checkCartonNo(externNo,
                    distribution.getDeliveryHubNo(),
                    distribution.getCarrierId(),
                    String.valueOf(distribution.getSysNo()),
                    distribution.getDistributionNo(),
                    "")
                    .compose(new RedirectResponseTransformer<String>())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        // On refusal the text is selected, so the next scan overwrites it.
                        @Override
                        public void onError(Throwable throwable) {
                            dismissProgressDialog();
                            shortToast(throwable.getMessage());
                            cartonNoEditText.selectAll();
                        }

                        @Override
                        public void onNext(String msg) {
                            // The unallocated count is kept locally and clamped at zero: 1 becomes
                            // 0, and 0 stays 0. It is not reloaded from the server.
                            distribution.setUnallocatenum(Math.max(0, distribution.getUnallocatenum() - 1));
                            mUnallocatenumTextView.setText(String.valueOf(distribution.getUnallocatenum()));
                            // The field is cleared for the next scan. The reload then adds the new
                            // package to externNoList, so scanning it again is refused locally.
                            cartonNoEditText.setText("");
                            reloadCartonList();
                        }
                    });
        });
    }

    @Override
    protected void initData() {
        // Loads the packages already in this distribution when the screen opens, so the duplicate
        // guard holds from the first scan.
        if (null != distributionBeanResponseModel) {
            reloadCartonList();
        }
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "分拨";
    }

    /**
     * Nothing opens without a model, because the sysNo comes from it.
     */
    @OnClick(R.id.middleButton)
    void onMiddleButtonClick(View view) {
        if (null == distributionBeanResponseModel) {
            return;
        }
        // An empty dispatch number opens the list with delete and ship.
        DistributedListActivity.launchActivity(this, distributionBeanResponseModel.getObdDistribution().getSysNo(), "");
    }

    /**
     * EXIT_CODE closes this screen as well; any other result reloads the list, so deletions made
     * on the distributed list show up here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == EXIT_CODE) {
            finish();
        } else if (null != distributionBeanResponseModel) {
            reloadCartonList();
        }
    }
}
