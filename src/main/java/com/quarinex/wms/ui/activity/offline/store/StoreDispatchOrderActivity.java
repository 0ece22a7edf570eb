/*
 * Downloads a dispatch order's carton and SKU data from the server and saves it in the local
 * database for offline use. Pressing enter in the number field fetches the SKU classes for that
 * number and fills the spinner, with a placeholder at index 0. One of two buttons then sets
 * downLoadType to 1 or 2 and calls downLoadDispatch, which validates the input and requests the
 * carton list. handDataAndInsert merges each returned carton with any stored row that has the same
 * carton number. quickInsert writes the cartons and SKUs in one transaction and then sends a
 * follow-up request. dispatchNo, skuClass1Id, skuClass1Name and downLoadType are set in
 * downLoadDispatch and onClick and are read by the later steps.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.wms.R;
import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.model.gen.DaoSession;
import com.quarinex.wms.model.gen.StoreCartonModelDao;
import com.quarinex.wms.model.offline.SkuClassModel;
import com.quarinex.wms.model.offline.SkuModel;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.net.store.StoreApiWrapper;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 门店派车单下载
 */
public class StoreDispatchOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.typeSpinner)
    Spinner mTypeSpinner;
    @BindView(R.id.dispathNumberEditText)
    ScanableEditText dispathNumberEditText;
    @BindView(R.id.btnCrudeDownLoad)
    Button btnCrudeDownLoad;
    @BindView(R.id.btnDetailDownLoad)
    Button btnDetailDownLoad;

    /**
     * Trimmed text set by downLoadDispatch. The merge query and the follow-up request in
     * quickInsert also read it.
     */
    private String dispatchNo;// 派车单号
    /**
     * The class id chosen in the spinner at download time. The "-1" placeholder is rejected before
     * it can reach this field.
     */
    private String skuClass1Id;
    private String skuClass1Name;
    /**
     * onClick sets this before every download. The merge step adds it to a stored value, so a
     * stored 1 plus a new 2 marks a carton as having both kinds.
     */
    private int downLoadType = 1;//1下载粗略数据；2：下载详细数据

    /**
     * Taken from the application in initData. handDataAndInsert and quickInsert both depend on it.
     */
    private DaoSession daoSession;

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, StoreDispatchOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_dispatch_order;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Focuses the number field so that the first typed or scanned input lands there.
        dispathNumberEditText.requestFocus();
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "\u6d3e\u8f66\u5355\u4e0b\u8f7d";
    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void initData() {
        daoSession = WMSApplication.getInstances().getDaoSession();
    }

    @Override
    protected void initListener() {
        // Pressing enter loads the SKU classes. The spinner has no adapter until this succeeds,
        // and downLoadDispatch refuses a null selection.
        dispathNumberEditText.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
            @Override
            public void onEnterClick(View view) {
                String search = ((ScanableEditText) view).getText().toString();
                if (TextUtils.isEmpty(search)) {
                    shortToast("\u8bf7\u626b\u63cf\u6216\u8f93\u5165\u6d3e\u8f66\u5355\u53f7");
                    dispathNumberEditText.selectAll();
                } else {
                    showProgressDialog();
                    StoreApiWrapper.getInstance().getSkuClass(search)
                            .compose(new RedirectResponseTransformer<List<SkuClassModel>>())
                            .map(new Func1<List<SkuClassModel>, List<SkuClassModel>>() {
                                @Override
                                public List<SkuClassModel> call(List<SkuClassModel> skuClassModelList) {
                                    // Puts a placeholder with id "-1" at index 0. The spinner then
                                    // starts on it, and downLoadDispatch can tell that no real
                                    // class was chosen.
                                    skuClassModelList.add(0, new SkuClassModel(-1L, "-1", "- \u8bf7\u9009\u62e9 -"));
                                    return skuClassModelList;
                                }
                            })
                            .subscribe(new Subscriber<List<SkuClassModel>>() {
                                @Override
                                public void onCompleted() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // RxJava does not call onCompleted after onError, so both
                                    // paths dismiss the dialog themselves.
                                    shortToast(e.getMessage());
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onNext(final List<SkuClassModel> skuClassModelList) {
                                    // Each successful lookup sets a new adapter, which returns the
                                    // spinner to the placeholder. Rows show getSkuClassName for
                                    // both the closed view and the dropdown.
                                    mTypeSpinner.setAdapter(new ArrayAdapter<SkuClassModel>(StoreDispatchOrderActivity.this, R.layout.view_spinner_item, skuClassModelList) {
                                        @NonNull
                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            TextView view = (TextView) super.getView(position, convertView, parent);
                                            view.setText(skuClassModelList.get(position).getSkuClassName());
                                            return view;
                                        }

                                        @Override
                                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                            TextView view = (TextView) super.getView(position, convertView, parent);
                                            view.setText(skuClassModelList.get(position).getSkuClassName());
                                            return view;
                                        }
                                    });
                                }
                            });
                }
            }
        });

        btnCrudeDownLoad.setOnClickListener(this);
        btnDetailDownLoad.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Clicks from any other id are ignored, so downLoadType changes only together with a
        // download.
        switch (view.getId()) {
            case R.id.btnCrudeDownLoad:
                downLoadType = 1;
                downLoadDispatch();
                break;
            case R.id.btnDetailDownLoad:
                downLoadType = 2;
                downLoadDispatch();
                break;
        }
    }


    public void downLoadDispatch() {
        // Trimmed before the check, so input made only of spaces counts as empty.
        dispatchNo = dispathNumberEditText.getEditableText().toString().trim();
        if (TextUtils.isEmpty(dispatchNo)) {
            dispathNumberEditText.selectAll();
            shortToast("\u8bf7\u626b\u63cf\u6216\u8f93\u5165\u6d3e\u8f66\u5355\u53f7");
            return;
        }
        // getSelectedItem returns null when no adapter is set yet, that is, when enter was never
        // pressed. That case gets the same prompt as the placeholder.
        SkuClassModel skuClassModel = (SkuClassModel) mTypeSpinner.getSelectedItem();
        if (skuClassModel == null || "-1".equals(skuClassModel.getSkuClassId())) {
            shortToast("\u8bf7\u6309\u56de\u8f66\u952e\uff0c\u5e76\u9009\u62e9\u6536\u8d27\u54c1\u7c7b");
            return;
        }
        skuClass1Id = skuClassModel.getSkuClassId();
        skuClass1Name = skuClassModel.getSkuClassName();
        showProgressDialog();
        // The last argument is 0 here. quickInsert sends the same request with 1 once the local
        // writes are done.
        StoreApiWrapper.getInstance().getDispatchInfoBySkuClass(dispatchNo, skuClass1Id, downLoadType, 0)
                .compose(new RedirectResponseTransformer<StoreCartonModel>())
                .subscribe(new Observer<StoreCartonModel>() {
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
                    public void onNext(StoreCartonModel storeCartonModel) {
                        // The database merge and write start directly in this callback.
                        handDataAndInsert(storeCartonModel);
                    }
                });


    }

    /**
     * Builds one new StoreCartonModel row for each returned carton, combining it with any stored
     * row for the same carton number. It then passes the rows and all their SKUs to quickInsert.
     */
    private void handDataAndInsert(StoreCartonModel storeCartonModel) {
        List<StoreCartonModel> queryList;
        // When skuClass1Id is "8888888", stored rows are matched by dispatch number alone.
        // Otherwise they are also matched by class id.
        if ("8888888".equals(skuClass1Id)) {
            queryList = daoSession.getStoreCartonModelDao().queryBuilder().where(StoreCartonModelDao.Properties.DispatchNo.eq(dispatchNo))
                    .list();
        } else {
            queryList = daoSession.getStoreCartonModelDao().queryBuilder().where(StoreCartonModelDao.Properties.DispatchNo.eq(dispatchNo),
                    StoreCartonModelDao.Properties.SkuClass1Id.eq(skuClass1Id))
                    .list();
        }
        // Keyed by carton number. If the query returns the same number twice, the later row wins.
        Map<String, StoreCartonModel> map = new HashMap<>(20);
        if (queryList != null && !queryList.isEmpty()) {
            for (StoreCartonModel storeCartonModel1 : queryList) {
                map.put(storeCartonModel1.getCartonNo(), storeCartonModel1);
            }
        }

        List<StoreCartonModel.CartonModel> cartonModels = storeCartonModel.getCartonList();

        List<StoreCartonModel> modelList = new ArrayList<>();
        List<SkuModel> skuModelList = new ArrayList<>();
        // A carton with details takes its class id and name from its first SKU. A carton with an
        // empty detail list falls back to the class chosen in the spinner.
        for (StoreCartonModel.CartonModel model : cartonModels) {
            List<SkuModel> mSkuModels = model.getCartonDetailList();
            StoreCartonModel storeCarton = new StoreCartonModel();
            storeCarton.setDispatchNo(dispatchNo);
            storeCarton.setSkuClass1Id(mSkuModels.size() > 0 ? mSkuModels.get(0).getSkuClassId() : skuClass1Id);
            storeCarton.setSkuClass1Name(mSkuModels.size() > 0 ? mSkuModels.get(0).getSkuClassName() : skuClass1Name);
            storeCarton.setCartonNo(model.getCartonNo());
            // Carton numbers ending in "z" or "Z" get isZ 0 and all others get 1; for example
            // "A100Z" gives 0 and "A100" gives 1.
            storeCarton.setIsZ(model.getCartonNo().toLowerCase().endsWith("z") ? 0 : 1);
            storeCarton.setSkuName(model.getCartonName());
            storeCarton.setSkuCount(model.getAmountNum());
            // Stored in seconds, not milliseconds.
            storeCarton.setCreateTime(System.currentTimeMillis() / 1000);
            StoreCartonModel storeCartonModel1 = map.get(model.getCartonNo());
            if (storeCartonModel1 != null) {

                // Copies the check flags from the stored row, so downloading again does not clear
                // them.
                storeCarton.setPartsCheckFlag(storeCartonModel1.getPartsCheckFlag());
                storeCarton.setWholeCheckFlag(storeCartonModel1.getWholeCheckFlag());
                // A stored 1 with a new 2 (or 2 with 1) sums to 3 and becomes 3. Any other sum
                // keeps the stored value: stored 3 with new 1 gives 4 and stays 3, and stored 1
                // with new 1 gives 2 and stays 1.
                if (storeCartonModel1.getDownLoadType() + downLoadType == 3) {
                    //3表示详细和粗略都已下载
                    storeCarton.setDownLoadType(3);
                } else {
                    storeCarton.setDownLoadType(storeCartonModel1.getDownLoadType());
                }
            } else {
                // A carton with no stored row simply takes the current type.
                storeCarton.setDownLoadType(downLoadType);
            }

            modelList.add(storeCarton);
            // The SKUs from every carton go into one list for quickInsert.
            skuModelList.addAll(mSkuModels);
        }

        quickInsert(modelList, skuModelList);
    }

    /**
     * Runs all writes in one database transaction. insertOrReplace overwrites any row with the
     * same key, which is why the merged flags from handDataAndInsert matter.
     */
    private void quickInsert(final List<StoreCartonModel> storeCartonModelList,
                             final List<SkuModel> skuModelList) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                //插入箱号
                daoSession.getStoreCartonModelDao().insertOrReplaceInTx(storeCartonModelList);
                // detachAll clears the DAO's cached entities, so later reads return the rows just
                // written.
                daoSession.getStoreCartonModelDao().detachAll();

                // Maps incoming SKUs by sysNo, then removes every sysNo already stored. For
                // example, incoming 1, 2, 3 against stored 1, 2 leaves {3}.
                Map<Long, String> map = new HashMap<>(20);
                // Loads the entire SKU table just to compare sysNo values.
                List<SkuModel> skuModels = daoSession.getSkuModelDao().loadAll();
                for (SkuModel model : skuModelList) {
                    map.put(model.getSysNo(), model.getSkuCode());
                }
                for (SkuModel model : skuModels) {
                    map.remove(model.getSysNo());
                }
                // If at least one sysNo is new, the whole incoming list is insert-or-replaced,
                // including SKUs already stored. If every sysNo already exists, no SKU is written.
                if (map.size() != 0) {
                    //表中不存在都插入
                    daoSession.getSkuModelDao().insertOrReplaceInTx(skuModelList);
                    daoSession.getSkuModelDao().detachAll();
                }

                // Posts the UI feedback to the main thread. Selecting the number text lets the
                // next scan replace it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shortToast("\u6d3e\u8f66\u5355\u4fe1\u606f\u4e0b\u8f7d\u6210\u529f");
                        dispathNumberEditText.requestFocus();
                        dispathNumberEditText.selectAll();

                        // Sends the same request again with last argument 1, only after the local
                        // writes. Its callbacks take no action.
                        StoreApiWrapper.getInstance().getDispatchInfoBySkuClass(dispatchNo, skuClass1Id, downLoadType, 1)
                                .compose(new RedirectResponseTransformer<StoreCartonModel>())
                                .subscribe(new Observer<StoreCartonModel>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(StoreCartonModel storeCartonModel) {

                                    }
                                });
                    }
                });
            }
        });
    }
}
