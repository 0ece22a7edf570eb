/*
 * Drives the barcode counting screen. It keeps an in-memory list bound to the view's adapter, and
 * each user action runs its database step on an RxJava io thread and then updates the view on the
 * main thread. Scanning a new barcode inserts it and reloads the list with the new row checked,
 * while scanning a known one only checks the existing row. Clear and delete ask for confirmation
 * first, and export writes all rows through BarcodeStatisticsWriteExcel and shows the returned
 * path. Every pipeline shows loading progress on subscribe and hides it on its value or its error.
 */
package com.dralezo.storetool.barcodestatistics.presenter;

import com.dralezo.storetool.barcodestatistics.R;
import com.dralezo.storetool.barcodestatistics.app.BarcodeStatisticsApplication;
import com.dralezo.storetool.barcodestatistics.exception.RecordExistException;
import com.dralezo.storetool.barcodestatistics.model.DaoSession;
import com.dralezo.storetool.barcodestatistics.model.GoodsBarcodeTable;
import com.dralezo.storetool.barcodestatistics.model.GoodsBarcodeTableDao;
import com.dralezo.storetool.barcodestatistics.view.BarcodeStatisticsWriteExcel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.framework.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BarcodeStatisticsPresenter extends BSBasePresenterImpl<BarcodeStatisticsContact.View> implements
        BarcodeStatisticsContact.Presenter {
    /**
     * Set in init, and every database step below reads it, so onCreate must run before any action.
     */
    DaoSession daoSession;
    /**
     * The same list instance is handed to the adapter once in init and afterwards only changed in
     * place, so the adapter sees each reload without being set again.
     */
    protected List<GoodsBarcodeTable> list = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Fetches the session from the application, binds the list, shows the loading state, starts
     * the first query with no row to check, and sets the input hint.
     */
    public void init() {
        daoSession = BarcodeStatisticsApplication.getInstances().getDaoSession();
        getView().setAdapter(list);
        // The loading state stays until a successful query either hides the state layout or shows
        // the empty view.
        getView().getStateLayout().showLoadingView();
        requestData(null);
        updateEditHint();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求数据
     *
     * @param item 选定的项目
     */
    public void requestData(GoodsBarcodeTable item) {

        LogUtils.d(Thread.currentThread().getName());
        // Skips the reload once the view is detached, because the query callbacks call getView().
        if (!isViewAttached()) {
            return;
        }
        queryTasks(item);
    }

    /**
     * 文件存放提示
     *
     * @param path 文件已导出路径
     */
    private void showFileTips(String path) {
        // Both callbacks are empty, so the dialog only tells the user where the file was written.
        IBaseConfirmDialogListener iBaseConfirmDialogListener = new IBaseConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        };

        String title = String.format("已导出至：\n%s", path);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(title, iBaseConfirmDialogListener));
    }

    @Override
    public void export() {
        // Observable.just("") only starts the chain. The query and the spreadsheet write both run
        // on the io scheduler, and only the returned file name reaches the main thread.
        Observable.just("")
                .map(s -> daoSession.getGoodsBarcodeTableDao().queryBuilder().list())
                .map(new Function<List<GoodsBarcodeTable>, String>() {
                    @Override
                    public String apply(List<GoodsBarcodeTable> barcodeTables) throws Exception {
                        LogUtils.d(Thread.currentThread().getName());
                        BarcodeStatisticsWriteExcel writeExcel = new BarcodeStatisticsWriteExcel();
                        return writeExcel.exportData(barcodeTables);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoadingProgress();
                })
                .doOnNext(fileName -> {
                    getView().hideLoadingProgress();
                })
                .subscribe(fileName -> {
                    // showFileTips receives whatever path exportData returned.
                    showFileTips(fileName);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("export", throwable);
                        getView().showToast(throwable.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }


    /**
     * Reloads every row and rebuilds the list. When item is non-null, it is the entry to check
     * afterwards, matched by barcode through GoodsBarcodeTable.equals.
     */
    private void queryTasks(GoodsBarcodeTable item) {
        Observable.just("")
                .map(s -> daoSession.getGoodsBarcodeTableDao().queryBuilder().list())
                .map(goodsBarcodeTables -> {
                    Result result = new Result();
                    result.barcodeTableList = goodsBarcodeTables;
                    return result;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoadingProgress();
                })
                .doOnNext(result -> {
                    getView().hideLoadingProgress();
                })
                .subscribe(result -> {
                    //选择的待处理
                    getView().clearChoices();

                    // Choices are cleared before the contents are replaced, because positions from
                    // the old contents no longer apply.
                    list.clear();
                    list.addAll(result.barcodeTableList);
                    getView().update();
                    //设置选定的条目
                    int position = list.indexOf(item);
                    // A negative index means no reloaded row equals item, as on the reloads that
                    // pass null, so no row is checked.
                    if (position >= 0) {
                        getView().setItemChecked(position, true);
                    }

                    // An empty table shows the empty view with its tip and icon. Otherwise the
                    // state layout is hidden, which also ends the loading state set in init.
                    if (list.size() == 0) {
                        showEmptyView();
                    } else {
                        getView().getStateLayout().hideStateView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("queryTasks", throwable);
                        getView().hideLoadingProgress();
                    }
                });
    }

    /**
     * 显示空视图
     */
    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string
                .barcode_statistics_goods_empty_tips), R.drawable.barcodestatistics_icon_empty);
    }

    /**
     * 选择输入
     *
     * @param input 输入内容
     */
    private void chooseInput(String input) {
        // Runs after handleInput finds the barcode already stored. It builds a GoodsBarcodeTable
        // from the input only to find the matching row by equality, tells the user the code is
        // already recorded, and checks that row. No database write happens here.
        Observable.just(input)
                .map(new Function<String, GoodsBarcodeTable>() {
                    @Override
                    public GoodsBarcodeTable apply(String s) throws Exception {
                        GoodsBarcodeTable goodsBarcodeTable = new GoodsBarcodeTable();
                        goodsBarcodeTable.setBarcode(s);
                        return goodsBarcodeTable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoadingProgress();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(goodsBarcodeTable -> {
                    getView().hideLoadingProgress();
                })
                .subscribe(new Consumer<GoodsBarcodeTable>() {
                    @Override
                    public void accept(GoodsBarcodeTable goodsBarcodeTable) throws Exception {
                        getView().showToast(String.format("该条码%s已录入，无需重复扫描", goodsBarcodeTable.getBarcode()));
                        //选择处理
                        int position = list.indexOf(goodsBarcodeTable);
                        if (position >= 0) {
                            getView().setItemChecked(position, true);
                        }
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
    public void handleInput(String input) {
        LogUtils.d("handleInput:" + input);
        // The filter and map both run on the io scheduler. For example, if "123" is scanned and a
        // row "123" exists, the count is 1: chooseInput starts, and RecordExistException ends this
        // stream through its error consumer, skipping the insert. With no match, the map inserts a
        // new row and the success consumer reloads the list with that row checked.
        Observable.just(input)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String input) throws Exception {
                        // This count query is the only duplicate check, because the table has no
                        // unique constraint.
                        if (daoSession.getGoodsBarcodeTableDao().queryBuilder().where(GoodsBarcodeTableDao
                                .Properties.Barcode.eq(input)).count() > 0) {
                            chooseInput(input);
                            //用异常中断后续的插入
                            throw new RecordExistException();
                        }
                        return true;
                    }
                })
                .map(new Function<String, GoodsBarcodeTable>() {
                    @Override
                    public GoodsBarcodeTable apply(String s) throws Exception {
                        GoodsBarcodeTable goodsBarcodeTable = new GoodsBarcodeTable();
                        goodsBarcodeTable.setBarcode(input);
                        // insert returns the new SQLite row id. A value of 0 or less is treated as
                        // failure and reaches the error consumer as an exception carrying its
                        // message.
                        if (daoSession.getGoodsBarcodeTableDao().insert(goodsBarcodeTable) > 0) {
                        } else {
                            throw new Exception("插入错误");
                        }
                        return goodsBarcodeTable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoadingProgress();
                })
                .doOnNext(goodsBarcodeTable -> {
                    getView().hideLoadingProgress();
                })
                .subscribe(new Consumer<GoodsBarcodeTable>() {
                    @Override
                    public void accept(GoodsBarcodeTable s) throws Exception {
                        // The inserted entity is passed on so the reload checks its row.
                        resetInput();
                        requestData(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("handleInput:", throwable);
                        getView().showToast(throwable.getMessage());
                        getView().hideLoadingProgress();
                        // Input is reset on every error, including the duplicate path, just as it
                        // is on success.
                        resetInput();
                    }
                });
    }

    /**
     * Deletes every row on the io thread, then resets the input and reloads with no row checked,
     * so the now-empty table shows the empty view.
     */
    public void clearImpl() {
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        daoSession.getGoodsBarcodeTableDao().deleteAll();
                        return s;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoadingProgress();
                })
                .doOnNext(s -> {
                    getView().hideLoadingProgress();
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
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
        // Nothing is deleted until the user confirms, and cancel does nothing.
        IBaseConfirmDialogListener iBaseConfirmDialogListener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                clearImpl();
            }

            @Override
            public void onCancel() {

            }
        };

        String tips = getView().provideContext().getString(R.string.barcode_statistics_clear_tips);
        getView().showDialogFragment(BaseConfirmDialog.getInstance(tips, iBaseConfirmDialogListener));
    }

    @Override
    public void delete(GoodsBarcodeTable item) {
        IBaseConfirmDialogListener iBaseConfirmDialogListener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                deleteImpl(item);
            }

            @Override
            public void onCancel() {

            }
        };

        // The delete tips string is formatted with the item's barcode as its argument.
        String tips = getView().provideContext().getString(R.string.barcode_statistics_delete_tips, item
                .getBarcode());
        getView().showDialogFragment(BaseConfirmDialog.getInstance(tips, iBaseConfirmDialogListener));
    }

    /**
     * 删除指定记录
     *
     * @param item 指定删除的项目值
     */
    public void deleteImpl(GoodsBarcodeTable item) {
        // The entity has no key (hasKey is false), so rows are matched by barcode in raw SQL.
        // Every row with that barcode is removed, not just one.
        Observable.just(item)
                .map(new Function<GoodsBarcodeTable, GoodsBarcodeTable>() {
                    @Override
                    public GoodsBarcodeTable apply(GoodsBarcodeTable goodsBarcodeTable) throws Exception {
                        LogUtils.d(Thread.currentThread().getName());
                        GoodsBarcodeTableDao goodsBarcodeTableDao = daoSession.getGoodsBarcodeTableDao();
                        // The barcode is passed as a bound argument, so any quotes in it are
                        // treated as data and not as SQL.
                        String sql = "DELETE FROM " + GoodsBarcodeTableDao.TABLENAME + " WHERE " +
                                GoodsBarcodeTableDao.Properties.Barcode.columnName + " =?";
                        goodsBarcodeTableDao.getDatabase().execSQL(sql, new Object[]{goodsBarcodeTable
                                .getBarcode()});
                        return goodsBarcodeTable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoadingProgress();
                })
                .doOnNext(ignored -> {
                    getView().hideLoadingProgress();
                })
                .subscribe(new Consumer<GoodsBarcodeTable>() {
                    @Override
                    public void accept(GoodsBarcodeTable s) throws Exception {
                        resetInput();
                        // Reloads with null because the deleted row is no longer there to check.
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

    public void resetInput() {
        getView().resetInput();
    }

    private String getEditHint() {
        return getView().provideContext().getString(R.string.barcode_statistics_goods_bar_code_input_hint);
    }

    /**
     * Called from init so the input field shows its hint as soon as the screen is created.
     */
    public void updateEditHint() {
        String hint = getEditHint();
        getView().updateEditHint(hint);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Carries the queried rows from the io thread to the main-thread consumer in queryTasks.
     */
    class Result {
        List<GoodsBarcodeTable> barcodeTableList;
    }
}
