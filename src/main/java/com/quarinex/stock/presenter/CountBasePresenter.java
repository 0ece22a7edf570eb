/*
 * Base presenter for count screens. On create it runs setup, then checks the database and
 * permission off the main thread, and calls init on the main thread only when both pass. Goods
 * input is looked up in the background and routed to the list or single-goods handler, and
 * zero-count rows can be inserted for tasks. Error dialogs share one listener whose dismissal
 * resets the view's input. Finished screens either ask first or go straight to the data sync
 * screen with auto-upload on.
 */
package com.quarinex.stock.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.common.dialog.IBaseErrorDialogListener;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.function.event.GoodsChooseEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.utils.DBCheckUtils;
import com.quarinex.stock.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CountBasePresenter<V extends BaseCountView> extends BSBasePresenterImpl<V> {

    /**
     * Formats count times as a 14-digit local timestamp from year down to seconds; every insert
     * made through this presenter uses this one instance.
     */
    protected SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Used with matches(), so the whole code must be exactly six digits: "012345" passes, while
     * "12345" or "0123456" fail.
     */
    public static final Pattern AREA_CODE_PATTERN = Pattern.compile("\\d{6}");

    @Override
    public void onCreate() {
        super.onCreate();
        // setup runs synchronously before the background check starts, so helpers it creates
        // already exist when init runs.
        setup();
        // The database check and checkPermission run on an io thread, and init is reached on the
        // main thread only when both return true. A thrown exception goes to the common handler
        // unless the view has already detached.
        Observable.just("")
                .map(s -> DBCheckUtils.isDbValid((BSBaseView) getView()) && checkPermission())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        init();
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ViewUtils.handleException(throwable, (BSBaseView) getView());
                });
    }

    /** 检查权限 */
    public abstract boolean checkPermission() throws Exception;

    public abstract void setup();

    public abstract void init();

    /**
     * Null events and events that arrive after the view detached are dropped; otherwise the chosen
     * goods string is looked up the same way as typed input.
     */
    public void onEventMainThread(GoodsChooseEvent event) {
        if (event == null) {
            return;
        }

        if (!isViewAttached()) {
            return;
        }

        handleGoods(event.getGoods());
    }

    /**
     * Query helper used by handleGoods(String) for the goods lookup.
     */
    private QueryUtils utils = new QueryUtils();

    /**
     * The lookup runs on an io thread while a loading indicator shows. An empty result is raised
     * as an error whose message appears in an error dialog, and dismissing that dialog resets the
     * input. Two or more matches go to the list overload; exactly one goes to the single-goods
     * overload.
     */
    public void handleGoods(String goods){

        Observable.just(goods)
                .map(goods1 -> utils.queryGoodsList(goods))
                .filter(new Predicate<List<PdaGoods>>() {
                    @Override
                    public boolean test(List<PdaGoods> pdaGoods) throws Exception {
                        if (pdaGoods.isEmpty()){
                            throw new Exception(getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips));
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(pdaGoods -> getView().hideLoadingProgress())
                .subscribe(pdaGoods -> {
                    if (pdaGoods.size() > 1){
                        handleGoods(pdaGoods);
                    }else {
                        handleGoods(pdaGoods.get(0));
                    }
                }, throwable -> {
                    getView().hideLoadingProgress();
                    getView().showErrorDialog(throwable.getMessage(), listener);
                });
    }

    /**
     * Hands several matching goods to the view so one can be chosen.
     */
    public void handleGoods(List<PdaGoods> goods){
        getView().showGoodsList(goods);
    }

    /**
     * Empty here, so a single match has no effect unless a subclass overrides this method.
     */
    public void handleGoods(PdaGoods goods){

    }

    /**
     * Adds a zero-count row for every task whose count_amount is empty. Returns how many inserts
     * reported a row id, or 0 when the batch rolled back.
     */
    public long insertDefaultCountTableItem(List<PdaCountTask2> newItemTaskList) {

        LogUtils.d(Thread.currentThread().getName());

        long count = 0;
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        try{

            // Only setTransactionSuccessful marks the batch for commit. An exception skips it, so
            // endTransaction in finally rolls back every insert of this call.
            dao.getDatabase().beginTransaction();
            // Example: of four tasks, two have an empty count_amount and each gets a row; if both
            // inserts report ids, the result is 2.
            for(PdaCountTask2 item : newItemTaskList){
                // 新建盘点位置
                if (TextUtils.isEmpty(item.getCount_amount())){
                    PdaCountTable countItem = insertAreaCode(item.getArea_code(),item);
                    if (null != countItem){
                        count++;
                    }
                }
            }
            LogUtils.d("插入了:"+ count+"条");
            dao.getDatabase().setTransactionSuccessful();
        }catch (Exception e){
            LogUtils.d("insert fail", e);
            count = 0;
        }finally {
            dao.getDatabase().endTransaction();
        }

        LogUtils.d(Thread.currentThread().getName() + " 完成");
        return count;
    }

    /**
     * Copies the task's plan, task, department, goods, category, counter and roll fields into a
     * new row with the given area code. It also sets a zero amount, the current time and an upload
     * flag of 0. The row is returned only when the insert reports a positive row id, otherwise
     * null. No policy check happens here.
     */
    public PdaCountTable insertAreaCode(String areaCode,PdaCountTask2 item){

        // 插入位置, 默认盘点数量为0
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        PdaCountTable countItem = new PdaCountTable();
        countItem.setInventory_planId(item.getInventory_planId());
        countItem.setTask_type(item.getTask_type());
        countItem.setCount_task_type(item.getCount_task_type());
        countItem.setTask_sequence(item.getTask_sequence());
        countItem.setDept_code(item.getDept_code());
        countItem.setArea_code(areaCode);
        countItem.setBar_code(item.getBar_code());
        countItem.setGoods_code(item.getGoods_code());
        countItem.setGoods_name(item.getGoods_name());
        countItem.setCategory_code(item.getCategory_code());
        countItem.setCategory_name(item.getCategory_name());
        countItem.setCount_amount("0");
        countItem.setCount_time(simpleDateFormat.format(new Date()));
        countItem.setCount_man_code(item.getTask_mancode());
        countItem.setCount_man_name(item.getTask_manname());
        countItem.setRoll_id(item.getRoll_id());
        countItem.setIs_upload(0);
        if (dao.insert(countItem) > 0){
            return countItem;
        }
        return null;
    }
    /**
     * Starts the auto-upload sync and closes the screen without asking.
     */
    public void goAutoUpload(){
        autoUpload();
        getView().finishActivity();
    }
    /**
     * Asks before leaving: confirming starts the auto-upload sync and then closes the screen,
     * while cancelling only closes it.
     */
    public void showAutoUploadDialog() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                autoUpload();
                getView().finishActivity();
            }

            @Override
            public void onCancel() {
                getView().finishActivity();
            }
        };

        String tips = getView().provideContext().getString(R.string.stocktaking_count_auto_upload_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(tips, false, listener));
    }

    /**
     * Routes to the "inventory_data_syn" destination with AUTO_UPLOAD set to true, using the
     * view's context.
     */
    private void autoUpload(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("AUTO_UPLOAD", true);
        Router.getInstance().build("inventory_data_syn").with(bundle).navigation(getView().provideContext());
    }

    /**
     * On failure the shared error listener is attached, so dismissing the dialog clears the input
     * for a new entry.
     */
    public boolean isAreaCodeValid(String areaCode){
        Matcher matcher = AREA_CODE_PATTERN.matcher(areaCode);
        boolean isValid = matcher != null && matcher.matches();
        if (!isValid){
            getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_count_input_area_code_error), listener);
        }
        return isValid;
    }

    /**
     * Shared by the error dialogs raised in this class. Dismissal resets the view's input, key
     * events are reported as not handled, and showing does nothing.
     */
    IBaseErrorDialogListener listener = new IBaseErrorDialogListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            getView().resetInput();
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public void onShow(DialogInterface dialog) {
        }
    };

    /**
     * Raised by the details presenter when an area code fails the counting policy for the goods
     * category; dismissal resets the input through the shared listener.
     */
    public void showPolicyWarning(){
        String error = getView().provideContext().getString(R.string.stocktaking_goods_count_policy_error_tips);
        getView().showErrorDialog(error, listener);
    }
}
