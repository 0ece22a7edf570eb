/*
 * Lets the user record exception reasons and counts for one checked item or box, then hands them
 * back to the caller. initView reads the item details and any earlier reasons and pictures from
 * the launching intent, then builds the reason list. initData then loads the reason choices from
 * the server into the spinner. Adding a reason from the spinner puts it at the top of the list as
 * selected, and its count field keeps focus until the count is confirmed with Enter. The confirm
 * button returns the reasons and the picture list only when no row is still selected and no count
 * exceeds the check quantity.
 */
package com.quarinex.wms.check.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.check.model.ExceptionRecordModel;
import com.quarinex.wms.check.model.PictureModel;
import com.quarinex.wms.check.service.RandomCheckApi;
import com.quarinex.wms.net.client.KRetrofitFactory;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.wms.ui.view.MyDecoration;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.InputFilterMinMax;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.Utils;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

public class ExceptionRecordActivity extends BaseActivity implements ScanableEditText.OnEnterClickedListener{

    /**
     * Request code for the picture-selection screen; onActivityResult only takes a result that
     * carries this code.
     */
    private static final int PIC_SELECT_RESULT = 1;

    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;

    @BindView(R.id.spinnerType)
    Spinner spinnerType;

    @BindView(R.id.ivAddBtn)
    ImageView ivAddBtn;

    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.tvLpnNo)
    TextView tvLpnNo;
    @BindView(R.id.tvSkuCode)
    TextView tvSkuCode;
    @BindView(R.id.tvBarCode)
    TextView tvBarCode;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvCheckQty)
    TextView tvCheckQty;
    @BindView(R.id.incComItem)
    LinearLayout incComItem;
    @BindView(R.id.incComBoxItem)
    LinearLayout incComBoxItem;
    @BindView(R.id.tvSkuSort)
    TextView tvSkuSort;
    @BindView(R.id.tvBoxNo)
    TextView tvBoxNo;
    @BindView(R.id.tvCheckBoxQty)
    TextView tvCheckBoxQty;

    /**
     * Item or box being recorded, read from the intent. Its check quantity is the upper bound for
     * every reason count, and when it is null every count is refused.
     */
    private ExceptionRecordModel checkSkuInfo;
    private AbstractRecyclerAdapter adapter;
    /**
     * Pictures handed back to the caller on confirm. It starts as the intent's list and is
     * replaced by each accepted picture-selection result.
     */
    private List<PictureModel> pictureList;

    @Override
    protected int getContentView() {
        return R.layout.random_check_exception_record;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Utils.goneViews(leftButton,middleButton);
        rightButton.setText("确定");

        // sourceType 1 shows the single-item panel (LPN, SKU code, barcode, name, quantity) and 2
        // shows the box panel (carton number, SKU class count, quantity). Any other value,
        // including the default 0, shows neither panel.
        int sourceType = getIntent().getIntExtra("sourceType",0);
        checkSkuInfo = (ExceptionRecordModel) getIntent().getSerializableExtra("checkSkuInfo");

        if(sourceType == 1) {
            incComItem.setVisibility(View.VISIBLE);
            tvLpnNo.setText(checkSkuInfo.getLpnNo());
            tvSkuCode.setText(checkSkuInfo.getSkuCode());
            tvBarCode.setText(checkSkuInfo.getBarCode());
            tvSkuName.setText(checkSkuInfo.getSkuName());
            tvCheckQty.setText(String.valueOf(checkSkuInfo.getCheckQty()));
        } else if(sourceType == 2){
            incComBoxItem.setVisibility(View.VISIBLE);
            tvBoxNo.setText(checkSkuInfo.getCartonNo());
            tvSkuSort.setText(String.valueOf(checkSkuInfo.getSkuClassIdSize()));
            tvCheckBoxQty.setText(String.valueOf(checkSkuInfo.getCheckQty()));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        // The list is only edited locally here, so neither pull-to-refresh nor load-more has
        // anything to fetch.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        // Each row shows one reason with an editable count and a delete link. The row position is
        // stored as the count field's tag so onEnterClick can find which item a typed count
        // belongs to.
        adapter = new AbstractRecyclerAdapter<ExceptionReason> (R.layout.random_check_item_execption){
            @Override
            protected void onBindData(RecyclerViewHolder holder, final int position, final ExceptionReason item) {
                holder.setText(R.id.tvReasonDesc,item.getReasonDesc());
                ScanableEditText edtSkuNum = (ScanableEditText) holder.findViewById(R.id.edtSkuNum);
                edtSkuNum.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999999999")});
                edtSkuNum.setText(String.valueOf(item.getExceptionNum()));
                edtSkuNum.setTag(position);
                edtSkuNum.setOnEnterClickedListener(ExceptionRecordActivity.this);
                // A row that is still marked selected (just added, count not yet confirmed) takes
                // focus with its text selected, so the next typed count replaces the shown value.
                if(item.isSelect()){
                    edtSkuNum.requestFocus();
                    edtSkuNum.selectAll();
                }
                holder.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ExceptionRecordActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("确定删除异常原因："+item.getReasonDesc()+"?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the row at the position captured when this row was
                                // bound.
                                ExceptionRecordActivity.this.adapter.remove(position);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);

        // Reasons recorded earlier come back in through the intent so they can be edited again; a
        // null or empty list leaves the adapter empty.
        List<ExceptionReason> exceptionList = (List<ExceptionReason>) getIntent().getSerializableExtra("exceptionList");
        if(exceptionList != null && !exceptionList.isEmpty()) {
            adapter.setItems(exceptionList);
        }

        pictureList = (List<PictureModel>) getIntent().getSerializableExtra("pictureList");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initData() {
        // The spinner has no choices until this request delivers them; see kwGetExceptionReason.
        kwGetExceptionReason();
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "异常记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEnterClick(View view) {
        // The text is trimmed and upper-cased before it is parsed; empty input only shows a prompt
        // and changes nothing.
        String num = ((ScanableEditText)view).getEditableText().toString().trim().toUpperCase();
        switch (view.getId()){
            case R.id.edtSkuNum:
                if(TextUtils.isEmpty(num))  {
                    shortToast("请输入数量");
                } else {
                    // Counts are checked against the item's check quantity. With a check quantity
                    // of 5, entering 7 is refused with a toast, while entering 3 sets that row's
                    // count to 3 and clears its selected flag, which lets onRightButton accept it.
                    if(checkSkuInfo == null || Utils.getIntFromString(num) > checkSkuInfo.getCheckQty()){
                        shortToast("输入数量不可大于商品数量");
                    } else {
                        int pos = (int) view.getTag();
                        ExceptionReason exceptionModel = (ExceptionReason) adapter.getItem(pos);
                        exceptionModel.setExceptionNum(Utils.getIntFromString(num));
                        exceptionModel.setSelect(false);
                        // Redraws all rows so the confirmed row no longer requests focus in
                        // onBindData.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @OnClick(R.id.ivAddBtn)
    public void onAddButton(){
        // Spinner index 0 is the placeholder added in kwGetExceptionReason with sysNo -1, so
        // leaving the spinner there counts as no choice.
        ExceptionReason selectModel = (ExceptionReason) spinnerType.getSelectedItem();
        if(selectModel == null || selectModel.getSysNo() == -1L){
            KWToastUtil.showShortToast("请选择异常原因");
            return;
        }
        boolean isExists = false;
        // Reasons are matched by sysNo, so each reason appears at most once in the list.
        for(ExceptionReason item:(List<ExceptionReason>)adapter.getmDataSet()){
            if(item.getSysNo() == selectModel.getSysNo()){
                isExists = true;
                break;
            }
        }
        if(isExists){
            KWToastUtil.showShortToast("异常原因已添加");
        } else {
            // The new row starts selected, so onBindData focuses its count field and onRightButton
            // blocks confirmation until Enter is pressed on it.
            selectModel.setSelect(true);
            adapter.getmDataSet().add(0, selectModel);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        // A cancelled selection, or a result without data, keeps the current picture list.
        if (requestCode == PIC_SELECT_RESULT && resultCode == RESULT_OK) {
            if(data != null){
                pictureList = (List<PictureModel>) data.getSerializableExtra("pictureList");
            }
        }
    }

    @OnClick(value = {R.id.leftButton})
    public void onLeftButton() {
        // The chosen pictures come back through onActivityResult under PIC_SELECT_RESULT.
        startActivityForResult(new Intent(this,ExceptionPicSelectActivity.class),PIC_SELECT_RESULT);
    }

    @OnClick(R.id.rightButton)
    public void onRightButton() {
        List<ExceptionReason> exceptionList = adapter.getmDataSet();
        if(exceptionList == null || exceptionList.isEmpty()){
            KWToastUtil.showShortToast("请添加异常原因");
            return;
        }
        // Checking stops at the first failing row. A row that is still selected means its count
        // was never confirmed with Enter. A count above the check quantity is refused, and so is
        // every row when checkSkuInfo is null.
        for(ExceptionReason model: exceptionList){
            if(model.isSelect()){
                KWToastUtil.showShortToast("请按Ent回车键，确定输入数量");
                return;
            }else if(checkSkuInfo == null || model.getExceptionNum() > checkSkuInfo.getCheckQty()){
                shortToast("输入数量不可大于商品数量");
                return;
            }
        }
        // Both lists go back as Serializable extras under the same keys initView reads them from;
        // pictureList may be null.
        Intent intent = new Intent();
        intent.putExtra("exceptionList",(Serializable) exceptionList);
        intent.putExtra("pictureList",(Serializable) pictureList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void kwGetExceptionReason() {
        // Requests the reason choices with argument 2, passes the response through
        // RedirectResponseTransformer, and puts a placeholder first before filling the spinner.
        KRetrofitFactory.createService(RandomCheckApi.class)
                .kwReasonList(2)
                .compose(new RedirectResponseTransformer<List<ExceptionReason>>())
                .map(new Func1<List<ExceptionReason>, List<ExceptionReason>>() {
                    @Override
                    public List<ExceptionReason> call(List<ExceptionReason> list) {
                        // Placeholder with sysNo -1 that is shown first; onAddButton refuses it,
                        // so the user must pick a real reason.
                        list.add(0, new ExceptionReason(-1L, "", "- 请选择 -"));
                        return list;
                    }
                })
                .subscribe(new Subscriber<List<ExceptionReason>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog shown here is dismissed either on completion or on
                        // error.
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
                    public void onNext(final List<ExceptionReason> zoneTypeModelList) {
                        // Both getView and getDropDownView set the text to the reason description;
                        // without them ArrayAdapter would display each item's toString().
                        spinnerType.setAdapter(new ArrayAdapter<ExceptionReason>(ExceptionRecordActivity.this, R.layout.view_spinner_item, zoneTypeModelList) {
                            @NonNull
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                TextView textView = (TextView) super.getView(position, convertView, parent);
                                textView.setText(zoneTypeModelList.get(position).getReasonDesc());
                                return textView;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                TextView textView = (TextView) super.getView(position, convertView, parent);
                                textView.setText(zoneTypeModelList.get(position).getReasonDesc());
                                return textView;
                            }
                        });
                    }
                });
    }

}
