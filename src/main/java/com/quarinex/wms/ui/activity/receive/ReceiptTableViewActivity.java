/*
 * Shows the acceptance records of a receipt detail model as a five-column table with a
 * total-quantity footer. launchActivity puts the model into the intent, obtainParam reads it back,
 * and the base table activity takes titles, column weights and rows from the overrides here. Each
 * non-null record becomes one row and adds its quantity to the footer total; a null model or list
 * gives an empty table and a total of 0. Row taps and the submit action do nothing.
 */
package com.quarinex.wms.ui.activity.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.wms.model.response.ReceiptDetailResponseModel;
import com.quarinex.wms.ui.activity.AbstractTableViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReceiptTableViewActivity extends AbstractTableViewActivity {

    private static final String DETAIL_MODEL = "DETAIL_MODEL";
    /**
     * May be null when the caller had no loaded model, so every reader checks it first.
     */
    private ReceiptDetailResponseModel mResponseModel = null;
    private TextView totalTextView = null;

    public static void launchActivity(Activity activity, ReceiptDetailResponseModel model) {
        Intent intent = new Intent(activity, ReceiptTableViewActivity.class);
        intent.putExtra(DETAIL_MODEL, model);
        activity.startActivity(intent);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "验收明细";
    }

    @Override
    protected void OnItemClicked(int position) {

    }

    @Override
    protected String[] getTitleStringArray() {
        return new String[] { "栈板", "商品编码", "商品名称", "验收数量", "验收人"};
    }

    @Override
    protected Float[] getTitleWeightArray() {
        // One weight per title, in the same order; the three text columns get twice the weight of
        // quantity and user.
        return new Float[] { 2f, 2f, 2f, 1f, 1f};
    }

    @Override
    protected List<Integer> getItemColor() {
        return null;
    }

    @Override
    protected void OnSubmitAction() {

    }

    @Override
    protected void initView() {
        super.initView();
        totalTextView = new TextView(this);
        totalTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 32 top gap is not scaled by screen density.
        layoutParams.setMargins(0, 32, 0, 0);
        totalTextView.setLayoutParams(layoutParams);
        // The footer goes onto the base class's recycler view after super.initView has run.
        mRecyclerView.setFootView(totalTextView);

        // Example: records with quantities 5 and 7 plus a null entry give 汇总数量: 12, since the null
        // entry is skipped.
        int totalQty = 0;
        if (mResponseModel != null) {
            List<ReceiptDetailResponseModel.IbdReceiptRecordListBean> list = mResponseModel.getIbdReceiptRecordList();
            if (list != null) {
                for (ReceiptDetailResponseModel.IbdReceiptRecordListBean bean : list) {
                    if (bean != null) totalQty += bean.getQty();
                }
            }
        }
        totalTextView.setText( String.format(Locale.CHINA, "汇总数量: %d", totalQty) );
    }

    @Override
    protected List<String[]> getDataSets() {
        List<String[]> list = new ArrayList<>();
        if (mResponseModel != null) {
            List<ReceiptDetailResponseModel.IbdReceiptRecordListBean> ibdReceiptRecordList = mResponseModel.getIbdReceiptRecordList();
            if (ibdReceiptRecordList != null) {
                for (ReceiptDetailResponseModel.IbdReceiptRecordListBean bean : ibdReceiptRecordList) {

                    if (bean != null) {
                        // The values follow the column order of getTitleStringArray; only the
                        // quantity needs turning into text.
                        String[] strings = new String[] {
                                bean.getLpnNo(),
                                bean.getSkuCode(),
                                bean.getSkuName(),
                                String.valueOf(bean.getQty()),
                                bean.getCreatePin()
                        };
                        list.add(strings);
                    }

                }
            }
        }
        return list;
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        // A missing extra leaves the model null, which getDataSets and initView both accept.
        mResponseModel = (ReceiptDetailResponseModel) extras.getSerializable(DETAIL_MODEL);
    }

}
