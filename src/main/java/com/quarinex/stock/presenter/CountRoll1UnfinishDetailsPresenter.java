/*
 * Specialises CountRoll1DetailsPresenter so that stepping forward walks the unfinished tasks.
 * nextTask advances position and fetches the unfinished task at that position on the io thread. On
 * success it swaps in the new item, rebinds the adapter with that item's decimal-control flag and
 * reloads. When no task exists at that position, a last-item tip is toasted.
 */
package com.quarinex.stock.presenter;

import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.LastItemException;
import com.quarinex.stock.module.PdaCountTask2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CountRoll1UnfinishDetailsPresenter extends CountRoll1DetailsPresenter {

    @Override
    public void nextTask() {

        // position is advanced before the query and stays advanced even when no task is found, so
        // the next call asks for the position after it.
        position++;

        Observable.just(position)
                .map(
                        new Function<Integer, PdaCountTask2>() {

                            @Override
                            public PdaCountTask2 apply(@NonNull Integer integer) throws Exception {

                                PdaCountTask2 item = utils.queryUnFinishTasks(integer);
                                // A null result means there is no unfinished task at this
                                // position; LastItemException routes that case to the last-item
                                // tip.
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
                                // The parameter shadows the inherited item field, so the outer
                                // instance is named to replace the current task.
                                CountRoll1UnfinishDetailsPresenter.this.item = item;
                                getView()
                                        .setAdapter(tasks, CountRoll1UnfinishDetailsPresenter.this.item.getIs_decimal_control());
                                // The adapter is rebound first so the reload fills the list with
                                // the new task's decimal-control setting.
                                requestData();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Errors other than LastItemException are only logged and hide the
                                // progress, with no message to the user.
                                LogUtils.d("error", throwable);
                                getView().hideLoadingProgress();
                                if (throwable instanceof LastItemException) {
                                    String str = getView().provideContext().getString(R.string.stocktaking_countrolldetails_last_tips);
                                    getView().showToast(str);
                                }
                            }
                        });
    }
}
