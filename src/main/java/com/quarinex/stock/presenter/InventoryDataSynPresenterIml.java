/*
 * Presenter that drives one offline stocktaking package through its whole life: it fetches a
 * download address, downloads the package as a local SQLite file, reads counts from it, claims the
 * task on the server, and uploads counted rows in pages of 200. Uploading is a loop of Rx chains.
 * Each page is read on the io thread, converted to request beans, gzip-compressed as JSON and
 * posted, then marked uploaded locally, and then the same query method runs again. When the normal
 * rows run out, a second pass handles empty-task rows. Counters such as unTaskCount,
 * totalTaskCount and upLoadCount, plus the allowOperating flag, are shared by all these chains and
 * by the view's checks.
 */
package com.quarinex.stock.presenter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.download.DownloadCallBack;
import com.quarinex.common.download.DownloadFileUtil;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.utils.FileUtils;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.datasource.StocktakingDataSource;
import com.quarinex.stock.exception.StocktakingException;
import com.quarinex.stock.module.LoadInventoryDataBean;
import com.quarinex.stock.module.OccupyTaskBean;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaPeriodCountTable;
import com.quarinex.stock.module.PeriodRequestMarkDataBean;
import com.quarinex.stock.module.PeriodRequestMarkListUploadBean;
import com.quarinex.stock.module.PeriodRequestUploadAndmarkListUploadBean;
import com.quarinex.stock.module.PeriodRequestUploadInvertoryDataBean;
import com.quarinex.stock.module.RequestUploadAndmarkListUploadBean;
import com.quarinex.stock.module.RequestUploadInvertoryDataBean;
import com.quarinex.stock.utils.DBCheckUtils;
import com.quarinex.stock.utils.DbFileUtils;
import com.quarinex.stock.utils.GzipUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryDataSynPresenterIml extends BSBasePresenterImpl<InventoryDataSynContract.View> implements InventoryDataSynContract.Presenter {

    /**
     * Task row read from the new package by queryUnFinishTasks; resetData sets it back to null.
     */
    private PdaCountTask pdaCountTask;

    /**
     * Database helper for every query and mark call in this presenter. It is only created in
     * onCreate, so no query method may run before that.
     */
    private QueryUtils queryUtils;

    /**
     * Page start passed to every un-uploaded query. Only resetData writes it, and it sets it to
     * zero. Each upload round therefore reads the page at offset zero again, after the previous
     * page has been marked uploaded.
     */
    private int offset;
    /**
     * Page size for every list query, so one upload request carries at most 200 rows.
     */
    private int limit = 200;

    /**
     * Rows uploaded since the last resetData. It is the numerator of the progress percentage.
     */
    private int upLoadCount;
    /**
     * Rows still waiting to upload. queryTaskCount sets it and taskCountSyn lowers it after each
     * page; hasUnUploadLocalTask reports whether it is above zero.
     */
    long unTaskCount;
    /**
     * Progress denominator, set by queryTaskCount to the same sum as unTaskCount. resetData does
     * not clear it.
     */
    long totalTaskCount;
    /**
     * Form field name under which the compressed JSON is posted in every upload request.
     */
    public final String uploadDataKey = "uploadData";
    /**
     * Highest percentage already sent to the progress bar. updateProgress uses it so the bar only
     * moves forward. changeAllowOperating also sets it back to zero.
     */
    private int lastProgress;

    /**
     * False while a download or upload chain is running; the view reads it through
     * allowOperating(). Every error and finish path sets it back to true through
     * changeAllowOperating.
     */
    private boolean allowOperating = true;

    @Override
    public void onCreate() {
        // Created before super.onCreate, so the helper already exists when the base class starts
        // up.
        queryUtils = new QueryUtils();
        super.onCreate();
    }

    //下载离线包
    @SuppressLint("CheckResult")
    @Override
    public void loadInventoryDataUrl(String planId, String accCode) {
        // Asks the server for the package address. Results are unwrapped with two map steps. If
        // the content or result is null, RxJava's map turns that into a NullPointerException,
        // which the error branch below reports with its own message.
        StocktakingDataSource.get().loadInventoryDataUrl(planId, accCode)
                .compose(handleEverythingResult(getView().provideContext().getString(R.string.get_off_line_data_url)))
                .map(BaseAppEntity::getContent)
                .map(LoadInventoryDataBean::getResult)
                .subscribe(result -> {
                    // Both the address and the download id are needed: the address for the file
                    // and the id for the later occupy request. If either is missing, the download
                    // does not start.
                    if (result.getDownload_id() != null && result.getInventory_data_url() != null) {
                        getDownloadUrlSuccess(result.getInventory_data_url(), result.getDownload_id());
                    } else {
                        if (isViewAttached()) {
                            getView().showToast(getView().provideContext().getString(R.string.server_exception));
                        }
                    }
                }, throwable -> {
                    if (getView() != null) {
                        // NullPointerException here means the response body did not have the
                        // expected shape, so a fixed "bad data" message replaces the raw exception
                        // text.
                        if (throwable instanceof NullPointerException) {
                            getView().showToast(getView().provideContext().getString(R.string.server_return_data_error));
                        } else {
                            String showErrorMsg = throwable.getMessage();
                            if (showErrorMsg != null) {
                                getView().showToast(showErrorMsg);
                            } else {
                                getView().showToast(getView().provideContext().getString(R.string.server_exception));
                            }
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryTaskCount() {
        // checkDatabase shows its own toast when the file is missing or invalid, so the method
        // only returns here.
        if (checkDatabase()) return;
        // Pending work is the sum of rows not yet uploaded plus empty-task rows not yet uploaded.
        // This is the same set the main pass and the second pass will consume.
        Observable.create((ObservableOnSubscribe<Long>) e -> e.onNext(queryUtils.queryUnUploadTotalCount() + queryUtils.queryUnUploadEmptyTaskTotalCount()))
                .doOnSubscribe(this::addDisposable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::queryTaskCountSuccessObserver, throwable -> {
                    if (getView() != null) {
                        getView().showToast(getView().provideContext().getString(R.string.please_check_your_data_package));
                    }
                });
    }

    /**
     * Sets unTaskCount and totalTaskCount to the same sum. As pages are uploaded, unTaskCount goes
     * down while totalTaskCount stays as the progress denominator.
     */
    private void queryTaskCountSuccessObserver(Long integer) {
        unTaskCount = integer;
        totalTaskCount = integer;
        if (getView() != null) {
            getView().queryTaskCountSuccess(integer);
        }
    }

    //查询任务
    @SuppressLint("CheckResult")
    @Override
    public void queryAnduploadPdaCountTableList(boolean firstQuery) {
        // One round of the main upload loop. The first call comes from the view with firstQuery
        // true, and each successful page upload calls it again with false. The flag only chooses
        // the message shown when nothing is left.
        if (checkDatabase()) return;
        // doOnSubscribe clears allowOperating; through changeAllowOperating it also zeroes
        // lastProgress at the start of every round.
        Observable.create((ObservableOnSubscribe<List<PdaCountTable>>) this::queryPdaCountTableList)
                .subscribeOn(Schedulers.io())  //事件产生的线程
                .doOnSubscribe(disposable -> changeAllowOperating(false))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(pdaCountTables -> {
                    // An empty page ends the main pass. Control moves to the empty-task pass, and
                    // this chain stops by filtering the list out.
                    boolean empty = pdaCountTables.isEmpty();
                    if (empty) {
                        queryAnduploadPdaCountTableListSecondParagraph(firstQuery);
                    }
                    return !empty;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(requestUploadInvertoryDataBeans -> getView().showProgressBar())
                .observeOn(Schedulers.io()) //事件提交的线程
                .map(this::setPadBeanToUploadAndmarkListBean)
                .compose(changeDataStreamToRequestUploadAndmarkListUploadBean())//转变成上传的bean
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> changeAllowOperating(true))
                .doOnComplete(() -> lastProgress = 0) //全部完成
                .subscribe(this::uploadInventoryData, throwable -> {
                    if (getView() != null) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    //查询任务
    @SuppressLint("CheckResult")
    @Override
    public void queryAnduploadPdaPeriodCountTableList(boolean firstQuery) {
        if (checkDatabase()) return;
        // Same loop as the normal table, but for the period table. It uses period request beans,
        // the period upload endpoint, and markPeriodListUploaded through the period overload of
        // uploadInventoryData.
        Observable.create((ObservableOnSubscribe<List<PdaPeriodCountTable>>) this::queryPdaPeriodCountTableList)
                .subscribeOn(Schedulers.io())  //事件产生的线程
                .doOnSubscribe(disposable -> changeAllowOperating(false))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(pdaCountTables -> {
                    boolean empty = pdaCountTables.isEmpty();
                    if (empty) {
                        // When the period rows are used up, the loop moves on to period empty-task
                        // rows.
                        queryAnduploadPdaPeriodCountTableListSecondParagraph(firstQuery);
                    }
                    return !empty;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(requestUploadInvertoryDataBeans -> getView().showProgressBar())
                .observeOn(Schedulers.io()) //事件提交的线程
                .map(this::setPadBeanToPeriodUploadAndmarkListBean)
                .compose(changeDataStreamToPeriodRequestUploadAndmarkListUploadBean())//转变成上传的bean
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> changeAllowOperating(true))
                .doOnComplete(() -> lastProgress = 0) //全部完成
                .subscribe(this::uploadInventoryData, throwable -> {
                    LogUtils.d("queryAnduploadPdaPeriodCountTableList error", throwable);
                    if (getView() != null) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Second pass of the normal loop. It reads empty-task rows a page at a time and posts them to
     * the shelf-status endpoint in uploadInventoryDataSecondParagraph. That method calls this one
     * again until a page comes back empty.
     */
    private void queryAnduploadPdaCountTableListSecondParagraph(boolean firstQuery) {
        Observable.create((ObservableOnSubscribe<List<PdaCountTable>>) this::queryUnUploadEmptyTaskList)
                .subscribeOn(Schedulers.io())  //事件产生的线程
                .doOnSubscribe(disposable -> changeAllowOperating(false))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(pdaCountTables -> allTaskUploaded(pdaCountTables, firstQuery))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(requestUploadInvertoryDataBeans -> (getView()).showProgressBar())
                .observeOn(Schedulers.io()) //事件提交的线程
                .map(this::setPadBeanToUploadAndmarkListBean)
                .compose(changeDataStreamToRequestUploadAndmarkListUploadBean())//转变成上传的bean
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> changeAllowOperating(true))
                .doOnComplete(() -> lastProgress = 0) //全部完成
                .subscribe(this::uploadInventoryDataSecondParagraph,
                        throwable -> {
                            if (getView() != null) {
                                getView().showToast(throwable.getMessage());
                            }
                        });
    }

    /**
     * Second pass of the period loop. Unlike the main period pass, it converts rows to
     * PeriodRequestMarkDataBean, which leaves out amount, dates and the broken flag. It posts them
     * to the period shelf-status endpoint.
     */
    private void queryAnduploadPdaPeriodCountTableListSecondParagraph(boolean firstQuery) {
        Observable.create((ObservableOnSubscribe<List<PdaPeriodCountTable>>) this::queryPeriodUnUploadEmptyTaskList)
                .subscribeOn(Schedulers.io())  //事件产生的线程
                .doOnSubscribe(disposable -> changeAllowOperating(false))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(pdaCountTables -> allTaskUploaded(pdaCountTables, firstQuery))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(requestUploadInvertoryDataBeans -> (getView()).showProgressBar())
                .observeOn(Schedulers.io()) //事件提交的线程
                .map(this::setPadBeanToPeriodMarkListBean)
                .compose(changeDataStreamToPeriodRequestMarkListUploadBean())//转变成上传的bean
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> changeAllowOperating(true))
                .doOnComplete(() -> lastProgress = 0) //全部完成
                .subscribe(this::uploadInventoryDataSecondParagraph,
                        throwable -> {
                            if (getView() != null) {
                                getView().showToast(throwable.getMessage());
                            }
                        });
    }

    /**
     * Sends one page of the normal table and then starts the next round. The order matters: rows
     * are marked uploaded before queryAnduploadPdaCountTableList runs again. Without that, the
     * next query at offset zero would return the same page.
     */
    @SuppressLint("CheckResult")
    private void uploadInventoryData(RequestUploadAndmarkListUploadBean requestUploadAndmarkListUploadBean) {
        if (checkDatabase()) return;
        // Gson serialises only the request-bean list, not the wrapper. GzipUtils then compresses
        // that JSON into the string value of the form field.
        Observable.just(requestUploadAndmarkListUploadBean)
                .observeOn(Schedulers.computation())
                .map(requestUploadAndmarkListUploadBean1 ->
                        GzipUtils.updateCompress(new Gson().toJson(requestUploadAndmarkListUploadBean1.getRequestUploadInvertoryDataBeans())))
                .map(data -> {
                    Map<String, String> map = new HashMap<>();
                    map.put(uploadDataKey, data);
                    return map;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> StocktakingDataSource.get().uploadInventoryData(map)
                        .compose(handleEverythingResult(false))
                        .observeOn(Schedulers.io())
                        .doOnNext(baseAppEntity -> {
                            // Runs on the io thread after the server accepts the page. It marks
                            // the page's source rows uploaded and lowers unTaskCount by the page
                            // size. Example: unTaskCount 450 and a page of 200 leave 250.
                            queryUtils.markListUploaded(requestUploadAndmarkListUploadBean.getPdaCountTables());
                            taskCountSyn(requestUploadAndmarkListUploadBean.getRequestUploadInvertoryDataBeans().size());
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(baseAppEntity -> updateProgress(requestUploadAndmarkListUploadBean.getRequestUploadInvertoryDataBeans().size()))
                        .doOnError(throwable -> changeAllowOperating(true))
                        .subscribe(baseAppEntity -> queryAnduploadPdaCountTableList(false), //递归
                                handleThrowableConsumer(getView().provideContext().getString(R.string.server_exception))),
                        throwable -> {
                            // Error path for the compress-and-map steps. Unlike the inner request
                            // chain, it neither checks the view nor unlocks operations.
                            getView().showToast(throwable.getMessage());
                        });
    }

    /**
     * Period-table version of the page upload. It posts to uploadPeriodInventoryData, marks rows
     * through markPeriodListUploaded, and then calls the period main loop again.
     */
    @SuppressLint("CheckResult")
    private void uploadInventoryData(PeriodRequestUploadAndmarkListUploadBean requestUploadAndmarkListUploadBean) {
        if (checkDatabase()) return;
        Observable.just(requestUploadAndmarkListUploadBean)
                .observeOn(Schedulers.computation())
                .map(requestUploadAndmarkListUploadBean1 ->
                        GzipUtils.updateCompress(new Gson().toJson(requestUploadAndmarkListUploadBean1.getRequestUploadInvertoryDataBeans())))
                .map(data -> {
                    Map<String, String> map = new HashMap<>();
                    map.put(uploadDataKey, data);
                    return map;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> StocktakingDataSource.get().uploadPeriodInventoryData(map)
                        .compose(handleEverythingResult(false))
                        .observeOn(Schedulers.io())
                        .doOnNext(baseAppEntity -> {
                            // Marking must finish before the recursive call below re-queries the
                            // period table at offset zero.
                            queryUtils.markPeriodListUploaded(requestUploadAndmarkListUploadBean.getPdaCountTables());
                            taskCountSyn(requestUploadAndmarkListUploadBean.getRequestUploadInvertoryDataBeans().size());
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(baseAppEntity -> updateProgress(requestUploadAndmarkListUploadBean.getRequestUploadInvertoryDataBeans().size()))
                        .doOnError(throwable -> changeAllowOperating(true))
                        .subscribe(baseAppEntity -> queryAnduploadPdaPeriodCountTableList(false), //递归
                                handleThrowableConsumer(getView().provideContext().getString(R.string.server_exception))),
                        throwable -> {
                            getView().showToast(throwable.getMessage());
                        });
    }

    /**
     * Second-pass upload for normal empty-task rows. It posts the same compressed request-bean
     * list to occupyTaskShelfStatus, marks the rows, and then loops back into
     * queryAnduploadPdaCountTableListSecondParagraph.
     */
    @SuppressLint("CheckResult")
    private void uploadInventoryDataSecondParagraph(RequestUploadAndmarkListUploadBean requestUploadAndmarkListUploadBean) {
        if (checkDatabase()) return;
        Observable.just(requestUploadAndmarkListUploadBean)
                .observeOn(Schedulers.computation())
                .map(requestUploadAndmarkListUploadBean1 ->
                        GzipUtils.updateCompress(new Gson().toJson(requestUploadAndmarkListUploadBean1.getRequestUploadInvertoryDataBeans())))
                .map(data -> {
                    Map<String, String> map = new HashMap<>();
                    map.put(uploadDataKey, data);
                    return map;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> StocktakingDataSource.get().occupyTaskShelfStatus(map)
                        .compose(handleEverythingResult(false))
                        .observeOn(Schedulers.io())
                        .doOnNext(baseAppEntity -> {
                            // Empty-task rows are marked with the same markListUploaded call as
                            // counted rows. The next second-pass query therefore skips them.
                            queryUtils.markListUploaded(requestUploadAndmarkListUploadBean.getPdaCountTables());
                            taskCountSyn(requestUploadAndmarkListUploadBean.getRequestUploadInvertoryDataBeans().size());
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(baseAppEntity -> updateProgress(requestUploadAndmarkListUploadBean.getRequestUploadInvertoryDataBeans().size()))
                        .doOnError(throwable -> changeAllowOperating(true))
                        .subscribe(baseAppEntity -> queryAnduploadPdaCountTableListSecondParagraph(false), //递归
                                handleThrowableConsumer(getView().provideContext().getString(R.string.server_exception))),
                        throwable -> {
                            LogUtils.d("error", throwable);
                            getView().showToast(throwable.getMessage());
                        });
    }

    /**
     * Second-pass upload for period empty-task rows. It serialises the mark beans, posts to
     * occupyPeriodTaskShelfStatus, and loops into the period second pass.
     */
    @SuppressLint("CheckResult")
    private void uploadInventoryDataSecondParagraph(PeriodRequestMarkListUploadBean requestUploadAndmarkListUploadBean) {
        if (checkDatabase()) return;
        Observable.just(requestUploadAndmarkListUploadBean)
                .observeOn(Schedulers.computation())
                .map(requestUploadAndmarkListUploadBean1 ->
                        GzipUtils.updateCompress(new Gson().toJson(requestUploadAndmarkListUploadBean1.getRequestUploadInvertoryDataBeans())))
                .map(data -> {
                    Map<String, String> map = new HashMap<>();
                    map.put(uploadDataKey, data);
                    return map;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> StocktakingDataSource.get().occupyPeriodTaskShelfStatus(map)
                        .compose(handleEverythingResult(false))
                        .observeOn(Schedulers.io())
                        .doOnNext(baseAppEntity -> {
                            queryUtils.markPeriodListUploaded(requestUploadAndmarkListUploadBean.getPdaCountTables());
                            taskCountSyn(requestUploadAndmarkListUploadBean.getRequestUploadInvertoryDataBeans().size());
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(baseAppEntity -> updateProgress(requestUploadAndmarkListUploadBean.getRequestUploadInvertoryDataBeans().size()))
                        .doOnError(throwable -> changeAllowOperating(true))
                        .subscribe(baseAppEntity -> queryAnduploadPdaPeriodCountTableListSecondParagraph(false), //递归
                                handleThrowableConsumer(getView().provideContext().getString(R.string.server_exception))),
                        throwable -> {
                            LogUtils.d("error", throwable);
                            getView().showToast(throwable.getMessage());
                        });
    }


    /**
     * Runs on the main thread after each accepted page. It refreshes the completed-count text
     * straight from the database and moves the progress bar only when the whole-number percentage
     * grows.
     */
    @SuppressLint("CheckResult")
    private void updateProgress(int goodsSize) {
        // Cumulative across rounds. Only resetData sets it back to zero.
        upLoadCount += goodsSize;
        // The uploaded total is read synchronously on the calling main thread, not on an io
        // scheduler.
        getView().refreshCompleteTv(String.valueOf(queryUtils.queryUploadedTaskTotalCount()));
        // Example: totalTaskCount 450. Pages of 200, 200 and 50 give 0.444, 0.888 and 1.0, which
        // the next step turns into 44, 88 and 100.
        float fGoodsSize = 1.f * upLoadCount / (totalTaskCount * 1.f);
        // Casting to int truncates, so 0.449 becomes 44. The filter drops any value not above
        // lastProgress, so the bar never moves backwards within a round.
        Observable.just(fGoodsSize)
                .map(aFloat -> (int) (aFloat * 100))
                .filter(progress -> lastProgress < progress)
                .doOnNext(progress -> lastProgress = progress)
                .subscribe(progress -> getView().setProgressBarProgress(progress),
                        throwable -> {
                            lastProgress = 0;
                            getView().showToast(throwable.getMessage());
                        });
    }

    //变换流
    @NonNull
    private ObservableTransformer<RequestUploadAndmarkListUploadBean, RequestUploadAndmarkListUploadBean> changeDataStreamToRequestUploadAndmarkListUploadBean() {
        // For each wrapper, the rows are converted one by one, collected with toList, and stored
        // back on the same wrapper, which is emitted again. Downstream code then has the rows for
        // marking and the beans for posting, both of the same length.
        return observable -> observable.flatMap(requestUploadAndmarkListUploadBean -> Observable.fromIterable(requestUploadAndmarkListUploadBean.getPdaCountTables())
                .map(this::pdaBeanToRequestBean)
                .toList()
                .flatMapObservable(requestUploadInvertoryDataBeans -> {
                    requestUploadAndmarkListUploadBean.setRequestUploadInvertoryDataBeans(requestUploadInvertoryDataBeans);
                    return Observable.just(requestUploadAndmarkListUploadBean);
                }));
    }

    //变换流
    @NonNull
    private ObservableTransformer<PeriodRequestUploadAndmarkListUploadBean, PeriodRequestUploadAndmarkListUploadBean> changeDataStreamToPeriodRequestUploadAndmarkListUploadBean() {
        // Period counterpart: converts each PdaPeriodCountTable with pdaBeanToPeriodRequestBean
        // and attaches the list to the same wrapper.
        return observable -> observable.flatMap(requestUploadAndmarkListUploadBean -> Observable.fromIterable(requestUploadAndmarkListUploadBean.getPdaCountTables())
                .map(this::pdaBeanToPeriodRequestBean)
                .toList()
                .flatMapObservable(requestUploadInvertoryDataBeans -> {
                    requestUploadAndmarkListUploadBean.setRequestUploadInvertoryDataBeans(requestUploadInvertoryDataBeans);
                    return Observable.just(requestUploadAndmarkListUploadBean);
                }));
    }

    //变换流
    @NonNull
    private ObservableTransformer<PeriodRequestMarkListUploadBean, PeriodRequestMarkListUploadBean> changeDataStreamToPeriodRequestMarkListUploadBean() {
        // Second-pass period counterpart: converts each row to the reduced mark bean and attaches
        // the list to the wrapper.
        return observable -> observable.flatMap(markListUploadBean -> Observable.fromIterable(markListUploadBean.getPdaCountTables())
                .map(this::pdaBeanToPeriodMarkRequestBean)
                .toList()
                .flatMapObservable(markDataBeans -> {
                    markListUploadBean.setRequestUploadInvertoryDataBeans(markDataBeans);
                    return Observable.just(markListUploadBean);
                }));
    }

    /**
     * Creates a wrapper that holds only the table rows. The request-bean list is filled in later
     * by changeDataStreamToRequestUploadAndmarkListUploadBean.
     */
    @NonNull
    private RequestUploadAndmarkListUploadBean setPadBeanToUploadAndmarkListBean(List<PdaCountTable> pdaCountTables) {
        RequestUploadAndmarkListUploadBean requestUploadAndmarkListUploadBean = new RequestUploadAndmarkListUploadBean();
        requestUploadAndmarkListUploadBean.setPdaCountTables(pdaCountTables);
        return requestUploadAndmarkListUploadBean;
    }

    /**
     * Period wrapper with only rows set;
     * changeDataStreamToPeriodRequestUploadAndmarkListUploadBean fills in the beans.
     */
    private PeriodRequestUploadAndmarkListUploadBean setPadBeanToPeriodUploadAndmarkListBean(List<PdaPeriodCountTable> pdaCountTables) {
        PeriodRequestUploadAndmarkListUploadBean requestUploadAndmarkListUploadBean = new PeriodRequestUploadAndmarkListUploadBean();
        requestUploadAndmarkListUploadBean.setPdaCountTables(pdaCountTables);
        return requestUploadAndmarkListUploadBean;
    }

    /**
     * Mark-only period wrapper with only rows set;
     * changeDataStreamToPeriodRequestMarkListUploadBean fills in the beans.
     */
    private PeriodRequestMarkListUploadBean setPadBeanToPeriodMarkListBean(List<PdaPeriodCountTable> pdaCountTables) {
        PeriodRequestMarkListUploadBean requestUploadAndmarkListUploadBean = new PeriodRequestMarkListUploadBean();
        requestUploadAndmarkListUploadBean.setPdaCountTables(pdaCountTables);
        return requestUploadAndmarkListUploadBean;
    }

    /**
     * Emitter body for the main normal pass: one page of un-uploaded rows from offset with up to
     * limit rows. It emits once and never calls onComplete.
     */
    private void queryPdaCountTableList(ObservableEmitter<List<PdaCountTable>> e) {
        List<PdaCountTable> pdaCountTables = queryUtils.queryUnUploadList(offset, limit);
        // A null result is treated as a database failure and becomes a StocktakingException. An
        // empty list is a normal result that the caller's filter handles.
        if (pdaCountTables == null) {
            e.onError(new StocktakingException(getView().provideContext().getString(R.string.database_error)));
        } else {
            e.onNext(pdaCountTables);
        }
    }

    /**
     * Period-table page reader with the same null-to-error rule.
     */
    private void queryPdaPeriodCountTableList(ObservableEmitter<List<PdaPeriodCountTable>> e) {
        List<PdaPeriodCountTable> pdaCountTables = queryUtils.queryPeriodUnUploadList(offset, limit);
        if (pdaCountTables == null) {
            e.onError(new StocktakingException(getView().provideContext().getString(R.string.database_error)));
        } else {
            e.onNext(pdaCountTables);
        }
    }

    /**
     * Reads a page of empty-task rows for the normal second pass; null becomes a database error.
     */
    private void queryUnUploadEmptyTaskList(ObservableEmitter<List<PdaCountTable>> e) {
        List<PdaCountTable> pdaCountTables = queryUtils.queryUnUploadEmptyTaskList(offset, limit);
        if (pdaCountTables == null) {
            e.onError(new StocktakingException(getView().provideContext().getString(R.string.database_error)));
        } else {
            e.onNext(pdaCountTables);
        }
    }

    /**
     * Reads a page of empty-task rows for the period second pass; null becomes a database error.
     */
    private void queryPeriodUnUploadEmptyTaskList(ObservableEmitter<List<PdaPeriodCountTable>> e) {
        List<PdaPeriodCountTable> pdaCountTables = queryUtils.queryPeriodUnUploadEmptyTaskList(offset, limit);
        if (pdaCountTables == null) {
            e.onError(new StocktakingException(getView().provideContext().getString(R.string.database_error)));
        } else {
            e.onNext(pdaCountTables);
        }
    }

    /**
     * Filter that lets a second-pass page through when it has rows. When the page is empty and the
     * view is attached, it finishes the whole upload: progress back to zero, loaders hidden,
     * operations unlocked, and a toast chosen by firstQuery. If the view is detached, an empty
     * page just stops the chain.
     */
    private boolean allTaskUploaded(List pdaCountTables, boolean firstQuery) {
        boolean empty = pdaCountTables.isEmpty();
        if (empty && isViewAttached()) {
            lastProgress = 0;
            (getView()).hideLoadingProgress();
            changeAllowOperating(true);
            getView().hideProgressBar();
            if (firstQuery) {
                // firstQuery true means even the first round found nothing to send, so the message
                // says there is no task to upload instead of saying the current work is done.
                getView().showToast(getView().provideContext().getString(R.string.no_task_upload));
            } else {
                getView().showToast(getView().provideContext().getString(R.string.current_no_task));
            }
        }
        return !empty;
    }

    //加载文件的操作
    private void getDownloadUrlSuccess(String urlStr, String downloadId) {
        // Clears counters, stored name and date, and refreshes the UI to zero before the new file
        // replaces the old one.
        resetData();
        // The package is always saved as sqlite.db under the current database path, replacing the
        // file that deleteCurrentFile and checkDatabase look at.
        DownloadFileUtil.downloadFile(urlStr, DbFileUtils.getCurrentDbFilePath(), "sqlite.db", new DownloadCallBack() {
            // Set by getDownloadFileName. It stays null if that callback has not run before
            // onDownloadSuccess.
            String fileName;

            @Override
            public void onDownloadStart() {
                // Locks operations for the length of the download; success and failure both unlock
                // them.
                changeAllowOperating(false);
                getView().showProgressBar();
            }

            @Override
            public void onProgress(int progress, long total) {
                getView().setProgressBarProgress(progress);
            }

            @Override
            public void onDownloadSuccess(File file) {
                // Resets the database manager before the queries below read the newly downloaded
                // file.
                GreenDaoManager.getInstance().reset();
                getView().hideProgressBar();
                //保存当前下载文件
                saveFileNameAndDownloadData(fileName, getCurrentData());
                // These calls start separate asynchronous chains. The counts, the task claim and
                // the file label update the view in whatever order they finish.
                queryTaskCount();
                // Claims the task on the server with the download id that came with the package
                // address.
                queryUnFinishTasks(AccountManager.getInstance().getAccName(), downloadId);
                queryTaskTotalCount();
                queryUploadedTaskTotalCount();
                getView().showFileNameAndData();
                // Unlocks right after starting the async chains, without waiting for them to
                // finish.
                changeAllowOperating(true);
            }

            @Override
            public void onDownloadFail(String error) {
                // The failure text is the generic download-failed string plus the error, or plus
                // an unknown-error string when no error text was given.
                if (isViewAttached()) {
                    if (error != null) {
                        getView().showToast(getView().provideContext().getString(R.string.down_failed) + error);
                    } else {
                        getView().showToast(getView().provideContext().getString(R.string.down_failed) + getView().provideContext().getString(R.string.unknown_error));
                    }
                    getView().hideProgressBar();
                }
                changeAllowOperating(true);
            }

            @Override
            public void getDownloadFileName(String fileName) {
                // Kept on the callback object so onDownloadSuccess can store it as the name shown
                // to the user.
                this.fileName = fileName;
            }
        });
    }

    /**
     * Both keys are prefixed with the current database path, so each path keeps its own label and
     * download date.
     */
    private void saveFileNameAndDownloadData(String fileName, String data) {
        PreferencesUtils.putString(DbFileUtils.getCurrentDbFilePath() + "SHOW_USER_FILE_NAME", fileName); //保存当前下载文件
        PreferencesUtils.putString(DbFileUtils.getCurrentDbFilePath() + "SHOW_USER_DOWNLOAD_DATA", data);
    }

    /**
     * Download date shown next to the file name, formatted as year-month-day in the device's
     * default time zone.
     */
    private String getCurrentData() {
        long time = System.currentTimeMillis();
        final Date date = new Date(time);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return String.valueOf(simpleDateFormat.format(date));
    }

    /**
     * Runs on the io thread inside the upload chains. It lowers the count read by
     * hasUnUploadLocalTask.
     */
    private void taskCountSyn(int count) {
        unTaskCount -= count;
    }

    /**
     * Reads the task row for the given account from the new package, stores it, turns it into an
     * OccupyTaskBean with the download id, and sends it on the main thread. A null row is reported
     * as an empty offline package.
     */
    @SuppressLint("CheckResult")
    private void queryUnFinishTasks(String AccName, String downloadId) {
        Observable.create((ObservableOnSubscribe<PdaCountTask>) e -> {
            PdaCountTask pdaCountTask = queryUtils.queryUnFinishTasks(AccName);
            if (pdaCountTask == null) {
                e.onError(new StocktakingException(getView().provideContext().getString(R.string.offline_package_data_is_empty)));
            } else {
                e.onNext(pdaCountTask);
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnNext(this::savePdaCountTask)
                .map(pdaCountTask -> pdaCountTaskToOccupyTask(downloadId, pdaCountTask))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::occupyTask,
                        throwable -> {
                            if (getView() != null) {
                                getView().showToast(throwable.getMessage());
                            }
                        });
    }

    /**
     * Copies the task identity fields into the claim request and adds the download id, which does
     * not come from the task row.
     */
    @NonNull
    private OccupyTaskBean pdaCountTaskToOccupyTask(String downloadId, PdaCountTask pdaCountTask) {
        OccupyTaskBean occupyTaskBean = new OccupyTaskBean();
        occupyTaskBean.setDept_code(pdaCountTask.getDept_code());
        occupyTaskBean.setInventory_planid(pdaCountTask.getInventory_planId());
        occupyTaskBean.setTask_type(pdaCountTask.getTask_type());
        occupyTaskBean.setCount_task_type(pdaCountTask.getCount_task_type());
        occupyTaskBean.setTask_sequence(pdaCountTask.getTask_sequence());
        occupyTaskBean.setTask_man_code(pdaCountTask.getTask_mancode());
        occupyTaskBean.setRoll_id(pdaCountTask.getRoll_id());
        occupyTaskBean.setDownload_id(downloadId);
        occupyTaskBean.setTask_man_name(pdaCountTask.getTask_manname());
        return occupyTaskBean;
    }


    /**
     * Runs as a side effect on the io thread before the claim is built.
     */
    private void savePdaCountTask(PdaCountTask pdaCountTask) {
        this.pdaCountTask = pdaCountTask;
    }

    /**
     * Tells the server this device holds the task. The outcome is stored as a boolean under the
     * bean's occupy tag: true on success, false on any error. The error branch hides the loader
     * and shows a dialog telling the user to regenerate the offline package on the back end and
     * download it again on the PDA.
     */
    @SuppressLint("CheckResult")
    private void occupyTask(OccupyTaskBean o) {
        StocktakingDataSource.get().occupyTask(o)
                .compose(handleEverythingResult(getView().provideContext().getString(R.string.updata_task_tag)))
                .doOnError(throwable -> PreferencesUtils.putBoolean(o.getOccupyTaskTag(), false))
                .subscribe(result -> {
                    PreferencesUtils.putBoolean(o.getOccupyTaskTag(), true);
                    getView().showToast(getView().provideContext().getString(R.string.download_success));
                }, e -> {
                    LogUtils.d("handleThrowableConsumer", e);
                    String message = getView().provideContext().getString(R.string.server_exception);
                    // Uses the exception text when there is any, and otherwise the generic
                    // server-exception string.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        message = e.getMessage();
                    }
                    if (isViewAttached()) {
                        getView().hideLoadingProgress();
                        String newMessage = String.format("%s，请至后台重新生成离线包后，在PDA重新下载！", message);
                        getView().showErrorDialog(newMessage);
                    }
                }
        );
    }

    /**
     * True while unTaskCount is above zero. It is zero right after resetData and goes down by each
     * uploaded page size.
     */
    @Override
    public boolean hasUnUploadLocalTask() {
        return unTaskCount > 0;
    }

    @Override
    public boolean deleteCurrentFile() {
        // Removes the package file at the current database path.
        return FileUtils.deleteFile(DbFileUtils.getCurrentDbFilePath(), "sqlite.db");
    }

    /**
     * Clears per-package state before a new download. totalTaskCount and lastProgress are left as
     * they are; the next queryTaskCount sets totalTaskCount again.
     */
    @Override
    public void resetData() {
        offset = 0;
        upLoadCount = 0;
        unTaskCount = 0;
        pdaCountTask = null;
        PreferencesUtils.remove(DbFileUtils.getCurrentDbFilePath() + "SHOW_USER_FILE_NAME");
        PreferencesUtils.remove(DbFileUtils.getCurrentDbFilePath() + "SHOW_USER_DOWNLOAD_DATA");
        // Makes the view show zero counts at once, before any new counts are queried.
        getView().deleteLocalFileRefreshUi(0, 0);
    }

    /**
     * Label saved by saveFileNameAndDownloadData for the current database path.
     */
    @Override
    public String getDbFileShowName() {
        return PreferencesUtils.getString(DbFileUtils.getCurrentDbFilePath() + "SHOW_USER_FILE_NAME");
    }

    /**
     * Download date saved with the label, in year-month-day form.
     */
    @Override
    public String getDbFileDownloadDate() {
        return PreferencesUtils.getString(DbFileUtils.getCurrentDbFilePath() + "SHOW_USER_DOWNLOAD_DATA");
    }

    @Override
    public boolean allowOperating() {
        return allowOperating;
    }

    /**
     * Maps a counted normal row to its upload bean field by field.
     */
    @NonNull
    private RequestUploadInvertoryDataBean pdaBeanToRequestBean(PdaCountTable pdaCountTable) {
        RequestUploadInvertoryDataBean requestUploadInvertoryDataBean = new RequestUploadInvertoryDataBean();
        requestUploadInvertoryDataBean.setInventory_planid(pdaCountTable.getInventory_planId());
        requestUploadInvertoryDataBean.setCount_task_type(pdaCountTable.getCount_task_type());
        requestUploadInvertoryDataBean.setTask_sequence(pdaCountTable.getTask_sequence());
        requestUploadInvertoryDataBean.setDept_code(pdaCountTable.getDept_code());
        requestUploadInvertoryDataBean.setArea_code(pdaCountTable.getArea_code());
        requestUploadInvertoryDataBean.setLocation_code(pdaCountTable.getLocation_code());
        requestUploadInvertoryDataBean.setBar_code(pdaCountTable.getBar_code());
        requestUploadInvertoryDataBean.setGoods_code(pdaCountTable.getGoods_code());
        requestUploadInvertoryDataBean.setGoods_name(pdaCountTable.getGoods_name());
        requestUploadInvertoryDataBean.setCategory_code(pdaCountTable.getCategory_code());
        requestUploadInvertoryDataBean.setCategory_name(pdaCountTable.getCategory_name());
        // The amount is parsed only when it is an optional sign followed by digits. For example,
        // "-3" gives -3, while "" or "3.5" leave the amount unset. A matching value beyond int
        // range makes parseInt throw, which fails the upload chain.
        if (!TextUtils.isEmpty(pdaCountTable.getCount_amount()) && pdaCountTable.getCount_amount().matches("[-+]?\\d+")) {
            requestUploadInvertoryDataBean.setCount_amount(Integer.parseInt(pdaCountTable.getCount_amount()));
        }
        requestUploadInvertoryDataBean.setCount_time(pdaCountTable.getCount_time());
        requestUploadInvertoryDataBean.setCount_man_code(pdaCountTable.getCount_man_code());
        requestUploadInvertoryDataBean.setCount_man_name(pdaCountTable.getCount_man_name());
        requestUploadInvertoryDataBean.setRoll_id(pdaCountTable.getRoll_id());
        return requestUploadInvertoryDataBean;
    }

    /**
     * Maps a counted period row to its upload bean, including product, period and expiry dates and
     * the broken flag.
     */
    @NonNull
    private PeriodRequestUploadInvertoryDataBean pdaBeanToPeriodRequestBean(PdaPeriodCountTable pdaCountTable) {
        PeriodRequestUploadInvertoryDataBean requestUploadInvertoryDataBean = new PeriodRequestUploadInvertoryDataBean();
        requestUploadInvertoryDataBean.setInventory_planid(pdaCountTable.getInventory_planId());
        requestUploadInvertoryDataBean.setDept_code(pdaCountTable.getDept_code());
        requestUploadInvertoryDataBean.setArea_code(pdaCountTable.getArea_code());
        requestUploadInvertoryDataBean.setLocation_code(pdaCountTable.getLocation_code());
        requestUploadInvertoryDataBean.setBar_code(pdaCountTable.getBar_code());
        requestUploadInvertoryDataBean.setGoods_code(pdaCountTable.getGoods_code());
        requestUploadInvertoryDataBean.setGoods_name(pdaCountTable.getGoods_name());
        requestUploadInvertoryDataBean.setCategory_code(pdaCountTable.getCategory_code());
        requestUploadInvertoryDataBean.setCategory_name(pdaCountTable.getCategory_name());
        // Only plain digit strings are parsed here. The isEmpty check is needed because the
        // pattern also matches an empty string. A signed value such as "-3" leaves the amount
        // unset.
        if (!TextUtils.isEmpty(pdaCountTable.getCount_amount()) && pdaCountTable.getCount_amount().matches("\\d*")) {
            requestUploadInvertoryDataBean.setCount_amount(Integer.parseInt(pdaCountTable.getCount_amount()));
        }
        requestUploadInvertoryDataBean.setCount_time(pdaCountTable.getCount_time());
        requestUploadInvertoryDataBean.setCount_man_code(pdaCountTable.getCount_man_code());
        requestUploadInvertoryDataBean.setCount_man_name(pdaCountTable.getCount_man_name());
        requestUploadInvertoryDataBean.setProductDate(pdaCountTable.getProduct_date());
        requestUploadInvertoryDataBean.setPeriodDate(pdaCountTable.getPeriod_date());
        requestUploadInvertoryDataBean.setExpireDate(pdaCountTable.getExpire_date());
        requestUploadInvertoryDataBean.setIsBroken(pdaCountTable.getIs_broken());
        return requestUploadInvertoryDataBean;
    }

    /**
     * Reduced bean for the period second pass: identity, location, goods and count-person fields
     * only, with no amount, dates or broken flag.
     */
    @NonNull
    private PeriodRequestMarkDataBean pdaBeanToPeriodMarkRequestBean(PdaPeriodCountTable pdaCountTable) {
        PeriodRequestMarkDataBean requestUploadInvertoryDataBean = new PeriodRequestMarkDataBean();
        requestUploadInvertoryDataBean.setInventory_planid(pdaCountTable.getInventory_planId());
        requestUploadInvertoryDataBean.setDept_code(pdaCountTable.getDept_code());
        requestUploadInvertoryDataBean.setArea_code(pdaCountTable.getArea_code());
        requestUploadInvertoryDataBean.setLocation_code(pdaCountTable.getLocation_code());
        requestUploadInvertoryDataBean.setBar_code(pdaCountTable.getBar_code());
        requestUploadInvertoryDataBean.setGoods_code(pdaCountTable.getGoods_code());
        requestUploadInvertoryDataBean.setGoods_name(pdaCountTable.getGoods_name());
        requestUploadInvertoryDataBean.setCategory_code(pdaCountTable.getCategory_code());
        requestUploadInvertoryDataBean.setCategory_name(pdaCountTable.getCategory_name());
        requestUploadInvertoryDataBean.setCount_time(pdaCountTable.getCount_time());
        requestUploadInvertoryDataBean.setCount_man_code(pdaCountTable.getCount_man_code());
        requestUploadInvertoryDataBean.setCount_man_name(pdaCountTable.getCount_man_name());
        return requestUploadInvertoryDataBean;
    }


    /**
     * Returns true when the caller must stop. Before returning true it shows the reason and
     * unlocks operations, so callers only need to return.
     */
    @Override
    public boolean checkDatabase() {
        // Checks that the file exists first, so the validity check only runs on a file that is
        // there.
        if (!DbFileUtils.isCurrentDbFileExist()) {
            getView().showToast(getView().provideContext().getString(R.string.current_data_file_is_not_exist));
            changeAllowOperating(true);
            return true;
        }
        // The file exists but fails the validity check, which gets its own message.
        if (!DBCheckUtils.isDbValid()) {
            getView().showToast(getView().provideContext().getString(R.string.database_init_error));
            changeAllowOperating(true);
            return true;
        }
        return false;
    }

    /**
     * Every lock change also zeroes lastProgress, whether operations are locked or unlocked.
     */
    private void changeAllowOperating(boolean allowOperating) {
        lastProgress = 0;
        this.allowOperating = allowOperating;
    }

    /**
     * Loads the total task count for the view on the io thread; the disposable is registered with
     * the base presenter.
     */
    @Override
    @SuppressLint("CheckResult")
    public void queryTaskTotalCount() {
        if (checkDatabase()) {
            return;
        }
        // The query emits once and the view receives the value on the main thread.
        Observable.create((ObservableOnSubscribe<Long>) e -> e.onNext(queryUtils.queryTaskTotalCount()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queryTaskTotalCount -> {
                    getView().queryTaskTotalCountSuccess(queryTaskTotalCount);
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                });
    }

    /**
     * Loads the uploaded count for the view. Unlike the other count queries, it does not call
     * checkDatabase first.
     */
    @Override
    @SuppressLint("CheckResult")
    public void queryUploadedTaskTotalCount() {
        Observable.create((ObservableOnSubscribe<Long>) e -> e.onNext(queryUtils.queryUploadedTaskTotalCount()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queryTaskTotalCount -> {
                    getView().queryUploadedTaskTotalCountSuccess(queryTaskTotalCount);
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                });
    }

    /**
     * Opens the screen registered under the route name "exportlist" in the router.
     */
    public void exportData() {
        Router.getInstance().build("exportlist").navigation(getView().provideContext());
    }

    /**
     * Passes the table name to the database helper and returns its answer.
     */
    public boolean doesTableExist(String tableName) {
        return queryUtils.doesTableExist(tableName);
    }


}
