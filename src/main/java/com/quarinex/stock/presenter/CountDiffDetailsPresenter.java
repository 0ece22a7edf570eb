/*
 * Drives the detail screen for one count-difference task. The task and its count rows are loaded
 * off the main thread into a list shared with the view's adapter, with the task first. New area
 * codes are checked for format, duplicates and policy, inserted as zero-count rows, and the list
 * is reloaded with the new row selected. nextTask steps cyclically through the remaining
 * differences. finishTask marks them finished, removes rows with an empty area code, posts a
 * finish event and offers auto-upload. setBundle must supply the task before onCreate reaches
 * init.
 */
package com.quarinex.stock.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.LastItemException;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.function.event.CountDiffFinishEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.policy.CountPolicyManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CountDiffDetailsPresenter extends CountBasePresenter<CountDiffDetailsContact.View> implements CountDiffDetailsContact.Presenter {

    /**
     * Current difference task; every query, insert and result intent uses it, and nextTask
     * replaces it.
     */
    private PdaCountTask2 item;
    /**
     * Index of the current task among the remaining differences; nextTask advances it and wraps it
     * back to 0.
     */
    private int position;
    private QueryUtils2 utils;
    /**
     * Same list instance handed to setAdapter, so requestData refills it in place and only
     * notifies the view.
     */
    private List<Object> tasks = new ArrayList<>();
    /**
     * Set once a row is inserted or an amount is updated; read through isModify.
     */
    private boolean isModify = false;
    /**
     * Hides the base class field of the same name; insertAreaCode(String) in this class formats
     * with this one.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Remaining difference count from the last nextTask. It is written on the io thread and read
     * on the main thread to detect the last task.
     */
    private int countLeft;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {

        // item must already be set by setBundle; the adapter receives the shared list before it is
        // filled.
        getView().setAdapter(tasks,item.getIs_decimal_control());
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtils2();
    }

    @Override
    public boolean checkPermission() throws Exception {
        // Always grants, so init runs whenever the database check passes.
        return true;
    }

    public void setBundle(Bundle bundle) {

        // position is read only when an item is present; without an "item" key both fields keep
        // their current values.
        if (bundle != null && bundle.containsKey("item")){
            item = bundle.getParcelable("item");
            position = bundle.getInt("position");
        }
    }

    public void requestData(){

        requestData(null);
    }

    /**
     * table, when not null, is the row to select after the reload; requestData() passes null, so
     * nothing is selected.
     */
    public void requestData(final PdaCountTable table){

        LogUtils.d(Thread.currentThread().getName());

        if (!isViewAttached()){
            return;
        }

        // The list is built on an io thread as the task followed by its count rows; a task with
        // two rows gives three entries.
        Observable.just(item)
                .map(task -> {
                    List<Object> result = new ArrayList<>();
                    result.add(task);
                    result.addAll(utils.queryCountTableListForTask(task));
                    return result;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(objects -> {

                            if (!isViewAttached()) {
                                return;
                            }

                            // The shared list is replaced only on the main thread, after the query
                            // finished, and then the view is told to refresh.
                            tasks.clear();
                            tasks.addAll(objects);
                            getView().update();
                            handleResult(table);
                            if (tasks.size() == 0) {
                                showEmptyView();
                            } else {
                                getView().getStateLayout().hideStateView();
                            }
                        }
                        ,throwable -> {
                            // On failure the old list contents stay and the state view is hidden.
                            LogUtils.d("", throwable);
                            if (isViewAttached()) {
                                getView().getStateLayout().hideStateView();
                            }
                        });
    }

    /**
     * Clears the input first, then finds the row with indexOf, which relies on PdaCountTable
     * equality. A null or absent row leaves nothing checked.
     */
    private void handleResult(PdaCountTable table) {
        getView().resetInput("");
        int index = tasks.indexOf(table);
        if (index < 0){
            return;
        }

        getView().setItemChecked(index, true);
    }

    public void resetInput(){
        getView().resetInput();
    }

    public void showEmptyView(){
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips),R.drawable.stocktaking_icon_empty);
    }

    @Override
    public void addAreaCode(final String areaCode){

        // isAreaCodeValid already shows its own error dialog.
        if (!isAreaCodeValid(areaCode)){
            return;
        }

        if (isAreaCodeExist(areaCode)){
            // This error dialog has no listener, so the input is not reset when it is dismissed.
            getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_countdiffdetails_area_code_exist));
            return;
        }

        Observable.just(areaCode)
                .map(new Function<String, PdaCountTable>() {

                    @Override
                    public PdaCountTable apply(String areaCode) throws Exception {

                        // Insertion and cleanup run on an io thread; rows with an empty area code
                        // are deleted only after an insert succeeds.
                        PdaCountTable countItem = insertAreaCode(areaCode);
                        if (countItem != null){
                            utils.deleteCountTableItemWithEmtpyAreaCode();
                        }
                        return countItem;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(pdaCountTable -> getView().hideLoadingProgress())
                .subscribe(pdaCountTable -> {
                    // A successful insert marks the screen modified and reloads with the new row
                    // selected; otherwise only the loading indicator is hidden.
                    if (null == pdaCountTable){
                        getView().hideLoadingProgress();
                    }else {
                        isModify = true;
                        requestData(pdaCountTable);
                    }
                }, throwable -> getView().hideLoadingProgress());

    }

    @Override
    public boolean isModify() {
        return isModify;
    }

    public boolean isAreaCodeExist(String areaCode){
        return utils.isAreaCodeExist(areaCode, item);
    }

    /**
     * 插入位置, 默认盘点数量为0
     */
    public PdaCountTable insertAreaCode(String areaCode) {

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
        countItem.setIs_upload(0);
        countItem.setRoll_id(item.getRoll_id());

        // The policy check comes after the row is built but before the insert, so a rejected code
        // writes nothing and raises the policy warning. The base class overload has no such check.
        if (!CountPolicyManager.getInstance().match(areaCode, item.getCategory_code())){
            showPolicyWarning();
            return null;
        }

        if (dao.insert(countItem) > 0){
            return countItem;
        }
        return null;
    }

    public void nextTask(){
        // position is advanced before the background step, so it stays advanced even if that step
        // fails.
        position++;
        Observable.just(position)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        // Zero remaining differences raises TaskListIsEmptyException, and its
                        // message becomes a toast.
                        countLeft = utils.queryCountDiffCount();
                        if (countLeft <= 0){
                            throw new TaskListIsEmptyException("已经无差异，请点击完成按钮");
                        }

                        // 超出差异数量时回到第一项
                        if (integer >= utils.queryCountDiffCount()){
                            // Example: with three differences left and position going from 2 to 3,
                            // the index wraps to 0.
                            position = 0;
                        }
                        return position;
                    }
                })
                .map(integer -> {
                    // A null result at the chosen index raises LastItemException, which is shown
                    // as the last-item toast.
                    PdaCountTask2 item = utils.queryCountDiffList(integer);
                    if (item == null){
                        throw new LastItemException();
                    }
                    return item;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(task -> getView().hideLoadingProgress())
                .subscribe(item1 -> {
                    // The new task replaces item and the adapter gets its decimal control. The
                    // activity result carries the task back, and its rows are reloaded.
                    item = item1;
                    getView().setAdapter(tasks,item.getIs_decimal_control());
                    Intent intent = new Intent();
                    intent.putExtra("item", item);
                    getView().setResult(Activity.RESULT_OK,intent);
                    requestData();

                    // Wrapping to index 0 with one difference left means the only remaining task
                    // is shown again, so the last-item tip appears.
                    if (position == 0 && countLeft == 1){
                        String tips = getView().provideContext().getString(R.string.stocktaking_countrolldetails_last_tips);
                        getView().showToast(tips);
                    }

                },throwable -> {
                    LogUtils.d("error", throwable);
                    getView().hideLoadingProgress();
                    if (throwable instanceof LastItemException){
                        String tips = getView().provideContext().getString(R.string.stocktaking_countrolldetails_last_tips);
                        getView().showToast(tips);
                    }
                    if (throwable instanceof TaskListIsEmptyException){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    public void finishTask(){
        // isAllTaskFinish runs on an io thread; when differences remain, the user must confirm
        // before the task is finished anyway.
        Observable.just("").map(s -> isAllTaskFinish())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(aBoolean -> getView().hideLoadingProgress())
                .subscribe(aBoolean -> {
                    // 还有待盘点的差异
                    if (!aBoolean){
                        showExitWaring();
                        return;
                    }
                    finishTaskImpl();
                }, throwable -> {
                    getView().hideLoadingProgress();
                    LogUtils.d("", throwable);
                });
    }

    private void finishTaskImpl(){
        Observable.just("")
                .map(s -> {
                    // Sets task_state to 4 on the held task, then marks every difference task
                    // finished and deletes rows with an empty area code, all on an io thread.
                    item.setTask_state(4);
                    utils.markAllCountDiffTaskFinish(item);
                    utils.deleteCountTableItemWithEmtpyAreaCode();
                    return s;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(s -> getView().hideLoadingProgress())
                .subscribe(s -> {
                            // Runs on the main thread only after the database work succeeded; the
                            // dialog closes the screen whichever button is chosen.
                            showAutoUploadDialog();
                            Events.post(new CountDiffFinishEvent());
                        }
                        , throwable -> {
                            getView().hideLoadingProgress();
                            LogUtils.d("", throwable);
                        });
    }

    /** 差异任务是否已全部盘点完成 */
    private boolean isAllTaskFinish() {
        return utils.isCountDiffEmpty();
    }

    private void showExitWaring(){
        // Confirming finishes despite open differences; cancelling keeps the user on the screen.
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finishTaskImpl();
            }

            @Override
            public void onCancel() {

            }
        };

        String tips = getView().provideContext().getString(R.string.stocktaking_countdiffdetails_task_exist_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(tips, listener));
    }

    /**
     * Runs on the calling thread rather than the io scheduler, and marks the screen modified.
     */
    public void updateCountAmount(String amount,PdaCountTable item){
        utils.updateCountAmount(amount, item);
        isModify = true;
    }
}
