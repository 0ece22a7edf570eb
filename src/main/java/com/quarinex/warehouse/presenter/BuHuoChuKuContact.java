/*
 * Pairs a Presenter interface of request methods with a View interface of callbacks. Each request
 * has its own Success and Failed callback on View, and BuHuoChuKuPresenter answers each call only
 * through that method's own pair.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.GoodsPeriodBatchInfo;
import com.quarinex.warehouse.model.LocationInfo;
import com.quarinex.warehouse.model.LocationStockGoodsListsInfo;
import com.quarinex.warehouse.model.SubmitGoodsOut;

import java.util.ArrayList;

public class BuHuoChuKuContact {

    /**
     * Has no access modifier, so only classes in this package can name this type, while View is
     * public.
     */
    interface Presenter {

        void getGoodsList(String goodsKey);

        void getGoodsInfo(String sku_m_id,String goods_code,boolean showLoading);

        void getGoodsPeriodBatchNum(String goodsCode);

        /**
         * This query is narrowed to one location code, while getGoodsStocks sends only the goods
         * code and sku id. Both report a GoodsLocationStocksInfo.
         */
        void getGoodsLocationStocks(String locationCode, String goodsCode, String skuMId);

        void getGoodsStocks(String goodsCode, String skuMId);

        void getLocationStockGoodsLists(String locationCode);

        void getLocationInfo(String s_locationCode);

        void submitGoodsOut(SubmitGoodsOut goodsOut);
    }

    public interface View extends BSBaseView{

        /**
         * The presenter calls showLoadingView on this at subscribe time for the goods list, the
         * location info and, when asked, the goods info. The other requests never touch it.
         */
        IStateLayout getStateLayout();

        void getGoodsListSuccess(ArrayList<GoodsBaseInfo> goods);

        /**
         * Failed callbacks receive either a fixed default text or a Throwable's message, which can
         * be null.
         */
        void getGoodsListFailed(String message);

        void getGoodsInfoSuccess(GoodsBaseInfo goodsInfo);

        void getGoodsInfoFailed(String message);

        void getGoodsPeriodBatchNumSuccess(GoodsPeriodBatchInfo periodBatchInfo);

        void getGoodsPeriodBatchNumFailed(String message);

        void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo goodsLocationStocksInfo);

        void getGoodsLocationStocksFailed(String message);

        void getGoodsStocksSuccess(GoodsLocationStocksInfo goodsStocksInfo);

        void getGoodsStocksFailed(String message);

        void getLocationStockGoodsListsSuccess(LocationStockGoodsListsInfo listsInfo);

        void getLocationStockGoodsListsFailed(String message);

        void getLocationInfoSuccess(LocationInfo locationInfo);

        void getLocationInfoFailed(String message);

        void submitGoodsOutSuccess();

        void submitGoodsOutFailed(String message);
    }
}
