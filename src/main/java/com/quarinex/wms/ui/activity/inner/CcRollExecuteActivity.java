/*
 * Runs one roll cycle-count entry: the operator scans a location, scans a SKU, and submits a
 * counted quantity with a lot number for the task group passed in the launching intent. Scanning
 * the location checks it on the server. Scanning a SKU starts an Rx chain that lists matching
 * inventory, lets the user pick an owner and SKU when more than one row matches, runs a
 * repeat-count check, fetches the quantity on hand and settles how the lot is filled. The lot may
 * be preset from stock, set to a fixed value, or typed in RollCcInputLotActivity, whose result
 * arrives in onActivityResult. companyCode and skuCode, written by the SKU chain, are shared with
 * the submit handler, which repeats the repeat-count check before sending the count with
 * requestUuid.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.response.CcTaskGroupBean;
import com.quarinex.wms.model.response.InvInventory;
import com.quarinex.wms.model.response.QueryInvSkuResponse;
import com.quarinex.wms.model.response.RollCcQtyOnHandResponseModel;
import com.quarinex.wms.net.BaseResponse;
import com.quarinex.wms.net.utils.IgnoreThreadRedirectResponseTransformer;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.Utils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CcRollExecuteActivity extends BaseActivity {


    /**
     * Extras key under which launchActivity stores the task group and obtainParam reads it back.
     */
    private static String INTENT_TAG = "CREA_INTENT_TAG";
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(2131427441)
    TextView mCcNoTextView;
    @BindView(R.id.locNoEditText)
    ScanableEditText mLocNoEditText;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.skuCodeEditText)
    ScanableEditText mSkuCodeEditText;
    @BindView(R.id.skuNameTextView)
    TextView mSkuNameTextView;
    @BindView(R.id.skuInvQtyTextView)
    TextView mSkuInvQtyTextView;
    @BindView(R.id.lotNoTextView)
    TextView mLotNoTextView;
    @BindView(R.id.skuCcQtyEditText)
    ScanableEditText mSkuCcQtyEditText;

    private String requestUuid; // 提交时携带的请求标识
    private int currentIndex = 0;
    private CcTaskGroupBean mTaskGroupBean = null;
    /**
     * Filled by the SKU scan chain and sent with the repeat-count check, the stock query and the
     * submission; onClick refuses to submit while skuCode is still null.
     */
    private String skuCode = null, companyCode = null;
    private OptionsPickerView pvOptions;
    /**
     * The two levels of the owner/SKU picker: entry i of companyItems is the owner whose SKUs are
     * in skuNoItems.get(i). Both lists are cleared and rebuilt on each scan that returns several
     * rows.
     */
    private List<InvInventory> companyItems = new ArrayList<>();
    private List<List<QueryInvSkuResponse>> skuNoItems = new ArrayList<>();

    /**
     * Passes the task group as a Serializable extra, which obtainParam recovers; the screen uses
     * its CC number and task group system number.
     */
    public static void launchActivity(Activity activity,
                                      CcTaskGroupBean mTaskGroupBean) {
        Intent intent = new Intent(activity, CcRollExecuteActivity.class);
        intent.putExtra(INTENT_TAG, mTaskGroupBean);
        activity.startActivity(intent);
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras, mTaskGroupBean stays null.
        if (bundle == null) {
            return;
        }
        mTaskGroupBean = (CcTaskGroupBean) bundle.getSerializable(INTENT_TAG);
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_roll_cc_execute;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the middle button stays visible, relabelled as the submit action; its clicks reach
        // onClick through the @OnClick binding.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("提交");
    }

    @Override
    protected void initListener() {
        mLocNoEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mSkuCodeEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        // Pressing enter in the quantity field is tied to the submit button, while the location
        // and SKU fields use the shared enter listener.
        mSkuCcQtyEditText.setEnterActionBindButton(mMiddleButton);
        // mTaskGroupBean must already be set by obtainParam, as it is when the screen is started
        // through launchActivity.
        mCcNoTextView.setText(mTaskGroupBean.getCcNo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the lot entry screen is used; any other result leaves the lot
        // text as it was.
        if (RollCcInputLotActivity.RCIL_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            mLotNoTextView.setText(data.getStringExtra(RollCcInputLotActivity.LOT_RESULT));
            // Focus moves to the count so that the next input goes into the quantity.
            mSkuCcQtyEditText.requestFocus();
        }
    }

    @Override
    protected void initData() {
        // One identifier is made per screen instance and sent with every submit attempt from it,
        // including retries after a failed submit.
        requestUuid = UUID.randomUUID().toString();
    }

    @Override
    protected String getActivityTitle() {
        return "盘点任务执行-滚盘";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shared by the location and SKU fields, with the view id choosing which server step runs.
     * Empty or whitespace-only input is rejected before any request is made.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View v) {
            String code = ((ScanableEditText) v).getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                shortToast("输入不能为空");
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.locNoEditText) {//货位号
                // On success focus goes to the SKU field; on failure the location text is selected
                // so that the next scan replaces it.
                mApiWrapper.checkInnerLoc(code)
                        .compose(new RedirectResponseTransformer<String>())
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
                                mLocNoEditText.selectAll();
                                shortToast(e.getMessage());
                                dismissProgressDialog();
                            }

                            @Override
                            public void onNext(String o) {
                                mSkuCodeEditText.requestFocus();
                            }
                        });
            } else if (viewId == R.id.skuCodeEditText) {// 商品编码

                // Network calls run on io, and each step that touches views (filling owner and
                // SKU, showing stock, opening the lot screen) is moved back to the main thread
                // with observeOn right before it. An error at any stage skips the remaining steps
                // and ends in the subscriber's onError.
                mApiWrapper.kwRcSkuList(code)
                        .compose(new IgnoreThreadRedirectResponseTransformer<List<InvInventory>>())
                        .flatMap(new Func1<List<InvInventory>, Observable<BaseResponse<InvInventory>>>() {
                            @Override
                            public Observable<BaseResponse<InvInventory>> call(List<InvInventory> invInventories) {

                                // distinct() relies on InvInventory's equals and hashCode to drop
                                // duplicate rows before the row count decides whether a choice is
                                // needed. Because the inner chain is subscribed on the main
                                // thread, the list is emitted there, so the operator's onNext and
                                // the picker it builds run on the UI thread; what follows is moved
                                // to io.
                                return Observable.from(invInventories)
                                        .distinct()
                                        .toList()
                                        .lift(new Observable.Operator<BaseResponse<InvInventory>, List<InvInventory>>() {
                                            @Override
                                            public Subscriber<? super List<InvInventory>> call(final Subscriber<? super BaseResponse<InvInventory>> subscriber) {
                                                return new Subscriber<List<InvInventory>>() {
                                                    @Override
                                                    public void onStart() {
                                                        super.onStart();
                                                        subscriber.onStart();
                                                    }

                                                    // Completion is passed downstream once a row has
                                                    // been emitted, from onNext or from the picker, or
                                                    // at once for an empty list.
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        subscriber.onError(e);
                                                    }

                                                    @Override
                                                    public void onNext(List<InvInventory> invInventories) {
                                                        // The progress dialog is hidden before the picker
                                                        // can appear over it.
                                                        dismissProgressDialog();//停止progress
                                                        //如果只有一条数据就直接跳过选择
                                                        if (invInventories.size() == 0) {
                                                            // With no rows, only completion goes downstream, so
                                                            // the repeat check and stock query never run and the
                                                            // final subscriber just moves focus to the quantity
                                                            // field.
                                                            subscriber.onCompleted();
                                                        } else if (invInventories.size() == 1) {
                                                            BaseResponse<InvInventory> baseResponse = BaseResponse.createSuccessBaseResponse(invInventories.get(0));
                                                            subscriber.onNext(baseResponse);
                                                            subscriber.onCompleted();
                                                        } else {
                                                            // Rows are grouped by company code in
                                                            // LinkedHashMaps, whose key order is order of first
                                                            // appearance, so company i lines up with SKU list i.
                                                            // Example: rows (A,s1), (B,s2), (A,s3) give
                                                            // companies [A, B] and SKU lists [[s1, s3], [s2]];
                                                            // companyMap keeps the last row per company, here
                                                            // (A,s3), as that owner's entry.
                                                            skuNoItems.clear();
                                                            companyItems.clear();
                                                            Map<String, InvInventory> companyMap = new LinkedHashMap<>(3);
                                                            Map<String, List<QueryInvSkuResponse>> skuMap = new LinkedHashMap<>(3);
                                                            for (int i = 0; i < invInventories.size(); i++) {
                                                                InvInventory invInventory = invInventories.get(i);
                                                                String companyCode = invInventory.getCompanyCode();
                                                                companyMap.put(companyCode, invInventory);
                                                                QueryInvSkuResponse response = new QueryInvSkuResponse();
                                                                response.setSkuCode(invInventory.getSkuCode());
                                                                response.setSkuName(invInventory.getSkuName());
                                                                response.setCompanyCode(invInventory.getCompanyCode());
                                                                response.setCompanyName(invInventory.getCompanyName());

                                                                if (skuMap.containsKey(companyCode)) {
                                                                    skuMap.get(companyCode).add(response);
                                                                } else {
                                                                    List<QueryInvSkuResponse> list = new ArrayList<>(2);
                                                                    list.add(response);
                                                                    skuMap.put(companyCode, list);
                                                                }
                                                            }

                                                            skuNoItems.addAll(skuMap.values());
                                                            companyItems.addAll(companyMap.values());
                                                            // The downstream subscriber is handed to the picker,
                                                            // which emits the chosen row and completes later,
                                                            // when the user selects.
                                                            initOptionPicker(subscriber);
                                                        }

                                                    }
                                                };
                                            }
                                        })
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(AndroidSchedulers.mainThread());
                            }
                        })
                        .compose(new IgnoreThreadRedirectResponseTransformer<InvInventory>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<InvInventory>() {
                            @Override
                            public void call(InvInventory invInventory) {
                                // Runs on the main thread; companyCode and skuCode set here are
                                // read by the next two requests and later by onClick.
                                tvCompany.setText(invInventory.getPickerViewText());
                                companyCode = invInventory.getCompanyCode();
                                mSkuNameTextView.setText(invInventory.getSkuName());
                                skuCode = invInventory.getSkuCode();
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<InvInventory, Observable<String>>() {
                            //重复盘点校验
                            @Override
                            public Observable<String> call(InvInventory invInventory) {
                                // The location is read from the field when the request is built,
                                // not captured at scan time.
                                return mApiWrapper.repeatCcCheck(companyCode, mLocNoEditText.getText().toString(), null, invInventory.getSkuCode())
                                        .compose(new IgnoreThreadRedirectResponseTransformer<String>());
                            }
                        })
                        .flatMap(new Func1<String, Observable<RollCcQtyOnHandResponseModel>>() {
                            @Override
                            public Observable<RollCcQtyOnHandResponseModel> call(String s) {
                                // The repeat-check string is ignored; only its success lets this
                                // stock query run.
                                return mApiWrapper.rollCcQtyOnHand(companyCode, mLocNoEditText.getText().toString(), null, skuCode)
                                        .compose(new IgnoreThreadRedirectResponseTransformer<RollCcQtyOnHandResponseModel>());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<RollCcQtyOnHandResponseModel>() {//这里做了两个操作:告诉用户库存数量和预设lot
                            @Override
                            public void call(RollCcQtyOnHandResponseModel rollCcQtyOnHandResponseModel) {
                                // The stock is always shown. A lot is preset only for positive
                                // stock held in exactly one inventory record: qty 5 with one
                                // record presets that record's lot, while qty 5 over three records
                                // leaves the lot text unchanged here.
                                mSkuInvQtyTextView.setText(String.valueOf(rollCcQtyOnHandResponseModel.getQtyOnHand()));
                                //如果当前只有单批次库存就预设lot
                                if (rollCcQtyOnHandResponseModel.getQtyOnHand() > 0 && rollCcQtyOnHandResponseModel.getInventoryCount() == 1) {
                                    mLotNoTextView.setText(rollCcQtyOnHandResponseModel.getLotNo());
                                }
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<RollCcQtyOnHandResponseModel, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> call(RollCcQtyOnHandResponseModel rollCcQtyOnHandResponseModel) {
                                // The emitted code decides the last step: zero stock or zero
                                // records defers to the server's skuLotManageCheck result, a
                                // single stocked record emits 0 because the lot was just preset,
                                // and anything else emits 9. Example: qty 12 over 3 records emits
                                // 9.
                                if (rollCcQtyOnHandResponseModel.getInventoryCount() == 0 || rollCcQtyOnHandResponseModel.getQtyOnHand() == 0) {//当前是0库存
                                    return mApiWrapper.skuLotManageCheck(skuCode).compose(new IgnoreThreadRedirectResponseTransformer<Integer>());
                                } else if (rollCcQtyOnHandResponseModel.getQtyOnHand() > 0 && rollCcQtyOnHandResponseModel.getInventoryCount() == 1) {//当前为单批次库存
                                    return Observable.just(0);//预设lot就已经赋值 直接给值0 接下来就不需要进行逻辑判断
                                } else {//多批次库存
                                    //直接给9 接下来按无需采集效期处理
                                    return Observable.just(9);
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showProgressDialog();//开启 progress
                            }

                            @Override
                            public void onCompleted() {
                                mSkuCcQtyEditText.requestFocus();
                                dismissProgressDialog();//停止progress
                            }

                            @Override
                            public void onError(Throwable e) {
                                shortToast(e.getMessage());
                                dismissProgressDialog();//停止progress
                            }

                            @Override
                            public void onNext(Integer obj) {
                                // 1 opens the lot entry screen, whose result returns through
                                // onActivityResult; 9 writes the fixed lot; 0 and any other value
                                // leave the lot as it is. Focus goes to the quantity field in
                                // every case.
                                if (1 == obj) {
                                    RollCcInputLotActivity.launchActivity(CcRollExecuteActivity.this, mSkuNameTextView.getText().toString(), skuCode);
                                } else if (9 == obj) {
                                    //无需采集效期 批次号设置为99999999
                                    KLog.d("无需采集效期");
                                    mLotNoTextView.setText("99999999");
                                }
                                mSkuCcQtyEditText.requestFocus();
                            }
                        });
            }
        }
    };

    /**
     * Builds and shows a two-level owner/SKU picker over companyItems and skuNoItems. A selection
     * completes the pending scan chain with the chosen pair.
     */
    private void initOptionPicker(final Subscriber<? super BaseResponse<InvInventory>> subscriber) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                QueryInvSkuResponse response = skuNoItems.get(options1).get(option2);
                // options1 indexes the owner and option2 the SKU within it, which works only
                // because both lists were built in the same key order. A fresh InvInventory
                // carrying just the SKU and company codes and names goes downstream in place of
                // the original row.
                InvInventory invInventory = new InvInventory();
                invInventory.setSkuCode(response.getSkuCode());
                invInventory.setSkuName(response.getSkuName());
                invInventory.setCompanyCode(response.getCompanyCode());
                invInventory.setCompanyName(response.getCompanyName());
                BaseResponse<InvInventory> baseResponse = BaseResponse.createSuccessBaseResponse(invInventory);
                subscriber.onNext(baseResponse);
                subscriber.onCompleted();
            }
        })
                .setTitleText("货主商品选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {

                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(companyItems, skuNoItems);//二级选择器
        pvOptions.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Submission needs a typed count and a SKU from a completed scan; the location and lot are
     * taken from their views as they stand.
     */
    @OnClick({R.id.middleButton})
    public void onClick() {
        if (TextUtils.isEmpty(mSkuCcQtyEditText.getText().toString())) {
            shortToast("请输入盘点数量");
            return;
        }
        if (skuCode == null) {
            shortToast("请扫描商品码");
            return;
        }

        // The repeat-count check runs again right before submitting; if it fails, submitCcRollTask
        // is not called and the error text is shown instead.
        mApiWrapper.repeatCcCheck(companyCode, mLocNoEditText.getText().toString(), null, skuCode)
                .compose(new IgnoreThreadRedirectResponseTransformer<String>())
                .flatMap(new Func1<String, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> call(String o) {
                        // Sends the task group's system number, the on-screen location, SKU, lot
                        // and count, and requestUuid.
                        return mApiWrapper.submitCcRollTask(companyCode,
                                mTaskGroupBean.getTaskGroupSysNo(),
                                mLocNoEditText.getText().toString(), null,
                                skuCode,
                                mLotNoTextView.getText().toString(),
                                mSkuCcQtyEditText.getText().toString(), requestUuid);
                    }
                })
                .compose(new RedirectResponseTransformer<String>())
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
                    public void onNext(String o) {
                        shortToast("提交成功");
                        finish();
                    }
                });
    }
}
