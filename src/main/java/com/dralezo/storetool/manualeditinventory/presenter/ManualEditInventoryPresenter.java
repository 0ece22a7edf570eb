/*
 * Runs a screen for manually adjusting inventory: it signs in with stored credentials, then lets
 * the user add goods rows by barcode, edit them and upload them. onCreate builds the Retrofit
 * services, binds the shared row list to the view's adapter and starts login; a successful login
 * fills AccountManager, whose dept code and user id the barcode lookup and upload later read. A
 * scanned barcode is looked up on the server, and the view receives the matching goods list
 * through showGoods. A chosen SkuModel becomes a local DAO row keyed by SKU ID, barcode and the
 * view's current type. Edits, deletes and clears change that table directly, and queryTasks
 * reloads the list from it. Database work runs on the io scheduler and results are handled on the
 * main thread.
 */
package com.dralezo.storetool.manualeditinventory.presenter;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

import com.dralezo.storetool.manualeditinventory.R;
import com.dralezo.storetool.manualeditinventory.app.ManualEditInventoryApplication;
import com.dralezo.storetool.manualeditinventory.exception.RecordExistException;
import com.dralezo.storetool.manualeditinventory.host.InventoryHost;
import com.quarinex.stock.host.StocktakingHost;
import com.dralezo.storetool.manualeditinventory.model.DaoSession;
import com.quarinex.login.model.response.LoginBean;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryRequest;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTable;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTableDao;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryType;
import com.dralezo.storetool.manualeditinventory.model.RKGetSkuListByBarCodeModel;
import com.dralezo.storetool.manualeditinventory.model.ReasonItem;
import com.dralezo.storetool.manualeditinventory.service.InventoryApiService;
import com.quarinex.stock.service.Stocktakingapi;
import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.component.util.DeviceUtils;
import com.quarinex.framework.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 盘点编辑
 */
public class ManualEditInventoryPresenter extends
        BSBasePresenterImpl<ManualEditInventoryContact.View> implements ManualEditInventoryContact.Presenter {

    /**
     * Retrofit service for the barcode lookup and the upload; created in onCreate, so it is null
     * until then.
     */
    InventoryApiService service;
    /**
     * Retrofit service used only for login; it must exist before login() runs, which is why
     * onCreate creates it before calling login.
     */
    protected Stocktakingapi api;

    /**
     * 待显示的表单记录列表
     */
    protected List<ManualEditInventoryTable> list = new ArrayList<>();

    /**
     * Session for the local edit table, taken from the application in init; every query and update
     * below goes through it.
     */
    private DaoSession daoSession;


    /**
     * Asks the view every time, so all reads, writes and deletes are scoped to whatever type the
     * view reports at that moment.
     */
    public ManualEditInventoryType getType() {
        return getView().getType();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both services are created before init and login, because login() immediately calls api.
        service = KRetrofitFactory.createService(InventoryApiService.class);
        api = KRetrofitFactory.createService(Stocktakingapi.class);

        init();
        login();

    }

    /**
     * Signs in again with the account name and password saved in preferences, sending the Android
     * ID as the device identifier; the account name is passed both as login name and as the
     * display name stored in AccountManager.
     */
    private void login() {

        String acc = PreferencesUtils.getString("ACC_NAME");
        String pwd = PreferencesUtils.getString("ACC_PWD");
        String imei = Settings.Secure.getString(getView().provideContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        login(acc, pwd, imei, acc);
    }

    /**
     * Chain order matters: the first doOnNext copies the returned user and dept into
     * AccountManager, the second saves the account name, and only then does the subscriber update
     * the view. Both side effects need isSuccess plus non-null content and result.
     */
    public void login(String acc, String pwd, String imei, String accName) {

        final String user_id = acc;

        api.login(StocktakingHost.URL_LOGIN,
                acc, pwd, imei)
                .compose(this.handleEverythingResult(true))
                .doOnNext(new Consumer<BaseAppEntity<LoginBean>>() {
                    @Override
                    public void accept(BaseAppEntity<LoginBean> loginBeanBaseAppEntity)
                            throws Exception {
                        // 保存用户信息
                        if (loginBeanBaseAppEntity.isSuccess()
                                && loginBeanBaseAppEntity.getContent() != null
                                && loginBeanBaseAppEntity.getContent().getResult() != null) {
                            // Fills AccountManager here so that getSkuIdByBarCode and export can
                            // read the dept code, user id and account name afterwards.
                            saveAccountInfo(loginBeanBaseAppEntity.getContent().getResult(), accName);
                        }
                    }
                })
                .doOnNext(new Consumer<BaseAppEntity<LoginBean>>() {
                    @Override
                    public void accept(BaseAppEntity<LoginBean> loginBeanBaseAppEntity)
                            throws Exception {
                        if (loginBeanBaseAppEntity.isSuccess()
                                && loginBeanBaseAppEntity.getContent() != null
                                && loginBeanBaseAppEntity.getContent().getResult() != null) {
                            // 保存登陆账号
                            PreferencesUtils.putString("ACC_NAME", user_id);
                        }
                    }
                })
                .subscribe(new Consumer<BaseAppEntity<LoginBean>>() {
                    @Override
                    public void accept(BaseAppEntity<LoginBean> loginBeanBaseAppEntity)
                            throws Exception {
                        // Any error, including one from the two doOnNext steps, goes to loginFail
                        // instead.
                        loginSuccess(loginBeanBaseAppEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loginFail();
                    }
                });
    }

    /**
     * Shows the store-fetch failure toast and closes the screen; it does nothing when the view is
     * already detached.
     */
    private void loginFail() {
        if (getView() != null) {
            getView().showToast("获取门店失败");
            getView().finishActivity();
        }
    }

    /**
     * Checks only isSuccess, so a successful response with no content still reaches showStoreCode;
     * a failure response closes the screen the same way loginFail does.
     */
    private void loginSuccess(BaseAppEntity<LoginBean> entity) {
        if (entity.isSuccess()) {
            getView().showStoreCode(entity);
            getView().showTypeChooseDialog();
        } else {
            getView().showToast("获取门店失败");
            getView().finishActivity();
        }
    }

    /**
     * Copies each user and dept field of the login result into the AccountManager singleton;
     * accName comes from the caller, not from the response.
     */
    private void saveAccountInfo(LoginBean.ResultBean result, String accName) {
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.setUserId(result.getUser_id());
        accountManager.setAccName(accName);
        accountManager.setUserName(result.getUser_name());
        accountManager.setDeptCode(result.getDept_code());
        accountManager.setDeptName(result.getDept_name());
        accountManager.setDeptType(result.getDept_type());
    }

    /**
     * The view's adapter gets this same list instance, so queryTasks must refill it in place with
     * clear and addAll rather than replace it, or the adapter would keep showing the old list.
     */
    public void init() {
        daoSession = ManualEditInventoryApplication.getInstances().getDaoSession();
        // 修改hit
        getView().setAdapter(list);
        updateEditHint();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Entry point for reloading the visible rows; it is skipped when no view is attached, and item
     * is the row to check once the reload finishes (null for none).
     */
    public void requestData(final ManualEditInventoryTable item) {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }

        queryTasks(item);
    }

    /**
     * 导出弹框
     *
     * @param path 导出路径
     */
    private void showFileTips(String path) {
        // Both callbacks are empty, so the dialog only shows the export path.
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {

            }
        };

        // The path is placed after a line break in the message, e.g. a path of /sdcard/out.xls
        // shows on its own line.
        String tips = String.format("已导出至：\n%s", path);

        BaseConfirmDialog dialog = BaseConfirmDialog.getInstance(tips, listener);

        getView().showDialogFragment(dialog);
    }

    /**
     * Stops at the first row that lacks a count or a real reason and reports that row's index in
     * the given list. For example, rows [count "3", valid reason] and [count "", valid reason]
     * throw at position 1 with the count message.
     */
    private void checkData(List<ManualEditInventoryTable> list) throws ResetInputException {

        int i = 0;
        for (ManualEditInventoryTable item :
                list) {
            // TextUtils.isEmpty treats both null and "" as missing.
            if (TextUtils.isEmpty(item.getCount())) {
                throw new ResetInputException(i, "请输入库更数量");
            }

            // The placeholder reason counts as not chosen, the same as an empty reason.
            if (TextUtils.isEmpty(item.getReasonType()) || item.getReasonType()
                    .equals(ReasonItem.请选择.getReasonType())) {
                throw new ResetInputException(i, "请选择库更原因");
            }
            // i advances only after a row passes, so it always equals the index of the row being
            // checked.
            i++;
        }

    }

    /**
     * Carries the index of the invalid row so export's error handler can check that row in the
     * view.
     */
    class ResetInputException extends Exception {
        private int position;

        public ResetInputException(int position, String s) {
            super(s);
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Linear scan for the row whose SKU ID and barcode both equal the input's; TextUtils.equals
     * treats two nulls as equal. Returns -1 when no row matches.
     */
    private int getDataPosition(List<ManualEditInventoryTable> data,
                                RKGetSkuListByBarCodeModel.SkuModel input)
            throws RecordExistException {

        for (int i = 0; i < data.size(); i++) {
            ManualEditInventoryTable item = data.get(i);
            if (TextUtils.equals(input.getSkuid(), item.getSkuId())
                    && TextUtils.equals(input.getBarcode(), item.getBarcode())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same value as the literal "2" sent as channelid in getSkuIdByBarCode.
     */
    public static final int CHANNEL_OFFLINE = 2;//离线

    @Override
    public void export() {

        // Upload pipeline: load every row of the current type, validate it with checkData, build
        // one request, send it, and clear the local rows when the server answers code "1".
        Observable.just("").map(new Function<String, List<ManualEditInventoryTable>>() {
            @Override
            public List<ManualEditInventoryTable> apply(String input) throws Exception {
                return daoSession.getManualEditInventoryTableDao()
                        .queryBuilder().where(ManualEditInventoryTableDao.Properties.Type.eq(getType().getType())).list();
            }
        }).filter(new Predicate<List<ManualEditInventoryTable>>() {
            @Override
            public boolean test(List<ManualEditInventoryTable> manualEditInventoryTables)
                    throws Exception {
                // checkData throws instead of returning false, so an invalid row ends the stream
                // in the error consumer with a ResetInputException rather than being filtered out
                // silently.
                checkData(manualEditInventoryTables);
                return true;
            }
        }).map(new Function<List<ManualEditInventoryTable>, ManualEditInventoryRequest>() {
            @Override
            public ManualEditInventoryRequest apply(
                    List<ManualEditInventoryTable> manualEditInventoryTables) throws Exception {
                LogUtils.d(Thread.currentThread().getName());

                ManualEditInventoryRequest request = new ManualEditInventoryRequest();
                // Header fields come from the device id, the current time, the current type and
                // the account and dept saved at login.
                request.setPdaNo(DeviceUtils.getDeviceId(getView().provideContext()));//唯一设备编号
                request.setDelTime(System.currentTimeMillis());
                request.setInventoryType(getType().getType());
                AccountManager accountManager = AccountManager.getInstance();
                request.setOperator(accountManager.getAccName());
                request.setStoreCode(accountManager.getDeptCode());
                List<ManualEditInventoryRequest.GoodsListBean> goodsList = new ArrayList<>();
                // One goods entry per row, in query order; an empty table still produces a request
                // with an empty goods list.
                for (ManualEditInventoryTable item : manualEditInventoryTables) {
                    ManualEditInventoryRequest.GoodsListBean goodsListBean = new ManualEditInventoryRequest.GoodsListBean();
                    goodsListBean.setGoodsBarCode(item.getBarcode());
                    goodsListBean.setSkuId(item.getSkuId());
                    goodsListBean.setSkuName(item.getSkuName());
                    goodsListBean.setVariationNum(item.getCount());
                    goodsListBean.setReasonNo(item.getReasonType());
                    goodsListBean.setReasonRemark(item.getRemark());
                    goodsList.add(goodsListBean);
                }
                request.setGoodsList(goodsList);

                return request;
            }
        }).flatMap(new Function<ManualEditInventoryRequest, ObservableSource<BaseAppEntity>>() {
            @Override
            public ObservableSource<BaseAppEntity> apply(ManualEditInventoryRequest manualEditInventoryRequest)
                    throws Exception {
                // flatMap switches to the network call; its result is delivered on the main thread
                // by the observeOn below.
                return service.pdaOtherInOutInfo(InventoryHost.URL_PDA_OTHER_INOUT_INFO, manualEditInventoryRequest);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                }).doOnNext(new Consumer<BaseAppEntity>() {
            @Override
            public void accept(BaseAppEntity baseAppEntity) throws Exception {
                getView().hideLoadingProgress();
            }
        }).subscribe(new Consumer<BaseAppEntity>() {
            @Override
            public void accept(BaseAppEntity baseAppEntity){
                // Only code "1" counts as success; then clearImpl deletes this type's rows and
                // reloads. Any other code shows the server message and keeps the rows.
                if (TextUtils.equals("1", baseAppEntity.getCode())) {
                    clearImpl();
                    getView().showToast("已上传");
                } else {
                    getView().showToast(baseAppEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d("export", throwable);
                getView().hideLoadingProgress();
                // A validation failure checks the offending row in the view as well as showing the
                // message; other errors only show their message.
                if (throwable instanceof ResetInputException) {
                    ResetInputException e = (ResetInputException) throwable;
                    getView().showToast(e.getMessage());
                    getView().setItemChecked(e.getPosition(), true);
                } else {
                    getView().showToast(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Holder that carries the loaded rows from the io thread to the main-thread subscriber in
     * queryTasks.
     */
    class Result {

        List<ManualEditInventoryTable> barcodeTableList;

    }

    /**
     * Writes only the count column for the row matching SKU ID, barcode and current type; nothing
     * is reloaded, and on success nothing happens, so the view is expected to already show the new
     * value.
     */
    public void updateCount(final ManualEditInventoryTable input) {

        Observable.just(input).map(new Function<ManualEditInventoryTable, ManualEditInventoryTable>() {
            @Override
            public ManualEditInventoryTable apply(ManualEditInventoryTable input) throws Exception {
                LogUtils.d(Thread.currentThread().getName());
                ManualEditInventoryTableDao dao = daoSession.getManualEditInventoryTableDao();

                // Column names come from the DAO properties so the SQL follows the generated
                // schema; values are bound through ? placeholders.
                String UpdateSql = "UPDATE MANUAL_EDIT_INVENTORY_TABLE" +
                        " SET " + ManualEditInventoryTableDao.Properties.Count.columnName + " =? " +
                        "WHERE " + ManualEditInventoryTableDao.Properties.SkuId.columnName + " =? AND " +
                        ManualEditInventoryTableDao.Properties.Barcode.columnName + " =? AND " +
                        ManualEditInventoryTableDao.Properties.Type.columnName + " =?";

                // Argument order must match the placeholders: count, then SKU ID, barcode and
                // type.
                dao.getDatabase().execSQL(UpdateSql,
                        new Object[]{input.getCount(), input.getSkuId(), input.getBarcode(), getType().getType()});

                return input;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ManualEditInventoryTable>() {
                    @Override
                    public void accept(ManualEditInventoryTable manualEditInventoryTable) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("handleInput:", throwable);
                        getView().showToast(throwable.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }

    /**
     * Same pattern as updateCount, but it writes the remark column; the error handler hides a
     * loading indicator that this method never shows.
     */
    public void updateRemark(final ManualEditInventoryTable input) {

        Observable.just(input).map(new Function<ManualEditInventoryTable, ManualEditInventoryTable>() {
            @Override
            public ManualEditInventoryTable apply(ManualEditInventoryTable input) throws Exception {
                LogUtils.d(Thread.currentThread().getName());
                ManualEditInventoryTableDao dao = daoSession.getManualEditInventoryTableDao();

                String UpdateSql = "UPDATE MANUAL_EDIT_INVENTORY_TABLE" +
                        " SET " + ManualEditInventoryTableDao.Properties.Remark.columnName + " =? " +
                        "WHERE " + ManualEditInventoryTableDao.Properties.SkuId.columnName + " =? AND " +
                        ManualEditInventoryTableDao.Properties.Barcode.columnName + " =? AND " +
                        ManualEditInventoryTableDao.Properties.Type.columnName + " =?";

                dao.getDatabase().execSQL(UpdateSql,
                        new Object[]{input.getRemark(), input.getSkuId(), input.getBarcode(),
                                getType().getType()});

                return input;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ManualEditInventoryTable>() {
                    @Override
                    public void accept(ManualEditInventoryTable manualEditInventoryTable) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("handleInput:", throwable);
                        getView().showToast(throwable.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }

    /**
     * Writes reason type and reason description together in one statement, so the two stay paired
     * for the row.
     */
    public void updateReason(final ManualEditInventoryTable input) {

        Observable.just(input).map(new Function<ManualEditInventoryTable, ManualEditInventoryTable>() {
            @Override
            public ManualEditInventoryTable apply(ManualEditInventoryTable input) throws Exception {
                LogUtils.d(Thread.currentThread().getName());
                ManualEditInventoryTableDao dao = daoSession.getManualEditInventoryTableDao();

                // Five placeholders, bound in order: reason type, reason desc, SKU ID, barcode,
                // type.
                String UpdateSql = "UPDATE MANUAL_EDIT_INVENTORY_TABLE" +
                        " SET " + ManualEditInventoryTableDao.Properties.ReasonType.columnName + " =? , " +
                        ManualEditInventoryTableDao.Properties.ReasonDesc.columnName + " =? " +
                        "WHERE " + ManualEditInventoryTableDao.Properties.SkuId.columnName + " =? AND " +
                        ManualEditInventoryTableDao.Properties.Barcode.columnName + " =? AND " +
                        ManualEditInventoryTableDao.Properties.Type.columnName + " =?";

                dao.getDatabase().execSQL(UpdateSql,
                        new Object[]{input.getReasonType(), input.getReasonDesc(), input.getSkuId(), input.getBarcode(),
                                getType().getType()});

                return input;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ManualEditInventoryTable>() {
                    @Override
                    public void accept(ManualEditInventoryTable manualEditInventoryTable) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("handleInput:", throwable);
                        getView().showToast(throwable.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }


    /**
     * Loads all rows of the current type on io, then on the main thread replaces the list contents
     * and refreshes the view; errors are only logged.
     */
    private void queryTasks(final ManualEditInventoryTable tableToSelect) {
        Observable.just("").map(new Function<String, List<ManualEditInventoryTable>>() {
            @Override
            public List<ManualEditInventoryTable> apply(String input) throws Exception {
                return daoSession.getManualEditInventoryTableDao()
                        .queryBuilder().where(ManualEditInventoryTableDao.Properties.Type.eq(getView().getType().getType())).list();
            }
        }).map(new Function<List<ManualEditInventoryTable>, Result>() {
            @Override
            public Result apply(List<ManualEditInventoryTable> barcodeTableList) throws Exception {
                Result result = new Result();
                result.barcodeTableList = barcodeTableList;
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                }).doOnNext(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                getView().hideLoadingProgress();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // Choices are cleared before the list changes so no stale position stays checked
                // against the new rows.
                getView().clearChoices();
                list.clear();
                list.addAll(result.barcodeTableList);
                getView().update();

                // indexOf relies on ManualEditInventoryTable's equals; when it returns -1, for
                // example for a null argument, no row is checked.
                int index = list.indexOf(tableToSelect);
                if (index >= 0) {
                    getView().setItemChecked(index, true);
                }

                // An empty table shows the empty-state text and icon; otherwise the state view is
                // hidden so the list is visible.
                if (list.size() == 0) {
                    showEmptyView();
                } else {
                    getView().getStateLayout().hideStateView();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d("queryTasks", throwable);
            }
        });
    }

    /**
     * Reads the empty-list tip and icon from resources and hands them to the view's state layout.
     */
    public void showEmptyView() {
        String errorText = getView().provideContext()
                .getString(R.string.manual_edit_inventory_goods_empty_tips);
        getView().getStateLayout().showEmptyView(errorText,
                R.drawable.manualeditinventory_icon_empty);
    }

    /**
     * 条码或者SKUID输入处理
     *
     * @param input 条码或者SKUID
     */
    @Override
    public void handleInput(String input) {

        // Checks the in-memory list, which holds the rows of the current type loaded last; with 20
        // or more rows no lookup is started.
        if (list != null && list.size() >= 20) {
            getView().showToast("最多添加20条记录");
            return;
        }

        getSkuIdByBarCode(input);
    }


    /**
     * Adds the chosen SKU as a new local row unless a row with the same SKU ID, barcode and
     * current type already exists; duplicates end in a RecordExistException instead.
     */
    public void handleInput(final RKGetSkuListByBarCodeModel.SkuModel input) {
        LogUtils.d("handleInput:" + input);

        // 过滤
        Observable.just(input)
                .filter(new Predicate<RKGetSkuListByBarCodeModel.SkuModel>() {
                    @Override
                    public boolean test(RKGetSkuListByBarCodeModel.SkuModel skuModel)
                            throws Exception {

                        // The duplicate check queries the database, not the in-memory list, so
                        // rows not yet reloaded are still found.
                        if (daoSession.getManualEditInventoryTableDao()
                                .queryBuilder()
                                .where(ManualEditInventoryTableDao.Properties.SkuId.eq(input.getSkuid()),
                                        ManualEditInventoryTableDao.Properties.Barcode.eq(input.getBarcode()),
                                        ManualEditInventoryTableDao.Properties.Type.eq(getType().getType())).count() > 0) {
                            String errorMessage =
                                    String.format("该条码%s已录入", skuModel.getBarcode());
                            // The position comes from the in-memory list and is -1 when that list
                            // does not hold the row.
                            throw new RecordExistException(getDataPosition(list, skuModel), errorMessage);
                        }

                        return true;
                    }
                })
                .map(new Function<RKGetSkuListByBarCodeModel.SkuModel, ManualEditInventoryTable>() {
                    @Override
                    public ManualEditInventoryTable apply(RKGetSkuListByBarCodeModel.SkuModel input) throws Exception {
                        ManualEditInventoryTable item = new ManualEditInventoryTable();
                        item.setType(getType().getType());
                        item.setTimestamp(System.currentTimeMillis());
                        item.setDeviceId(DeviceUtils.getDeviceId(getView().provideContext()));
                        // 自动填充默认值
                        item.setReasonType(getType().getReasonItems()[0].getReasonType());
                        item.setReasonDesc(getType().getReasonItems()[0].getReasonDesc());

                        item.setBarcode(input.getBarcode());
                        item.setSkuId(input.getSkuid());
                        item.setSkuName(input.getSkutitle());
                        // insert returns the new row id; a value of zero or less is treated as a
                        // failed insert.
                        long id = daoSession.getManualEditInventoryTableDao()
                                .insert(item);
                        if (id <= 0) {
                            throw new Exception("插入错误");
                        }

                        return item;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                }).doOnNext(new Consumer<ManualEditInventoryTable>() {
            @Override
            public void accept(ManualEditInventoryTable barcodeTable) throws Exception {
                getView().hideLoadingProgress();
            }
        }).subscribe(new Consumer<ManualEditInventoryTable>() {
            @Override
            public void accept(ManualEditInventoryTable manualEditInventoryTable)
                    throws Exception {
                // requestData starts an asynchronous reload that checks the new row itself if
                // indexOf finds it there; the lookup below runs on the list as it stands before
                // that reload.
                resetInput();
                requestData(manualEditInventoryTable);

                // -1 means the row is not in the current list, and then nothing is checked.
                int position = getDataPosition(list, input);
                if (position != -1) {
                    getView().setItemChecked(position, true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d("handleInput:", throwable);
                getView().showToast(throwable.getMessage());
                getView().hideLoadingProgress();
                resetInput();
                // The input is reset on every error; a duplicate additionally checks the existing
                // row, using the position carried by the exception.
                if (throwable instanceof RecordExistException){
                    RecordExistException recordExistException = (RecordExistException) throwable;
                    getView().setItemChecked(recordExistException.getPosition(), true);
                }
            }
        });

    }

    /**
     * Deletes every row of the current type only; rows of other types stay in the table.
     */
    public void clearImpl() {

        Observable
                .just("").map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {

                // The delete goes straight to the database without detaching entities already
                // loaded into the session cache.
                daoSession.getManualEditInventoryTableDao().queryBuilder()
                        .where(ManualEditInventoryTableDao.Properties.Type.eq(getType().getType())).buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                return s;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                }).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoadingProgress();
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // After clearing, the input is reset and the list reloaded with nothing selected,
                // which shows the empty view.
                resetInput();

                requestData(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d("handleInput:", throwable);
                getView().showToast(throwable.getMessage());
                getView().hideLoadingProgress();
            }
        });

    }

    @Override
    public void clear() {
        // Nothing is deleted until the user confirms; cancelling leaves the table unchanged.
        IBaseConfirmDialogListener dialogListener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                clearImpl();
            }

            @Override
            public void onCancel() {

            }
        };

        String tips = getView().provideContext()
                .getString(R.string.manual_edit_inventory_clear_tips);

        BaseConfirmDialog dialog = BaseConfirmDialog.getInstance(tips, dialogListener);

        getView().showDialogFragment(dialog);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The prompt shows the barcode, and deleteImpl removes the row of this type with that SKU ID
     * and barcode.
     */
    @Override
    public void delete(final ManualEditInventoryTable item) {
        IBaseConfirmDialogListener dialogListener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                deleteImpl(item);
            }

            @Override
            public void onCancel() {

            }
        };

        // The barcode is filled into the delete-tip string resource as its format argument.
        String tips = getView().provideContext()
                .getString(R.string.manual_edit_inventory_delete_tips, item.getBarcode());

        BaseConfirmDialog dialog = BaseConfirmDialog.getInstance(tips, dialogListener);

        getView().showDialogFragment(dialog);
    }

    /**
     * Deletes by SKU ID, barcode and type, the same triple that handleInput keeps unique.
     */
    public void deleteImpl(final ManualEditInventoryTable input) {

        Observable.just(input).map(new Function<ManualEditInventoryTable, ManualEditInventoryTable>() {
            @Override
            public ManualEditInventoryTable apply(ManualEditInventoryTable input) throws Exception {
                LogUtils.d(Thread.currentThread().getName());
                // Raw SQL delete with bound parameters, matched on the same three columns the
                // update methods use.
                ManualEditInventoryTableDao dao = daoSession.getManualEditInventoryTableDao();

                String singleSql = "DELETE FROM MANUAL_EDIT_INVENTORY_TABLE" +
                        " WHERE " + ManualEditInventoryTableDao.Properties.SkuId.columnName + " =? AND " +
                        ManualEditInventoryTableDao.Properties.Barcode.columnName + " =? AND " +
                        ManualEditInventoryTableDao.Properties.Type.columnName + " =?";

                dao.getDatabase().execSQL(singleSql,
                        new Object[]{input.getSkuId(), input.getBarcode(), getType().getType()});

                return input;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                }).doOnNext(new Consumer<ManualEditInventoryTable>() {
            @Override
            public void accept(ManualEditInventoryTable s) throws Exception {
                getView().hideLoadingProgress();

            }
        }).subscribe(new Consumer<ManualEditInventoryTable>() {
            @Override
            public void accept(ManualEditInventoryTable s) throws Exception {
                // The deleted row is gone, so the reload selects nothing.
                resetInput();
                requestData(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d("handleInput:", throwable);
                getView().showToast(throwable.getMessage());
                getView().hideLoadingProgress();
            }
        });

    }

    /**
     * Forwards to the view, so whatever clearing the input box means is defined there.
     */
    public void resetInput() {
        getView().resetInput();
    }

    private String getEditHint() {
        String editHint = getView().provideContext()
                .getString(R.string.manual_edit_inventory_goods_bar_code_input_hint);
        return editHint;
    }

    /**
     * Reads the barcode input hint from resources and passes it to the view; init calls it once at
     * start.
     */
    public void updateEditHint() {
        String editHint = getEditHint();
        getView().updateEditHint(editHint);
    }

    @SuppressLint("CheckResult")
    private void getSkuIdByBarCode(final String input) {
        // Both values are the ones saved to AccountManager at login, so a lookup before a
        // successful login sends whatever AccountManager already holds.
        String entityid = AccountManager.getInstance().getDeptCode();
        String uid = AccountManager.getInstance().getUserId();

        HashMap<String, String> params = new HashMap<>();
        params.put("barcode", input);
        params.put("entityid", entityid);
        // channelid, outstore and versionid are fixed literals; only barcode, entityid and uid
        // vary per call.
        params.put("channelid", "2");
        params.put("uid", uid);
        params.put("outstore", "1");
        params.put("versionid", "1");

        service.getSkuListByBarCode(InventoryHost.GET_SKU_LIST_BY_BAR_CODE, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .subscribe(new Consumer<RKGetSkuListByBarCodeModel>() {
                    @Override
                    public void accept(RKGetSkuListByBarCodeModel rkGetSkuListByBarCodeModel)
                            throws Exception {
                        getView().hideLoadingProgress();
                        // A null or empty SKU list shows an error dialog and skips showGoods.
                        if (rkGetSkuListByBarCodeModel.getSkulist()==null
                                || rkGetSkuListByBarCodeModel.getSkulist().isEmpty()){
                            getView().showErrorDialog("未查到相关商品");
                            return;
                        }

                        // The view receives the typed input together with all matching SKUs.
                        getView()
                                .showGoods(input, rkGetSkuListByBarCodeModel.getSkulist());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
