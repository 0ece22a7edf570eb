/*
 * Shows a list of distribution query results passed in by Intent and lets the user select a row by
 * checkbox. It then starts a follow-up distribution request for the selected row. The first list
 * comes from the Intent extras through obtainParam and goes to the adapter in initView. On later
 * resumes, queryModels re-subscribes to an observable received through the sticky event bus and
 * replaces the adapter's items with only the status-1 records. Selection state lives in each
 * model's selected field, which the checkbox listener, the row touch listener and onClick all read
 * or write.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.DistributionBeanResponseModel;
import com.quarinex.wms.model.response.DistributionQueryResponseModel;
import com.quarinex.wms.net.BaseResponse;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.functions.Func1;

public class QueryResultDistributionActivity extends BaseActivity {

    /**
     * Set only by onReceiveObservable; while it is null, queryModels returns at once, so a resume
     * before any sticky event leaves the list unchanged.
     */
    Observable<BaseResponse<List<DistributionQueryResponseModel>>> mBaseResponseObservable = null;

    /**
     * Extra key shared by launchActivity, which writes it, and obtainParam, which reads it; both
     * must use the same string.
     */
    private static final String INTENT_TAG = "QRDA_INTENT_MODEL_LIST";

    /**
     * True until the first onResume, which skips the re-query because the list shown at that point
     * already came from the Intent.
     */
    private boolean isFirstIn = true;

    @BindView(R.id.leftButton)
    Button mLeftButton;

    @BindView(R.id.middleButton)
    Button mMiddleButton;

    @BindView(R.id.rightButton)
    Button mRightButton;

    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter in initView; obtainParam replaces it before that when the
     * Intent has extras.
     */
    List<DistributionQueryResponseModel> modelList = new ArrayList<>();

    private AbstractRecyclerAdapter<DistributionQueryResponseModel> adapter = null;

    /**
     * Packs the given list as a parcelable extra under INTENT_TAG so that obtainParam can read it
     * back in the new activity.
     */
    public static void launchActivity(Activity activity, ArrayList<DistributionQueryResponseModel> model) {

        Intent intent = new Intent();

        intent.putParcelableArrayListExtra(INTENT_TAG, model);

        intent.setClass(activity, QueryResultDistributionActivity.class);

        activity.startActivity(intent);
    }

    // Receives the sticky query observable so the list can be re-queried on resume
    @Subscriber(tag = "QDA_OBSERVABLE_TAG")
    private void onReceiveObservable(Observable<BaseResponse<List<DistributionQueryResponseModel>>> observable) {

        mBaseResponseObservable = observable;
    }

    @Override
    protected void onResume() {

        // Registering as sticky before the query below delivers the last observable posted under
        // QDA_OBSERVABLE_TAG to onReceiveObservable, so mBaseResponseObservable can be set by the
        // time queryModels runs.
        EventBus.getDefault().registerSticky(this);
        super.onResume();

        // Example: the first resume after launch only flips isFirstIn to false; coming back from
        // BeanDistributionActivity later runs queryModels and refreshes the list.
        if(!isFirstIn) {
            queryModels();
        }
        else {
            isFirstIn = false;
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Unwraps the response with RedirectResponseTransformer and flattens the list into single
     * records. It keeps those whose distribution status is 1 and gathers them back into one list
     * for the adapter. Example: records with statuses 1, 2, 1 yield a two-item list.
     */
    private void queryModels() {

        if(mBaseResponseObservable == null) {
            return;
        }

        // toList emits once after the source completes, so a result with no status-1 records still
        // reaches onNext as an empty list and clears the adapter.
        mBaseResponseObservable
                .compose(new RedirectResponseTransformer<List<DistributionQueryResponseModel>>())
                .flatMap(new Func1<List<DistributionQueryResponseModel>, Observable<DistributionQueryResponseModel>>() {

                    public Observable<DistributionQueryResponseModel> call(List<DistributionQueryResponseModel> ts) {

                        return Observable.from(ts);
                    }
                })
                .filter(new Func1<DistributionQueryResponseModel, Boolean>() {

                    public Boolean call(DistributionQueryResponseModel distributionQueryResponseModel) {

                        return 1 == distributionQueryResponseModel.getDistributionStatus();
                    }
                })
                .toList()
                .subscribe(new rx.Subscriber<List<DistributionQueryResponseModel>>() {

                    @Override
                    public void onStart() {

                        super.onStart();

                        showProgressDialog();
                    }

                    public void onCompleted() {

                        dismissProgressDialog();
                    }

                    // The dialog is dismissed here as well because onCompleted does not run after
                    // onError; without it the dialog would stay up after a failed query.
                    public void onError(Throwable e) {

                        shortToast(e.getMessage());

                        dismissProgressDialog();
                    }

                    public void onNext(List<DistributionQueryResponseModel> model) {

                        // Replaces the adapter's rows with the filtered list, discarding the rows
                        // shown before.
                        adapter.setItems(model);
                    }
                });
    }

    /**
     * Reads the list written by launchActivity. With no extras at all, the initial empty ArrayList
     * stays in modelList. If the bundle lacks the key, getParcelableArrayList returns null and
     * modelList becomes null.
     */
    protected void obtainParam(Intent intent) {

        Bundle bundle = intent.getExtras();

        if(bundle == null) {
            return;
        }

        modelList = bundle.getParcelableArrayList(INTENT_TAG);

        if(modelList == null) {
        }
    }

    protected int getContentView() {

        return R.layout.activity_query_result_distribution;
    }

    protected void initView() {

        // Binding must come first because the button and recycler view fields used below are
        // filled by it.
        ButterKnife.bind(this);

        // Only the middle button is shown on this screen; its clicks go to onClick.
        mLeftButton.setVisibility(View.INVISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);
        mMiddleButton.setVisibility(View.VISIBLE);

        mMiddleButton.setText("继续分拨");

        // The header is inflated with no parent, so its layout params are set explicitly, with the
        // height taken from tablerow_height.
        LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_header_query_result_distribution, null);

        headerView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.tablerow_height)));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .color(getResources().getColor(R.color.dividerColor))
                .size(1)
                .build());

        mRecyclerView.addHeaderView(headerView);
        // Pull-to-refresh and load-more are off, so the list changes only through queryModels.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        // Each row is bound from its item; selection is kept in the item's selected field, where 1
        // means selected and 0 means not.
        adapter = new AbstractRecyclerAdapter<DistributionQueryResponseModel>(R.layout.item_query_result_distribution, modelList) {

            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, final DistributionQueryResponseModel item) {

                viewHolder.setText(R.id.distributionNoTextView, item.getDistributionNo());
                viewHolder.setText(R.id.cubeTextView, String.valueOf(item.getCube()));
                viewHolder.setText(R.id.weightTextView, String.valueOf(item.getWeight()));
                viewHolder.setText(R.id.totalPackageTextView, String.valueOf(item.getTotalPackage()));
                viewHolder.setText(R.id.updateTimeTextView, item.getUpdateTime());

                final CheckBox checkBox = (CheckBox) viewHolder.findViewById(R.id.checkBox);

                checkBox.setId(position);
                // The listener is removed before setChecked so that restoring a recycled row's
                // state does not run the clearing loop below and reset another row's selection.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.getSelected() == 1);
                // The loop clears the first row it finds with selected 1 and refreshes all rows,
                // and then the clicked item takes the new state. Example: row 2 is selected and
                // row 5 is checked, so row 2 drops to 0, row 5 becomes 1 and the rebind unchecks
                // row 2's box.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Clear the previous selection so only one row stays selected
                        for(int i = 0; i < adapter.getItemCount(); i++) {

                            if(1 == adapter.getItem(i).getSelected()) {

                                adapter.getItem(i).setSelected(0);
                                adapter.notifyDataSetChanged();

                                break;
                            }
                        }

                        item.setSelected(isChecked ? 1 : 0);
                    }
                });

                // Tapping anywhere in the row toggles the checkbox when the finger lifts.
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                viewHolder.setOnTouchListener(R.id.rootLayout, new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if(event.getAction() == MotionEvent.ACTION_UP) {

                            checkBox.performClick();
                        }

                        return false;
                    }
                });
            }
        };

        mRecyclerView.setAdapter(adapter);
    }

    protected void initListener() {


    }

    protected void initData() {


    }

    protected String getActivityTitle() {

        return "分拨查询";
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
    protected void beforeContentView() {


    }

    /**
     * Acts on the first row whose selected flag is 1. A status of 1 starts beanDistribution with
     * that row's sysNo, and any other status only shows a toast. With no selected row, a different
     * toast is shown. Example: rows with selected 0 and 1, where the second has status 2, give a
     * toast and no request.
     */
    @OnClick({R.id.middleButton})
    public void onClick() {

        boolean isFound = false;

        for(int i = 0; i < adapter.getItemCount(); i++) {

            if(1 == adapter.getItem(i).getSelected()) {

                if(adapter.getItem(i).getDistributionStatus() == 1) {

                    beanDistribution(adapter.getItem(i).getSysNo());
                }
                else {
                    shortToast("已发货,无法继续分拨");
                }

                isFound = true;

                break;
            }
        }

        if(!isFound) {
            shortToast("请先选择一条记录");
        }
    }

    /**
     * Calls the bean distribution endpoint with the sysNo and an empty second argument, and shows
     * the progress dialog for the length of the request. On success the response and sysNo go to
     * BeanDistributionActivity; on error the message is toasted.
     */
    private void beanDistribution(final long sysNo) {

        mApiWrapper
                .beanDistribution(sysNo, "")
                .compose(new RedirectResponseTransformer<DistributionBeanResponseModel>())
                .subscribe(new rx.Subscriber<DistributionBeanResponseModel>() {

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
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(DistributionBeanResponseModel model) {

                        // When the user returns from the launched screen, onResume runs
                        // queryModels, which refreshes the list.
                        BeanDistributionActivity.launchActivity(QueryResultDistributionActivity.this, model, sysNo);
                    }

                });
    }
}
