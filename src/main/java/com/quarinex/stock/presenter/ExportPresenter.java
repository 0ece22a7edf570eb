/*
 * Exports counted data to Excel, one workbook per area code, and lists the written file paths in
 * the view. onCreate binds the path list to the adapter and starts query, which writes the
 * workbooks off the main thread. query hands each path to addFile, which prepends it, refreshes
 * the view and persists a copy through ExportUtils. A progress indicator spans the run and ends in
 * a toast or an error dialog.
 */
package com.quarinex.stock.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.WriteExcel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jxl.write.WriteException;

public class ExportPresenter extends BSBasePresenterImpl<ExportContact.View> implements ExportContact.Presenter {

    /**
     * The same instance is handed to the view adapter, so changes here show after update(); the
     * newest path sits at index 0.
     */
    protected List<String> list = new ArrayList<>();
    private ExportUtils utils;
    private QueryUtils queryUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        utils = new ExportUtils();
        queryUtils = new QueryUtils();

        getView().setAdapter(list);
        query();
    }

    @Override
    public void addFile(String filePath) {
        list.add(0,filePath);
        getView().update();
        // A copy is saved so the io-thread write sees a fixed snapshot while later paths are still
        // being added on the main thread.
        save(new ArrayList<>(list));
    }

    public void save(List<String> list){
        // Writes the list to preferences on an io thread, then calls DevicesHelper.reload on the
        // main thread once the write returns.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    utils.save(list);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    DevicesHelper.reload();
                },(e)->{

                });
    }

    public void query() {
        Observable
                .create((emitter)->{
                    LogUtils.d(Thread.currentThread().getName());
                    List<PdaCountTable> areas = queryUtils.queryExportAreaCodeList();
                    // An exception thrown inside create reaches the error consumer, which hides
                    // the progress and shows this message in a dialog.
                    if(areas.isEmpty()){
                        throw new Exception("暂无可导出数据");
                    }
                    for(PdaCountTable bean:areas){
                        emitter.onNext(bean);
                    }
                    emitter.onComplete();
                })
                .delay(1,TimeUnit.SECONDS)
                .map(data -> {
                    // The one-second delay re-emits on RxJava's computation scheduler, so this
                    // map, the filter and doOnComplete run there rather than on the io thread.
                    LogUtils.d(Thread.currentThread().getName());
                    PdaCountTable bean = (PdaCountTable) data;
                    WriteExcel excel = new WriteExcel();
                    try {
                        // Writes one workbook per area. When a write fails, an empty path is returned
                        // and the filter drops it, so addFile only receives non-empty paths.
                        return excel.exportData(queryUtils.queryExportList(bean), bean.getArea_code());
                    } catch (WriteException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return "";
                })
                .filter((s)->{
                    LogUtils.d(Thread.currentThread().getName());
                    return !TextUtils.isEmpty(s);
                })
                .doOnComplete(()->{
                    LogUtils.d(Thread.currentThread().getName()+"完毕");
                    // This callback sits upstream of observeOn, so hiding the progress and the toast
                    // are posted to the main thread separately.
                    Observable.just("").observeOn(AndroidSchedulers.mainThread())
                            .subscribe((s)->{
                                getView().hideLoadingProgress();
                                getView().showToast("导出完毕");
                            });
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((d)->{
                    // Because this sits below subscribeOn, it runs on the thread that calls query,
                    // so the progress shows before any io work begins.
                    LogUtils.d(Thread.currentThread().getName());
                    getView().showLoadingProgress();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    LogUtils.d(Thread.currentThread().getName());
                    addFile(s);
                },(e)->{
                    LogUtils.d(Thread.currentThread().getName());
                    // On success the progress is hidden in doOnComplete instead; on this path it
                    // has to be hidden here.
                    getView().hideLoadingProgress();
                    getView().showErrorDialog(e.getMessage());
                });
    }
}
