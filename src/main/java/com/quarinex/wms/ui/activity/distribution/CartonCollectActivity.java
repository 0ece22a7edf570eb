/*
 * Lets a warehouse user collect cartons by scanning into one input field. A code starting with
 * "TG" is treated as a picking task group and anything else as a single carton number. For a task
 * group the screen first fetches its summary, asks for confirmation in a dialog, and only then
 * posts a batch collect request. For a single carton it posts one collect request and, on success,
 * puts the returned carton at the top of the list and reads its destination number aloud. Each
 * request shows a progress dialog while it runs and passes failures, with the input field, to the
 * shared error handler.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.response.CartonDetailModel;
import com.quarinex.wms.net.client.KRetrofitFactory;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.tts.control.MySyntherizer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.distribution.service.DistributionApi;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.KwErrorUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 包裹集货
 */
public class CartonCollectActivity extends BaseActivity {


    @BindView(R.id.boxNoEditText)
    ScanableEditText edtScan;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Raw adapter, typed in initView for ObdCarton items; new cartons are inserted at the head, so
     * the newest scan is shown first.
     */
    private AbstractRecyclerAdapter adapter;
    /**
     * Taken from the application in onCreate and stopped in onDestroy.
     */
    private MySyntherizer speechSynthesizer;

    /**
     * System numbers of the cartons collected one at a time on this screen; the list only grows
     * and is used to reject a repeat scan of the same carton while the activity lives.
     */
    private List<Integer> sysNoList = new ArrayList<>();

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        speechSynthesizer = WMSApplication.getInstances().getSpeechSynthesizer();
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "包裹集货";
    }

    @Override
    protected int getContentView() {
        return R.layout.carton_activity_collect;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new AbstractRecyclerAdapter<CartonDetailModel.ObdCarton>(R.layout.item_carton_collect) {

            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, CartonDetailModel.ObdCarton item) {

                // getDesInfo joins number and name, so each row shows the destination's number
                // followed by its name.
                viewHolder.setText(R.id.tvDestination, getDesInfo(item));
                viewHolder.setText(R.id.tvCartonNo, item.getCartonNo());
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        edtScan.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {

            @Override
            public void onEnterClick(View v) {
                // Trimmed, so spaces around the scanned code affect neither the empty check nor
                // the "TG" prefix test.
                String text = edtScan.getEditableText().toString().trim();
                if(TextUtils.isEmpty(text)){
                    shortToast("请扫描箱码或拣货单号");
                    return;
                }
                //开头是TG的是拣货单号
                if(text.startsWith("TG")){
                    getTaskGroupInfo(text);
                } else {
                    // Any non-empty text that does not start with exactly "TG" (case-sensitive) is
                    // sent as a carton number.
                    collectCarton(text);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stops speech that may still be playing when the screen closes; the null check covers an
        // application that supplied no synthesizer.
        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
        }
        super.onDestroy();
    }

    /**
     * Sends warehouse, user and task group number, then shows the returned group number,
     * destination and carton quantity in a confirmation dialog. Nothing is collected until the
     * user presses the positive button.
     */
    private void getTaskGroupInfo(final String taskGroupNo){

        String whNo = UserManager.getInstance().kwGetWhNo();
        String userName = UserManager.getInstance().getUserModel().getUserName();
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("whNo",whNo);
        jsonObject.put("operateUser",userName);
        jsonObject.put("taskGroupNo",taskGroupNo);
        KRetrofitFactory.createService(DistributionApi.class).kwGetTaskGroupInfo(jsonObject).compose(new RedirectResponseTransformer<JSONObject>()).subscribe(new Subscriber<JSONObject>() {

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
                KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
            }

            @Override
            public void onNext(JSONObject json) {
                // Read here and captured by the dialog listener, because the batch request needs
                // the server's system number as well as the scanned number.
                final String taskGroupSysNo = json.getString("taskGroupSysNo");
                new AlertDialog.Builder(CartonCollectActivity.this)
                        .setTitle("是否批量集货")
                        .setMessage("拣货单："+json.getString("taskGroupNo") + "\n目的地：" + json.getString("destination")
                                + "\n总箱数：" + json.getString("qty"))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                collectAllCarton(taskGroupSysNo,taskGroupNo);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    // Cancel only closes the dialog; the scanned text stays in the field.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
    }

    /**
     * Collects the whole task group in one request. On success it shows a toast and clears the
     * input, but it adds no rows and no system numbers, so cartons collected this way are not
     * listed here and are not in sysNoList for a later single scan.
     */
    private void collectAllCarton(String taskGroupSysNo,String taskGroupNo){
        String whNo = UserManager.getInstance().kwGetWhNo();
        String userName = UserManager.getInstance().getUserModel().getUserName();
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("whNo",whNo);
        jsonObject.put("operateUser",userName);
        jsonObject.put("taskGroupSysNo",taskGroupSysNo);// 从接口获取 taskGroupSysNo
        jsonObject.put("taskGroupNo",taskGroupNo);
        KRetrofitFactory.createService(DistributionApi.class).collectAllCarton(jsonObject).compose(new RedirectResponseTransformer<String>()).subscribe(new Subscriber<String>() {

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
                KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
            }

            @Override
            public void onNext(String json) {
                KWToastUtil.showShortToast("集货成功");
                edtScan.setText("");
            }
        });
    }

    /**
     * Collects one carton by number; the server returns the carton record that feeds the list and
     * the speech.
     */
    private void collectCarton(String cartonNo){
        String whNo = UserManager.getInstance().kwGetWhNo();
        String userName = UserManager.getInstance().getUserModel().getUserName();
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("whNo",whNo);
        jsonObject.put("operateUser",userName);
        jsonObject.put("cartonNo",cartonNo);
        KRetrofitFactory.createService(DistributionApi.class).kwCollectCarton(jsonObject).compose(new RedirectResponseTransformer<CartonDetailModel.ObdCarton>()).subscribe(new Subscriber<CartonDetailModel.ObdCarton>() {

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
                KwErrorUtils.kwErrorHandle(edtScan, e.getMessage());
            }

            @Override
            public void onNext(CartonDetailModel.ObdCarton obdCarton) {
                // A repeat scan only shows a toast, and the field is not cleared, so the scanned
                // text stays visible.
                if(sysNoList.contains(obdCarton.getSysNo())){
                    shortToast("该包裹已集货");
                    return;
                }
                // Recorded before the row is added, so the next scan of this carton is caught by
                // the check above.
                sysNoList.add(obdCarton.getSysNo());
                adapter.addItemToHead(obdCarton);
                edtScan.setText("");
                // Speaks only the destination number, not the name; for order type 1 this is the
                // receiver's mobile.
                speechSynthesizer.speak(getDesNo(obdCarton));
            }
        });
    }

    /**
     * Chooses the destination number by order type: 1 gives the receiver mobile, 2 the shop
     * number, and any other value the target warehouse number.
     */
    private String getDesNo(CartonDetailModel.ObdCarton carton) {

        String des;
        switch (carton.getOrderType()) {
            case 1:
                des = carton.getRcMobile();
                break;
            case 2:
                des = carton.getShopNo();
                break;
            default:
                des = carton.getToWhNo();
        }
        return des;
    }

    /**
     * Makes the same order-type choice as getDesNo but returns the number followed directly by the
     * name, with no separator; for order type 2 with shop number "S01" and shop name "East" the
     * result is "S01East".
     */
    private String getDesInfo(CartonDetailModel.ObdCarton carton) {

        String des;
        String num;
        switch (carton.getOrderType()) {
            case 1:
                des = carton.getRcUserName();
                num = carton.getRcMobile();
                break;
            case 2:
                des = carton.getShopName();
                num = carton.getShopNo();
                break;
            default:
                des = carton.getToWhName();
                num = carton.getToWhNo();
        }
        return num + des;
    }
}
