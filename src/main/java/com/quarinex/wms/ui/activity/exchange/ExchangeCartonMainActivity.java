/*
 * Lets an operator scan two existing cartons and then merge them into a carton whose number is
 * scanned in a dialog. A number entered in edtCartonNo passes local checks in kwCheckCarton, is
 * looked up on the server by kwRequestCheckCarton4Merge, and is then added to the adapter by
 * kwUpdateUIView. The adapter's list is the state every later step reads, and its first item is
 * the reference that the second carton and the new box are compared against. With two cartons
 * listed, the middle button opens a dialog whose confirm button runs kwCheckNewCarton, leading to
 * kwExchange, which sends the merge and closes the screen on success. Every failure goes through
 * kwErrorHandleLogic.
 */
package com.quarinex.wms.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.app.Constants;
import com.quarinex.wms.model.response.BoxNoInfo;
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
 * 换箱功能
 */
public class ExchangeCartonMainActivity extends BaseActivity {
	/**
	 * Number of cartons a merge needs: scanning rejects further cartons at this count, and the
	 * merge dialog opens only when the list holds exactly this many.
	 */
	private static final int EXCHANGE_MAX = 2;
	@BindView(R.id.leftButton)
	Button mLeftButton;
	@BindView(R.id.rightButton)
	Button mRightButton;
	@BindView(R.id.middleButton)
	Button mMiddleButton;
	@BindView(R.id.recyclerView)
	XRecyclerView mRecyclerView;
	
	@BindView(R.id.edtCartonNo)
	ScanableEditText edtCartonNo;
	@BindView(R.id.tvCartonType)
	TextView tvCartonType;
	@BindView(R.id.tvDestination)
	TextView tvDestination;
	
	private AbstractRecyclerAdapter<CartonDetailModel> adapter;
	/**
	 * Kept so the cancel button and a successful kwExchange can dismiss the dialog; it is replaced
	 * each time the middle button opens a new one.
	 */
	private AlertDialog exchangeDialog;
	
	
    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exchange_carton_main;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

	@Override
	protected String getActivityTitle() {
		return "换箱功能";
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


	@Override
	protected void initView() {
		ButterKnife.bind(this);
		mMiddleButton.setText("换箱");
		// Only the middle button is shown, relabelled as the exchange action.
		Utils.goneViews(mLeftButton, mRightButton);
		mMiddleButton.setVisibility(View.VISIBLE);
		edtCartonNo.requestFocus();
		
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
		adapter = new AbstractRecyclerAdapter<CartonDetailModel>(R.layout.item_exchange_carton) {
			
			@Override
			protected void onBindData(RecyclerViewHolder holder, int position, CartonDetailModel item) {
				holder.setText(R.id.tvCartonIndex, String.valueOf(position+1));
				holder.setText(R.id.tvCartonNo, item.getObdCarton().getExternNo());
				holder.setText(R.id.tvCartonWeight, String.valueOf(item.getObdCarton().getWeight()));
				// The count column is the sum of qty over all detail rows, e.g. rows with qty 3
				// and 5 show 8; a null detail list shows 0.
				List<CartonDetailModel.ObdCartonDetailList> list = item.getObdCartonDetailList();
				int count  = 0;
				if(list!=null){
					for(CartonDetailModel.ObdCartonDetailList detailList : list){
						count = count + detailList.getQty();
					}
				}
				holder.setText(R.id.tvCartonCount, String.valueOf(count));
				holder.findViewById(R.id.tvCartonDetail).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						CartonDetailActivity.launchActivity(ExchangeCartonMainActivity.this, item.getObdCarton().getExternNo(), item.getObdCartonDetailList());
					}
				});
			}
		};
		mRecyclerView.setAdapter(adapter);
	}

    @Override
    protected void initListener() {
    	edtCartonNo.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
			
			@Override
			public void onEnterClick(View v) {
				kwCheckCarton();
			}
		});
    }

	@Override
	protected void initData() {
		
	}

	@OnClick({R.id.middleButton})
	public void onClick(View v) {
		switch (v.getId()){

			case R.id.middleButton:
                // The dialog opens only with exactly two cartons listed; with fewer, the operator
                // is told that two are needed.
                if(adapter.getItemCount()==EXCHANGE_MAX){
        			AlertDialog.Builder builder = new AlertDialog.Builder(this);
        			View view = LayoutInflater.from(this).inflate(R.layout.activity_exchange_carton, null);
        			final ScanableEditText scanableEditText = (ScanableEditText)view.findViewById(R.id.edtCartonNo);
            		Button leftBtn = (Button)view.findViewById(R.id.leftButton);
            		Button rightBtn = (Button)view.findViewById(R.id.rightButton);
            		leftBtn.setText("确定");
            		rightBtn.setText("取消");
            		builder.setView(view);
            		builder.setTitle("换箱");
                	// Because cancel is disabled, back presses and outside taps leave it open;
                	// only the cancel button or a successful merge closes it.
                	builder.setCancelable(false);//设置不被取消
            		leftBtn.setOnClickListener(new View.OnClickListener() {
    					
    					@Override
    					public void onClick(View v) {
    						kwCheckNewCarton(scanableEditText.getEditableText().toString().trim());
    					}
    				});
            		rightBtn.setOnClickListener(new View.OnClickListener() {
    					
    					@Override
    					public void onClick(View v) {
    						if(exchangeDialog!=null){
    							exchangeDialog.dismiss();
    						}
    					}
    				});
            		exchangeDialog = builder.show();
                }else{
                    shortToast("需满足2个箱子，才能换箱");
                }
				break;
		}
	}

	/**
	 * 	扫描建箱号
	 */
	private void kwCheckCarton(){
		String cartonNo = edtCartonNo.getEditableText().toString().trim();
		if(TextUtils.isEmpty(cartonNo)){
			shortToast("箱号为空");
			return;
		}
		// Checks run locally before any request: a full list or an already listed number is
		// rejected with the error sound. The server is asked only about an unlisted number while
		// there is room, and type 0 sends its reply to kwUpdateUIView.
		List<CartonDetailModel> list = adapter.getmDataSet();
		if(list!=null){
			if(list.size()==EXCHANGE_MAX){
				kwErrorHandleLogic("已经超出最大换箱数，请检查！");
				return;
			}else{
				for(CartonDetailModel model : list){
					if(cartonNo.equals(model.getObdCarton().getExternNo())){
						kwErrorHandleLogic("扫描箱号已存在，请勿重复扫描！");
						return;
					}
				}
			}
		}
		kwRequestCheckCarton4Merge(cartonNo, 0);
	}
	
	/**
	 * 	请求检查箱号
	 * @param cartonNo
	 */
	private void kwRequestCheckCarton4Merge(final String cartonNo, final int type){
		showProgressDialog();
		// onError dismisses the progress dialog itself because an Rx Subscriber receives either
		// onCompleted or onError, not both.
		mApiWrapper.checkCarton4Merge(cartonNo).compose(new RedirectResponseTransformer<CartonDetailModel>()).subscribe(new Subscriber<CartonDetailModel>() {
			
			@Override
			public void onCompleted() {
				dismissProgressDialog();
			}
			
			@Override
			public void onError(Throwable e) {
				dismissProgressDialog();
				kwErrorHandleLogic(e.getMessage());
			}
			
			@Override
			public void onNext(CartonDetailModel t) {
				if(type == 0){
					kwUpdateUIView(t);
				}else{
					// Any type other than 0 compares the looked-up carton with the first listed
					// one and, if kwHandleChangeLogic accepts it, merges with type 2.
					CartonDetailModel model = adapter.getItem(0);
					if(kwHandleChangeLogic(model, t)){
						kwExchange(cartonNo, 2);
					}
				}
			}
		});
	}
	
	/**
	 * 	更新界面数据
	 * @param model
	 */
	private void kwUpdateUIView(CartonDetailModel model){
		CartonDetailModel.ObdCarton obdCarton = model.getObdCarton();
		if(obdCarton!=null){
			// The first carton fills the header and becomes item 0, the reference for all later
			// comparisons.
			if(adapter.getItemCount()==0){
				int orderType = obdCarton.getOrderType();
				String destination = "";
				// orderType selects the name shown: 1 uses the recipient name, 2 the shop name,
				// and anything else the target warehouse name. kwHandleChangeLogic compares the
				// matching id fields for the same three cases.
				if(orderType == 1){
					destination = obdCarton.getRcUserName();
				}else if(orderType == 2){
					destination = obdCarton.getShopName();
				}else{
					destination = obdCarton.getToWhName();
				}
				tvDestination.setText(String.valueOf(destination));
				tvCartonType.setText(Constants.kwOrderTypeMap.get(orderType));
				// The field is cleared only when the carton is accepted; on a rejection
				// kwErrorHandleLogic selects the text instead.
				edtCartonNo.setText("");
				adapter.addItem(model);
			}else{
				CartonDetailModel oldModel = adapter.getItem(0);
				if(kwHandleChangeLogic(oldModel, model)){
					edtCartonNo.setText("");
					adapter.addItem(model);
				}
			}
		}else{
			kwErrorHandleLogic("包裹信息为空");
		}
	}
	
	/**
	 * 	校验逻辑
	 * @param oldModel
	 * @param newModel
	 */
	private boolean kwHandleChangeLogic(final CartonDetailModel oldModel, CartonDetailModel newModel){
		// Checks run in order and stop at the first mismatch, each with its own message: order
		// type, then destination id, then wave number, then SKU class.
		int oldType = oldModel.getObdCarton().getOrderType();
		int newType = newModel.getObdCarton().getOrderType();
		// 前后各单据不一致
		if(oldType!=newType){
			kwErrorHandleLogic("箱类型不一致请检查！");
			return false;
		}
		String oldPhone = "";
		String newPhone = "";
		// Type 1 compares recipient mobile, 2 shop number, and others target warehouse number; for
		// example, two type-2 cartons with shop numbers S01 and S02 are rejected here.
		if(oldType ==1){
			oldPhone = oldModel.getObdCarton().getRcMobile();
			newPhone = newModel.getObdCarton().getRcMobile();
		}else if(oldType == 2){
			oldPhone = oldModel.getObdCarton().getShopNo();
			newPhone = newModel.getObdCarton().getShopNo();
		}else{
			oldPhone = oldModel.getObdCarton().getToWhNo();
			newPhone = newModel.getObdCarton().getToWhNo();
		}
		if(!oldPhone.equals(newPhone)){
			kwErrorHandleLogic("箱号对应的目的地不一致，请检查！");
			return false;
		}
		if(!oldModel.getObdCarton().getWaveNo().equals(newModel.getObdCarton().getWaveNo())){
			kwErrorHandleLogic("箱号对应的波次不一致，请检查！");
			return false;
		}
		List<CartonDetailModel.ObdCartonDetailList> oldList = oldModel.getObdCartonDetailList();
		List<CartonDetailModel.ObdCartonDetailList> newList = newModel.getObdCartonDetailList();
		if(oldList==null || oldList.isEmpty()
				|| newList==null || newList.isEmpty()){
			kwErrorHandleLogic("不同品类箱号不允许换箱操作！");
			return false;
		}
		// Only the first detail row of each carton is compared. An empty or null detail list fails
		// earlier with the same category message.
		String oldSkuClassId = oldList.get(0).getSkuClassId();
		String newSkuClassId = newList.get(0).getSkuClassId();
		if(!oldSkuClassId.equals(newSkuClassId)){
			kwErrorHandleLogic("不同品类箱号不允许换箱操作！");
			return false;
		}
		return true;
	}
	
	/**
	 * 	处理错误逻辑
	 * @param errMsg
	 */
	private void kwErrorHandleLogic(String errMsg){
		// Selecting the text lets the next scan overwrite the bad number. The sound plays on every
		// failure, but the toast is skipped for an empty message, such as an exception that has
		// none.
		edtCartonNo.selectAll();
		AudioUtils.getInstance().errorAudio();
		if(!TextUtils.isEmpty(errMsg)){
			shortToast(errMsg);
		}
	}
	
	/**
	 * 	箱子扫描检查
	 * @param cartonNo
	 */
	private void kwCheckNewCarton(String cartonNo){
		if(TextUtils.isEmpty(cartonNo)){
			shortToast("箱号为空");
			return;
		}
		// A number matching a listed carton merges into that existing carton with type 1; any
		// other number must first pass the box check.
		List<CartonDetailModel> list = adapter.getmDataSet();
		for(CartonDetailModel model : list){
			if(cartonNo.equals(model.getObdCarton().getExternNo())){
				kwExchange(cartonNo, 1);
				return;
			}
		}
		// 校验箱号是否为散件箱
		kwCheckBoxNo4CartonMerge(cartonNo);
	}
	
	/**
	 * 	请求合并箱数据服务
	 * @param cartonNo
	 */
	private void kwExchange(final String cartonNo, final int type){
		showProgressDialog();
		List<CartonDetailModel> list = adapter.getmDataSet();
		// Joins the listed extern numbers with commas: for A1 and B2 the buffer holds ,A1,B2 and
		// the leading comma is cut to give A1,B2. An empty list leaves an empty string.
		StringBuffer sb = new StringBuffer();
		for(CartonDetailModel model : list){
			sb.append(",");
			sb.append(model.getObdCarton().getExternNo());
		}
		String originalCartonNoStr = sb.toString();
		if(sb.length()>0){
			originalCartonNoStr = sb.substring(1, sb.length());
		}
		mApiWrapper.cartonMerge(originalCartonNoStr, cartonNo, type).compose(new RedirectResponseTransformer<String>()).subscribe(new Subscriber<String>() {
			
			@Override
			public void onCompleted() {
				dismissProgressDialog();
			}
			
			@Override
			public void onError(Throwable e) {
				dismissProgressDialog();
				kwErrorHandleLogic(e.getMessage());
			}
			
			@Override
			public void onNext(String t) {
				if(exchangeDialog!=null){
					exchangeDialog.dismiss();
				}
				shortToast("合箱成功，请将商品换到新箱中！");
				finish();
			}
		});
	}
	
	/**
	 * 	检查箱号是否为散件箱
	 * @param boxNo
	 */
	private void kwCheckBoxNo4CartonMerge(final String boxNo){
		showProgressDialog();
		mApiWrapper.checkBoxNo4CartonMerge(boxNo).compose(new RedirectResponseTransformer<BoxNoInfo>()).subscribe(new Subscriber<BoxNoInfo>() {
			
			@Override
			public void onCompleted() {
				dismissProgressDialog();
			}
			
			@Override
			public void onError(Throwable e) {
				dismissProgressDialog();
				kwErrorHandleLogic(e.getMessage());
			}
			
			@Override
			public void onNext(BoxNoInfo t) {
				// A box is accepted only with status 1 and type 2, and only when its first four
				// characters begin the reference carton's extern number; for example, box AB129999
				// gives AB12, which matches carton AB120007.
				if(t.getSysBoxNo() != null){
					// 未使用：1
					if(t.getSysBoxNo().getBoxStatus() != 1){
						kwErrorHandleLogic("箱号已使用！");
						return;
					}
					// 散件箱：2
					if(t.getSysBoxNo().getWpType() != 2){
						kwErrorHandleLogic("箱号非散件箱！");
						return;
					}
					CartonDetailModel oldModel = adapter.getItem(0);
					if(oldModel.getObdCarton().getExternNo().startsWith(boxNo.substring(0,4))){
						kwExchange(boxNo, 2);
					}else{
						kwErrorHandleLogic("新旧箱目的地不一致，请检查！");
						return;
					}
				}
			}
		});
	}
}
