/*
 * Runs the stock-out screen's server lookups and its final submit, each time handing the outcome
 * back to the attached ChuKuContact.View. Every query method follows the same path: it builds a
 * request body or parameter map stamped with the current department code from AccountManager,
 * calls one WareHouseApi endpoint, passes the stream through the base class's
 * handleEverythingResult transformer, and unwraps the payload in map. Finally it calls exactly one
 * of the view's matching success or failed callbacks. Most queries first switch the view's state
 * layout to loading when subscribed. A result that arrives after the view is detached is dropped.
 */
package com.quarinex.warehouse.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsBaseResponse;
import com.quarinex.warehouse.model.GoodsListInfo;
import com.quarinex.warehouse.model.GoodsListResponse;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksResponse;
import com.quarinex.warehouse.model.SubmitGoodsOut;
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;
import com.quarinex.warehouse.model.SupplierOrderListInfo;
import com.quarinex.warehouse.model.TransferInLists;
import com.quarinex.warehouse.model.WareHouseRequestBody;
import com.quarinex.warehouse.service.WareHouseApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class ChuKuPresenter extends BSBasePresenterImpl<ChuKuContact.View> implements ChuKuContact.Presenter,
        BSBasePresenter<ChuKuContact.View> {

    /**
     * Built once per presenter by the shared Retrofit factory and reused by every request method
     * below, so all calls go through the same service instance.
     */
    private WareHouseApi wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);

    public ChuKuPresenter() {
    }

    /**
     * Searches goods by a keyword sent as goods_key. An empty or missing goods list is reported
     * through getGoodsListFailed with the fixed no-data text rather than as a success with an
     * empty list, so the view never has to handle an empty success.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGoodsList(String content) {
        WareHouseRequestBody body = new WareHouseRequestBody();
        body.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        body.setGoods_key(content);
        wareHouseApi.getGoodsListInfo(WareHouseHost.URL_GET_GOODS_LIST_INFO, body)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsListResponse>, GoodsListInfo>() {
                    @Override
                    public GoodsListInfo apply(BaseAppEntity<GoodsListResponse> goodsListResponseBaseAppEntity) throws Exception {
                        GoodsListResponse response = goodsListResponseBaseAppEntity.getContent();
                        // A missing content or result is turned into an empty GoodsListInfo
                        // instead of null, because RxJava 2 rejects null from map; the empty
                        // object then falls into the no-data branch below.
                        if (response == null || response.getResult() == null) {
                            return new GoodsListInfo();
                        }
                        return response.getResult();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<GoodsListInfo>() {
            @Override
            public void accept(GoodsListInfo goodsListInfo) throws Exception {
                // The response can arrive after the screen has gone away, so success handling
                // stops here when no view is attached.
                if (!isViewAttached()) {
                    return;
                }
                // Covers a null info, a null goods list and a list of size zero; all three give
                // the same no-data failure message.
                if (goodsListInfo == null || goodsListInfo.getGoods() == null || goodsListInfo.getGoods().isEmpty()) {
                    getView().getGoodsListFailed("暂无数据");
                } else {
                    getView().getGoodsListSuccess(goodsListInfo.getGoods());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The throwable's own message is passed straight to the view, so it may be null
                // when the error carries no message.
                getView().getGoodsListFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Fetches one item's base information, sending content as sku_m_id and goodsCode as goods_key.
     * The showLoading flag lets a caller refresh the details without putting the screen into the
     * loading state.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGoodsInfo(String content, String goodsCode, boolean showLoading) {
        WareHouseRequestBody body = new WareHouseRequestBody();
        body.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        body.setSku_m_id(content);
        body.setGoods_key(goodsCode);
        wareHouseApi.getGoodsBaseInfo(WareHouseHost.URL_GET_GOODS_INFO, body)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsBaseResponse>, GoodsBaseInfo>() {
                    @Override
                    public GoodsBaseInfo apply(BaseAppEntity<GoodsBaseResponse> goodsListResponseBaseAppEntity) throws Exception {
                        // No null guard here, so a missing content makes this line throw and the
                        // error consumer receives the exception instead of the no-data branch.
                        return goodsListResponseBaseAppEntity.getContent().getResult();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Checked once at subscribe time; with false the state layout is left as it is,
                // but both callbacks still reach the view.
                if (showLoading) {
                    getView().getStateLayout().showLoadingView();
                }
            }
        }).subscribe(new Consumer<GoodsBaseInfo>() {
            @Override
            public void accept(GoodsBaseInfo GoodsBaseInfo) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                if (GoodsBaseInfo == null) {
                    getView().getGoodsInfoFailed("暂无数据");
                } else {
                    getView().getGoodsInfoSuccess(GoodsBaseInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getGoodsInfoFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Queries the stock of one goods code at one location. Unlike the other queries it has no
     * doOnSubscribe step, so it never changes the state layout and runs quietly behind whatever
     * the view is currently showing.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGoodsLocationStocks(String locationCode, String goodsCode) {
        WareHouseRequestBody body = new WareHouseRequestBody();
        body.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        body.setLocation_code(locationCode);
        body.setGoods_code(goodsCode);
        wareHouseApi.getGoodsLocationStocks(WareHouseHost.URL_GET_GOODS_LOCATION_STOCKS, body)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsLocationStocksResponse>, GoodsLocationStocksInfo>() {
                    @Override
                    public GoodsLocationStocksInfo apply(BaseAppEntity<GoodsLocationStocksResponse> goodsListResponseBaseAppEntity) throws Exception {
                        // As in getGoodsInfo, a null content throws here and is delivered to the
                        // error consumer.
                        return goodsListResponseBaseAppEntity.getContent().getResult();
                    }
                }).subscribe(new Consumer<GoodsLocationStocksInfo>() {
            @Override
            public void accept(GoodsLocationStocksInfo GoodsLocationStocksInfo) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                if (GoodsLocationStocksInfo == null) {
                    getView().getGoodsLocationStocksFailed("暂无数据");
                } else {
                    getView().getGoodsLocationStocksSuccess(GoodsLocationStocksInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getGoodsLocationStocksFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Sends dept_code and transfer_code as a plain parameter map rather than a request body, and
     * passes the whole TransferInLists content to the view without unwrapping any result field.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getSCMNonPerformDOLists(String transferCode) {
        Map<String, String> params = new HashMap<>();
        params.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        params.put("transfer_code", transferCode);
        wareHouseApi.getSCMNonPerformDOLists(WareHouseHost.URL_GET_SCM_NONPERFORM_DO_LISTS, params)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<TransferInLists>, TransferInLists>() {
                    @Override
                    public TransferInLists apply(BaseAppEntity<TransferInLists> result) throws Exception {
                        return result.getContent();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<TransferInLists>() {
            @Override
            public void accept(TransferInLists transferInLists) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                if (transferInLists == null) {
                    getView().getSCMNonPerformDOListsFailed("暂无数据");
                } else {
                    getView().getSCMNonPerformDOListsSuccess(transferInLists);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getSCMNonPerformDOListsFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Loads the details for one transfer code using the same two parameters as the list query
     * above; the BillsBean content is handed over unchanged.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getSCMNonPerformPODetails(String transferCode) {
        Map<String, String> params = new HashMap<>();
        params.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        params.put("transfer_code", transferCode);
        wareHouseApi.getSCMNonPerformPODetails(WareHouseHost.URL_GET_SCM_NONPERFORM_DO_DETAILS, params)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<BillsBean>, BillsBean>() {
                    @Override
                    public BillsBean apply(BaseAppEntity<BillsBean> result) throws Exception {
                        return result.getContent();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<BillsBean>() {
            @Override
            public void accept(BillsBean billsBean) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                if (billsBean == null) {
                    getView().getSCMNonPerformPODetailsFailed("暂无数据");
                } else {
                    getView().getSCMNonPerformPODetailsSuccess(billsBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getSCMNonPerformPODetailsFailed(throwable.getMessage());
            }
        });
    }

    /**
     * The vendorCode argument is sent under the parameter name condition, so a search for supplier
     * orders by any text the server accepts under that key goes through here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getSCMNonPerformMinusPOLists(String vendorCode) {
        Map<String, String> params = new HashMap<>();
        params.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        params.put("condition", vendorCode);
        wareHouseApi.getSCMNonPerformMinusPOLists(WareHouseHost.URL_GET_SCM_NON_PERFORM_MINUS_PO_LISTS, params)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<SupplierOrderListInfo>, SupplierOrderListInfo>() {
                    @Override
                    public SupplierOrderListInfo apply(BaseAppEntity<SupplierOrderListInfo> result) throws Exception {
                        return result.getContent();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<SupplierOrderListInfo>() {
            @Override
            public void accept(SupplierOrderListInfo SupplierOrderListInfo) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                if (SupplierOrderListInfo == null) {
                    getView().getSCMNonPerformMinusPOListsFailed("暂无数据");
                } else {
                    getView().getSCMNonPerformMinusPOListsSuccess(SupplierOrderListInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getSCMNonPerformMinusPOListsFailed(throwable.getMessage());
            }
        });
    }

    /**
     * The supplier order number is sent as po_code together with the current department code; the
     * details object reaches the view as returned by the server.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getSCMNonPerformMinusPODetails(String vendorOrderNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        params.put("po_code", vendorOrderNumber);
        wareHouseApi.getSCMNonPerformMinusPODetails(WareHouseHost.URL_GET_SCM_NONPERFORM_MINUS_PO_DETAILS, params)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<SupplierOrderDetailsInfo>, SupplierOrderDetailsInfo>() {
                    @Override
                    public SupplierOrderDetailsInfo apply(BaseAppEntity<SupplierOrderDetailsInfo> result) throws Exception {
                        return result.getContent();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<SupplierOrderDetailsInfo>() {
            @Override
            public void accept(SupplierOrderDetailsInfo billsBean) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                if (billsBean == null) {
                    getView().getSCMNonPerformMinusPODetailsFailed("暂无数据");
                } else {
                    getView().getSCMNonPerformMinusPODetailsSuccess(billsBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getSCMNonPerformMinusPODetailsFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Posts the assembled stock-out object as is, without adding the department code. It calls
     * handleEverythingResult with true, unlike the queries, and shows no loading view of its own.
     */
    @SuppressLint("CheckResult")
    @Override
    public void submitGoodsOut(SubmitGoodsOut goodsOut) {
        wareHouseApi.submitGoodsOut(WareHouseHost.URL_SUBMIT_GOODS_OUT, goodsOut)
                .compose(this.handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity>() {
            @Override
            public void accept(BaseAppEntity baseAppEntity) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                // The response body is not inspected, so any value that gets through the
                // transformer counts as a successful submit.
                getView().submitGoodsOutSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().submitGoodsOutFailed(throwable.getMessage());
            }
        });
    }
}
