/*
 * Implements the BuHuoChuKu presenter by turning each request into one Retrofit call through
 * WareHouseApi and reporting the outcome on the attached View. Each query builds a
 * WareHouseRequestBody stamped with the current department code and posts it to a WareHouseHost
 * URL constant. It then applies handleEverythingResult, unwraps content.result with map, and picks
 * the Success or Failed callback by checking the result. Errors from the call or from map reach
 * the Throwable consumer, which forwards the message to the Failed callback. Only submitGoodsOut
 * sends a body built by the caller.
 */
package com.quarinex.warehouse.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsBaseResponse;
import com.quarinex.warehouse.model.GoodsListInfo;
import com.quarinex.warehouse.model.GoodsListResponse;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksResponse;
import com.quarinex.warehouse.model.GoodsPeriodBatchInfo;
import com.quarinex.warehouse.model.GoodsPeriodBatchResponse;
import com.quarinex.warehouse.model.LocationInfo;
import com.quarinex.warehouse.model.LocationInfoResponse;
import com.quarinex.warehouse.model.LocationStockGoodsListsInfo;
import com.quarinex.warehouse.model.LocationStockGoodsListsResponse;
import com.quarinex.warehouse.model.SubmitGoodsOut;
import com.quarinex.warehouse.model.WareHouseRequestBody;
import com.quarinex.warehouse.service.WareHouseApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * The view type is fixed to BuHuoChuKuContact.View, so getView and isViewAttached from the base
 * class refer to that view.
 */
public class BuHuoChuKuPresenter extends BSBasePresenterImpl<BuHuoChuKuContact.View> implements BuHuoChuKuContact.Presenter, BSBasePresenter<BuHuoChuKuContact.View> {

    /**
     * Created once per presenter through KRetrofitFactory and reused by every request method here.
     */
    private WareHouseApi wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);
    /**
     * The lint suppression is needed because the Disposable returned by subscribe is dropped. This
     * class keeps no reference to any of its subscriptions.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGoodsList(String goodsKey) {
        WareHouseRequestBody wareHouseRequestBody = new WareHouseRequestBody();
        // The department code is read at call time, so a change of current department affects
        // every later request.
        wareHouseRequestBody.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        wareHouseRequestBody.setGoods_key(goodsKey);
        // Passes false to handleEverythingResult, as every query method here does. Only
        // submitGoodsOut passes true.
        wareHouseApi.getGoodsListInfo(WareHouseHost.URL_GET_GOODS_LIST_INFO,wareHouseRequestBody)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsListResponse>, GoodsListInfo>() {
                    @Override
                    public GoodsListInfo apply(BaseAppEntity<GoodsListResponse> goodsListResponse) throws Exception {
                        // Unwraps content and then result. If getContent returns null, the
                        // dereference throws and the chain ends in the Throwable consumer.
                        return goodsListResponse.getContent().getResult();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs on subscribe, before the request goes out, so the loading view is shown
                // from the start of the call.
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<GoodsListInfo>() {
            @Override
            public void accept(GoodsListInfo goodsListInfo) throws Exception {
                // Drops the result if the view detached while the request was in flight, so no
                // success or failure callback reaches a detached view from this path.
                if(!isViewAttached()){return;}
                // A null result, a null goods list and an empty list all count as failure with the
                // default text. For example, a response with goods = [] calls getGoodsListFailed,
                // not getGoodsListSuccess with an empty list.
                if(goodsListInfo == null || goodsListInfo.getGoods() == null || goodsListInfo.getGoods().isEmpty()){
                    getView().getGoodsListFailed("暂无数据");
                }else{
                    getView().getGoodsListSuccess(goodsListInfo.getGoods());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Forwards the throwable's message, which may be null, as the failure text.
                getView().getGoodsListFailed(throwable.getMessage());
            }
        });

    }

    @SuppressLint("CheckResult")
    @Override
    public void getGoodsInfo(String sku_m_id,String goods_code, final boolean showLoading) {
        WareHouseRequestBody wareHouseRequestBody = new WareHouseRequestBody();
        wareHouseRequestBody.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        wareHouseRequestBody.setSku_m_id(sku_m_id);
        wareHouseRequestBody.setGoods_code(goods_code);
        wareHouseApi.getGoodsBaseInfo(WareHouseHost.URL_GET_GOODS_INFO,wareHouseRequestBody)
        .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsBaseResponse>, GoodsBaseInfo>() {
                    @Override
                    public GoodsBaseInfo apply(BaseAppEntity<GoodsBaseResponse> goodsBaseInfoBaseAppEntity) throws Exception {
                        return goodsBaseInfoBaseAppEntity.getContent().getResult();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if(showLoading){
                    getView().getStateLayout().showLoadingView();
                }
            }
        }).subscribe(new Consumer<GoodsBaseInfo>() {
            @Override
            public void accept(GoodsBaseInfo goodsBaseInfo) throws Exception {
                if(!isViewAttached()){return;}
                // Success needs a non-empty sku_m_id. A result whose sku_m_id is null or empty
                // goes to getGoodsInfoFailed with the same fixed text as a null result.
                if(goodsBaseInfo == null || TextUtils.isEmpty(goodsBaseInfo.getSku_m_id())){
                    getView().getGoodsInfoFailed("未查询到该商品");
                }else{
                    getView().getGoodsInfoSuccess(goodsBaseInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getGoodsInfoFailed(throwable.getMessage());

            }
        });



    }

    @SuppressLint("CheckResult")
    @Override
    public void getGoodsPeriodBatchNum(String goodsCode) {
        WareHouseRequestBody wareHouseRequestBody = new WareHouseRequestBody();
        wareHouseRequestBody.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        wareHouseRequestBody.setGoods_code(goodsCode);
        // There is no doOnSubscribe here. This query, like the stock, location-stock and
        // location-goods-list queries, runs without showing the loading view.
        wareHouseApi.getGoodsPeriodBatchInfo(WareHouseHost.URL_GET_GOODS_PERIOD_BATCH_NUM,wareHouseRequestBody)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsPeriodBatchResponse>, GoodsPeriodBatchInfo>() {
                    @Override
                    public GoodsPeriodBatchInfo apply(BaseAppEntity<GoodsPeriodBatchResponse> goodsPeriodBatchResponse) throws Exception {
                        return goodsPeriodBatchResponse.getContent().getResult();
                    }
                }).subscribe(new Consumer<GoodsPeriodBatchInfo>() {
            @Override
            public void accept(GoodsPeriodBatchInfo goodsPeriodBatchInfo) throws Exception {
                if(!isViewAttached()){return;}
                // Only a null result is treated as failure. Any non-null period and batch result
                // is passed to the Success callback unchecked.
                if(goodsPeriodBatchInfo == null){
                    getView().getGoodsPeriodBatchNumFailed("暂无数据");
                }else{
                    getView().getGoodsPeriodBatchNumSuccess(goodsPeriodBatchInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getGoodsPeriodBatchNumFailed(throwable.getMessage());
            }
        });


    }

    @SuppressLint("CheckResult")
    @Override
    public void getGoodsLocationStocks(String locationCode, String goodsCode, String skuMId) {
        WareHouseRequestBody wareHouseRequestBody = new WareHouseRequestBody();
        wareHouseRequestBody.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        wareHouseRequestBody.setLocation_code(locationCode);
        wareHouseRequestBody.setGoods_code(goodsCode);
        wareHouseRequestBody.setSku_m_id(skuMId);
        // The query carries the location code, goods code and sku id together, unlike
        // getGoodsStocks, which omits the location.
        wareHouseApi.getGoodsLocationStocks(WareHouseHost.URL_GET_GOODS_LOCATION_STOCKS,wareHouseRequestBody)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsLocationStocksResponse>, GoodsLocationStocksInfo>() {
                    @Override
                    public GoodsLocationStocksInfo apply(BaseAppEntity<GoodsLocationStocksResponse> goodsLocationStocksResponseBaseAppEntity) throws Exception {
                        return goodsLocationStocksResponseBaseAppEntity.getContent().getResult();
                    }
                }).subscribe(new Consumer<GoodsLocationStocksInfo>() {
            @Override
            public void accept(GoodsLocationStocksInfo goodsLocationStocksInfo) throws Exception {
                if(!isViewAttached()){return;}
                // available_stock is checked as a String. When it is null or empty the call counts
                // as failed, and the failure text prefers the result's own msg, falling back to
                // the default text when msg is empty.
                if(goodsLocationStocksInfo == null || TextUtils.isEmpty(goodsLocationStocksInfo.getAvailable_stock())){
                    getView().getGoodsLocationStocksFailed(TextUtils.isEmpty(goodsLocationStocksInfo.getMsg())?"暂无数据":goodsLocationStocksInfo.getMsg());
                }else{
                    getView().getGoodsLocationStocksSuccess(goodsLocationStocksInfo);

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getGoodsLocationStocksFailed(throwable.getMessage());

            }
        });


    }

    @SuppressLint("CheckResult")
    @Override
    public void getLocationStockGoodsLists(String locationCode) {
        WareHouseRequestBody wareHouseRequestBody = new WareHouseRequestBody();
        wareHouseRequestBody.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        wareHouseRequestBody.setLocation_code(locationCode);
        wareHouseApi.getLocationStockGoodsLists(WareHouseHost.URL_GET_LOCATION_STOCK_GOODS_LIST,wareHouseRequestBody)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<LocationStockGoodsListsResponse>, LocationStockGoodsListsInfo>() {
                    @Override
                    public LocationStockGoodsListsInfo apply(BaseAppEntity<LocationStockGoodsListsResponse> locationStockGoodsListsResponseBaseAppEntity) throws Exception {
                        return locationStockGoodsListsResponseBaseAppEntity.getContent().getResult();
                    }
                }).subscribe(new Consumer<LocationStockGoodsListsInfo>() {
            @Override
            public void accept(LocationStockGoodsListsInfo locationStockGoodsListsInfo) throws Exception {
                if(!isViewAttached()){return;}
                // Only null counts as failure. The lists info is handed on without checking
                // whether it holds any goods.
                if(locationStockGoodsListsInfo == null ){
                    getView().getLocationStockGoodsListsFailed("暂无数据");
                }else{
                    getView().getLocationStockGoodsListsSuccess(locationStockGoodsListsInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getLocationStockGoodsListsFailed(throwable.getMessage());

            }
        });


    }

    @SuppressLint("CheckResult")
    @Override
    public void getGoodsStocks(String goodsCode,String skuMId) {
        WareHouseRequestBody wareHouseRequestBody = new WareHouseRequestBody();
        wareHouseRequestBody.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        wareHouseRequestBody.setGoods_code(goodsCode);
        wareHouseRequestBody.setSku_m_id(skuMId);
        // Uses the same response and result classes as getGoodsLocationStocks but sends no
        // location code. Success needs only a non-null result, not a non-empty available_stock.
        wareHouseApi.getGoodsStocks(WareHouseHost.URL_GET_GOODS_STOCKS,wareHouseRequestBody)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsLocationStocksResponse>, GoodsLocationStocksInfo>() {
                    @Override
                    public GoodsLocationStocksInfo apply(BaseAppEntity<GoodsLocationStocksResponse> goodsStocksResponseBaseAppEntity) throws Exception {
                        return goodsStocksResponseBaseAppEntity.getContent().getResult();
                    }
                }).subscribe(new Consumer<GoodsLocationStocksInfo>() {
            @Override
            public void accept(GoodsLocationStocksInfo goodsStocksInfo) throws Exception {
                if(!isViewAttached()){return;}
                if(goodsStocksInfo == null ){
                    getView().getGoodsStocksFailed("暂无数据");
                }else{
                    getView().getGoodsStocksSuccess(goodsStocksInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getGoodsStocksFailed(throwable.getMessage());

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getLocationInfo(String locationCode) {
        WareHouseRequestBody wareHouseRequestBody = new WareHouseRequestBody();
        wareHouseRequestBody.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        wareHouseRequestBody.setLocation_code(locationCode);
        wareHouseApi.getLocationInfo(WareHouseHost.URL_GET_LOCATION_INFO,wareHouseRequestBody)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<LocationInfoResponse>, LocationInfo>() {
                    @Override
                    public LocationInfo apply(BaseAppEntity<LocationInfoResponse> locationInfoResponseBaseAppEntity) throws Exception {
                        return locationInfoResponseBaseAppEntity.getContent().getResult();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Shows the loading view unconditionally, as getGoodsList does.
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<LocationInfo>() {
            @Override
            public void accept(LocationInfo locationInfo) throws Exception {
                if(!isViewAttached()){return;}
                // Success needs a non-empty location_code in the result, so a result that comes
                // back with a blank code is reported as failed.
                if(locationInfo == null || TextUtils.isEmpty(locationInfo.getLocation_code())){
                    getView().getLocationInfoFailed("暂无数据");
                }else{
                    getView().getLocationInfoSuccess(locationInfo);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getLocationInfoFailed(throwable.getMessage());
            }
        });

    }

    @SuppressLint("CheckResult")
    @Override
    public void submitGoodsOut(SubmitGoodsOut goodsOut) {
        // The body is sent exactly as the caller built it. Unlike the queries, no department code
        // is stamped on here.
        wareHouseApi.submitGoodsOut(WareHouseHost.URL_SUBMIT_GOODS_OUT,goodsOut)
        .compose(handleEverythingResult(true))
        .subscribe(new Consumer<BaseAppEntity>() {
            @Override
            public void accept(BaseAppEntity baseAppEntity) throws Exception {
                if(!isViewAttached()){return;}
                // A response whose isSuccess is false is reported with the entity's own message as
                // the failure text.
                if(baseAppEntity == null || !baseAppEntity.isSuccess()){
                    getView().submitGoodsOutFailed(baseAppEntity.getMessage());
                }else{
                    getView().submitGoodsOutSuccess();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().submitGoodsOutFailed(throwable.getMessage());

            }
        });



    }
}
