/*
 * Drives a screen for one transfer-in order: it loads the order for the current department, shows
 * it as a header followed by detail rows, and submits the entered period data back to the server.
 * requestData stores the loaded bean, and update rebuilds the shared list that the view's adapter
 * was given; filterGoods narrows the rows through a goods lookup. save is the only writer of
 * detailsPriodListmap, and it recomputes the local totals that isModify reads to decide whether
 * leaving or choosing another order needs confirmation. submitTransferInImpl reads the same map to
 * build one location entry per row. transfer_in_code is set only by setBundle, so the request
 * sends whatever that field holds when onCreate runs.
 */
package com.quarinex.warehouse.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsListResponse;
import com.quarinex.warehouse.model.SubmitPOAcceptInRequestBean;
import com.quarinex.warehouse.model.TransferInDetailsBean;
import com.quarinex.warehouse.model.TransferInDetailsBean.DetailsBean;
import com.quarinex.warehouse.model.WareHouseRequestBody;
import com.quarinex.warehouse.service.WareHouseApi;
import com.quarinex.warehouse.utils.AmountUtils;
import com.quarinex.warehouse.utils.Mode;
import com.quarinex.warehouse.view.TransferInDetailsHeaderView;
import com.quarinex.warehouse.view.TransferInDetailsItemView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransferInDetailsPresenter extends BSBasePresenterImpl<TransferInDetailsContact.View> implements TransferInDetailsContact.Presenter {

    /**
     * Backing list for the adapter, handed to the view once in onCreate; it is cleared and
     * refilled in place, so the adapter keeps the same instance. It holds the
     * TransferInDetailsBean header at index 0, followed by DetailsBean rows.
     */
    protected List<Object> list = new ArrayList<>();
    private WareHouseApi wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);
    private String transfer_in_code;
    private TransferInDetailsBean detailsBean;
    /**
     * Saved period entries per detail row, keyed by the row bean, so HashMap lookups depend on
     * DetailsBean's equals and hashCode. A row that was never passed to save has no entry here.
     */
    private Map<DetailsBean, ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean>> detailsPriodListmap = new HashMap<>();
    /**
     * Null means no filter is applied; otherwise it holds the goods returned by the last
     * successful lookup.
     */
    protected ArrayList<GoodsBaseInfo> filterGoods;

    /**
     * Pairs each data class in list with the item view that renders it, matching the
     * header-then-rows layout.
     */
    private void registerView() {
        getView().registerView(TransferInDetailsBean.class, TransferInDetailsHeaderView.class);
        getView().registerView(TransferInDetailsBean.DetailsBean.class, TransferInDetailsItemView.class);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The list is attached before the request so that later update calls only need to refresh
        // the view.
        getView().setAdapter(list);
        registerView();
        getView().getStateLayout().showLoadingView();
        requestData();
    }

    /**
     * Only the displayed list is emptied; detailsBean is kept, so a later update refills the same
     * rows.
     */
    public void resetList() {
        list.clear();
        getView().update();
    }

    public void setBundle(Bundle bundle) {
        // The code is overwritten only when the key is present; otherwise the previous value,
        // possibly null, is what requestData sends.
        if (bundle != null && bundle.containsKey("transfer_in_code")) {
            transfer_in_code = bundle.getString("transfer_in_code");
        }
    }

    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        // Without an attached view there is nothing to show, so no request is made.
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        map.put("transfer_in_code", transfer_in_code);
        wareHouseApi.getSCMTransferInDetails(WareHouseHost.URL_GET_SCM_TRANSFER_IN_DETAILS, map)
                .compose(this.<BaseAppEntity<TransferInDetailsBean>>handleEverythingResult(false))
                .map(entity -> entity.getContent())
                .doOnSubscribe(disposable1 -> getView().getStateLayout().showLoadingView())
                .subscribe(detailsBean -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // The bean is stored before update because update returns early while
                    // detailsBean is null.
                    this.detailsBean = detailsBean;
                    update();

                    // A header with zero rows still counts as content: list size 1 hides the state
                    // view, and only size 0 shows the empty view.
                    if (list.size() == 0) {
                        showEmptyView();
                    } else {
                        getView().getStateLayout().hideStateView();
                    }
                }, e -> {
                    LogUtils.d("", e);
                    getView().getStateLayout().showErrorView();
                    getView().showToast(e.getMessage());
                });

    }

    /**
     * Rebuilds the list with the header at index 0 and the filtered rows after it. Does nothing
     * until detailsBean is loaded.
     */
    public void update() {
        if (detailsBean == null) {
            return;
        }
        list.clear();
        list.add(detailsBean);
        // The filter is set on the bean just before getFilteredDetails is read, so the rows
        // reflect the current filterGoods, or all rows when it is null.
        detailsBean.setFilterGoods(filterGoods);
        list.addAll(detailsBean.getFilteredDetails());
        getView().update();
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.warehouse_empty_tips), R.drawable.warehouse_icon_empty);
    }

    public void onBackPressed() {
        // A local total above zero means entries would be lost, so the user is asked before the
        // activity finishes.
        if (isModify()) {

            getView().showExitWaring();
        } else {
            getView().finishActivity();
        }
    }

    @Override
    public void submitTransferIn() {
        // The warning is formatted with the order code, its total amount and the locally entered
        // total.
        String warning = getView().provideContext().getString(R.string.warehouse_submit_po_accept_in_warning, detailsBean.getTransfer_in_code(), detailsBean.getTotal_amount(), detailsBean.getLocal_total_amount());
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The request is built and sent only on confirm; cancel leaves everything
                // unchanged.
                submitTransferInImpl();
            }

            @Override
            public void onCancel() {

            }
        };
        getView().showWaring(warning, listener);

    }

    /**
     * Builds the submit request from every row in getDetails, not the filtered rows, so an active
     * search never drops rows from the submission.
     */
    public void submitTransferInImpl() {
        SubmitPOAcceptInRequestBean bean = new SubmitPOAcceptInRequestBean();
        AccountManager accountManager = AccountManager.getInstance();
        bean.setDept_code(accountManager.getCurrentDeptCode());
        bean.setCreate_user_id(accountManager.getUserId());
        bean.setCreate_user_name(accountManager.getUserName());
        bean.setAdd_bill_num(detailsBean.getTransfer_in_code());

        List<SubmitPOAcceptInRequestBean.DetailsBean> list = new ArrayList<>();
        for (TransferInDetailsBean.DetailsBean item : detailsBean.getDetails()) {
            SubmitPOAcceptInRequestBean.DetailsBean bean2 = new SubmitPOAcceptInRequestBean.DetailsBean();
            bean2.setSku_m_id(item.getSku_m_id());
            bean2.setGoods_code(item.getGoods_code());
            bean2.setGoods_name(item.getGoods_name());
            bean2.setGoods_bar_code(item.getGoods_bar_code());

            // Goods settings are read from the stored map key, not from item; rows with no saved
            // period list leave the five goods fields unset.
            DetailsBean key = getKey(item);
            if (key != null && key.getGoodsBaseInfo() != null) {
                GoodsBaseInfo goodsBaseInfo = key.getGoodsBaseInfo();
                bean2.setDays_before_accept(goodsBaseInfo.getDays_before_accept());
                bean2.setIs_batch_num(goodsBaseInfo.getIs_batch_num());
                bean2.setIs_produce_date(goodsBaseInfo.getIs_produce_date());
                bean2.setIs_due_date(goodsBaseInfo.getIs_due_date());
                bean2.setDurability(goodsBaseInfo.getDurability());
            }

            bean2.setAdd_inside_id(item.getInside_id());

            List<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean> locList = new ArrayList<>();
            SubmitPOAcceptInRequestBean.DetailsBean.LocListBean locListBean = new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean();
            // This is null for rows never saved; getLocalAmount then yields "0", and a null period
            // list is sent.
            ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodList = detailsPriodListmap.get(item);
            locListBean.setS_location_code("");
            // Each row gets exactly one location entry: an empty source code and the fixed target
            // code "991".
            locListBean.setT_location_code("991");
            locListBean.setAmount(getLocalAmount(priodList));
            locListBean.setPriod_list(priodList);
            locList.add(locListBean);
            bean2.setLoc_list(locList);

            list.add(bean2);
        }
        bean.setDetails(list);


        wareHouseApi.submitTransferIn(WareHouseHost.URL_SUBMIT_TRANSFER_IN, bean)
                .compose(this.<BaseAppEntity>handleEverythingResult(false))
                .doOnSubscribe(disposable1 -> getView().getStateLayout().showLoadingView())
                .subscribe(entity -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A successful submit closes the screen with no further state change.
                    getView().finishActivity();
                }, e -> {
                    getView().getStateLayout().showErrorView();
                    getView().showToast(e.getMessage());
                });
    }

    @Override
    public void filterGoods(String key) {
        // An empty or null key clears the filter and rebuilds locally without a network call.
        if (TextUtils.isEmpty(key)) {
            filterGoods = null;
            update();
            return;
        }
        WareHouseRequestBody requestBody = new WareHouseRequestBody();
        AccountManager instance = AccountManager.getInstance();
        requestBody.setDept_code(instance.getCurrentDeptCode());
        requestBody.setGoods_key(key);

        wareHouseApi.getGoodsListInfo(WareHouseHost.URL_GET_GOODS_LIST_INFO, requestBody)
                .compose(this.<BaseAppEntity<GoodsListResponse>>handleEverythingResult(false))
                .map(entity -> entity.getContent().getResult())
                .doOnSubscribe(disposable1 -> getView().getStateLayout().showLoadingView())
                .subscribe(info -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // The list is rebuilt only after the lookup succeeds; on failure the previous
                    // filter stays in effect.
                    filterGoodsImpl(info.getGoods());
                    getView().getStateLayout().hideStateView();
                }, e -> {
                    getView().showErrorDialog(e.getMessage());
                    getView().getStateLayout().hideStateView();
                });

    }

    private void filterGoodsImpl(ArrayList<GoodsBaseInfo> goods) {
        // The goods are copied into a fresh list, so later changes to the response list do not
        // alter the filter.
        filterGoods = new ArrayList<>();
        filterGoods.addAll(goods);
        update();
    }

    /**
     * True when the local total parses to more than zero. False while detailsBean is not loaded.
     */
    private boolean isModify() {
        if (detailsBean == null) {
            return false;
        }
        return AmountUtils.getAmount(detailsBean.getLocal_total_amount()).compareTo(BigDecimal.ZERO) > 0;
    }

    @Override
    public void chooseOrder() {
        // Picking another order would discard entries, so confirmation is required only when the
        // local total is positive.
        if (isModify()) {
            showChooseOrderWaring();
        } else {
            chooseOrderImpl();
        }


    }

    private void chooseOrderImpl() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", Mode.CHOOSE);
        // Opens the transfer-in list screen in CHOOSE mode with request code 1.
        Router.getInstance().build("transferinlists").with(bundle).navigation((Activity) getView().provideContext(), 1);
    }

    public void showChooseOrderWaring() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                chooseOrderImpl();
            }

            @Override
            public void onCancel() {

            }
        };
        String warning = getView().provideContext().getString(R.string.warehouse_po_details_exit_warning);
        getView().showWaring(warning, listener);
    }

    public void save(DetailsBean bean, ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodList) {
        // A new list for the same row replaces the earlier one, and the totals below are
        // recomputed over every saved row, not just this one.
        detailsPriodListmap.put(bean, priodList);

        Set<DetailsBean> detailsBeans = detailsPriodListmap.keySet();
        BigDecimal totalLocalAmount = new BigDecimal(0);
        int totalLocalSkuNum = 0;
        for (DetailsBean item : detailsBeans) {
            ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> listBeans = detailsPriodListmap.get(item);
            BigDecimal localAmount = AmountUtils.getAmount(getLocalAmount(listBeans));
            totalLocalAmount = totalLocalAmount.add(localAmount);
            // Only rows with a positive sum are counted; for example, rows summing to "5" and "0"
            // give a total of "5" and a SKU count of 1.
            if (localAmount.compareTo(BigDecimal.ZERO) > 0) {
                totalLocalSkuNum++;
            }
        }


        detailsBean.setLocal_sku_num(totalLocalSkuNum);
        detailsBean.setLocal_total_amount(totalLocalAmount.toString());

        List<DetailsBean> details1 = detailsBean.getDetails();
        for (DetailsBean item : details1) {
            // Rows are matched with equals rather than identity, so the row in details is updated
            // even when bean is a different but equal instance.
            if (item.equals(bean)) {
                item.setLocalAmount(getLocalAmount(detailsPriodListmap.get(bean)));
            }
        }
        update();
    }

    /**
     * Sums the period amounts parsed through AmountUtils.getAmount; a null or empty list gives
     * "0", and amounts parsing to 2 and 3 give "5".
     */
    private String getLocalAmount(ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> listBeans) {
        BigDecimal localAmount = new BigDecimal(0);
        if (listBeans == null) {
            return localAmount.toString();
        }
        for (SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean bean : listBeans) {

            BigDecimal b = AmountUtils.getAmount(bean.getAmount());
            localAmount = localAmount.add(b);
        }

        return localAmount.toString();
    }

    /**
     * Linear scan returning the stored key instance that equals bean, or null when no period list
     * was saved for it.
     */
    private DetailsBean getKey(DetailsBean bean) {
        Set<DetailsBean> detailsBeans = detailsPriodListmap.keySet();
        for (DetailsBean item : detailsBeans) {
            if (item.equals(bean)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Opens the submit screen with request code 2, passing the row and its saved period list so
     * earlier entries can be edited.
     */
    public void showDetails(DetailsBean bean) {
        /**
         * DetailsBean details
         * ArrayList priodList
         */
        Bundle bundle = new Bundle();
        bundle.putParcelable("details", bean);
        ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodList = null;
        if (detailsPriodListmap.containsKey(bean)) {
            priodList = detailsPriodListmap.get(bean);
        }
        // When no list or an empty one is stored, the blank entry goes into a new list, not the
        // stored one.
        if (priodList == null || priodList.isEmpty()) {
            priodList = new ArrayList<>();
            priodList.add(new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean());
        }
        bundle.putParcelableArrayList("priodList", priodList);
        Router.getInstance().build("submittransferin").with(bundle).navigation((Activity) getView(), 2);
    }

}
