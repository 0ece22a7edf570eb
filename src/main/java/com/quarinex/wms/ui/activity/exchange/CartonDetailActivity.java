/*
 * Shows the contents of one carton: a header with the carton number and a fixed list of rows, each
 * with a 1-based index, barcode, SKU name and quantity. Callers start it through launchActivity,
 * which packs the carton number and detail list into Intent extras. obtainParam reads them back
 * under the same keys. initView then binds the views and builds the adapter from those fields, so
 * obtainParam must have run before initView. Nothing is fetched from the network here.
 */
package com.quarinex.wms.ui.activity.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.CartonDetailModel;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.wms.ui.view.MyDecoration;
import com.quarinex.component.base.adapter.RecyclerViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 	箱明细
 */
public class CartonDetailActivity extends BaseActivity {
	private String cartonNo;
	private List<CartonDetailModel.ObdCartonDetailList> list;
	
	@BindView(R.id.tvCartonNo)
	TextView tvCartonNo;
	@BindView(R.id.recyclerView)
	XRecyclerView mRecyclerView;
	
	private AbstractRecyclerAdapter<CartonDetailModel.ObdCartonDetailList> adapter;
	
	/**
	 * The list travels as a Serializable extra, so the list passed in must itself implement
	 * Serializable (an ArrayList does) or the cast throws ClassCastException.
	 */
	public static void launchActivity(Activity activity, String cartonNO, List<CartonDetailModel.ObdCartonDetailList>list){
		Intent intent = new Intent();
		intent.setClass(activity, CartonDetailActivity.class);
		intent.putExtra("cartonNo", cartonNO);
		intent.putExtra("list", (Serializable) list);
		activity.startActivity(intent);
	}
	
	
    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void obtainParam(Intent intent) {
    	// The keys must match those written in launchActivity; a missing extra leaves the field
    	// null.
    	cartonNo = intent.getStringExtra("cartonNo");
    	list = (List<CartonDetailModel.ObdCartonDetailList>)intent.getSerializableExtra("list");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_carton_detail;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

	@Override
	protected String getActivityTitle() {
		return "箱明细查询";
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


	@Override
	protected void initView() {
		ButterKnife.bind(this);
		tvCartonNo.setText(cartonNo);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        // The rows come only from the extras, so pull-to-refresh and load-more are switched off
        // because there is nothing to reload.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
		adapter = new AbstractRecyclerAdapter<CartonDetailModel.ObdCartonDetailList>(R.layout.item_carton_query, list) {
			
			@Override
			protected void onBindData(RecyclerViewHolder holder, int position, CartonDetailModel.ObdCartonDetailList item) {
				// position is 0-based, so the first row shows 1.
				holder.setText(R.id.cartonIndex, String.valueOf(position+1));
				holder.setText(R.id.cartonBarCode, item.getBarCode());
				holder.setText(R.id.skuName, item.getSkuName());
				holder.setText(R.id.cartonCount, String.valueOf(item.getQty()));
			}
		};
		mRecyclerView.setAdapter(adapter);
	}

    @Override
    protected void initListener() {

    }

	@Override
	protected void initData() {
		
	}


}
