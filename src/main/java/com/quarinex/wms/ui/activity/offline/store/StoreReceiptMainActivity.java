/*
 * Shows the store-receipt home screen: a two-column grid of four menu actions under a header with
 * the employee name, default warehouse number and app version. On start it takes the greenDAO
 * session and, in one transaction, deletes carton rows older than seven days together with their
 * SKU and difference rows. Three of the actions set the mode field and query grouped
 * dispatch-number and category pairs from the local carton table, then show a multi-choice dialog
 * that collects picks into a shared selection list. Confirming opens a receiving screen or starts
 * the upload chain: received quantities, then differences if any, then dispatch status, and
 * finally removal of the uploaded pairs' local rows.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.component.util.AppInfoUtils;
import com.quarinex.upgrade.UpgradeManager;
import com.quarinex.wms.R;
import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.gen.DaoSession;
import com.quarinex.wms.model.gen.DispatchDiffModelDao;
import com.quarinex.wms.model.gen.SkuModelDao;
import com.quarinex.wms.model.gen.StoreCartonModelDao;
import com.quarinex.wms.model.offline.DispatchDiffModel;
import com.quarinex.wms.model.offline.IbdShopClassReq;
import com.quarinex.wms.model.offline.IbdShopReqDto;
import com.quarinex.wms.model.offline.SkuModel;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.net.store.StoreApiWrapper;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.offline.store.model.MenuAction;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class StoreReceiptMainActivity extends BaseActivity {

    /**
     * Filled by ButterKnife in initView, so it is null before that call.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Version label inside the header view; it is looked up and filled once in initView.
     */
    TextView versionTextView = null;

    /**
     * Taken from the application in initData; every query and delete in this screen goes through
     * it, so initData must run before deleteOldData or any menu handler.
     */
    private DaoSession daoSession;

    /**
     * Pairs ticked in the selection dialog. It is shared by the dialog callbacks and cleared on
     * confirm, on the negative button and on cancel, so each new dialog starts empty, matching its
     * all-false check flags.
     */
    private List<StoreCartonModel> storeCartonSelectList = new ArrayList<>();

    /**
     * Mode of the current dialog: 0 and 1 are the two receiving modes and 99 is upload. It picks
     * the query filter, the dialog and toast texts, and the confirm target, and it is written into
     * every difference record sent.
     */
    private int type;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initView() {
        // Binding must come first, because mRecyclerView stays null until it runs.
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Pull-to-refresh and load-more are both switched off; the grid only ever shows the four
        // entries from buildMenu.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        // The header is inflated without a parent and added as a header row above the menu items.
        // Its texts come from the logged-in user, so a user model with a default warehouse must
        // already exist; if either were null, the chained getter calls would throw here.
        View header = getLayoutInflater().inflate(R.layout.view_home_header, null);
        ((TextView) header.findViewById(R.id.empNameTextView)).setText(UserManager.getInstance().getUserModel().getEmpName());
        ((TextView) header.findViewById(R.id.whNoTextView)).setText(UserManager.getInstance().getUserModel().getDefaultWh().getWhNo());
        versionTextView = header.findViewById(R.id.versionTextView);
        versionTextView.setText(AppInfoUtils.getAppVersionName(this));
        mRecyclerView.addHeaderView(header);
    }

    private void checkUpdate(Boolean enableCheckVersion) {
        // Delegates straight to the upgrade manager's version check for this activity; the Boolean
        // argument plays no part in the call.
        UpgradeManager.checkVersion(this);
    }

    @Override
    protected void initData() {
        daoSession = WMSApplication.getInstances().getDaoSession();

        // The purge runs each time initData runs, before the menu is attached, so the dialogs
        // never list expired rows.
        deleteOldData();

        // Each grid cell shows one MenuAction's icon and title; the list from buildMenu fixes the
        // cell order.
        final AbstractRecyclerAdapter<MenuAction> adapter = new AbstractRecyclerAdapter<MenuAction>(R.layout.kwms_menu_item, buildMenu()) {
            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, MenuAction item) {
                viewHolder.setImageResource(R.id.item_iv, item.getIcon());
                viewHolder.setText(R.id.item_tv, item.getTitle());
            }
        };
        // Clicks are forwarded to the listener stored in the tapped MenuAction. The listeners
        // built in buildMenu ignore the View they receive, so the child view passed along has no
        // effect on them.
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MenuAction menuAction = adapter.getItem(position);
                // An entry without a listener, or a position with no item, makes the click a no-op
                // instead of throwing.
                if (menuAction != null && menuAction.getListener() != null) {
                    menuAction.getListener().onClick(mRecyclerView.getChildAt(position));
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds four fixed entries in display order, each wired to one handler: carton receiving
     * (mode 0), loose-part receiving (mode 1), dispatch download (no mode) and dispatch upload
     * (mode 99).
     */
    List<MenuAction> buildMenu() {
        ArrayList<MenuAction> menu = new ArrayList<>();

        MenuAction menuAction;

        menuAction = new MenuAction();
        menuAction.setIcon(R.drawable.kwms_mdsh_xmcys);
        menuAction.setTitle("箱码粗收货");
        menuAction.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFullRoughClick();
            }
        });
        menu.add(menuAction);

        menuAction = new MenuAction();
        menuAction.setIcon(R.drawable.kwms_mdsh_sjmxsh);
        menuAction.setTitle("散件明细收货");
        menuAction.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSparePartsClick();
            }
        });
        menu.add(menuAction);

        menuAction = new MenuAction();
        menuAction.setIcon(R.drawable.kwms_mdsh_pcdxz);
        menuAction.setTitle("派车单下载");
        menuAction.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderDownloadClick();
            }
        });
        menu.add(menuAction);

        menuAction = new MenuAction();
        menuAction.setIcon(R.drawable.kwms_mdsh_pcdsc);
        menuAction.setTitle("派车单上传");
        menuAction.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderUploadClick();
            }
        });
        menu.add(menuAction);

        return menu;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the options menu; only its logout item is handled below.
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is acted on here; every item, including logout, is still passed to
        // the base class.
        if (item.getItemId() == R.id.action_logout) {
            logout();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getActivityTitle() {
        return "门店收货";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    public static void launchActivity(Activity context) {
        // Starts a fresh copy of this screen on top of the caller.
        Intent intent = new Intent();
        intent.setClass(context, StoreReceiptMainActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivityTop(Activity context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of this
        // screen in the task and brings it forward, instead of stacking a second copy.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, StoreReceiptMainActivity.class);
        context.startActivity(intent);
    }

    public void onFullRoughClick() {
        // Mode 0 lists pairs with a download type of 1 or of at least 3.
        type = 0;
        showSelectDialog(queryData());
    }

    public void onSparePartsClick() {
        // Mode 1 lists pairs with a download type of 2 or of at least 3.
        type = 1;
        showSelectDialog(queryData());
    }

    public void onOrderDownloadClick() {
        // Download needs no selection, so it opens its screen directly and leaves the mode
        // untouched.
        StoreDispatchOrderActivity.launchActivity(this);
    }

    public void onOrderUploadClick() {
        // Mode 99 applies no filter in queryData, so every pair in the carton table is offered for
        // upload.
        type = 99;
        showSelectDialog(queryData());
    }

    private void showSelectDialog(final List<StoreCartonModel> dispatchOrderModels) {
        // A null or empty result only shows a toast whose wording depends on the mode; no dialog
        // is built.
        boolean isEmpty = dispatchOrderModels == null || (dispatchOrderModels != null && dispatchOrderModels.isEmpty());
        if (isEmpty) {
            shortToast(type == 99 ? "暂无可上传的派车单号" : "暂无可验收的派车单号");
        } else {
            int orderSize = dispatchOrderModels.size();
            // Labels and check flags are parallel arrays indexed like the result list, so the
            // dialog's which index maps straight back to a model.
            String[] item = new String[orderSize];
            boolean[] flags = new boolean[orderSize];

            for (int i = 0; i < dispatchOrderModels.size(); i++) {
                // Each label is the dispatch number and category name joined by a plus sign, for
                // example "D001+Fruit".
                item[i] = (dispatchOrderModels.get(i).getDispatchNo() + "+" + dispatchOrderModels.get(i).getSkuClass1Name());
                flags[i] = false;
            }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(type == 99 ? "选择需要上传的派车单号" : "选择需要验收的派车单号");
        // Ticking adds the model at index which and unticking removes it. List.remove(Object)
        // drops the first element equal to that model.
        dialog.setMultiChoiceItems(item, flags, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    storeCartonSelectList.add(dispatchOrderModels.get(which));
                } else {
                    storeCartonSelectList.remove(dispatchOrderModels.get(which));
                }
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With nothing ticked, confirming only shows a toast. Otherwise the mode routes
                // the selection to one of the two receiving screens or to the upload chain.
                if (storeCartonSelectList.isEmpty()) {
                    shortToast(type == 99 ? "选择需要上传的派车单号" : "请选择需要验收的派车单号");
                } else {
                    if (type == 0) {
                        StoreReceiptWholeActivity.launchActivity(StoreReceiptMainActivity.this, storeCartonSelectList);
                    } else if (type == 1) {
                        StoreReceiptPartsActivity.launchActivity(StoreReceiptMainActivity.this, storeCartonSelectList);
                    } else if (type == 99) {
                        uploadOrderToAllocate(storeCartonSelectList);
                    }
                }
                // The list is cleared after either branch, so a later dialog does not inherit
                // picks from this one.
                storeCartonSelectList.clear();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button empties the selection as well.
                storeCartonSelectList.clear();
            }
        });
        // A back press or a touch outside cancels the dialog without any button, so this listener
        // also empties the selection.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                storeCartonSelectList.clear();
            }
        });
        dialog.show();
        }
    }

    /**
     * Builds raw SQL that groups carton rows by dispatch number and category id and returns one
     * row per pair with the highest download type. The filter runs before grouping, so the maximum
     * covers qualifying rows only. For example, in mode 0 a pair with rows of type 2 and 1 drops
     * the type-2 row and yields 1, while rows of type 1 and 3 yield 3.
     */
    private List<StoreCartonModel> queryData() {
        // The empty string stays empty in mode 99, which leaves the query without a where clause.
        String str = "";
        if (type == 0) {
            str = " where " + StoreCartonModelDao.Properties.DownLoadType.columnName + " >= 3 or " + StoreCartonModelDao.Properties.DownLoadType.columnName + " = 1";
        } else if (type == 1) {
            str = " where " + StoreCartonModelDao.Properties.DownLoadType.columnName + " >= 3 or " + StoreCartonModelDao.Properties.DownLoadType.columnName + " = 2";
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        // The column order here must match the cursor indexes 0 to 3 read below.
        sql.append(StoreCartonModelDao.Properties.DispatchNo.columnName).append(",");
        sql.append(StoreCartonModelDao.Properties.SkuClass1Id.columnName).append(",");
        sql.append(StoreCartonModelDao.Properties.SkuClass1Name.columnName).append(",");
        sql.append("max(").append(StoreCartonModelDao.Properties.DownLoadType.columnName).append(")").append(" from STORE_CARTON_MODEL");
        sql.append(str);
        sql.append(" group by ").append(StoreCartonModelDao.Properties.DispatchNo.columnName);
        sql.append(",").append(StoreCartonModelDao.Properties.SkuClass1Id.columnName);
        // No bind arguments are needed, because the filter holds only numeric constants and column
        // names.
        Cursor cursor = daoSession.getStoreCartonModelDao().getDatabase().rawQuery(sql.toString(), null);
        List<StoreCartonModel> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Each result is a new, unsaved model holding only the four selected fields and no
            // carton number. It acts only as a key for the later per-pair lookups.
            StoreCartonModel storeCartonModel = new StoreCartonModel();
            storeCartonModel.setDispatchNo(cursor.getString(0));
            storeCartonModel.setSkuClass1Id(cursor.getString(1));
            storeCartonModel.setSkuClass1Name(cursor.getString(2));
            storeCartonModel.setDownLoadType(cursor.getInt(3));
            list.add(storeCartonModel);
        }
        // The cursor is closed once every row has been copied out.
        cursor.close();

        return list;
    }

    private void deleteOldData() {
        // The expired-row lookup and all its deletes share one transaction.
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                //查询过期的数据
                long l = System.currentTimeMillis() / 1000L - 60 * 60 * 24 * 7L;
                // The cutoff is the current time in seconds minus 604,800 (seven days), and
                // createTime is compared against it as seconds. For example, at 1,700,604,800 s
                // the cutoff is 1,700,000,000, and rows created at or before it are removed.
                final List<StoreCartonModel> list = daoSession.getStoreCartonModelDao().queryBuilder().
                        where(StoreCartonModelDao.Properties.CreateTime.le(l)).list();
                deleteData(list);
            }
        });
    }

    /**
     * For each carton it deletes the carton entity and, by carton number, its SKU rows and
     * difference rows. A null list does nothing. Each caller wraps the call in runInTx, so all the
     * deletes for a batch commit together.
     */
    private void deleteData(List<StoreCartonModel> list) {
        if (list != null) {
            for (StoreCartonModel storeCartonModel : list) {
                daoSession.getStoreCartonModelDao().delete(storeCartonModel);
                // The carton number is bound as a parameter rather than spliced into the SQL.
                daoSession.getDatabase().execSQL("delete from SKU_MODEL where " + SkuModelDao.Properties.CartonNo.columnName + " = ?", new Object[]{storeCartonModel.getCartonNo()});
                daoSession.getDatabase().execSQL("delete from DISPATCH_DIFF_MODEL where " + DispatchDiffModelDao.Properties.CartonNo.columnName + " = ?", new Object[]{storeCartonModel.getCartonNo()});
            }
        }
    }

    /**
     * Builds one status request per selected pair, carrying its dispatch number, category id and
     * the maximum download type from queryData as zsType. The list comes out empty only when the
     * input is empty.
     */
    public void uploadSelectDispatchOrder(List<StoreCartonModel> list) {
        List<IbdShopClassReq> listIbdShopClassReq = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StoreCartonModel storeCartonModel = list.get(i);
            String dispatchNo = storeCartonModel.getDispatchNo();
            String skuClass1Id = storeCartonModel.getSkuClass1Id();
            int downLoadType = storeCartonModel.getDownLoadType();
            IbdShopClassReq ibdShopReq = new IbdShopClassReq();
            ibdShopReq.setDispatchNo(dispatchNo);
            ibdShopReq.setSkuClass(skuClass1Id);
            ibdShopReq.setZsType(downLoadType);
            listIbdShopClassReq.add(ibdShopReq);
        }
        if (listIbdShopClassReq.isEmpty()) {
            shortToast("所选择记录中，没有符合上传条件的派车单，请检查");
        } else {
            final IbdShopReqDto ibdShopReqDto = new IbdShopReqDto();
            ibdShopReqDto.setDispatchList(listIbdShopClassReq);
            // The progress dialog stays up until onCompleted, onError or the UI-thread step in
            // onNext dismisses it.
            showProgressDialog("派车单上传中...");
            StoreApiWrapper.getInstance().updateDispatchStatusBySkuClass(ibdShopReqDto).compose(new RedirectResponseTransformer<String>()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    // A failed status upload leaves every local row in place, so the same pairs
                    // stay listed for another try.
                    shortToast(e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    // After success, every carton row for each uploaded pair is looked up and
                    // deleted with its child rows in one transaction.
                    daoSession.runInTx(new Runnable() {
                        @Override
                        public void run() {
                            // The pairs are read back from the request object captured above.
                            List<IbdShopClassReq> listIbdShopClassReq = ibdShopReqDto.getDispatchList();
                            List<StoreCartonModel> storeCartonModels = new ArrayList<>();
                            for (int i = 0; i < listIbdShopClassReq.size(); i++) {
                                IbdShopClassReq req = listIbdShopClassReq.get(i);
                                String dispatchNo = req.getDispatchNo();
                                String skuClass = req.getSkuClass();
                                List<StoreCartonModel> storeCartonModelList = daoSession.getStoreCartonModelDao().queryBuilder()
                                        .where(StoreCartonModelDao.Properties.DispatchNo.eq(dispatchNo), StoreCartonModelDao.Properties.SkuClass1Id.eq(skuClass))
                                        .list();
                                storeCartonModels.addAll(storeCartonModelList);
                            }
                            deleteData(storeCartonModels);
                            // runOnUiThread makes the dialog and toast calls run on the main
                            // thread, whichever thread runs the transaction.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    shortToast("该派车单收货记录全部上传成功");
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Collects difference rows for every carton of the selected pairs, matched on carton number
     * and dispatch number. With none, it goes straight to the status upload. Otherwise it sends
     * them first and continues to the status upload only after success.
     */
    private void dispatchException(List<StoreCartonModel> tmp) {
        List<StoreCartonModel> list = new ArrayList<>();
        // Works on its own copy, which the network callback later passes on.
        list.addAll(tmp);
        List<DispatchDiffModel> dispatchDiffModelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StoreCartonModel storeCartonModel = list.get(i);
            String dispatchNo = storeCartonModel.getDispatchNo();
            String skuClass1Id = storeCartonModel.getSkuClass1Id();
            List<StoreCartonModel> storeCartonModelList = daoSession.getStoreCartonModelDao().queryBuilder()
                    .where(StoreCartonModelDao.Properties.DispatchNo.eq(dispatchNo), StoreCartonModelDao.Properties.SkuClass1Id.eq(skuClass1Id))
                    .list();
            for (int j = 0; j < storeCartonModelList.size(); j++) {
                StoreCartonModel model = storeCartonModelList.get(j);
                String no = model.getDispatchNo();
                String cartonNo = model.getCartonNo();
                List<DispatchDiffModel> diffModelList = daoSession.getDispatchDiffModelDao().queryBuilder()
                        .where(DispatchDiffModelDao.Properties.CartonNo.eq(cartonNo), DispatchDiffModelDao.Properties.DispatchOrderNo.eq(no))
                        .list();
                dispatchDiffModelList.addAll(diffModelList);
            }
        }
        if (dispatchDiffModelList.isEmpty()) {
            uploadSelectDispatchOrder(list);
        } else {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < dispatchDiffModelList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                DispatchDiffModel model = dispatchDiffModelList.get(i);
                // The current mode goes into every record; on the path from the confirm button it
                // is 99.
                jsonObject.put("type", type);
                jsonObject.put("dispatchOrderNo", model.getDispatchOrderNo());
                jsonObject.put("skuCode", model.getSkuCode());
                jsonObject.put("skuSysNo", model.getSkuSysNo());
                // qtyShipped is taken from the model's column1 field.
                jsonObject.put("qtyShipped", model.getColumn1());
                jsonObject.put("cartonNo", model.getCartonNo());
                jsonObject.put("exceptionType", model.getExceptionType());
                jsonObject.put("qtyException", model.getQtyException());
                jsonArray.add(jsonObject);
            }
            JSONObject jsonObject = new JSONObject();
            // The request id is the current time in milliseconds.
            jsonObject.put("requestId", System.currentTimeMillis());
            jsonObject.put("content", jsonArray);
            showProgressDialog("上传差异...");
            // onError ends the chain: the status is not sent and no local row is deleted, so the
            // upload can be repeated from the menu.
            StoreApiWrapper.getInstance().dispatchException(jsonObject).compose(new RedirectResponseTransformer<String>()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    shortToast(e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    // Only after the differences are accepted does the chain move on to the
                    // dispatch status.
                    dismissProgressDialog();
                    uploadSelectDispatchOrder(list);
                }
            });
        }
    }

    /**
     * Sends received quantities for every carton of the selected pairs. On success, or when there
     * is nothing to send, it goes on to the differences and the dispatch status (dispatchException),
     * which delete the local rows of those pairs.
     */
    private void uploadOrderToAllocate(List<StoreCartonModel> tmp) {
        // Copies the selection because the confirm handler clears the shared list as soon as this
        // method returns, while the network callbacks still need the pairs.
        List<StoreCartonModel> list = new ArrayList<>();
        list.addAll(tmp);
        List<StoreCartonModel> modelList = new ArrayList<>();
        // Expands each grouped pair back into the real carton rows stored for it.
        for (int i = 0; i < list.size(); i++) {
            StoreCartonModel storeCartonModel = list.get(i);
            String dispatchNo = storeCartonModel.getDispatchNo();
            String skuClass1Id = storeCartonModel.getSkuClass1Id();
            List<StoreCartonModel> storeCartonModelList = daoSession.getStoreCartonModelDao().queryBuilder()
                    .where(StoreCartonModelDao.Properties.DispatchNo.eq(dispatchNo), StoreCartonModelDao.Properties.SkuClass1Id.eq(skuClass1Id))
                    .list();
            modelList.addAll(storeCartonModelList);
        }

        // Builds one line per SKU for each carton that qualifies. A carton with isZ 0 and
        // wholeCheckFlag 1 sends every SKU with its qty, while isZ 1 takes the other branch; a
        // carton matching neither sends nothing.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < modelList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            StoreCartonModel model = modelList.get(i);
            jsonObject.put("dispatchNo", model.getDispatchNo());
            // Every SKU row of the carton is sent, with goodsQty taken from qty.
            if (model.getIsZ() == 0 && model.getWholeCheckFlag() == 1) {
                List<SkuModel> skuModelList = daoSession.getSkuModelDao().queryBuilder().where(SkuModelDao.Properties.CartonNo.eq(model.getCartonNo())).list();
                for (int j = 0; j < skuModelList.size(); j++) {
                    SkuModel skuModel = skuModelList.get(j);
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("dispatchNo", model.getDispatchNo());
                    jsonObject1.put("goodsCode", skuModel.getSkuCode());
                    jsonObject1.put("skuId", skuModel.getSkuSysNo());
                    jsonObject1.put("boxCode", skuModel.getCartonNo());
                    jsonObject1.put("goodsQty", skuModel.getQty());
                    jsonObject1.put("acceptanceUserCode", UserManager.getInstance().getUserModel().getUserName());
                    jsonArray.add(jsonObject1);
                }
            }
            // Only SKUs with productNum above 0 are sent, with that number as goodsQty. For
            // example, SKUs with productNum 3 and 0 give a single line with goodsQty 3.
            if (model.getIsZ() == 1) {
                List<SkuModel> skuModelList = daoSession.getSkuModelDao().queryBuilder().where(SkuModelDao.Properties.CartonNo.eq(model.getCartonNo())).list();
                for (int j = 0; j < skuModelList.size(); j++) {
                    SkuModel skuModel = skuModelList.get(j);
                    if (skuModel.getProductNum() > 0) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dispatchNo", model.getDispatchNo());
                        jsonObject1.put("goodsCode", skuModel.getSkuCode());
                        jsonObject1.put("skuId", skuModel.getSkuSysNo());
                        jsonObject1.put("boxCode", skuModel.getCartonNo());
                        jsonObject1.put("goodsQty", skuModel.getProductNum());
                        // Every line records the logged-in user's name as the acceptance user.
                        jsonObject1.put("acceptanceUserCode", UserManager.getInstance().getUserModel().getUserName());
                        jsonArray.add(jsonObject1);
                    }
                }
            }
        }
        // If no line qualifies, the differences and the status are sent without this request.
        if (jsonArray.isEmpty()) {
            dispatchException(list);
        } else {
            showProgressDialog("派车单上传中...");
            // The lines are posted as one JSON array to a fixed receive address.
            StoreApiWrapper.getInstance().uploadOrderToAllocate("http://receive-service.example/allocate-web/receiveTask/pdaReceive.do", jsonArray).compose(new RedirectResponseTransformer<String>()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    // onError ends the chain before the differences and status are sent, so no
                    // local row is deleted.
                    shortToast(e.getMessage());
                }

                @Override
                public void onNext(String s) {
                //上传成功后上传差异和派车单状态，再删除箱码数据
                    dispatchException(list);
                }
            });
        }
    }

    /**
     * Expands the given pairs into their carton rows and deletes them with their SKU and
     * difference rows in one transaction. It then dismisses the progress dialog and shows the
     * success toast on the main thread, the same final step as the status upload's onNext.
     */
    private void deleteStoreCartons(List<StoreCartonModel> selectList) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                List<StoreCartonModel> list = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    StoreCartonModel storeCartonModel = selectList.get(i);
                    String dispatchNo = storeCartonModel.getDispatchNo();
                    String skuClass1Id = storeCartonModel.getSkuClass1Id();
                    List<StoreCartonModel> storeCartonModelList = daoSession.getStoreCartonModelDao().queryBuilder()
                            .where(StoreCartonModelDao.Properties.DispatchNo.eq(dispatchNo), StoreCartonModelDao.Properties.SkuClass1Id.eq(skuClass1Id))
                            .list();
                    list.addAll(storeCartonModelList);
                }
                deleteData(list);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        shortToast("该派车单收货记录全部上传成功");
                    }
                });
            }
        });
    }

}
