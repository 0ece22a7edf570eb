/*
 * Drives the "new distribution" screen: the user picks a shipment type, and the screen then asks
 * either for a delivery hub plus a carrier or for a dispatch number. The type spinner's listener
 * reveals the matching input area and loads the hub list. The hub spinner's listener loads that
 * hub's carriers into the third spinner. The middle button validates the choices and builds a
 * query map, first looking up the dispatch for the number-based types. It then calls
 * kwAddDistributionV2, which creates the distribution, fetches its detail and hands off to an
 * online or offline follow-up activity. Each spinner reads its selection back from a map list
 * whose index 0 is a "please select" placeholder, so list indexes line up with spinner positions.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.offline.ObdDispatch;
import com.quarinex.wms.model.response.CarrerListByDeliveryResponse;
import com.quarinex.wms.model.response.DistributionAddResponseModel;
import com.quarinex.wms.model.response.DistributionBeanResponseModel;
import com.quarinex.wms.model.response.DistributionCarrierResponseModel;
import com.quarinex.wms.model.response.DistributionDeliveryHubResponseModel;
import com.quarinex.wms.model.response.ListWhResponseModel;
import com.quarinex.wms.model.response.ShopListResponseModel;
import com.quarinex.wms.net.BaseResponse;
import com.quarinex.wms.net.utils.IgnoreThreadRedirectResponseTransformer;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.offline.distribution.BeanDistributionOffLineActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewAddDistributionActivity extends BaseActivity {
    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;
    @BindView(R.id.typeSpinner)
    Spinner typeSpinner;              // 发货类型

    @BindView(R.id.level2TextView)
    TextView level2TextView;
    /**
     * Its tag holds the type position that was active when its current list was loaded; the item
     * listener reads that tag to decide whether to show carriers.
     */
    @BindView(R.id.level2Spinner)
    Spinner level2Spinner;
    @BindView(R.id.level2Layout)
    LinearLayout level2Layout;

    @BindView(R.id.level3TextView)
    TextView level3TextView;
    @BindView(R.id.level3Spinner)
    Spinner level3Spinner;            // [承运商下拉]
    @BindView(R.id.level3Layout)
    LinearLayout level3Layout;

    @BindView(R.id.distributeLinear)
    LinearLayout distributeLinear;    // 调拨单号输入框区域
    @BindView(R.id.distributeEditText)
    ScanableEditText distributeEditText;   // 调拨单号输入框

    /**
     * Id of the distribution created by addDistributionV2. It is written inside the flatMap step
     * and read in onNext, and it is passed to the follow-up activity.
     */
    long               mSysNo            = 0;
    /**
     * Each map holds "sysNo" plus one display key, which the SimpleAdapter shows. Entry 0 is
     * always the placeholder with sysNo "-1". For example, two loaded hubs give [placeholder,
     * hubA, hubB], and spinner position 2 reads hubB.
     */
    List<Map<String, String>> deliveryHubMapList = new ArrayList<>(); // 分站 下拉表的数据

    /**
     * Same layout as deliveryHubMapList, using the display keys "shop", "wh" and "carrier", filled
     * by loadShopData, loadWhData and the carrier loader.
     */
    List<Map<String, String>> shopMapList        = new ArrayList<>();
    List<Map<String, String>> whMapList          = new ArrayList<>();
    List<Map<String, String>> carrierMapList     = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_add_distribution;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Only the middle button is used here, as the screen's submit action.
        Utils.goneViews(leftButton, rightButton);

        middleButton.setVisibility(View.VISIBLE);
        middleButton.setText("开始分拨");

        final String[] types = getResources().getStringArray(R.array.distribution_type);
        // The adapter sets each row's text straight from the array.
        typeSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.view_spinner_item, types) {
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(types[position]);
                return textView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The drop-down row is built with getView, not getDropDownView, so open list rows
                // use the same layout as the closed spinner.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(types[position]);
                return textView;
            }
        });
    }

    @OnClick(R.id.middleButton)
    void onMiddleButtonClick(Button button) {
        // Holds the request parameters shared by both branches. For the dispatch types it is
        // filled later, inside the async callback, so it must be final.
        final Map<String, String> queryMap = new HashMap<>(4);
        final String orderType = String.valueOf(typeSpinner.getSelectedItemPosition());
        final int level2Index = level2Spinner.getSelectedItemPosition();
        // Rejects the placeholder before any request is made. The default branch below only
        // matters for positions outside the handled values.
        if (typeSpinner.getSelectedItemPosition() < 1) { // 0 请选择
            shortToast("请选择发货类型");
            return ;
        } else {
            queryMap.put("orderType", orderType);
        }

        switch (typeSpinner.getSelectedItemPosition()) {
            case 1:
                // level2Index comes from the same spinner that showed deliveryHubMapList. Because
                // of the shared placeholder offset, it can index that list directly.
                if (level2Index < 1) { // 0 请选择
                    longToast("请选择分站");
                    return;
                }
                {
                    String deliveryHubSysNo  = deliveryHubMapList.get(level2Index).get("sysNo");
                    queryMap.put("deliveryHubSysNo", deliveryHubSysNo);

                    // The carrier spinner is filled only after a hub is chosen. Its position
                    // indexes carrierMapList, which also starts with a placeholder.
                    int level3Index = level3Spinner.getSelectedItemPosition();
                    if (level3Index < 1) { // 0 请选择
                        longToast("请选择承运商");
                        return;
                    } else {
                        String carrierSysNo = carrierMapList.get(level3Index).get("sysNo");
                        queryMap.put("carrierSysNo", carrierSysNo);
                        // No progress dialog is shown on this path before the request starts.
                        kwAddDistributionV2(orderType, queryMap);
                    }
                }
                break;
            case 2:
            case 3:
                {
                    // Trimmed, so an input of only spaces counts as empty and is rejected.
                    final String dispatchNo = distributeEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(dispatchNo)) {
                        shortToast("请输入或扫描数据");
                        return ;
                    }
                    // The dialog is dismissed by this lookup's onCompleted or onError.
                    // kwAddDistributionV2 started from onNext also dismisses it when it finishes.
                    showProgressDialog();
                    mApiWrapper.getDispatchInfo(dispatchNo)
                            .compose(new RedirectResponseTransformer<ObdDispatch>())
                            .subscribe(new Subscriber<ObdDispatch>() {
                                @Override
                                public void onCompleted() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissProgressDialog();
                                    shortToast(e.getMessage());
                                }

                                @Override
                                public void onNext(ObdDispatch dispatch) {
                                    // The shop and warehouse ids are taken from the dispatch
                                    // record, not from the user. Together with the typed number,
                                    // they complete the query for types 2 and 3.
                                    long shopSysNo = dispatch.getToShopSysNo();
                                    long whSysNo   = dispatch.getToWhSysNo();
                                    queryMap.put("shopSysNo", String.valueOf(shopSysNo));
                                    queryMap.put("whSysNo", String.valueOf(whSysNo));
                                    queryMap.put("dispatchNo", dispatchNo);
                                    kwAddDistributionV2(orderType, queryMap);
                                }
                            });
                }
                break;

            default:
                longToast("请选择发货类型");
                break ;
        }
    }

    /**
     * Chains two calls: addDistributionV2 creates the record, and beanDistribution loads its
     * detail by the new sysNo. On success it opens BeanDistributionActivity when orderType is "1",
     * and BeanDistributionOffLineActivity otherwise, then closes this screen. Any error in either
     * call reaches the single onError, which shows its message as a toast.
     */
    private void kwAddDistributionV2(String orderType, Map<String, String> map) {
        mApiWrapper.addDistributionV2(map)
                .compose(new IgnoreThreadRedirectResponseTransformer<DistributionAddResponseModel>())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DistributionAddResponseModel, Observable<BaseResponse<DistributionBeanResponseModel>>>() {
                    @Override
                    public Observable<BaseResponse<DistributionBeanResponseModel>> call(DistributionAddResponseModel responseModel) {
                        // A null creation result completes the chain without emitting anything.
                        // onCompleted then only closes the dialog, and the user stays on this
                        // screen.
                        if (responseModel == null) return Observable.empty();
                        mSysNo = responseModel.getObdDistribution().getSysNo();
                        // The empty second argument is passed through unchanged to
                        // beanDistribution.
                        return mApiWrapper.beanDistribution(mSysNo, "");
                    }
                })
                .compose(new RedirectResponseTransformer<DistributionBeanResponseModel>())
                .subscribe(new Subscriber<DistributionBeanResponseModel>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(DistributionBeanResponseModel model) {
                        // orderType is the type spinner position as a string, so "1" is the
                        // hub/carrier type. Types 2 and 3 go to the offline screen.
                        if ("1".equals(orderType)) {
                            BeanDistributionActivity.launchActivity(NewAddDistributionActivity.this, model, mSysNo);
                        } else {
                            BeanDistributionOffLineActivity.launchActivity(NewAddDistributionActivity.this, model, mSysNo);
                        }
                        // Closes this screen so Back from the follow-up screen does not return to
                        // a half-filled form.
                        finish();
                    }
                });
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the type position. Each branch hides the input areas that do not apply, so
                // only one input path is visible at a time.
                switch (i) {
                    case 0:
                        // The placeholder hides every input area, including the carrier row.
                        Utils.goneViews(level2Layout, level3Layout, distributeLinear);
                        break;
                    case 1:
                        Utils.goneViews(distributeLinear);
                        Utils.visibleViews(level2Layout);
                        level2TextView.setText("分站");
                        // The hub list is reloaded on every switch to type 1, which resets the hub
                        // spinner to its placeholder.
                        loadHubData();
                        break;
                    default:
                        // Hiding level3Layout here keeps a carrier row left over from type 1 out
                        // of view.
                        Utils.goneViews(level2Layout, level3Layout);
                        Utils.visibleViews(distributeLinear);
                        distributeEditText.requestFocus();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        level2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The tag is set by the load methods before any adapter is attached, so a hub
                // spinner with an adapter always has an Integer tag here.
                int tokenType = (int) level2Spinner.getTag();
                // Carriers are shown only for tag 1 or 4 and only when a real entry (i != 0) is
                // picked. For example, tag 1 with i = 2 loads carriers for the second hub.
                boolean visibleFlag = (1 == tokenType || 4 == tokenType) && i != 0;
                if (visibleFlag) {
                    String id = deliveryHubMapList.get(i).get("sysNo");
                    level3Layout.setVisibility(View.VISIBLE);
                    loadCarriersWithDeliveryHubSysId(id);
                } else {
                    // INVISIBLE keeps the carrier row's space in the layout, so the form does not
                    // shift when a hub is cleared.
                    level3Layout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Loads hubs in three stages: onStart resets the list to the placeholder, onNext appends one
     * row per hub, and onCompleted attaches a fresh adapter. The tag records which type requested
     * the list.
     */
    private void loadHubData() {
        level2Spinner.setTag(typeSpinner.getSelectedItemPosition());
        mApiWrapper.getDeliveryHubList()
                .compose(new RedirectResponseTransformer<List<DistributionDeliveryHubResponseModel>>())
                .flatMap(new Func1<List<DistributionDeliveryHubResponseModel>, Observable<DistributionDeliveryHubResponseModel>>() {
                    @Override
                    public Observable<DistributionDeliveryHubResponseModel> call(List<DistributionDeliveryHubResponseModel> list) {
                        // Splits the list so each hub reaches onNext as its own item.
                        return Observable.from(list);
                    }
                })
                .subscribe(new Subscriber<DistributionDeliveryHubResponseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();

                        Map<String, String> mailOrderMap = new HashMap<>(2);
                        mailOrderMap.put("sysNo", "-1");
                        mailOrderMap.put("hub", "-- 请选择 --");
                        deliveryHubMapList.clear();
                        deliveryHubMapList.add(mailOrderMap);
                        // An existing adapter may already wrap deliveryHubMapList from an earlier
                        // load. Notifying it keeps the spinner from drawing rows that were just
                        // cleared.
                        if (level2Spinner.getAdapter() instanceof SimpleAdapter) {
                            ((SimpleAdapter) level2Spinner.getAdapter()).notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        // Attached only after every hub has arrived. A new adapter resets the
                        // selection to position 0, the placeholder.
                        level2Spinner.setAdapter(new SimpleAdapter(NewAddDistributionActivity.this,
                                deliveryHubMapList,
                                R.layout.view_spinner_item,
                                new String[] {"hub"},
                                new int[] { R.id.textView } ));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error no new adapter is attached, so the list keeps whatever rows
                        // were added before the failure.
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(DistributionDeliveryHubResponseModel model) {
                        Map<String, String> map = new HashMap<>(2);
                        map.put("sysNo", String.valueOf(model.getSysNo()));
                        // The display text is "[hubNo] hubName". The numeric sysNo is kept
                        // separately for requests.
                        map.put("hub", String.format("[%s] %s", model.getHubNo(), model.getHubName()));
                        deliveryHubMapList.add(map);
                    }
                });
    }

    /**
     * Same three-stage pattern as loadHubData, fed by listShop into shopMapList under the "shop"
     * key. Unlike loadHubData, it does not notify an existing adapter after clearing the list.
     */
    private void loadShopData() {
        level2Spinner.setTag(typeSpinner.getSelectedItemPosition());
        mApiWrapper.listShop()
                .compose(new RedirectResponseTransformer<List<ShopListResponseModel>>())
                .flatMap(new Func1<List<ShopListResponseModel>, Observable<ShopListResponseModel>>() {
                    @Override
                    public Observable<ShopListResponseModel> call(List<ShopListResponseModel> list) {
                        return Observable.from(list);
                    }
                })
                .subscribe(new Subscriber<ShopListResponseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();

                        Map<String, String> mailOrderMap = new HashMap<>(2);
                        mailOrderMap.put("sysNo", "-1");
                        mailOrderMap.put("shop", "-- 请选择 --");
                        shopMapList.clear();
                        shopMapList.add(mailOrderMap);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        level2Spinner.setAdapter(new SimpleAdapter(NewAddDistributionActivity.this,
                                shopMapList,
                                R.layout.view_spinner_item,
                                new String[] {"shop"},
                                new int[] { R.id.textView } ));
                    }

                    @Override
                    public void onError(Throwable e) {
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(ShopListResponseModel model) {
                        Map<String, String> map = new HashMap<>(2);
                        map.put("sysNo", String.valueOf(model.getSysNo()));
                        map.put("shop", String.format("[%s] %s", model.getShopNo(), model.getShopName()));
                        shopMapList.add(map);
                    }
                });
    }

    /**
     * Same pattern again, fed by listWh into whMapList under the "wh" key, and it also records the
     * current type in the spinner's tag.
     */
    private void loadWhData() {
        level2Spinner.setTag(typeSpinner.getSelectedItemPosition());
        mApiWrapper.listWh()
                .compose(new RedirectResponseTransformer<List<ListWhResponseModel>>())
                .flatMap(new Func1<List<ListWhResponseModel>, Observable<ListWhResponseModel>>() {
                    @Override
                    public Observable<ListWhResponseModel> call(List<ListWhResponseModel> list) {
                        return Observable.from(list);
                    }
                })
                .subscribe(new Subscriber<ListWhResponseModel>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();

                        Map<String, String> mailOrderMap = new HashMap<>(2);
                        mailOrderMap.put("sysNo", "-1");
                        mailOrderMap.put("wh", "-- 请选择 --");
                        whMapList.clear();
                        whMapList.add(mailOrderMap);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        level2Spinner.setAdapter(new SimpleAdapter(NewAddDistributionActivity.this,
                                        whMapList,
                                        R.layout.view_spinner_item,
                                        new String[] {"wh"},
                                        new int[] { R.id.textView } ));
                    }

                    @Override
                    public void onError(Throwable e) {
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(ListWhResponseModel model) {
                        Map<String, String> map = new HashMap<>(2);
                        map.put("sysNo", String.valueOf(model.getSysNo()));
                        map.put("wh", String.format("[%s] %s", model.getWhNo(), model.getWhName()));
                        whMapList.add(map);
                    }
                });
    }

    /**
     * Fetches the carriers of the hub with sysNo id and rebuilds carrierMapList from them. The
     * response object is reduced to its carrier list before it reaches the subscriber.
     */
    private void loadCarriersWithDeliveryHubSysId(String id) {
        mApiWrapper.listByDelivery(id)
                .compose(new RedirectResponseTransformer<CarrerListByDeliveryResponse>())
                .map(new Func1<CarrerListByDeliveryResponse, List<DistributionCarrierResponseModel>>() {
                    @Override
                    public List<DistributionCarrierResponseModel> call(CarrerListByDeliveryResponse response) {
                        return response.getMstCarrierList();
                    }
                })
                .subscribe(new Subscriber<List<DistributionCarrierResponseModel>>() {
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
                    public void onNext(List<DistributionCarrierResponseModel> list) {
                        // The list is rebuilt from scratch on each hub change, so carriers of a
                        // previously chosen hub do not carry over.
                        carrierMapList.clear();

                        { // 请选择
                            Map<String, String> mailOrderMap = new HashMap<>(2);
                            mailOrderMap.put("sysNo", "-1");
                            mailOrderMap.put("carrier", "-- 请选择 --");
                            carrierMapList.clear();
                            carrierMapList.add(mailOrderMap);
                        }
                        // Observable.from with no scheduler runs synchronously here, so all
                        // carriers are added before this onNext returns.
                        Observable.from(list).subscribe(new Subscriber<DistributionCarrierResponseModel>() {
                            @Override
                            public void onCompleted() {
                                // The adapter is set through runOnUiThread because this callback
                                // is not guaranteed to run on the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Setting a new adapter resets the carrier selection to
                                        // the placeholder, so the submit check forces a fresh
                                        // carrier choice after each hub change.
                                        level3Spinner.setAdapter(new SimpleAdapter(NewAddDistributionActivity.this,
                                                carrierMapList,
                                                R.layout.view_spinner_item,
                                                new String[] {"carrier"},
                                                new int[] { R.id.textView } ));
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
                                map.put("carrier", String.format("%s", model.getCarrierName()));
                                carrierMapList.add(map);
                            }
                        });
                    }
                });
    }

    @Override
    protected String getActivityTitle() {
        return "新增分拨";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }
}
