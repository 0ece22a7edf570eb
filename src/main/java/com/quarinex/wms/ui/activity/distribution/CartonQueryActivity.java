/*
 * Looks up one carton by its number and shows its destination, creator, total quantity and item
 * lines. The middle button and the scan field's enter action both call the same query method. That
 * method clears the previous result, requests the carton detail and, on success, fills the header
 * and list from the response. Both error and success select the field text, so the next scan
 * replaces it.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.CartonDetailModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.wms.ui.view.MyDecoration;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.AudioUtils;
import com.quarinex.wms.utils.Utils;

import java.util.List;

import rx.Subscriber;

/**
 * 包裹查询
 */
public class CartonQueryActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;
    @BindView(R.id.desLocationName)
    TextView desLocationName;
    @BindView(R.id.desLocationNo)
    TextView desLocationNo;
    @BindView(R.id.createUser)
    TextView createUser;
    @BindView(R.id.countTextView)
    TextView countTextView;
    @BindView(R.id.boxNoEditText)
    ScanableEditText boxNoEditText;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Holds ObdCartonDetailList rows and is refilled on every query.
     */
    private AbstractRecyclerAdapter adapter;

    @Override
    protected void beforeContentView() {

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
        return "包裹查询";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_carton_query_activity;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        // Of the three buttons only the middle one is used here, relabelled as the query button.
        Utils.goneViews(leftButton, rightButton);
        middleButton.setVisibility(View.VISIBLE);
        middleButton.setText("查 询");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new AbstractRecyclerAdapter<CartonDetailModel.ObdCartonDetailList>(R.layout.item_carton_query) {
            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, CartonDetailModel.ObdCartonDetailList item) {
                // Shows a 1-based row number, so position 0 is displayed as "1".
                viewHolder.setText(R.id.cartonIndex, String.valueOf(position + 1));
                viewHolder.setText(R.id.cartonBarCode, item.getBarCode());
                viewHolder.setText(R.id.skuName, item.getSkuName());
                viewHolder.setText(R.id.cartonCount, String.valueOf(item.getQty()));
            }
        };
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Does the same as pressing enter in the box number field.
     */
    @OnClick({R.id.middleButton})
    void onMiddleButtonClick(Button btn) {
        queryBoxInfo();
    }

    @Override
    protected void initListener() {
        boxNoEditText.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {

            @Override
            public void onEnterClick(View v) {
                queryBoxInfo();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void queryBoxInfo() {

        // Not trimmed, so a value of only spaces passes the empty check and is sent unchanged.
        String boxNo = boxNoEditText.getEditableText().toString();

        if (TextUtils.isEmpty(boxNo)) {
            shortToast("请输入包裹号");
            return;
        }

        // Cleared before the request, so a failed lookup leaves the list and header texts empty.
        adapter.clearItems();
        desLocationName.setText("");
        desLocationNo.setText("");
        createUser.setText("");
        countTextView.setText("");
        // Shown here rather than in onStart; onCompleted and onError both dismiss it.
        showProgressDialog();
        mApiWrapper.getCartonDetail(boxNo)
                .compose(new RedirectResponseTransformer<CartonDetailModel>())
                .subscribe(new Subscriber<CartonDetailModel>() {

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // Selecting the text lets the next scan overwrite the failed number
                        // instead of being appended to it.
                        boxNoEditText.selectAll();
                        // Plays an error sound with the message, so a failure is noticed without
                        // looking at the screen.
                        AudioUtils.getInstance().errorAudio();
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CartonDetailModel detailModel) {
                        boxNoEditText.selectAll();
                        updateUIView(detailModel);
                    }
                });
    }

    /**
     * Fills the header from the carton and the list from its detail lines.
     */
    private void updateUIView(CartonDetailModel detail) {

        // A response without a carton leaves all header fields and the count empty.
        if(detail.getObdCarton() == null){
            return  ;
        }

        int orderType = detail.getObdCarton().getOrderType();
        String orderNo;
        String orderName;
        // Order type 1 uses receiver name and mobile, 2 uses shop name and number, and any other
        // value uses target warehouse name and number.
        switch (orderType){
            case 1:
                orderName = detail.getObdCarton().getRcUserName();
                orderNo = detail.getObdCarton().getRcMobile();
                break;
            case 2:
                orderName = detail.getObdCarton().getShopName();
                orderNo = detail.getObdCarton().getShopNo();
                break;
            default:
                orderName = detail.getObdCarton().getToWhName();
                orderNo = detail.getObdCarton().getToWhNo();
                break;
        }
        desLocationName.setText(orderName);
        desLocationNo.setText(orderNo);
        createUser.setText(detail.getObdCarton().getCreatePin());
        // Sum of qty over all lines; for lines with quantities 2 and 3 the count shows 5.
        int sum = 0;
        List<CartonDetailModel.ObdCartonDetailList> detailLists = detail.getObdCartonDetailList();
        // When the response has no detail list, the header is still filled but the count and list
        // stay empty from the clearing in queryBoxInfo.
        if(detailLists != null){
            for (CartonDetailModel.ObdCartonDetailList obdCartonDetailList : detailLists) {
                sum += obdCartonDetailList.getQty();
            }
            countTextView.setText(String.valueOf(sum));
            adapter.addItems(detail.getObdCartonDetailList());
        }


    }

}
