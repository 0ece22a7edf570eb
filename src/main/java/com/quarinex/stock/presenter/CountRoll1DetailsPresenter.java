/*
 * Presenter for one first-roll task's details. It loads the task's count tables for two areas into
 * one mixed list, lets the user add an area row or change a count, and steps to the next task by
 * position. Loading and inserting run on the io scheduler, and the view is updated on the main
 * thread. setBundle must run before init, because init reads the task's decimal control flag. Each
 * insert or count change sets a flag that isModify reports.
 */
package com.quarinex.stock.presenter;

import android.os.Bundle;

import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.LastItemException;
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

public class CountRoll1DetailsPresenter extends CountBasePresenter<CountRoll1DetailsContact.View> implements CountRoll1DetailsContact.Presenter {

    /**
     * The task being shown; it comes from the bundle and is replaced by nextTask.
     */
    protected PdaCountTask2 item;
    /**
     * Index of the current task in the list returned by queryCountRollList; nextTask advances it.
     */
    protected int position;
    /**
     * Mixed list bound to the adapter: the task first, then for each area an AddSequenceBean
     * header followed by that area's PdaCountTable rows.
     */
    protected List<Object> tasks = new ArrayList<>();
    protected QueryUtilsRoll1 utils;
    /**
     * Set by addAreaCode and updateCountAmount, and never cleared in this class.
     */
    private boolean isModify = false;
    /**
     * Produces the 14-digit year-to-second stamp written to count_time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        getView().setAdapter(tasks, item.getIs_decimal_control());
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtilsRoll1();
    }

    /**
     * A null bundle, or one without "item", leaves item and position unchanged; "position" is read
     * only together with "item".
     */
    public void setBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("item")) {
            item = bundle.getParcelable("item");
            position = bundle.getInt("position");
        }
    }

    public void requestData() {
        requestData(null);
    }

    /**
     * Rebuilds the whole list. If selectItem is found after the reload it is checked; passing null
     * checks nothing.
     */
    public void requestData(PdaCountTable selectItem) {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        // Builds the list on an io thread in a fixed order: task, AREA_CODE_MAICHANG header and
        // rows, then AREA_CODE_CANGKU header and rows. View positions therefore count the task and
        // the header entries.
        Observable.just(item).map(new Function<PdaCountTask2, List<Object>>() {
            @Override
            public List<Object> apply(PdaCountTask2 pdaCountTask2) throws Exception {
                LogUtils.d("查询start");
                List<Object> allList = new ArrayList<>();
                allList.add(pdaCountTask2);
                AddSequenceBean addSequenceBean = new AddSequenceBean();
                // 卖场
                addSequenceBean.setAreaName("卖场");
                int region = AddSequenceBean.AREA_CODE_MAICHANG;
                addSequenceBean.setAreaPrefix(region);
                allList.add(addSequenceBean);
                List<PdaCountTable> salesList = utils.queryCountTableListForTask(item, region);
                allList.addAll(salesList);

                //仓库
                AddSequenceBean addWarehouseBean = new AddSequenceBean();
                addWarehouseBean.setAreaName("仓库");
                int region2 = AddSequenceBean.AREA_CODE_CANGKU;
                addWarehouseBean.setAreaPrefix(region2);
                allList.add(addWarehouseBean);
                List<PdaCountTable> warehouseList = utils.queryCountTableListForTask(item, region2);
                allList.addAll(warehouseList);
                LogUtils.d("查询end");
                return allList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> allList) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Contents are replaced in place because the adapter holds this same list.
                        tasks.clear();
                        tasks.addAll(allList);
                        getView().update();
                        // Runs after update so that the checked position refers to the refreshed
                        // rows.
                        handleResult(selectItem);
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
                        // Errors are logged, the loading view is hidden and the throwable's text
                        // is shown as a toast.
                        getView().getStateLayout().hideStateView();
                        getView().showToast(throwable.toString());
                    }
                });
    }

    private void handleResult(PdaCountTable selectItem) {
        // Clears the input first. indexOf uses PdaCountTable.equals, and a missing or null
        // selectItem checks nothing. For example, the first AREA_CODE_MAICHANG row follows the
        // task and its header, so it sits at position 2.
        getView().resetInput("");
        int position = tasks.indexOf(selectItem);
        if (position < 0) {
            return;
        }
        getView().setItemChecked(position, true);
    }

    public void resetInput() {
        getView().resetInput();
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    @Override
    public boolean checkPermission() throws Exception {
        return true;
    }

    @Override
    public void addAreaCode(final int areaCodePrefix) {
        Observable.just("").map(new Function<String, PdaCountTable>() {
            @Override
            public PdaCountTable apply(String s) throws Exception {
                return insertAreaCode(areaCodePrefix);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .doOnNext(new Consumer<PdaCountTable>() {
                    @Override
                    public void accept(PdaCountTable s) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<PdaCountTable>() {
                    @Override
                    public void accept(PdaCountTable item) throws Exception {
                        if (item != null) {
                            isModify = true;
                            requestData(item);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("error", throwable);
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.toString());
                    }
                });
    }

    @Override
    public boolean isModify() {
        return isModify;
    }

    /**
     * Builds a count-table row copied from the current task, with a count of "0", the current time
     * and is_upload 0, and inserts it through greenDAO on the calling thread.
     */
    public PdaCountTable insertAreaCode(int areaCodePrefix) {
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        PdaCountTable table = new PdaCountTable();
        table.setInventory_planId(item.getInventory_planId());
        table.setTask_type(item.getTask_type());
        table.setCount_task_type(item.getCount_task_type());
        table.setTask_sequence(item.getTask_sequence());
        table.setDept_code(item.getDept_code());
        // The next sequence is one past the number of rows already in this area, counted with
        // QueryUtilsRoll2, and it is added to the prefix as a number. For example, a prefix of 100
        // with 2 rows gives sequence 3 and area code "103".
        int sequence = new QueryUtilsRoll2().queryCountTableListForTask(item, areaCodePrefix).size() + 1;
        table.setArea_code("" + (areaCodePrefix + sequence));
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
        // greenDAO's insert returns the new row id; a non-positive id makes this method return
        // null.
        long count = pdaCountTableDao.insert(table);
        if (count > 0) {
            return table;
        }
        return null;
    }

    public void nextTask() {
        // position is advanced before the query, so the lookup uses the next index.
        position++;
        Observable.just(position).map(new Function<Integer, PdaCountTask2>() {
            @Override
            public PdaCountTask2 apply(Integer integer) throws Exception {
                // A null at this index means there is no next task, which is signalled with
                // LastItemException.
                PdaCountTask2 table = utils.queryCountRollList(integer);
                if (table == null) {
                    throw new LastItemException();
                }
                return table;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .doOnNext(new Consumer<PdaCountTask2>() {
                    @Override
                    public void accept(PdaCountTask2 item) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<PdaCountTask2>() {
                    @Override
                    public void accept(PdaCountTask2 item) throws Exception {
                        // Replaces the current task, rebinds the adapter with its decimal control
                        // flag, then reloads the list.
                        CountRoll1DetailsPresenter.this.item = item;
                        getView().setAdapter(tasks, CountRoll1DetailsPresenter.this.item.getIs_decimal_control());
                        requestData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("error", throwable);
                        getView().hideLoadingProgress();
                        // Only LastItemException produces a message; any other failure is logged
                        // and only hides the progress.
                        if (throwable instanceof LastItemException) {
                            String msg = getView().provideContext().getString(R.string.stocktaking_countrolldetails_last_tips);
                            getView().showToast(msg);
                        }
                    }
                });
    }

    public void finishTask() {
        getView().finishActivity();
    }

    /**
     * Writes the amount synchronously through utils on the calling thread and marks the screen
     * modified; the list is not reloaded here.
     */
    public void updateCountAmount(String countAmount, PdaCountTable selectItem) {
        utils.updateCountAmount(countAmount, selectItem);
        isModify = true;
    }
}
