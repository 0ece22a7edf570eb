/*
 * Reads the occupy result for a task as a preference boolean stored under the task's tag.
 */
package com.quarinex.stock.utils;

import android.annotation.SuppressLint;

import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.stock.module.PdaCountTask;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 任务占用标记判定
 */
public class OccupyTaskUtil {

    @SuppressLint("CheckResult")
    public static boolean isOccTaskMarkSuccess(PdaCountTask taskBean) {

        // The Observable has no scheduler, so it runs synchronously and sets result before the
        // return. If the tag is null, map raises an error, which leaves false.
        AtomicBoolean result = new AtomicBoolean(false);
        //SP判定占用结果
        Observable.just(taskBean)
                .map(PdaCountTask::getPdaCountTaskTag)
                .map(PreferencesUtils::getBoolean)
                .subscribe(result::set,err->{

                });
        return result.get();

    }
}
