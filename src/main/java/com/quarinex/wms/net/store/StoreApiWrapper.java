/*
 * Gives callers one shared entry point to the store endpoints. The instance builds a WMSStoreApi
 * from WMSStoreService once, and each method forwards its arguments to the api method of the same
 * name. The resulting Observable is handed back unchanged, with no threading or response handling
 * added.
 */
package com.quarinex.wms.net.store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.model.offline.IbdShopReqDto;
import com.quarinex.wms.model.offline.SkuClassModel;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.net.BaseResponse;

import java.util.List;

import rx.Observable;

public class StoreApiWrapper {
    private WMSStoreApi api;
    private static StoreApiWrapper storeApiWrapper;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static StoreApiWrapper getInstance() {
        if(storeApiWrapper == null){
            storeApiWrapper = new StoreApiWrapper();
        }
        return storeApiWrapper;
    }

    public StoreApiWrapper() {
        // The api proxy is created once per instance, and every forwarding method uses it.
        WMSStoreService storeService = new WMSStoreService();
        api = storeService.createKWMSService();
    }

    public Observable<BaseResponse<List<SkuClassModel>>> getSkuClass(String dispatchNo){
        return api.getSkuClass(dispatchNo);
    }

    public Observable<BaseResponse<StoreCartonModel>> getDispatchInfoBySkuClass(String dispatchNo, String skuClass, int zsType,int isUpdate){
        return api.getDispatchInfoBySkuClass(dispatchNo, skuClass, zsType, isUpdate);
    }

    public Observable<BaseResponse<String>> dispatchException(JSONObject jsonObject){
        return api.dispatchException(jsonObject);
    }

    public Observable<BaseResponse<String>> updateDispatchStatusBySkuClass(IbdShopReqDto ibdShopReqDto){
        return api.updateDispatchStatusBySkuClass(ibdShopReqDto);
    }

    public Observable<BaseResponse<String>> uploadOrderToAllocate(String url, JSONArray jsonArray){
        return api.uploadOrderToAllocate(url, jsonArray);
    }
}
