/*
 * Screen that runs one of two distribution queries, chosen by typeSpinner: position 1 shows the
 * llQueryXSXS panel and position 2 or higher shows the llQueryDispatch panel. In the XSXS panel,
 * initXSXS fills the hub and carrier spinners, and queryXSXS filters distributions by carrier,
 * hub, numbers and an eight-character date range. In the dispatch panel, a dispatch number must
 * have status 2; the first matching distribution's sysNo then opens
 * BeanDistributionOffLineActivity. The middle button calls onClick, the only entry point to both
 * queries. Spinner listeners keep deliverySysNo and carrierSysno in step with the rows of
 * deliveryHubMapList and carrierMapList, whose row 0 is a placeholder that maps to null.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.offline.ObdDispatch;
import com.quarinex.wms.model.response.DistributionBeanResponseModel;
import com.quarinex.wms.model.response.DistributionCarrierResponseModel;
import com.quarinex.wms.model.response.DistributionDeliveryHubResponseModel;
import com.quarinex.wms.model.response.DistributionQueryResponseModel;
import com.quarinex.wms.net.BaseResponse;
import com.quarinex.wms.net.utils.IgnoreThreadRedirectResponseTransformer;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.offline.distribution.BeanDistributionOffLineActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.KwErrorUtils;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QueryDistributionActivity extends BaseActivity {
    /**
     * Tag under which queryXSXS posts its query Observable as a sticky EventBus event after
     * opening the result screen, so a subscriber registered with the same tag can get it.
     */
    public static final String OBSERVABLE_TAG = "QDA_OBSERVABLE_TAG";
    @BindView(R.id.leftButton)
    Button mLeftButton;

    @BindView(R.id.middleButton)
    Button mMiddleButton;

    @BindView(R.id.rightButton)
    Button mRightButton;

    @BindView(R.id.deliveryHubSpinner)
    Spinner mDeliveryHubSpinner;

    @BindView(R.id.carrierSpinner)
    Spinner mCarrierSpinner;

    @BindView(R.id.distributionNoEditText)
    ScanableEditText mDistributionNoEditText;

    @BindView(R.id.loadNoEditText)
    ScanableEditText mLoadNoEditText;

    @BindView(R.id.distributeTimeStartEditText)
    ScanableEditText mDistributeTimeStartEditText;

    @BindView(R.id.distributeTimeEndEditText)
    ScanableEditText mDistributeTimeEndEditText;

    @BindView(R.id.dispatchNoEditText)
    ScanableEditText dispatchNoEditText;

    @BindView(R.id.typeSpinner)
    Spinner typeSpinner;

    @BindView(R.id.llQueryDispatch)
    LinearLayout llQueryDispatch;

    @BindView(R.id.llQueryXSXS)
    LinearLayout llQueryXSXS;

    /**
     * Rows behind the hub spinner, with keys sysNo, hub and carrierId; row i matches spinner
     * position i, so row 0 is the placeholder. initXSXS replaces the whole list on each load.
     */
    List<Map<String, String>> deliveryHubMapList = new ArrayList<>();
    /**
     * Rows behind the carrier spinner, with keys sysNo, carrier and carrierId; it is cleared and
     * refilled in place, so the same list object stays behind the adapter.
     */
    List<Map<String, String>> carrierMapList = new ArrayList<>();
    /**
     * sysNo of the first distribution found by queryDispatch; it is written inside the chain and
     * read again in onNext to open the offline screen.
     */
    private long mSysNo = 0;

    /**
     * Selected hub and carrier sysNo as strings, or null while the placeholder row is selected;
     * both are passed as they are to queryDistribution.
     */
    private String deliverySysNo = null;
    private String carrierSysno = null;

    /**
     * Selects the first adapter row whose carrierId equals value, with animation, and stops there;
     * if no row matches or there is no adapter, the selection stays as it was. Items are cast to
     * Map, so this suits SimpleAdapter-backed spinners only. Example: value C02 with rows
     * [placeholder, C01, C02] selects position 2.
     */
    public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter apsAdapter = spinner.getAdapter(); //得到SpinnerAdapter对象
        if (apsAdapter == null) {
            return;
        }

        int k = apsAdapter.getCount();
        for (int i = 0; i < k; i++) {
            @SuppressWarnings("rawtypes")
            Map map = (Map) apsAdapter.getItem(i);
            // The placeholder row has no carrierId, so it never matches.
            if (value.equals(map.get("carrierId"))) {
                spinner.setSelection(i, true);// 默认选中项
                break;
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_query_distribution;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initView() {
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);

        // Only the middle button stays visible, and it acts as the query trigger.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("查询");

        final String[] types = getResources().getStringArray(R.array.distribution_type);
        // Each row's text is set from types; drop-down rows are also built with getView, so they
        // share the closed item's layout.
        typeSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.view_spinner_item, types) {
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setText(types[position]);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setText(types[position]);
                return v;
            }
        });
    }

    @Override
    protected void initListener() {
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no choice and leaves both panels as they are. Position 1
                // shows the XSXS panel and reloads its spinners each time it is picked; any higher
                // position shows the dispatch panel.
                if (position > 0) {
                    if (position == 1) {
                        llQueryXSXS.setVisibility(View.VISIBLE);
                        llQueryDispatch.setVisibility(View.GONE);
                        initXSXS();
                    } else {
                        llQueryXSXS.setVisibility(View.GONE);
                        llQueryDispatch.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDeliveryHubSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real hub records its sysNo and moves the carrier spinner to that hub's
                // carrierId; position 0 clears only the hub choice and leaves the carrier as it
                // is.
                if (mDeliveryHubSpinner.getSelectedItemPosition() > 0) {
                    deliverySysNo = deliveryHubMapList.get(mDeliveryHubSpinner.getSelectedItemPosition()).get("sysNo");
                    setSpinnerItemSelectedByValue(mCarrierSpinner, deliveryHubMapList.get(mDeliveryHubSpinner.getSelectedItemPosition()).get("carrierId"));
                } else {
                    deliverySysNo = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mCarrierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 or no selection gives null; otherwise it takes the sysNo from the
                // carrierMapList row at the same index.
                carrierSysno = (mCarrierSpinner.getSelectedItemPosition() <= 0) ? null : carrierMapList.get(mCarrierSpinner.getSelectedItemPosition()).get("sysNo");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "继续分拨";
    }

    @Override
    protected void beforeContentView() {

    }

    /**
     * Loads hubs and then carriers in one chain on the io scheduler and fills both spinners. The
     * progress dialog opened here is closed by the outer subscriber when the chain completes or
     * fails.
     */
    protected void initXSXS() {
        showProgressDialog();
        mApiWrapper.getDeliveryHubList()
                .compose(new IgnoreThreadRedirectResponseTransformer<List<DistributionDeliveryHubResponseModel>>())
                .flatMap(new Func1<List<DistributionDeliveryHubResponseModel>, Observable<BaseResponse<List<DistributionCarrierResponseModel>>>>() {
                    @Override
                    public Observable<BaseResponse<List<DistributionCarrierResponseModel>>> call(List<DistributionDeliveryHubResponseModel> distributionDeliveryHubResponseModels) {
                        // A null or empty hub list ends the chain without asking for carriers; the
                        // outer onCompleted still closes the dialog, and neither spinner gets a
                        // new adapter.
                        if (distributionDeliveryHubResponseModels == null || distributionDeliveryHubResponseModels.size() == 0) {
                            return Observable.empty();
                        }
                        // The placeholder at index 0 keeps list indices equal to spinner
                        // positions; its -1 sysNo is never read, because the listeners map
                        // position 0 to null.
                        final Map<String, String> allMap = new HashMap<>(2);
                        allMap.put("sysNo", "-1");
                        allMap.put("hub", "-- 请选择 --");
                        final List<Map<String, String>> hubMapList = new ArrayList<>();
                        hubMapList.add(allMap);
                        // Observable.from over a list emits synchronously, so hubMapList is
                        // complete before the carrier request below is returned. Only the adapter
                        // swap is posted to the UI thread, since this code runs on io.
                        Observable.from(distributionDeliveryHubResponseModels).subscribe(new Subscriber<DistributionDeliveryHubResponseModel>() {
                            @Override
                            public void onCompleted() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The field is replaced before the adapter is set, so the
                                        // hub listener indexes the same list the spinner shows.
                                        deliveryHubMapList = hubMapList;
                                        mDeliveryHubSpinner.setAdapter(new SimpleAdapter(QueryDistributionActivity.this,
                                                deliveryHubMapList,
                                                R.layout.view_spinner_item,
                                                new String[]{"hub"},
                                                new int[]{R.id.textView}));
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                                shortToast(e.getMessage());
                            }

                            @Override
                            public void onNext(DistributionDeliveryHubResponseModel model) {
                                Map<String, String> itemMap = new HashMap<>(2);
                                itemMap.put("sysNo", String.valueOf(model.getSysNo()));
                                // Shown as "[hubNo] hubName"; carrierId is kept so a hub pick can
                                // select its carrier.
                                itemMap.put("hub", String.format("[%s] %s", model.getHubNo(), model.getHubName()));
                                itemMap.put("carrierId", model.getCarrierId());
                                hubMapList.add(itemMap);
                            }
                        });
                        return mApiWrapper.getCarrierList();
                    }
                })
                .compose(new IgnoreThreadRedirectResponseTransformer<List<DistributionCarrierResponseModel>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<DistributionCarrierResponseModel>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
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
                    public void onNext(List<DistributionCarrierResponseModel> distributionCarrierResponseModels) {
                        // The carrier list is rebuilt in place on every load, with the placeholder
                        // first.
                        final Map<String, String> allMap = new HashMap<>(2);
                        allMap.put("sysNo", "-1");
                        allMap.put("carrier", "-- 请选择 --");
                        carrierMapList.clear();
                        carrierMapList.add(allMap);

                        // Rows are added synchronously and the adapter is built in onCompleted;
                        // this onNext already runs on the main thread, so runOnUiThread runs the
                        // adapter swap at once.
                        Observable.from(distributionCarrierResponseModels).subscribe(new Subscriber<DistributionCarrierResponseModel>() {
                            @Override
                            public void onCompleted() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCarrierSpinner.setAdapter(new SimpleAdapter(QueryDistributionActivity.this,
                                                carrierMapList,
                                                R.layout.view_spinner_item,
                                                new String[]{"carrier"},
                                                new int[]{R.id.textView}));
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                                shortToast(e.getMessage());
                            }

                            @Override
                            public void onNext(DistributionCarrierResponseModel model) {
                                Map<String, String> map = new HashMap<>(2);
                                map.put("sysNo", String.valueOf(model.getSysNo()));
                                // Shown as "[carrierId] carrierName"; the carrierId key lets
                                // setSpinnerItemSelectedByValue find this row from a hub.
                                map.put("carrier", String.format("[%s] %s", model.getCarrierId(), model.getCarrierName()));
                                map.put("carrierId", model.getCarrierId());
                                carrierMapList.add(map);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        // Position 0 means no type is chosen, so it only shows a prompt; 1 runs the XSXS query and
        // any higher position runs the dispatch query.
        int p = typeSpinner.getSelectedItemPosition();
        if (p < 1) {
            shortToast("请选择发货类型");
            return;
        }

        if (p == 1) {
            queryXSXS();
        } else {
            queryDispatch();
        }
    }


    /**
     * Each date box must be empty or exactly eight characters long; only the length is checked.
     * Empty text fields become null arguments, so the request carries only the filters that were
     * filled in, plus the current carrierSysno and deliverySysNo.
     */
    private void queryXSXS() {
        if (!TextUtils.isEmpty(mDistributeTimeStartEditText.getText().toString()) && mDistributeTimeStartEditText.getText().toString().length() != 8) {
            shortToast("日期格式填写错误 (正确示范: 20160620)");
            return;
        }

        if (!TextUtils.isEmpty(mDistributeTimeEndEditText.getText().toString()) && mDistributeTimeEndEditText.getText().toString().length() != 8) {
            shortToast("日期格式填写错误 (正确示范: 20160620)");
            return;
        }

        // The Observable is kept in a final local so the same query can be posted through EventBus
        // after a success.
        final Observable observable = mApiWrapper.queryDistribution(null,
                carrierSysno, deliverySysNo,
                TextUtils.isEmpty(mDistributionNoEditText.getText().toString()) ? null : mDistributionNoEditText.getText().toString(),
                TextUtils.isEmpty(mLoadNoEditText.getText().toString()) ? null : mLoadNoEditText.getText().toString(),
                null,
                TextUtils.isEmpty(mDistributeTimeStartEditText.getText().toString()) ? null : mDistributeTimeStartEditText.getText().toString(),
                TextUtils.isEmpty(mDistributeTimeEndEditText.getText().toString()) ? null : mDistributeTimeEndEditText.getText().toString());

        observable.compose(new RedirectResponseTransformer<List<DistributionQueryResponseModel>>())
                .subscribe(new Subscriber<List<DistributionQueryResponseModel>>() {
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
                    public void onNext(List<DistributionQueryResponseModel> responseModels) {
                        // Opens the result screen with the returned rows, then posts this same
                        // query Observable as sticky under OBSERVABLE_TAG.
                        QueryResultDistributionActivity.launchActivity(QueryDistributionActivity.this, (ArrayList<DistributionQueryResponseModel>) responseModels);
                        EventBus.getDefault().postSticky(observable, OBSERVABLE_TAG);
                    }
                });
    }

    /**
     * Chains three requests: dispatch info by number, then distributions filtered only by that
     * dispatch number, then bean distribution for the first result. An error at any step goes to
     * KwErrorUtils together with the input field. An empty distribution list completes without
     * opening anything, so the only visible effect is that the dialog closes.
     */
    private void queryDispatch() {
        final String dispatchNo = dispatchNoEditText.getText().toString().trim();
        if (TextUtils.isEmpty(dispatchNo)) {
            shortToast("请输入或者扫描派车单号");
            return;
        }

        mApiWrapper.getDispatchInfo(dispatchNo)
                .compose(new IgnoreThreadRedirectResponseTransformer<ObdDispatch>())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ObdDispatch, Observable<BaseResponse<List<DistributionQueryResponseModel>>>>() {
                    @Override
                    public Observable<BaseResponse<List<DistributionQueryResponseModel>>> call(ObdDispatch obdDispatch) {
                        // A missing dispatch or any status other than 2 becomes an error that
                        // reaches onError below.
                        if (obdDispatch == null || obdDispatch.getDispatchStatus() != 2) {
                            return Observable.error(new Throwable("派车单号状态非分拨开始"));
                        }

                        // Only the dispatch-number filter is set; every other argument is null.
                        return mApiWrapper.queryDistribution(null, null, null, null, null, dispatchNo, null, null);

                    }
                })
                .compose(new IgnoreThreadRedirectResponseTransformer<List<DistributionQueryResponseModel>>())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<DistributionQueryResponseModel>, Observable<BaseResponse<DistributionBeanResponseModel>>>() {
                    @Override
                    public Observable<BaseResponse<DistributionBeanResponseModel>> call(List<DistributionQueryResponseModel> distributionQueryResponseModels) {
                        if (distributionQueryResponseModels == null || distributionQueryResponseModels.isEmpty()) {
                            return Observable.empty();
                        }

                        // Only the first match is used; its sysNo goes into the field so that
                        // onNext can pass it on.
                        mSysNo = distributionQueryResponseModels.get(0).getSysNo();

                        return mApiWrapper.beanDistribution(mSysNo, dispatchNo);
                    }
                })
                .compose(new RedirectResponseTransformer<DistributionBeanResponseModel>())
                .subscribe(new Subscriber<DistributionBeanResponseModel>() {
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
                        KwErrorUtils.kwErrorHandle(dispatchNoEditText, e.getMessage());
                    }

                    @Override
                    public void onNext(DistributionBeanResponseModel distributionBeanResponseModel) {
                        // On success the offline bean distribution screen is opened and this
                        // screen is finished, so back does not return here.
                        BeanDistributionOffLineActivity.launchActivity(QueryDistributionActivity.this, distributionBeanResponseModel, mSysNo);
                        finish();
                    }
                });
    }
}
