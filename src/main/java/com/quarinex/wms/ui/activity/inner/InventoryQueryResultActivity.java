/*
 * Shows the inventory query results as a ten-column table. The list arrives as a Parcelable
 * ArrayList extra under intentKey, written by launchActivity and read by obtainParam. getDataSets
 * maps each result to one row whose cell order matches the title and weight arrays. Submit goes
 * back to the previous screen, and row clicks do nothing.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.wms.model.response.InventoryQueryResponseModel;
import com.quarinex.wms.ui.activity.AbstractTableVSupportHActivity;

import java.util.ArrayList;
import java.util.List;

public class InventoryQueryResultActivity extends AbstractTableVSupportHActivity {

    static String intentKey = "listKey";

    /**
     * Null when the intent has no extras, in which case the table is empty.
     */
    List<InventoryQueryResponseModel> modelList = null;


    /**
     * Package-private, so only classes in this package, such as InventoryQueryActivity, can start
     * the screen this way. The list elements must be Parcelable.
     */
    static void launchActivity(ArrayList<InventoryQueryResponseModel> list, Activity activity) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(intentKey, list);
        intent.setClass(activity, InventoryQueryResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String[] getTitleStringArray() {
        return new String[]{
                "商品条码", "储位", "商品名称", "批号", "实物数量", "占用数量", "整件数", "散件数", "货主","容器",
        };
    }

    @Override
    protected Float[] getTitleWeightArray() {
        // One weight per title. The barcode, location and name columns get 3 parts and the rest
        // get 2, so the total is 23 parts and the name column takes 3/23 of the width.
        return new Float[]{
                3f, 3f, 3f, 2f, 2f, 2f, 2f, 2f, 2f,2f,
        };
    }

    @Override
    protected void OnSubmitAction() {
        this.onBackPressed();
    }

    @Override
    protected List<String[]> getDataSets() {
        List<String[]> dataList = new ArrayList<>();
        if (modelList == null) {
            return dataList;
        }
        for (InventoryQueryResponseModel responseModel : modelList) {
            // Ten cells in title order; the numeric quantities are turned into text with
            // String.valueOf.
            String[] data = new String[10];
            data[0] = responseModel.getBarCode();
            data[1] = responseModel.getLocationNo();
            data[2] = responseModel.getSkuName();
            data[3] = responseModel.getLotNo();
            data[4] = String.valueOf(responseModel.getQtyOnHand());
            data[5] = String.valueOf(responseModel.getQtyAllocated());
            data[6] = String.valueOf(responseModel.getWholeQty());
            data[7] = String.valueOf(responseModel.getSingleQty());
            data[8] = responseModel.getCompany();
            data[9] = responseModel.getLpnNo();
            dataList.add(data);
        }
        return dataList;
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        modelList = bundle.getParcelableArrayList(intentKey);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "库存明细";
    }

    @Override
    protected void OnItemClicked(int position) {

    }
}
