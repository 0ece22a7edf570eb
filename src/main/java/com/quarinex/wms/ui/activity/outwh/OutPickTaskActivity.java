/*
 * Lets the user claim a picking task by choosing an outbound type in a spinner, then scanning or
 * typing a bill number and confirming. The spinner position is turned into a type code through
 * spinnerPosition2Type, which initData fills and the selection listener reads. That code sets the
 * field label and hint text and chooses which of two API calls onClick makes. A successful call
 * opens OutTaskPreviewActivity with the returned model and clears the input for the next scan. The
 * Enter key on the input and the middle button both run the same onClick.
 */
package com.quarinex.wms.ui.activity.outwh;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.response.PickTaskOutResponseModel;
import com.quarinex.wms.net.BaseResponse;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.UmHelper;
import com.quarinex.wms.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class OutPickTaskActivity extends BaseActivity {


    /**
     * Stays null until the spinner lands on a position that maps to a type, and onClick refuses to
     * run while it is null.
     */
    private Integer outType = null;
    /**
     * Maps spinner position to outbound type code. Position 0 maps explicitly to null, so choosing
     * it behaves the same as an unmapped position.
     */
    private Map<Integer, Integer> spinnerPosition2Type = new HashMap<>();

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.typeSpinner)
    Spinner mTypeSpinner;
    @BindView(R.id.billNoEt)
    ScanableEditText mBillNoEt;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_outpicktask;
    }

    @Override
    protected String getActivityTitle() {
        // The title reads "pick task claim".
        return "拣货任务领取";
    }

    @Override
    protected void initView() {
        // The bind must run before any field below is used, because until then they are all null.
        ButterKnife.bind(this);
        // Only the middle button stays visible, and it is relabeled "confirm".
        Utils.goneViews( mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("确定");
    }

    @Override
    protected void initListener() {

        // The adapter shows the entries of R.array.out_types, so their order must match the
        // position keys 0 to 3 filled in initData.
        final String[] outTypes = getResources().getStringArray(R.array.out_types);
        ArrayAdapter<String> subItemArr = new ArrayAdapter<String>(this, R.layout.view_spinner_item, outTypes) {
            @Override
            @NonNull
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(outTypes[position]);
                return tv;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // This calls super.getView rather than the drop-down method, so the open list
                // draws its rows with the same item layout as the closed spinner.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(outTypes[position]);
                return tv;
            }
        };
        mTypeSpinner.setAdapter(subItemArr);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 1 gives type 7 and position 2 gives 18. Position 0 gives
                // null, which leaves the labels and the input's visibility as they were.
                outType = spinnerPosition2Type.get(position);
               if(outType!=null){

                   // Type 7 is labeled as a wave number, and every other type is labeled as a pick
                   // list number.
                   if(7 == outType){
                     //波次
                       tvTitle.setText("波次号");
                       tvTips.setText("1.扫描波次号领取;\n2.或者扫描派车单号领取;\n3.或者直接点击确定领取");
                   }else{
                       //拣货单号
                       tvTitle.setText("拣货单号");
                       tvTips.setText("1.扫描拣货单号领取");
                   }
                   // Showing and focusing the input sends the next scan straight into it.
                   mBillNoEt.setVisibility(View.VISIBLE);
                   mBillNoEt.requestFocus();
               }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A scanner or keyboard Enter on the input takes the same path as tapping confirm.
        mBillNoEt.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View v) {
                onClick();
            }
        });
    }

    @Override
    protected void initData() {
        // The values are the type codes that onClick sends as strings to the API.
        spinnerPosition2Type.put(0, null);
        spinnerPosition2Type.put(1, 7);
        spinnerPosition2Type.put(2, 18);
        spinnerPosition2Type.put(3, 8);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @OnClick(R.id.middleButton)
    public void onClick() {


        if (outType == null) {
            shortToast("必须选择出库类型");
            return;
        }

        // The text is trimmed, so input made only of spaces counts as empty and triggers the
        // prompt below.
        String billNo = mBillNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(billNo)) {
            // The prompt asks for a wave number for type 7 and for a pick list number otherwise.
            if (7 == outType) {
                shortToast("请扫描或者输入波次号");
            } else {
                shortToast("请扫描或者输入拣货单号");
            }
            return;
        }

        Observable<BaseResponse<PickTaskOutResponseModel>> observable;

        // Type 7 is claimed through pickTaskOut, while types 18 and 8 use pickTaskOutOffLine. In
        // both cases the type goes as a decimal string, for example "18".
        if (7 == outType) {
            // 7 按波次号领取
            observable = mApiWrapper.pickTaskOut(String.valueOf(outType), billNo);
        } else {
            // 其他类型按拣货单号领取
            observable = mApiWrapper.pickTaskOutOffLine(String.valueOf(outType), billNo);
        }

        // The transformer turns the BaseResponse stream into a stream of the bare model, as its
        // type parameters show.
        observable.compose(new RedirectResponseTransformer<PickTaskOutResponseModel>())
                .subscribe(new Subscriber<PickTaskOutResponseModel>() {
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
                        // The error message is handled against the bill number input.
                        KwErrorUtils.kwErrorHandle(mBillNoEt, e.getMessage());
                    }

                    @Override
                    public void onNext(PickTaskOutResponseModel tModel) {
                        // The model is handed to the preview screen, and the input is cleared so
                        // the next claim starts empty. After that, a "pda_picking" event is
                        // recorded.
                        OutTaskPreviewActivity.launchActivity(OutPickTaskActivity.this, tModel);
                        mBillNoEt.setText("");

                        UmHelper.trackNative(OutPickTaskActivity.this, "pda_picking", "拣货任务领取");
                    }
                });


    }

}
