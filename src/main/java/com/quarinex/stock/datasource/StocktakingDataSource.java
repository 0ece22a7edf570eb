/*
 * Singleton gateway for the stocktaking network calls. Each method forwards its request body to
 * the Retrofit service built by KRetrofitFactory and returns the resulting Observable. The
 * endpoint comes from a StocktakingHost constant passed as the first argument. Because of that,
 * uploadInventoryData serves four calls: the plain upload, the shelf status call, the period
 * upload and the period task call.
 */
package com.quarinex.stock.datasource;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.stock.host.StocktakingHost;
import com.quarinex.stock.module.LoadInventoryDataBean;
import com.quarinex.stock.module.OccupyTaskBean;
import com.quarinex.stock.service.Stocktakingapi;

import io.reactivex.Observable;

import java.util.Map;

public class StocktakingDataSource {

    protected Stocktakingapi api;

    /**
     * The holder class is initialised on first access, which happens through get(). That gives one
     * lazily created instance without explicit locking.
     */
    public static class StocktakingDataSourceManagerHolder {
        static StocktakingDataSource INSTANCE = new StocktakingDataSource();
    }

    private StocktakingDataSource() {
        // The field is always null for a fresh instance, so the service is created exactly once,
        // together with the singleton.
        if (api == null) {
            api = KRetrofitFactory.createService(Stocktakingapi.class);
        }

    }

    public static StocktakingDataSource get() {
        return StocktakingDataSource.StocktakingDataSourceManagerHolder.INSTANCE;
    }

    public Observable<BaseAppEntity<LoadInventoryDataBean>> loadInventoryDataUrl(String body, String url) {
        return api.loadInventoryDataUrl(StocktakingHost.URL_LOADINVENTORYDATAURL ,body, url);
    }

    public Observable<BaseAppEntity> occupyTask(OccupyTaskBean occupyTaskBean) {
        return api.occupyTask(StocktakingHost.URL_OCCUPYTASK, occupyTaskBean);
    }

    public Observable<BaseAppEntity> uploadInventoryData(Map taskListBody) {
        return api.uploadInventoryData(StocktakingHost.URL_UPLOADINVENTORYDATA, taskListBody);
    }

    /**
     * This reuses the upload service method. Only the host URL differs from uploadInventoryData.
     */
    public Observable<BaseAppEntity> occupyTaskShelfStatus(Map shelfStatusBody) {
        return api.uploadInventoryData(StocktakingHost.URL_OCCUPYTASKSHELFSTATUS, shelfStatusBody);
    }

    // 周期盘点

    public Observable<BaseAppEntity> uploadPeriodInventoryData(Map map) {
        return api.uploadInventoryData(StocktakingHost.URL_UPLOAD_PERIOD_DATA, map);
    }

    public Observable<BaseAppEntity> occupyPeriodTaskShelfStatus(Map shelfStatusBody) {
        return api.uploadInventoryData(StocktakingHost.URL_OCCUPY_PERIOD_TASK, shelfStatusBody);
    }
}
