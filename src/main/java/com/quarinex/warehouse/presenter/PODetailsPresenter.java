/*
 * Drives the purchase-order detail screen: it loads the order for poCode, lists its header and
 * detail lines, and can narrow the lines by a goods search. Batch entries edited on the per-line
 * screen come back through save(). save() stores them per line in detailsPriodListmap and
 * recomputes the order's local SKU count and local received total. isModify() treats any positive
 * local total as unsaved work, so leaving the screen or choosing another order asks first.
 * submitPOAcceptIn() confirms, then submitPOAcceptInImpl() turns every line, with its stored
 * batches and goods settings, into one receiving request.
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
import com.quarinex.warehouse.model.PODetailsBean;
import com.quarinex.warehouse.model.SubmitPOAcceptInRequestBean;
import com.quarinex.warehouse.model.WareHouseRequestBody;
import com.quarinex.warehouse.service.WareHouseApi;
import com.quarinex.warehouse.utils.AmountUtils;
import com.quarinex.warehouse.utils.Mode;
import com.quarinex.warehouse.view.PODetailsHeaderView;
import com.quarinex.warehouse.view.PODetailsItemView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PODetailsPresenter extends BSBasePresenterImpl<PODetailsContact.View> implements PODetailsContact.Presenter {

    protected List<Object> list = new ArrayList<>();
    /**
     * Set by setBundle() before onCreate(); sent as po_code in requestData().
     */
    private String poCode;
    private PODetailsBean detailsBean;
    /**
     * Goods returned by the last search; null means every detail line is shown.
     */
    protected ArrayList<GoodsBaseInfo> filterGoods;
    /**
     * Last saved batch list per detail line; lookups rely on DetailsBean equality, so an equal
     * bean finds the same entry.
     */
    private Map<PODetailsBean.DetailsBean, ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean>> detailsPriodListmap = new HashMap<>();

    private WareHouseApi wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);

    private void registerView() {
        getView().registerView(PODetailsBean.class, PODetailsHeaderView.class);
        getView().registerView(PODetailsBean.DetailsBean.class, PODetailsItemView.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getView().setAdapter(list);
        registerView();
        getView().getStateLayout().showLoadingView();
        // The loading view is shown here and again when the request subscribes.
        requestData();
    }

    /**
     * Empties the shared adapter list and redraws; detailsBean and the saved batches stay as they
     * are.
     */
    public void resetList() {
        list.clear();
        getView().update();
    }


    public void setBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("poCode")) {
            poCode = bundle.getString("poCode");
        }
    }


    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        params.put("po_code", poCode);
        wareHouseApi.getSCMNonPerformPlusPODetails(WareHouseHost.URL_GET_SCM_NONPERFORM_PLUS_PO_DETAILS, params)
                .compose(this.handleEverythingResult(false))
                .map(BaseAppEntity::getContent)
                .doOnSubscribe((disposable) -> {
                    // Runs at subscription, so each reload shows the loading view before the
                    // request is sent.
                    getView().getStateLayout().showLoadingView();
                })
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    detailsBean = response;
                    update();
                    // The empty view is shown only if update() left the list empty.
                    if (this.list.size() != 0) {
                        getView().getStateLayout().hideStateView();
                    } else {
                        showEmptyView();
                    }
                }, (e) -> {
                    LogUtils.d("", e);
                    getView().getStateLayout().showErrorView();
                    getView().showToast(e.getMessage());
                });
    }

    /**
     * The header comes first, then the detail rows filtered by filterGoods. filterGoods is null
     * after an empty search key. Does nothing until detailsBean is loaded.
     */
    public void update() {
        if (detailsBean == null) {
            return;
        }
        list.clear();
        list.add(detailsBean);
        detailsBean.setFilterGoods(filterGoods);
        list.addAll(detailsBean.getFilteredDetails());
        getView().update();
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(
                getView().provideContext().getString(R.string.warehouse_empty_tips),
                R.drawable.warehouse_icon_empty);
    }

    public void onBackPressed() {
        // Any received amount above zero counts as unsaved work, so the user is asked before the
        // screen closes.
        if (isModify()) {
            getView().showExitWaring();
            return;
        }
        getView().finishActivity();
    }

    public void submitPOAcceptInImpl() {
        // Requires detailsBean to be loaded, since its po code and lines are read below.
        SubmitPOAcceptInRequestBean data = new SubmitPOAcceptInRequestBean();
        AccountManager am = AccountManager.getInstance();
        data.setDept_code(am.getCurrentDeptCode());
        data.setCreate_user_id(am.getUserId());
        data.setCreate_user_name(am.getUserName());
        data.setAdd_bill_num(detailsBean.getPo_code());

        List<SubmitPOAcceptInRequestBean.DetailsBean> details = new ArrayList<>();
        // The loop's detailsBean is the request line and shadows the field; getDetails() in the
        // loop header is still evaluated on the field.
        for (PODetailsBean.DetailsBean temp : detailsBean.getDetails()) {
            SubmitPOAcceptInRequestBean.DetailsBean detailsBean = new SubmitPOAcceptInRequestBean.DetailsBean();
            detailsBean.setSku_m_id(temp.getSku_m_id());
            detailsBean.setGoods_code(temp.getGoods_code());
            detailsBean.setGoods_name(temp.getGoods_name());
            detailsBean.setGoods_bar_code(temp.getGoods_bar_code());

            // Reads goods settings from the map's own key, the instance stored by save(), which
            // may differ from the equal list item.
            PODetailsBean.DetailsBean key = getKey(temp);
            if (key != null && key.getGoodsBaseInfo() != null) {
                GoodsBaseInfo baseInfo = key.getGoodsBaseInfo();
                detailsBean.setDays_before_accept(baseInfo.getDays_before_accept());
                detailsBean.setIs_batch_num(baseInfo.getIs_batch_num());
                detailsBean.setIs_produce_date(baseInfo.getIs_produce_date());
                detailsBean.setIs_due_date(baseInfo.getIs_due_date());
                detailsBean.setDurability(baseInfo.getDurability());
            }
            detailsBean.setAdd_inside_id(temp.getInside_id());

            List<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean> locListBeans = new ArrayList<>();
            SubmitPOAcceptInRequestBean.DetailsBean.LocListBean locListBean = new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean();
            // Null when this line was never saved; getLocalAmount() then gives 0 and the period
            // list stays null.
            ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodListBeans = detailsPriodListmap.get(temp);
            locListBean.setS_location_code("");
            // Each line gets exactly one location entry with an empty source code and this fixed
            // target code.
            locListBean.setT_location_code("991");
            //补充实际收货数量到所有的locListbean需要给实际数量赋值保持一致
            locListBean.setAmount(getLocalAmount(priodListBeans));
            locListBean.setPriod_list(priodListBeans);
            locListBeans.add(locListBean);
            detailsBean.setLoc_list(locListBeans);
            details.add(detailsBean);
        }
        data.setDetails(details);
        // On success the screen closes; a failure shows an error dialog and keeps the screen open.
        wareHouseApi.submitPOAcceptIn(WareHouseHost.URL_SUBMIT_PO_ACCEPT_IN, data)
                .compose(this.handleEverythingResult(true))
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().finishActivity();
                }, (e) -> {
                    getView().showErrorDialog(e.getMessage());
                });

    }

    @Override
    public void submitPOAcceptIn() {
        // The warning text is filled with the po code, the ordered total and the locally received
        // total.
        String msg = getView().provideContext().getString(R.string.warehouse_submit_po_accept_in_warning, detailsBean.getPo_code()
                , detailsBean.getTotal_amount(), detailsBean.getLocal_total_amount());
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                submitPOAcceptInImpl();
            }

            @Override
            public void onCancel() {

            }
        };
        // Submission only starts when the dialog is confirmed; cancel does nothing.
        getView().showWaring(msg, listener);
    }

    @Override
    public void filterGoods(String key) {
        // A null or empty key clears the filter and redraws locally without a request.
        if (TextUtils.isEmpty(key)) {
            filterGoods = null;
            update();
            return;
        }
        WareHouseRequestBody body = new WareHouseRequestBody();
        body.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        body.setGoods_key(key);
        wareHouseApi.getGoodsListInfo(WareHouseHost.URL_GET_GOODS_LIST_INFO, body)
                .compose(this.handleEverythingResult(false))
                .map(BaseAppEntity::getContent)
                .map(GoodsListResponse::getResult)
                .doOnSubscribe((disposable) -> {
                    getView().getStateLayout().showLoadingView();
                })
                .subscribe(result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Keeps a copy of the found goods as the filter and redraws with it.
                    filterGoodsImpl(result.getGoods());
                    getView().getStateLayout().hideStateView();
                }, (e) -> {
                    getView().showErrorDialog(e.getMessage());
                    // On failure the previous filter stays in effect and only the loading view is
                    // hidden.
                    getView().getStateLayout().hideStateView();
                });
    }

    private void filterGoodsImpl(ArrayList<GoodsBaseInfo> goods) {
        filterGoods = new ArrayList<>();
        filterGoods.addAll(goods);
        update();
    }

    private boolean isModify() {
        // True only when an order is loaded and its local total, parsed by AmountUtils, is above
        // zero.
        return detailsBean != null && AmountUtils.getAmount(detailsBean.getLocal_total_amount()).compareTo(BigDecimal.ZERO) > 0;
    }

    @Override
    public void chooseOrder() {
        if (isModify()) {
            showChooseOrderWaring();
            return;
        }
        chooseOrderImpl();
    }

    private void chooseOrderImpl() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", Mode.CHOOSE);
        // Opens the order list in choose mode with request code 1.
        Router.getInstance().build("polists").with(bundle).navigation((Activity) getView().provideContext(), 1);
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
        String msg = getView().provideContext().getString(R.string.warehouse_po_details_exit_warning);
        getView().showWaring(msg, listener);
    }

    public void save(PODetailsBean.DetailsBean detailsBean, ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodList) {
        // Replaces any earlier batches for this line, then recomputes totals over every saved
        // line; e.g. line A with batches 2 and 3 and line B with an empty list give total 5 and
        // SKU count 1.
        detailsPriodListmap.put(detailsBean, priodList);
        Set<PODetailsBean.DetailsBean> temps = detailsPriodListmap.keySet();
        int localSkuNum = 0;
        BigDecimal localTotalAmount = new BigDecimal(0);
        for (PODetailsBean.DetailsBean temp : temps) {
            BigDecimal localAmount = AmountUtils.getAmount(getLocalAmount(detailsPriodListmap.get(temp)));
            localTotalAmount = localTotalAmount.add(localAmount);
            if (localAmount.compareTo(BigDecimal.ZERO) > 0) {
                localSkuNum++;
            }
        }
        // The SKU count includes only lines whose summed amount is above zero.
        this.detailsBean.setLocal_sku_num(localSkuNum);
        this.detailsBean.setLocal_total_amount(localTotalAmount.toString());
        // Copies the line's new sum onto each equal item in the order's detail list so the row
        // shows it.
        for (PODetailsBean.DetailsBean temp : this.detailsBean.getDetails()) {
            if (temp.equals(detailsBean)) {
                temp.setLocalAmount(getLocalAmount(detailsPriodListmap.get(detailsBean)));
            }
        }
        update();
    }

    private String getLocalAmount(ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodList) {
        // Sums each batch amount through AmountUtils; a null list yields 0.
        BigDecimal localAmount = new BigDecimal(0);
        if (priodList == null) {
            return localAmount.toString();
        }
        for (SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean temp : priodList) {
            localAmount = localAmount.add(AmountUtils.getAmount(temp.getAmount()));
        }
        return localAmount.toString();
    }

    /**
     * Linear scan that returns the stored key instance equal to value, or null when the line was
     * never saved.
     */
    private PODetailsBean.DetailsBean getKey(PODetailsBean.DetailsBean value) {
        Set<PODetailsBean.DetailsBean> temps = detailsPriodListmap.keySet();
        for (PODetailsBean.DetailsBean temp : temps) {
            if (temp.equals(value)) {
                return temp;
            }
        }
        return null;
    }

    public void showDetails(PODetailsBean.DetailsBean details) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("details", details);
        ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodListBeans = detailsPriodListmap.containsKey(details) ? detailsPriodListmap.get(details) : null;
        // A line with nothing saved gets a single empty batch entry, so the per-line screen always
        // receives at least one.
        if (priodListBeans == null || priodListBeans.isEmpty()) {
            priodListBeans = new ArrayList<>();
            priodListBeans.add(new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean());
        }
        bundle.putParcelableArrayList("priodList", priodListBeans);
        // Request code 2; getView() itself must be an Activity for this cast to succeed.
        Router.getInstance().build("submitpoacceptin").with(bundle).navigation((Activity) getView(), 2);
    }


}
