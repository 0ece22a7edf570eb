/*
 * Shows the cartons already distributed under one dispatch record. While no dispatch number is
 * set, it also lets the user delete cartons or complete the distribution. launchActivity packs the
 * record id and dispatch number into the intent, and obtainParam reads them back into mSysNo and
 * dispatchNo. initView then builds the list with a column header, a count footer and the bottom
 * buttons, and initData loads the rows. Every server call goes through mApiWrapper with
 * RedirectResponseTransformer and shows a progress dialog from onStart until completion or error.
 * An empty or null dispatchNo puts the page in editing mode; a non-empty one makes it read-only.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.DistributionCartonListResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import rx.Subscriber;

/**
 * 已分拨查询页面
 */
public class DistributedListActivity extends BaseActivity {
    /**
     * Extra keys shared by launchActivity and obtainParam; both sides must use these same
     * constants or the values are lost.
     */
    private static final String INTENT_FLAG = "DLA_INTENT_FLAG";
    private static final String DISPATCH_NO = "DISPATCH_NO";
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButtonl;

    /**
     * countTextView and adapter are created in initView and written by reloadCartonList, so a list
     * response must not arrive before initView has run.
     */
    TextView countTextView = null;
    AbstractRecyclerAdapter<DistributionCartonListResponseModel.ObdCartonListBean> adapter = null;
    /**
     * Stays null when the intent has no extras and becomes -1 when the id extra is missing; every
     * server call in this page returns early on either value.
     */
    Long mSysNo = null;
    private String dispatchNo;

    /**
     * Starts the page with request code 4001; after a successful completion the caller receives
     * BeanDistributionActivity.EXIT_CODE as the result code.
     */
    public static void launchActivity(Activity activity, long mSysNo, String dispatchNo) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_FLAG, mSysNo);
        intent.putExtra(DISPATCH_NO, dispatchNo);
        intent.setClass(activity, DistributedListActivity.class);
        activity.startActivityForResult(intent, 4001);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // getLong returns a primitive that is boxed here, so after this line mSysNo is never null;
        // a missing extra yields -1.
        mSysNo = extras.getLong(INTENT_FLAG, -1);
        // dispatchNo is read only for a valid id, so with id -1 it stays null and the page opens
        // in editing mode.
        if (mSysNo != null && -1 != mSysNo) {
            dispatchNo = extras.getString(DISPATCH_NO);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "已分拨查询";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_distributed_list;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Column header row for the list; its operate column appears only in editing mode,
        // matching the per-row delete buttons.
        LinearLayout headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_header_carton_list, null);
        View operateTv = headerLayout.findViewById(R.id.operateTv);
        operateTv.setVisibility(TextUtils.isEmpty(dispatchNo) ? View.VISIBLE : View.GONE);
        // Fixes the header height to the shared table row dimension so it lines up with the rows
        // below.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.tablerow_height)));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dividerColor)).size(1).build());
        mRecyclerView.addHeaderView(headerLayout);
        // Pull-to-refresh and load-more are both off, so the rows change only through
        // reloadCartonList.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        // Each row shows one carton's external number, total package count and current package
        // count.
        adapter = new AbstractRecyclerAdapter<DistributionCartonListResponseModel.ObdCartonListBean>(R.layout.item_carton_list) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int pos, DistributionCartonListResponseModel.ObdCartonListBean item) {
                holder.setText(R.id.externalNoTextView, item.getExternNo());
                holder.setText(R.id.totalPackageTextView, String.valueOf(item.getTotalPackage()));
                holder.setText(R.id.currentPackageTextView, String.valueOf(item.getCurrentPackage()));
                Button button = (Button) holder.findViewById(R.id.deleteButton);
                // Delete is offered only while dispatchNo is empty, the same rule used for the
                // header column and the middle button.
                button.setVisibility(TextUtils.isEmpty(dispatchNo) ? View.VISIBLE : View.GONE);
                button.setId(pos);
                // Deletes the carton by mSysNo and its external number; on success the whole list
                // is fetched again instead of removing the row locally, so the footer count
                // follows the server.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除
                        mApiWrapper.deleteCarton(mSysNo, item.getExternNo()).compose(new RedirectResponseTransformer<String>()).subscribe(new Subscriber<String>
                                () {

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
                                // A failed delete only hides the dialog and shows the exception
                                // message; the rows are left as they were.
                                dismissProgressDialog();
                                shortToast(e.getMessage());

                            }

                            @Override
                            public void onNext(String response) {
                                shortToast("删除成功");
                                // The reload shows its own progress dialog after this call's
                                // dialog has been dismissed on completion.
                                reloadCartonList();
                            }
                        });
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);

        // count
        countTextView = new TextView(this);
        // Footer line below the rows that shows the package total; reloadCartonList fills in its
        // text.
        countTextView.setTextColor(Color.parseColor("#333333"));
        countTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins here are in pixels, giving 32 px of space above the count.
        countParams.setMargins(0, 32, 0, 0);
        countTextView.setLayoutParams(countParams);
        mRecyclerView.setFootView(countTextView);

        // Only the middle button is used, relabeled for shipping, and it is visible only in
        // editing mode.
        Utils.goneViews(mLeftButton, mRightButtonl);
        mMiddleButton.setVisibility(TextUtils.isEmpty(dispatchNo) ? View.VISIBLE : View.GONE);
        mMiddleButton.setText("发货");
    }

    /**
     * Asks for confirmation first, because completing the distribution blocks adding further
     * packages, then calls completeAllocate.
     */
    @OnClick(R.id.middleButton)
    void onMiddleClick(View view) {
        if (mSysNo == null || -1 == mSysNo) {
            return;
        }
        new AlertDialog.Builder(this).setMessage("完成后无法继续添加包裹，是否结束分拨？").setPositiveButton("继续",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The middle button is visible only when dispatchNo is empty, so a call
                        // started from a tap sends a null or empty dispatch number.
                        mApiWrapper.completeAllocate(mSysNo, dispatchNo).compose(new RedirectResponseTransformer<String>())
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
                                        shortToast(e.getMessage());
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onNext(String response) {
                                        shortToast("发货成功");
                                        // Hands BeanDistributionActivity.EXIT_CODE back to the
                                        // launching activity, which opened this page with request
                                        // code 4001, then closes the page.
                                        setResult(BeanDistributionActivity.EXIT_CODE);
                                        finish();
                                    }
                                });

                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Fetches the cartons for mSysNo and replaces the adapter's items with them; used for the
     * first load and after each delete.
     */
    private void reloadCartonList() {
        if (mSysNo == null || -1 == mSysNo) {
            return;
        }
        mApiWrapper.listCarton(mSysNo).compose(new RedirectResponseTransformer<DistributionCartonListResponseModel>())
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
                    public void onError(Throwable e) {
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(DistributionCartonListResponseModel distributionCartonListResponseModel) {
                        // A null list leaves the rows and the count as they were instead of
                        // clearing them.
                        if (distributionCartonListResponseModel.getObdCartonList() == null) {
                            return;
                        }
                        adapter.setItems(distributionCartonListResponseModel.getObdCartonList());

                        // The count is the number of rows returned; for example, three cartons
                        // give "包裹总计: 3".
                        countTextView.setText("包裹总计: " + distributionCartonListResponseModel.getObdCartonList().size());
                    }
                });
    }

    /**
     * Loads the carton list when the page's data is initialized.
     */
    @Override
    protected void initData() {
        reloadCartonList();
    }


}
