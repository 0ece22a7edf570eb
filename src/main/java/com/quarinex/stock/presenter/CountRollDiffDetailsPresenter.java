/*
 * Shows one difference task with its count tables grouped by area, and lets the user add a new
 * area row, edit amounts and step to the next difference task. setBundle supplies the starting
 * task and its position, and setup creates the query helper. init needs both before it binds the
 * adapter and loads the rows. Any added row or amount update sets a modified flag that the screen
 * reads through isModify. Stepping to another task also sets the activity result, so the caller
 * receives the task last shown.
 */
package com.quarinex.stock.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.LastItemException;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.module.AddSequenceBean;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CountRollDiffDetailsPresenter extends CountBasePresenter<CountRollDiffDetailsContact.View> implements CountRollDiffDetailsContact.Presenter {

    /**
     * Mixed rows for the adapter: the task itself, then each area's header bean followed by that
     * area's count tables. The same instance is refilled on every load.
     */
    private List<Object> tasks = new ArrayList<>();
    /**
     * Current task: it starts from the bundle, nextTask replaces it, and init, insertAreaCode and
     * every load read it.
     */
    private PdaCountTask2 item;
    private QueryUtilsRollDiff utils;
    /**
     * Index of the current task among the difference tasks; nextTask advances it and wraps it to
     * 0.
     */
    private int position;
    /**
     * Remaining difference count from the latest nextTask, used to tell when the wrapped-to task
     * is the only one left.
     */
    private int countLeft;
    /**
     * Set by a successful area insert or an amount update; nothing in this presenter sets it back
     * to false.
     */
    private boolean isModify = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean checkPermission() throws Exception {
        return true;
    }

    @Override
    public void init() {

        // Dereferences item, so setBundle must already have supplied a bundle with the "item" key.
        getView().setAdapter(tasks, item.getIs_decimal_control());
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtilsRollDiff();
    }

    /**
     * Reads "item" and "position" only when "item" is present; a bundle without it leaves item
     * unset, and init requires it.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("item")) {
                item = bundle.getParcelable("item");
                position = bundle.getInt("position");
            }
        }
    }

    public void requestData() {
        requestData(null);
    }

    /**
     * Rebuilds the row list on the io thread. After the new rows are shown, needChecked is checked
     * if it is among them; null selects nothing.
     */
    public void requestData(final PdaCountTable needChecked) {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        Observable.just(item)
                .map(new Function<PdaCountTask2, List<Object>>() {
                    @Override
                    public List<Object> apply(PdaCountTask2 item) throws Exception {
                        LogUtils.d("查询start");
                        List<Object> list = new ArrayList<>();

                        // Row order matters: the task first, then the sale header and its tables,
                        // then the warehouse header and its tables, so each area's rows always
                        // follow their header.
                        list.add(item);

                        AddSequenceBean sale = new AddSequenceBean();
                        sale.setAreaName("卖场");
                        sale.setAreaPrefix(AddSequenceBean.AREA_CODE_MAICHANG);
                        list.add(sale);

                        list.addAll(utils.queryCountTableListForTask(item, AddSequenceBean.AREA_CODE_MAICHANG));

                        AddSequenceBean warehouse = new AddSequenceBean();
                        warehouse.setAreaName("仓库");
                        warehouse.setAreaPrefix(AddSequenceBean.AREA_CODE_CANGKU);
                        list.add(warehouse);

                        list.addAll(utils.queryCountTableListForTask(item, AddSequenceBean.AREA_CODE_CANGKU));
                        LogUtils.d("查询end");
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> list) throws Exception {
                        // Checked again because the view may detach while the query runs.
                        if (!isViewAttached()) {
                            return;
                        }
                        tasks.clear();
                        tasks.addAll(list);
                        getView().update();
                        // Selection runs after update so that the index refers to the rows the
                        // adapter now holds.
                        handleResult(needChecked);
                        if (tasks.size() == 0) {
                            showEmptyView();
                        } else {
                            getView().getStateLayout().hideStateView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("error", throwable);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().getStateLayout().hideStateView();
                        getView().showToast(String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Clears the input field, then looks up needChecked by equality; a null or absent table leaves
     * the selection untouched.
     */
    private void handleResult(PdaCountTable needChecked) {
        getView().resetInput("");
        int idx = tasks.indexOf(needChecked);
        if (idx < 0) {
            return;
        }
        getView().setItemChecked(idx, true);
    }

    public void resetInput() {
        getView().resetInput();
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    @Override
    public void addAreaCode(final int areaPrefix) {
        Observable.just("")
                .map(new Function<String, PdaCountTable>() {
                    @Override
                    public PdaCountTable apply(String s) throws Exception {
                        PdaCountTable result = insertAreaCode(areaPrefix);
                        if (result != null) {
                            utils.deleteCountTableItemWithEmtpyAreaCode();
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .doOnNext(new Consumer<PdaCountTable>() {
                    @Override
                    public void accept(PdaCountTable pdaCountTable) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<PdaCountTable>() {
                    @Override
                    public void accept(PdaCountTable result) throws Exception {
                        if (result != null) {
                            isModify = true;
                            requestData(result);
                        } else {
                            getView().hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                    }
                });
    }

    @Override
    public boolean isModify() {
        return isModify;
    }

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Builds a count table from the current task's plan, task, department, goods, category,
     * counter and roll fields, with amount "0", upload flag 0 and the current time, and inserts it
     * through the DAO. A positive insert result returns the table; anything else returns null.
     */
    public PdaCountTable insertAreaCode(int perfix) {

        PdaCountTableDao countTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        PdaCountTable table = new PdaCountTable();
        table.setInventory_planId(item.getInventory_planId());
        table.setTask_type(item.getTask_type());
        table.setCount_task_type(item.getCount_task_type());
        table.setTask_sequence(item.getTask_sequence());
        table.setDept_code(item.getDept_code());
        // The area's existing tables decide the new code: the prefix plus their count plus one,
        // added as integers before becoming a string, so a prefix of 100 with two existing tables
        // gives "103". The count comes from a QueryUtilsRoll2 instance, not the QueryUtilsRollDiff
        // held in utils.
        List<PdaCountTable> items = new QueryUtilsRoll2().queryCountTableListForTask(item, perfix);
        table.setArea_code("" + (perfix + (items.size() + 1)));
        table.setBar_code(item.getBar_code());
        table.setGoods_code(item.getGoods_code());
        table.setGoods_name(item.getGoods_name());
        table.setCategory_code(item.getCategory_code());
        table.setCategory_name(item.getCategory_name());
        table.setCount_amount("0");
        table.setCount_time(simpleDateFormat.format(new Date()));
        table.setCount_man_code(item.getTask_mancode());
        table.setCount_man_name(item.getTask_manname());
        table.setIs_upload(0);
        table.setRoll_id(item.getRoll_id());

        long times = countTableDao.insert(table);

        if (times > 0) {
            return table;
        } else {
            return null;
        }
    }

    /**
     * Moves to the following difference task on this same screen, wrapping to the first. position
     * is incremented on the calling thread before the io work starts. The io step fails with
     * TaskListIsEmptyException when no differences remain, and resets position to 0 when the
     * incremented value is past the end. For example, with 3 differences and position 2, position
     * becomes 3, 3 >= 3 resets it to 0, and the task at index 0 is loaded.
     */
    public void nextTask() {
        position++;
        Observable.just(position)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer position) throws Exception {
                        // countLeft is written here on the io thread and read later in the
                        // main-thread consumer.
                        countLeft = utils.queryCountDiffCount();
                        if (countLeft <= 0) {
                            String message = "已经无差异";
                            throw new TaskListIsEmptyException(message);
                        }
                        if (position >= utils.queryCountDiffCount()) {
                            CountRollDiffDetailsPresenter.this.position = 0;
                        }
                        return CountRollDiffDetailsPresenter.this.position;
                    }
                })
                .map(new Function<Integer, PdaCountTask2>() {
                    @Override
                    public PdaCountTask2 apply(Integer position) throws Exception {
                        // A null task at the index becomes LastItemException, which the error
                        // consumer shows as the last-item toast.
                        PdaCountTask2 item = utils.queryCountDiffList(position);
                        if (item == null) {
                            throw new LastItemException();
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
                })
                .doOnNext(new Consumer<PdaCountTask2>() {
                    @Override
                    public void accept(PdaCountTask2 task) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<PdaCountTask2>() {
                    @Override
                    public void accept(PdaCountTask2 item) throws Exception {
                        // The new task replaces item before setAdapter and requestData, because
                        // both read it; the result intent lets the calling screen learn which task
                        // was shown last.
                        CountRollDiffDetailsPresenter.this.item = item;
                        getView().setAdapter(tasks, CountRollDiffDetailsPresenter.this.item.getIs_decimal_control());
                        Intent intent = new Intent();
                        intent.putExtra("item", CountRollDiffDetailsPresenter.this.item);
                        getView().setResult(Activity.RESULT_OK, intent);
                        requestData();
                        // Wrapping back to index 0 with only one difference left means the user is
                        // on the last one, so the same last-item tip is shown.
                        if (position == 0 && countLeft == 1) {
                            String message = getView().provideContext().getString(R.string.stocktaking_countrolldetails_last_tips);
                            getView().showToast(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Progress is hidden here because doOnNext does not run on error;
                        // exceptions of other types are only logged.
                        LogUtils.d("error", e);
                        getView().hideLoadingProgress();
                        if (e instanceof LastItemException) {
                            String message = getView().provideContext().getString(R.string.stocktaking_countrolldetails_last_tips);
                            getView().showToast(message);
                        }
                        if (e instanceof TaskListIsEmptyException) {
                            getView().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Calls the helper directly on the calling thread, then marks the screen modified so isModify
     * reports the change.
     */
    public void updateCountAmount(String blurCode, PdaCountTable tab) {
        utils.updateCountAmount(blurCode, tab);
        isModify = true;
    }
}
