/*
 * Declares the ChuKu screen's contract: a package-private Presenter of requests and a public View
 * with one Success and one Failed callback per request, plus getStateLayout. Besides goods search,
 * goods info, location stock and submission, it adds lookups keyed by bill number, whose results
 * come back as different model types.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.SubmitGoodsOut;
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;
import com.quarinex.warehouse.model.SupplierOrderListInfo;
import com.quarinex.warehouse.model.TransferInLists;

import java.util.ArrayList;

public class ChuKuContact {

    interface Presenter {

        /**
         * Each bill lookup is keyed only by billNum. The DO list reports a TransferInLists and the
         * PO details a BillsBean. The minus-PO list and details report SupplierOrderListInfo and
         * SupplierOrderDetailsInfo.
         */
        void getSCMNonPerformDOLists(String billNum);

        void getSCMNonPerformPODetails(String billNum);

        void getSCMNonPerformMinusPOLists(String billNum);

        void getSCMNonPerformMinusPODetails(String billNum);

        void getGoodsList(String goodsKey);

        void getGoodsInfo(String sku_m_id,String goods_code,boolean showLoading);

        /**
         * Unlike the BuHuoChuKu contract, this takes no sku id, only the location and goods codes.
         */
        void getGoodsLocationStocks(String locationCode, String goodsCode);

        void submitGoodsOut(SubmitGoodsOut goodsOut);
    }

    public interface View extends BSBaseView{

        IStateLayout getStateLayout();

        void getSCMNonPerformDOListsSuccess(TransferInLists listsInfo);

        void getSCMNonPerformDOListsFailed(String message);

        void getSCMNonPerformPODetailsSuccess(BillsBean billsBean);

        void getSCMNonPerformPODetailsFailed(String message);

        void getSCMNonPerformMinusPOListsSuccess(SupplierOrderListInfo supplierOrderListInfo);

        void getSCMNonPerformMinusPOListsFailed(String message);

        void getSCMNonPerformMinusPODetailsSuccess(SupplierOrderDetailsInfo supplierOrderDetailsInfo);

        void getSCMNonPerformMinusPODetailsFailed(String message);

        void getGoodsListSuccess(ArrayList<GoodsBaseInfo> goods);

        void getGoodsListFailed(String message);

        void getGoodsInfoSuccess(GoodsBaseInfo goodsInfo);

        void getGoodsInfoFailed(String message);

        void getGoodsLocationStocksSuccess(GoodsLocationStocksInfo goodsLocationStocksInfo);

        void getGoodsLocationStocksFailed(String message);

        /**
         * Takes no argument, so the View learns only that the submission succeeded.
         */
        void submitGoodsOutSuccess();

        void submitGoodsOutFailed(String message);

    }
}
