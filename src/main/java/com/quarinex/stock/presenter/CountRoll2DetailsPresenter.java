/*
 * Presenter for the details of one count-roll-2 task. It takes the task and its position from a
 * bundle, then builds a mixed list on the io thread: the task, a header bean and its count rows
 * for each of two area prefixes, and a trailing confirm entry. That list is swapped into the
 * view's list on the main thread. Users can add an empty count row under an area, edit amounts,
 * step to the next task, abandon the task, or confirm it through one or two dialogs. Abandoning
 * and confirming set the task state, save it, post a StockTakingModifyEvent and reload, while
 * isModify records whether rows were added or amounts changed.
 */
package com.quarinex.stock.presenter;

import android.os.Bundle;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.LastItemException;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.AddSequenceBean;
import com.quarinex.stock.module.Count2DetailsConfirm;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CountRoll2DetailsPresenter extends
        CountBasePresenter<CountRoll2DetailsContact.View>
        implements CountRoll2DetailsContact.Presenter {

    /**
     * Set by setBundle and replaced by nextTask; init, requestData, insertAreaCode and the state
     * changes all read it, so setBundle must supply it before init.
     */
    private PdaCountTask2 item;
    private QueryUtilsRoll2 utils;
    /**
     * The same instance is passed to the adapter, and its contents are replaced in place on each
     * reload.
     */
    private List<Object> tasks = new ArrayList<>();
    /**
     * Position taken from the bundle and advanced by nextTask before each lookup.
     */
    private int position;

    /**
     * Set by addAreaCode and updateCountAmount and never cleared in this class.
     */
    private boolean isModify = false;

    /**
     * Gives a 14-digit stamp of year, month, day, hour, minute and second with no separators, used
     * for count_time.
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
        utils = new QueryUtilsRoll2();
    }

    /**
     * Fields change only when the item key is present; position is read from the same bundle under
     * its own key.
     */
    public void setBundle(Bundle bundle) {

        if (bundle != null && bundle.containsKey("item")) {
            item = bundle.getParcelable("item");
            position = bundle.getInt("position");
        }
    }

    public void requestData() {
        requestData(null);
    }

    /**
     * table is the row to check once the reload finishes, or null when no row should be checked.
     */
    public void requestData(final PdaCountTable table) {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }

        Observable.just(item)
                .map(new Function<PdaCountTask2, List<Object>>() {

                    @Override
                    public List<Object> apply(@NonNull PdaCountTask2 task) throws Exception {
                        LogUtils.d("查询start");

                        // Entry order sets adapter positions: the task at 0, the first header at
                        // 1, its rows, the second header, its rows, then the confirm entry. For
                        // example, two rows under the first prefix and one under the second give
                        // seven entries, with the second header at index 4 and the confirm entry
                        // at 6.
                        List<Object> tasks = new ArrayList<>();
                        tasks.add(task);

                        AddSequenceBean bean = new AddSequenceBean();
                        bean.setAreaName("卖场");
                        bean.setAreaPrefix(AddSequenceBean.AREA_CODE_MAICHANG);

                        tasks.add(bean);

                        // Each header bean is followed only by rows queried with the same prefix,
                        // so rows appear grouped under their own area.
                        tasks.addAll(utils.queryCountTableListForTask(item, AddSequenceBean.AREA_CODE_MAICHANG));

                        AddSequenceBean bean1 = new AddSequenceBean();
                        bean1.setAreaName("仓库");
                        bean1.setAreaPrefix(AddSequenceBean.AREA_CODE_CANGKU);

                        tasks.add(bean1);

                        tasks.addAll(utils.queryCountTableListForTask(item, AddSequenceBean.AREA_CODE_CANGKU));

                        tasks.add(new Count2DetailsConfirm());

                        LogUtils.d("查询end");

                        return tasks;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(@NonNull List<Object> tableItems) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }
                        // Refilling in place keeps the adapter's list, so indices from
                        // handleResult match the rows on screen.
                        tasks.clear();
                        tasks.addAll(tableItems);
                        getView().update();

                        // Runs after update() so the index it checks refers to the refreshed list.
                        handleResult(table);

                        if (tasks.size() == 0) {

                            showEmptyView();
                        } else {

                            getView().getStateLayout().hideStateView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.d("error", throwable);
                        if (!isViewAttached()) {
                            return;
                        }
                        // A failed query shows the empty view while tasks keeps its earlier
                        // contents.
                        showEmptyView();
                    }
                });
    }

    /**
     * Clears the input, then checks the given row if it is present. indexOf relies on equals, so a
     * freshly inserted row is found only when PdaCountTable equality matches the reloaded
     * instance; otherwise nothing is checked.
     */
    private void handleResult(final PdaCountTable table) {
        getView().resetInput("");

        int index = tasks.indexOf(table);
        if (index < 0) {
            return;
        }

        getView().setItemChecked(index, true);
    }


    public void resetInput() {
        getView().resetInput();
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    @Override
    public void addAreaCode(final int areaPrefix) {

        // The insert runs on io; on success the screen is marked modified and reloaded with the
        // new row checked.
        Observable.just("")
                .map(new Function<String, PdaCountTable>() {
                    @Override
                    public PdaCountTable apply(@NonNull String o) throws Exception {


                        return insertAreaCode(areaPrefix);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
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
                    public void accept(@NonNull PdaCountTable pdaCountTable) throws Exception {

                        // A null insert result never gets here: RxJava turns it into an error,
                        // which the consumer below reports. From here on isModify() reports that
                        // this screen changed data.
                        isModify = true;
                        // Passing the inserted row makes handleResult check it after the reload.
                        requestData(pdaCountTable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.d("error", throwable);
                        getView().hideLoadingProgress();
                        // A failed insert only hides progress and toasts; isModify and the list
                        // stay unchanged.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public boolean isModify() {
        return isModify;
    }

    @Override
    public boolean checkPermission() throws Exception {
        return true;
    }

    /**
     * Copies plan, task, dept, goods, category, counter and roll fields from item into a new row
     * with count 0 and upload flag 0. The row is returned only when the DAO insert gives a
     * positive id, otherwise null.
     */
    public PdaCountTable insertAreaCode(int areaPrefix) {
        PdaCountTableDao tableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        final PdaCountTable pdaCountTable = new PdaCountTable();
        pdaCountTable.setInventory_planId(item.getInventory_planId());
        pdaCountTable.setTask_type(item.getTask_type());
        pdaCountTable.setCount_task_type(item.getCount_task_type());
        pdaCountTable.setTask_sequence(item.getTask_sequence());
        pdaCountTable.setDept_code(item.getDept_code());

        // next free area code under this prefix
        int index = new QueryUtilsRoll2().queryCountTableListForTask(item, areaPrefix).size() + 1;

        // The prefix and index are added as integers before being made a string: with a prefix of
        // 100 and two existing rows, index is 3 and the code is 103.
        pdaCountTable.setArea_code("" + (areaPrefix + index));
        pdaCountTable.setBar_code(item.getBar_code());
        pdaCountTable.setGoods_code(item.getGoods_code());
        pdaCountTable.setGoods_name(item.getGoods_name());
        pdaCountTable.setCategory_code(item.getCategory_code());
        pdaCountTable.setCategory_name(item.getCategory_name());
        pdaCountTable.setCount_amount("0");

        pdaCountTable.setCount_time(simpleDateFormat.format(new Date()));

        pdaCountTable.setCount_man_code(item.getTask_mancode());
        pdaCountTable.setCount_man_name(item.getTask_manname());
        pdaCountTable.setIs_upload(0);
        pdaCountTable.setRoll_id(item.getRoll_id());

        // insert returns the new row id; a non-positive id is treated as a failed insert.
        long id = tableDao.insert(pdaCountTable);
        if (id > 0) {

            return pdaCountTable;
        }
        return null;
    }

    public void nextTask() {

        // position stays advanced even when no task is found at it, so a later call moves past it.
        position++;

        Observable.just(position)
                .map(
                        new Function<Integer, PdaCountTask2>() {

                            @Override
                            public PdaCountTask2 apply(@NonNull Integer integer) throws Exception {

                                PdaCountTask2 item = utils.queryCountRollList(integer);
                                // A null result means there is no task at this position, which the
                                // error consumer turns into the last-item tip.
                                if (item == null) {

                                    throw new LastItemException();
                                }

                                return item;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                getView().showLoadingProgress();
                            }
                        })
                .doOnNext(
                        new Consumer<PdaCountTask2>() {
                            @Override
                            public void accept(PdaCountTask2 pdaCountTask2) throws Exception {
                                getView().hideLoadingProgress();
                            }
                        })
                .subscribe(
                        new Consumer<PdaCountTask2>() {
                            @Override
                            public void accept(@NonNull PdaCountTask2 item) throws Exception {
                                // Replaces the current task; the adapter is rebound with the new
                                // task's decimal-control flag before the list is reloaded.
                                CountRoll2DetailsPresenter.this.item = item;
                                getView()
                                        .setAdapter(tasks, CountRoll2DetailsPresenter.this.item.getIs_decimal_control());
                                requestData();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                LogUtils.d("error", throwable);
                                getView().hideLoadingProgress();
                                if (throwable instanceof LastItemException) {
                                    String str = getView().provideContext().getString(R.string.stocktaking_countrolldetails_last_tips);
                                    getView().showToast(str);
                                }
                            }
                        });
    }

    public void finishTask() {

        // Only closes the screen; nothing is written here.
        getView().finishActivity();
    }

    public void updateCountAmount(String amount, PdaCountTable tableItem) {
        // The write runs on the calling thread, then the screen is flagged as modified.
        utils.updateCountAmount(amount, tableItem);

        isModify = true;
    }

    @Override
    public void abandon() {
        // Confirming the abandon tip sets state 5 through markCurrentTask; cancelling does
        // nothing.
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {

                markCurrentTask(5);
            }

            @Override
            public void onCancel() {
            }
        };
        String str = getView().provideContext().getString(R.string.stocktaking_count2_details_task_abandon_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(str, listener));
    }

    /**
     * Sets the state on the in-memory item, saves it through markCount2TaskFinishWithGoodsCode,
     * then posts a modify event so registered presenters such as CountRoll1UnFinishListPresenter
     * reload their lists. Finally this screen reloads. It runs on the thread of the dialog
     * callback that calls it.
     */
    private void markCurrentTask(int status) {
        item.setTask_state(status);

        utils.markCount2TaskFinishWithGoodsCode(item);

        Events.post(new StockTakingModifyEvent(0));

        requestData();
    }

    public void confirm() {

        // Counts rows on io: a task with no count rows gets an error dialog, while any rows lead
        // on to confirmImpl.
        Observable.just("")
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull String o) throws Exception {

                        // Uses the one-argument query, unlike the per-prefix lists shown on
                        // screen.
                        return utils.queryCountTableListForTask(item).isEmpty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getView().showLoadingProgress();
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        getView().hideLoadingProgress();
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean isEmpty) throws Exception {
                        if (isEmpty) {

                            String str = getView().provideContext().getResources().getString(R.string.stocktaking_countroll_2_confirm_error_count_table_empty);

                            showWarning(str);
                        } else {

                            confirmImpl();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.d("error", throwable);
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    private void showWarning(String errorWaringStr) {

        getView().showDialogFragment(BaseErrorDialog.getInstance(errorWaringStr));
    }

    public void confirmImpl() {

        // Confirming this first dialog checks for rows counted as 0. A non-empty result opens a
        // second confirm, while a null or empty result sets state 3 at once.
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {

                List<PdaCountTable> list = utils.queryCountTableListWith0ForTask(item);
                if(list != null && list.isEmpty() == false){

                    showCountHas0Confirm();
                }else {

                    markCurrentTask(3);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        String str = getView().provideContext().getString(R.string.stocktaking_count2_details_task_confirm_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(str, listener));
    }

    private void showCountHas0Confirm() {
        // Second confirm for tasks that still have rows counted as 0; only confirming it sets
        // state 3.
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {

                markCurrentTask(3);
            }

            @Override
            public void onCancel() {
            }
        };
        String str = getView().provideContext().getString(R.string.stocktaking_countroll_details_task_confirm_count_has_0_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(str, listener));
    }
}
