/*
 * Loads the count tasks off the main thread into a list that the view's adapter shows, and marks a
 * row as checked when scanned goods match a task. init binds the list to the adapter, registers
 * for events, shows the loading state and requests data. A StockTakingModifyEvent reloads the
 * tasks, and a Count2NewFinishEvent closes the screen. utils is only assigned in setup, so setup
 * has to run before checkPermission, handleGoods or queryTasks.
 */
package com.quarinex.stock.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.function.event.Count2NewFinishEvent;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Count2NewListPresenter extends CountBasePresenter<Count2NewListContact.View> implements Count2NewListContact.Presenter {

    /**
     * The same list instance is handed to the adapter in init, so queryTasks refills it in place
     * with clear then addAll and the view only needs update() to redraw.
     */
    protected List<PdaCountTask2> list = new ArrayList<>();
    private QueryUtils2 utils;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void init() {
        getView().setAdapter(list);
        Events.register(this);

        getView().getStateLayout().showLoadingView();
        requestData();
    }

    @Override
    public void setup() {
        utils = new QueryUtils2();
    }

    @Override
    public boolean checkPermission() throws Exception {
        // A failed permission check surfaces as a TaskListIsEmptyException carrying the localized
        // tips text. A passing check returns true.
        if (!utils.checkPermission()) {
            String tips = getView().provideContext().getString(R.string.stocktaking_count_check_permission_tips);
            throw new TaskListIsEmptyException(tips);
        }
        return true;
    }

    @Override
    public void handleGoods(final PdaGoods goods) {

        Observable.just(goods).map(goods2 -> {
            // Validation runs on an io thread and only against the first task in the list. An
            // empty list or a null result becomes an exception whose message is shown in the error
            // dialog with the inherited listener.
            PdaCountTask2 task = list.isEmpty() ? null : utils.checkGoodsValid(goods, list.get(0));
            if (task == null) {
                String tips = getView().provideContext().getString(R.string.stocktaking_count_goods_invalid_tips);
                throw new Exception(tips);
            }
            return task;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(task -> {
                    // indexOf relies on PdaCountTask2 equality. If the returned task is not in the
                    // list (-1), no row is checked, but the input is still reset.
                    int index = list.indexOf(task);
                    if (index != -1) {
                        getView().setItemChecked(index, true);
                    }
                    resetInput();
                }, e ->  getView().showErrorDialog(e.getMessage(), listener));
    }

    /**
     * Uses the same lookup as the success path of handleGoods but leaves the input alone. A task
     * that is not in the list is ignored.
     */
    public void selectItem(PdaCountTask2 task) {
        int index = list.indexOf(task);
        if (index == -1) {
            return;
        }
        getView().setItemChecked(index, true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 3.销毁
     */
    @Override
    public void onDestroy() {
        Events.unregister(this);
    }

    public void onEventMainThread(StockTakingModifyEvent event) {
        // Events that arrive after the view has detached are dropped. Otherwise any change to
        // stock-taking data triggers a full reload.
        if (event == null || !isViewAttached()) {
            return;
        }
        requestData();
    }

    public void onEventMainThread(Count2NewFinishEvent event) {
        if (event == null || !isViewAttached()) {
            return;
        }

        getView().finishActivity();
    }

    /**
     * 请求数据
     */
    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }

        queryTasks();
    }

    public void queryTasks() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }

        // The query runs on the io scheduler and its result is delivered on the main thread. The
        // attach check is repeated there because the view may detach while the query is running.
        Observable.just("")
                .map(s -> utils.queryGoodsForAllTask())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    this.list.clear();
                    this.list.addAll(list);

                    getView().update();

                    // An empty result shows the empty placeholder. Otherwise any state view, such
                    // as the loading view set in init, is hidden.
                    if (this.list.size() == 0) {
                        showEmptyView();
                    } else {
                        getView().getStateLayout().hideStateView();
                    }
                }, e -> {
                    // A failed query is only logged and then shown as the empty view, with no
                    // error message for the user.
                    LogUtils.d(String.valueOf(e));
                    if (isViewAttached()) {
                        showEmptyView();
                    }
                });
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.stocktaking_goods_empty_tips), R.drawable.stocktaking_icon_empty);
    }

    @Override
    public void handleInput(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }

        // 调用父类方法处理
        handleGoods(input);
    }

    public void resetInput() {
        getView().resetInput();
    }

    @Override
    public void showDiffDetails(PdaCountTask2 item, int position) {
        // The details screen gets the item as a parcelable under "item" and its row index under
        // "position". It is started for a result with REQUEST_CODE_VIEW_DETAILS, so provideContext
        // must return an Activity or the cast fails.
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putInt("position", position);

        Postcard postcard = Router.getInstance().build("count_2_new_details").with(bundle);
        postcard.navigation((Activity) getView().provideContext(), BaseCountView.REQUEST_CODE_VIEW_DETAILS);
    }
}
