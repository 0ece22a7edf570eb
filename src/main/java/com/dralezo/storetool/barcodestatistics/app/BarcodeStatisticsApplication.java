/*
 * Lazily created holder of the app context and the barcode database manager; the first
 * getInstances call builds the instance and runs onCreate on it.
 */
package com.dralezo.storetool.barcodestatistics.app;

import android.content.Context;

import com.dralezo.storetool.barcodestatistics.db.DbManager;
import com.dralezo.storetool.barcodestatistics.model.DaoSession;
import com.quarinex.common.app.AppContextWrapper;

public class BarcodeStatisticsApplication {

    public static BarcodeStatisticsApplication instances;

    private Context sContext;

    public Context getAppContext() {
        return sContext;
    }

    public static BarcodeStatisticsApplication getInstances(){
        if(instances == null){
            instances = new BarcodeStatisticsApplication();
            instances.onCreate();
        }
        return instances;
    }

    public void onCreate() {
        sContext = AppContextWrapper.getInstance().getContext();
        setDatabase();
    }

    private DbManager dbManager;

    /**
     * 设置greenDao
     */
    private void setDatabase() {
        dbManager = DbManager.getInstance(getAppContext());
    }

    public DaoSession getDaoSession() {
        // Asks DbManager again on every call, so the session returned belongs to the account that
        // is current now, and the database is reopened if the account has changed.
        setDatabase();
        return dbManager.getDaoSession();
    }

}
