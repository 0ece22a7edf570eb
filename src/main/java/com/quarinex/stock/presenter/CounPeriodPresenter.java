/*
 * Drives the period count screen. It loads the user's unfinished count tasks of type 0/3 off the
 * main thread and treats the first one as the current task. The area code of that task must be
 * scanned before any goods code is accepted. A scanned goods code is looked up, chosen from a list
 * when several goods match, and passed with the current task to a confirm dialog. Closing an area
 * marks the task finished, can write a zero-count record, and then either reloads or offers
 * upload. setup must run before init, since init's queries use the utils instance that setup
 * creates.
 */
package com.quarinex.stock.presenter;

import android.text.TextUtils;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.function.event.PeriodGoodsChooseEvent;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaPeriodCountTable;
import com.quarinex.stock.module.PdaPeriodCountTableDao;
import com.quarinex.stock.module.PdaPeriodGoods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class CounPeriodPresenter extends CountBasePresenter<CountPeriodContact.View> implements CountPeriodContact.Presenter {

    /**
     * Replaced on each reload and null until the first query finishes. The handlers below take
     * element 0 as the current task.
     */
    private List<PdaCountTask> unFinishedTasks;
    private QueryUtilsPeriod utils;
    /**
     * Caches area codes that passed checkAreaCode. Only true is ever stored and nothing is
     * removed, so a passed area stays passed while this presenter lives.
     */
    private Hashtable<String, Boolean> areaCodeCheckMap = new Hashtable<>();
    /**
     * Handed to the adapter in init and refilled in place by queryLastEditGoods, so the adapter
     * keeps the same list object.
     */
    protected List<PdaPeriodCountTable> list = new ArrayList<>();//最后一次的编辑的单据

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        getView().setAdapter(list);
        // Paired with the unregister in onDestroy; the two onEventMainThread methods receive the
        // events.
        Events.register(this);
        getView().getStateLayout().showLoadingView();
        requestData();
        // No tasks are loaded yet at this point, so isAreaCodeChecked is false and the hint asks
        // for an area code.
        updateEditHint();
    }


    @Override
    public void setup() {
        utils = new QueryUtilsPeriod();
    }

    @Override
    public boolean checkPermission() throws Exception {
        // The exception carries the localized tip, so the caller can show why counting is
        // unavailable.
        if (!utils.checkPermission()) {
            String msg = getView().provideContext().getString(R.string.stocktaking_count_check_permission_tips);
            throw new TaskListIsEmptyException(msg);
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Events.unregister(this);
    }


    public void onEventMainThread(StockTakingModifyEvent event) {
        // A count modification elsewhere triggers a full reload of tasks, counters and the last
        // record.
        if (event == null || !isViewAttached()) return;
        requestData();
    }

    /**
     * 选择商品后会触发
     */
    public void onEventMainThread(PeriodGoodsChooseEvent event) {
        if (event == null || !isViewAttached()) return;
        handleGoods(event.getGoods());
    }

    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) return;
        queryTasks();
    }



    private void queryTasks() {
        // The empty string only starts the chain; both map steps run on the io scheduler.
        Observable.just("")
                .map(str -> utils.queryUnFinishTasks(0, 3))
                .map(unFinishedTasks -> {
                    Result result = new Result();
                    Long totalTasksCount = utils.queryTotalTasksCount(0, 3);
                    Long finishedTasksCount = utils.queryFinishedTasksCount(0, 3);
                    result.unFinishedTasks = unFinishedTasks;
                    this.unFinishedTasks = result.unFinishedTasks;
                    Long skuNum = getSkuCountInCurrentTask();
                    result.finishedTasksCount = finishedTasksCount;
                    result.totalTasksCount = totalTasksCount;
                    result.skuNum = skuNum;
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(result -> getView().hideLoadingProgress())
                .subscribe(result -> {
                    unFinishedTasks = result.unFinishedTasks;
                    getView().update(unFinishedTasks, result.skuNum, result.totalTasksCount, result.finishedTasksCount);
                    // Called only after the new task list is stored, because it reads
                    // unFinishedTasks.
                    queryLastEditGoods();
                }, throwable -> {
                    getView().hideLoadingProgress();
                    getView().showToast(throwable.getMessage());
                });

    }

    private void queryLastEditGoods() {
        // Only the first task is queried. With no unfinished tasks nothing is emitted, and the
        // list and state view stay as they were.
        Observable.fromIterable(unFinishedTasks).take(1)
                .map(pdaCountTask -> utils.queryLastEditGoods(pdaCountTask))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(periodCountTableList -> {
                    // Cleared and refilled rather than replaced, so the adapter bound in init sees
                    // the new rows.
                    list.clear();
                    list.addAll(periodCountTableList);
                    getView().update();
                    updateEditHint();
                    if (list.size() == 0) {
                        showEmptyView();
                    } else {
                        getView().getStateLayout().hideStateView();
                    }
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                });
    }



    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }


    /**
     * 处理输入的条形码
     */
    @Override
    public void handleInput(PdaPeriodCountTable item) {
        Observable.just("").map(s -> {
            // The lookup needs both the bar code and the goods code of the record. A null result
            // is turned into an error, so the failure callback shows the invalid-goods tip.
            PdaPeriodGoods periodGoods = utils.queryPeriodGoods(item.getBar_code(), item.getGoods_code());
            if (periodGoods == null) {
                String tips = getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips);
                throw new Exception(tips);
            }
            return periodGoods;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(goods -> getView().hideLoadingProgress())
                .subscribe(goods -> {
                    // Unlike handleGoods, the existing record is passed as the third argument
                    // instead of null.
                    getView().showInputConfirmDialog(unFinishedTasks.get(0), goods, item);
                }, throwable -> {
                    getView().hideLoadingProgress();
                    getView().showErrorDialog(throwable.getMessage(), listener);
                });


    }

    public void nextAreaCodeImpl() {
        if (unFinishedTasks.isEmpty()) return;
        PdaCountTask task = unFinishedTasks.get(0);
        // Set on the in-memory task before markTaskFinish, so the PdaCountTask2 copy built below
        // also carries state 3.
        task.setTask_state(3);
        utils.markTaskFinish(task);

        List<PdaCountTask2> list = new ArrayList<>();
        // A task with no count record gets one copy in the list, so a zero-count row can be
        // written for its area. A task that already has a record leaves the list empty, and
        // nothing is inserted.
        if (utils.queryLastEditGoods(task).isEmpty()) {//没有编辑过商品
            PdaCountTask2 countTask2 = new PdaCountTask2();
            countTask2.setInventory_planId(task.getInventory_planId());
            countTask2.setDept_code(task.getDept_code());
            countTask2.setTask_type(task.getTask_type());
            countTask2.setCount_task_type(task.getCount_task_type());
            countTask2.setTask_state(task.getTask_state());
            countTask2.setTask_sequence(task.getTask_sequence());
            countTask2.setArea_code(task.getArea_code());
            countTask2.setTask_mancode(task.getTask_mancode());
            countTask2.setTask_manname(task.getTask_manname());
            countTask2.setRoll_id(task.getRoll_id());
            countTask2.setDownload_id(task.getDownload_id());
            list.add(countTask2);
        }
        insertDefaultPeriodCountTableItem(list);
        // The size is that of the list loaded before this close, so 1 means the task just closed
        // was the last one. In that case the upload dialog is shown and no reload happens.
        if (unFinishedTasks.size() == 1) {//提交盘点任务到服务器
            showAutoUploadDialog();
        } else {//重新查询
            queryTasks();
        }
    }

    /**
     * All inserts share one transaction. An exception is logged and swallowed;
     * setTransactionSuccessful is then skipped, so endTransaction rolls back every insert of the
     * batch and 0 is returned. An empty list inserts nothing and returns 0.
     */
    public long insertDefaultPeriodCountTableItem(List<PdaCountTask2> list) {
        LogUtils.d(Thread.currentThread().getName());
        PdaPeriodCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao();
        long totalInsertCount = 0;
        try {
            dao.getDatabase().beginTransaction();
            for (PdaCountTask2 task : list) {
                // Only entries whose count amount is empty get a default row.
                if (TextUtils.isEmpty(task.getCount_amount())) {
                    PdaPeriodCountTable countTable = insertPeriodAreaCode(task.getArea_code(), task);
                    // Counted only when insertPeriodAreaCode returned the row, which it does only
                    // for a positive row id.
                    if (countTable != null) {
                        totalInsertCount++;
                    }
                }
            }
            LogUtils.d("插入了:" + totalInsertCount + "条");
            dao.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.d("insert fail", e);
            totalInsertCount = 0;
        } finally {
            dao.getDatabase().endTransaction();
        }
        LogUtils.d(Thread.currentThread().getName() + " 完成");
        return totalInsertCount;
    }

    /**
     * Builds a record from the task's plan, department, goods, category and counter fields, plus
     * the given area code. It sets count amount "0", the current time formatted by
     * simpleDateFormat and is_upload 0. It returns the inserted record, or null when insert yields
     * a row id of 0 or less.
     */
    public PdaPeriodCountTable insertPeriodAreaCode(String areaCode, PdaCountTask2 task) {
        PdaPeriodCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao();
        PdaPeriodCountTable periodCountTask = new PdaPeriodCountTable();
        periodCountTask.setInventory_planId(task.getInventory_planId());
        periodCountTask.setDept_code(task.getDept_code());
        periodCountTask.setArea_code(areaCode);
        periodCountTask.setBar_code(task.getBar_code());
        periodCountTask.setGoods_code(task.getGoods_code());
        periodCountTask.setGoods_name(task.getGoods_name());
        periodCountTask.setCategory_code(task.getCategory_code());
        periodCountTask.setCategory_name(task.getCategory_name());
        periodCountTask.setCount_amount("0");
        periodCountTask.setCount_time(simpleDateFormat.format(new Date()));
        periodCountTask.setCount_man_code(task.getTask_mancode());
        periodCountTask.setCount_man_name(task.getTask_manname());
        periodCountTask.setIs_upload(0);
        if (dao.insert(periodCountTask) > 0) {
            return periodCountTask;
        } else {
            return null;
        }
    }

    /**
     * 下一个分区
     */
    @Override
    public void nextAreaCode() {
        // Does nothing before the first load or when no task is left; the close itself runs only
        // after the user confirms.
        if (unFinishedTasks == null || unFinishedTasks.isEmpty()) return;
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                nextAreaCodeImpl();
            }

            @Override
            public void onCancel() {

            }
        };
        String tips;
        // The last remaining task uses a different tip string from the others.
        if (unFinishedTasks.size() == 1) {//最后一条提示
            tips = getView().provideContext().getString(R.string.stocktaking_count_close_current_tips);
        } else {
            tips = getView().provideContext().getString(R.string.stocktaking_count_close_current_area_tips);
        }
        getView().showDialogFragment(BaseConfirmDialog.getInstance(tips, listener));
    }

    /**
     * 输入分区码或商品条形码后在会触发
     */
    @Override
    public void handleInput(String code) {
        LogUtils.d("handleInput:" + code);
        // Until the area is verified, every input is taken as an area code. A wrong code shows an
        // error. In both cases the input is cleared and the hint refreshed, so a correct scan
        // switches the hint to goods.
        if (!isAreaCodeChecked()) {//分区码尚未校验通过
            if (!checkAreaCode(code)) {
                getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_count1_check_area_code_tips));
            }
            resetInput();
            updateEditHint();
            return;
        }
        handlePeriodGoods(code);
    }

    /**
     * 处理商品条形码
     */
    public void handlePeriodGoods(String code){
        Observable.just(code)
                .map(s -> utils.queryPeriodGoodsList(code))
                .filter(periodGoods -> {
                    // Throwing here sends the no-match case to the error callback with the
                    // invalid-goods tip; the filter never drops a non-empty list.
                    if(periodGoods.isEmpty()){
                        throw new Exception(getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips));
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoadingProgress())
                .doOnNext(periodGoods -> getView().hideLoadingProgress())
                .subscribe(periodGoods -> {
                    // Several matches open a chooser, while a single match goes straight to
                    // handleGoods. A PeriodGoodsChooseEvent also ends in handleGoods.
                    if(periodGoods.size() > 1){
                        handlePriodGoods(periodGoods);
                    }else {
                        handleGoods(periodGoods.get(0));
                    }
                },throwable -> {
                    getView().hideLoadingProgress();
                    getView().showErrorDialog(throwable.getMessage(), listener);
                });
    }

    public void handlePriodGoods(List<PdaPeriodGoods> periodGoodsList){//匹配到多个商品时弹出列表供选择
        getView().showPeriodGoodsList(periodGoodsList);
    }

    public void handleGoods(PdaPeriodGoods periodGoods){
        // With no task left there is nothing to count against, so the finished tip is shown
        // instead of the dialog.
        if (unFinishedTasks.isEmpty()) {
            getView().showErrorDialog(getView().provideContext().getString(R.string.stocktaking_count1_finished_tips));
            return;
        }
        getView().showInputConfirmDialog(unFinishedTasks.get(0), periodGoods,null);
        resetInput();
    }



    private boolean isAreaCodeChecked() {
        // A last-edited record for the current task means counting has already begun, so the area
        // counts as verified without a scan.
        if (list != null && !list.isEmpty()) {
            return true;
        }
        boolean result = false;//默认没有通过校验
        if (unFinishedTasks != null && unFinishedTasks.size() > 0) {
            PdaCountTask task = unFinishedTasks.get(0);
            if (areaCodeCheckMap.containsKey(task.getArea_code())) {
                Boolean checkResult = areaCodeCheckMap.get(task.getArea_code());
                if (checkResult != null) {
                    return checkResult;
                }
            }
        }
        return result;
    }

    /**
     * 扫描分区码后会触发
     */
    @Override
    public boolean checkAreaCode(String code) {
        // Returns false before tasks load or when none remain.
        if(unFinishedTasks == null || unFinishedTasks.size() <= 0)return false;
        PdaCountTask task = unFinishedTasks.get(0);
        boolean result = false;//默认没有通过校验
        if (areaCodeCheckMap.containsKey(task.getArea_code())) {
            Boolean checkResult = areaCodeCheckMap.get(task.getArea_code());
            if (checkResult != null) {
                result = checkResult;
            }
        }

        // A cached pass skips the comparison.
        if (result) return result;
        // Example: with current area A01, input A01 stores A01 -> true and returns true. Input B02
        // returns false and stores nothing, so the next input is compared again.
        if (code.equals(task.getArea_code())) {
            result = true;
            areaCodeCheckMap.put(code, true);
        }
        return result;
    }

    @Override
    public void showUnFinishedTasks(){
        // Opens the routed list of unfinished period tasks using the view's context.
        Router.getInstance().build("unfinished_count_period_task_list").navigation(getView().provideContext());
    }



    public void resetInput() {
        getView().resetInput();
    }

    private String getEditHint() {
        if (isAreaCodeChecked()) {
            return getView().provideContext().getString(R.string.stocktaking_goods_bar_code_input_hint);
        } else {
            return getView().provideContext().getString(R.string.stocktaking_goods_area_code_input_hint);
        }
    }

    public void updateEditHint() {
        String hint = getEditHint();
        getView().updateEditHint(hint);
    }

    public long getSkuCountInCurrentTask() {
        // -1 means no current task, and in that case queryTasks reports -1 as the SKU number.
        if (unFinishedTasks == null || unFinishedTasks.size() <= 0) return -1;
        PdaCountTask task = unFinishedTasks.get(0);
        return utils.getSkuCountInCurrentTask(task);

    }


    /**
     * Carries the io-thread query results to the main-thread subscriber in one emission.
     */
    static class Result {
        List<PdaCountTask> unFinishedTasks;
        Long finishedTasksCount;
        Long totalTasksCount;
        Long skuNum;
    }

}
