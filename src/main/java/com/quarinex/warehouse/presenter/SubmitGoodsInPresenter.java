/*
 * Runs a goods-in flow: getGoodsLists searches by goods key, and a single hit or a pick passed to
 * showDetails leads to preQuery, which fetches the full GoodsBaseInfo. requestData then pairs that
 * info with an empty period record in a new LocalPriodListBean and publishes both as the details
 * list. setTLocationCode stores the target location after screening it against the view's
 * invalid-code map. submitGoodsIn checks location, selection, amount and the batch and date fields
 * the goods requires, then submitGoodsInImpl sends a one-detail, one-location request and
 * resetList clears the selection on success. The fields goodsBaseInfo, localPriodListBean and
 * t_location_code carry state between these calls.
 */
package com.quarinex.warehouse.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.IBaseErrorDialogListener;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.LocalPriodListBean;
import com.quarinex.warehouse.model.SubmitPOAcceptInRequestBean;
import com.quarinex.warehouse.model.WareHouseRequestBody;
import com.quarinex.warehouse.service.WareHouseApi;
import com.quarinex.warehouse.utils.AmountUtils;
import com.quarinex.warehouse.view.GoodsInSubmitHeaderView;
import com.quarinex.warehouse.view.PriodListItemView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubmitGoodsInPresenter extends BSBasePresenterImpl<SubmitGoodsInContact.View> implements SubmitGoodsInContact.Presenter {
    private WareHouseApi wareHouseApi;
    /**
     * Search results from getGoodsLists, shown through the goods adapter; whether it is empty
     * decides which toast submitGoodsIn shows when nothing is selected.
     */
    protected List<Object> goodsList = new ArrayList();
    /**
     * After requestData succeeds this holds exactly two entries, goodsBaseInfo then
     * localPriodListBean; each new search clears it, and so does resetList.
     */
    protected List<Object> detailsList = new ArrayList();
    /**
     * Set from a single search hit or from showDetails, then replaced by the fuller record from
     * preQuery; null before a selection, during a new search, after resetList and after a failed
     * preQuery.
     */
    private GoodsBaseInfo goodsBaseInfo;
    /**
     * The entry being filled in; null means nothing is prepared, which submitGoodsIn treats as
     * nothing selected and isModify treats as unchanged.
     */
    private LocalPriodListBean localPriodListBean;
    /**
     * Only set by setTLocationCode once the code passes the invalid-code check; resetList leaves
     * it as is.
     */
    private String t_location_code;
    /**
     * Matches eight consecutive digits and nothing else, since String.matches must match the whole
     * input; any separator or a different length fails.
     */
    private static String DATE_PATTERN = "^\\d{4}\\d{2}\\d{2}$";

    public SubmitGoodsInPresenter() {
        // One service instance serves the search, detail and submit calls.
        wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);
    }

    /**
     * The goods adapter gets header rows for GoodsBaseInfo; the details adapter gets the same
     * header plus PriodListItemView for LocalPriodListBean, matching the two entries requestData
     * puts in detailsList.
     */
    private void registerView() {
        getView().registerGoodsView(GoodsBaseInfo.class, GoodsInSubmitHeaderView.class);
        getView().registerView(GoodsBaseInfo.class, GoodsInSubmitHeaderView.class);
        getView().registerView(LocalPriodListBean.class, PriodListItemView.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerView();
    }

    public void setBundle(Bundle bundle) {

    }

    /**
     * The target location code is not cleared, so the next submit can reuse it without scanning
     * again.
     */
    public void resetList() {
        localPriodListBean = null;
        goodsBaseInfo = null;
        goodsList.clear();
        detailsList.clear();
        getView().update();
        showEmptyView();
    }

    /**
     * A new LocalPriodListBean is created on every call, so amount, batch and dates from an
     * earlier bean are dropped.
     */
    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        // The subscriber calls getView(), so nothing is started without an attached view.
        if (!isViewAttached()) {
            return;
        }
        // The empty string only seeds the chain; map ignores it and builds the bean on the io
        // scheduler.
        Observable.just("").map(s -> {
            LocalPriodListBean localPriodListBean = new LocalPriodListBean();
            localPriodListBean.setGoodsBaseInfo(goodsBaseInfo);
            localPriodListBean.setPriodListBean(new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean());
            return localPriodListBean;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The view can detach before the result reaches the main thread, so attachment
                    // is checked again.
                    if (!isViewAttached()) return;
                    detailsList.clear();
                    localPriodListBean = bean;
                    detailsList.add(goodsBaseInfo);
                    detailsList.add(localPriodListBean);
                    getView().setAdapter(detailsList);
                    getView().update();

                    if (detailsList.size() == 0) {
                        showEmptyView();
                    } else {
                        getView().getStateLayout().hideStateView();
                    }

                }, e -> {
                    LogUtils.d("requestData error", e);
                    getView().showToast(e.getMessage());
                });
    }

    /**
     * Shows the warehouse empty text and icon in the view's state layout.
     */
    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.warehouse_empty_tips), R.drawable.warehouse_icon_empty);
    }

    /**
     * Entered data makes isModify true, which asks for confirmation through the exit warning
     * instead of closing straight away.
     */
    public void onBackPressed() {
        if (isModify()) {
            getView().showExitWaring();
        } else {
            getView().finishActivity();
        }
    }

    /**
     * Needs goodsBaseInfo and localPriodListBean non-null, which submitGoodsIn ensures before
     * calling it; the request carries the account's department and user, one DetailsBean copied
     * from goodsBaseInfo, and one location with one period entry.
     */
    public void submitGoodsInImpl() {
        SubmitPOAcceptInRequestBean requestBody = new SubmitPOAcceptInRequestBean();
        AccountManager accountManager = AccountManager.getInstance();
        requestBody.setDept_code(accountManager.getCurrentDeptCode());
        requestBody.setCreate_user_id(accountManager.getUserId());
        requestBody.setCreate_user_name(accountManager.getUserName());

        List<SubmitPOAcceptInRequestBean.DetailsBean> details = new ArrayList<>();
        SubmitPOAcceptInRequestBean.DetailsBean detailsBean = new SubmitPOAcceptInRequestBean.DetailsBean();

        detailsBean.setSku_m_id(goodsBaseInfo.getSku_m_id());
        detailsBean.setGoods_code(goodsBaseInfo.getGoods_code());
        detailsBean.setGoods_name(goodsBaseInfo.getGoods_name());
        detailsBean.setGoods_bar_code(goodsBaseInfo.getGoods_bar_code());
        detailsBean.setDurability(goodsBaseInfo.getDurability());
        detailsBean.setDays_before_accept(goodsBaseInfo.getDays_before_accept());
        detailsBean.setIs_batch_num(goodsBaseInfo.getIs_batch_num());
        detailsBean.setIs_produce_date(goodsBaseInfo.getIs_produce_date());
        detailsBean.setIs_due_date(goodsBaseInfo.getIs_due_date());

        List<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean> loc_list = new ArrayList<>();
        SubmitPOAcceptInRequestBean.DetailsBean.LocListBean locListBean = new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean();
        ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> period_list = new ArrayList<>();
        SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean priodListBean = new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean();
        // The same local amount fills both the period entry and the location entry, as there is
        // exactly one of each.
        priodListBean.setAmount(localPriodListBean.getLocalAmount());
        priodListBean.setBatch_num(localPriodListBean.getPriodListBean().getBatch_num());
        priodListBean.setProduce_date(localPriodListBean.getPriodListBean().getProduce_date());
        priodListBean.setDue_date(localPriodListBean.getPriodListBean().getDue_date());
        period_list.add(priodListBean);
        locListBean.setAmount(localPriodListBean.getLocalAmount());
        // A goods-in move has only a target, so the source location is sent as an empty string.
        locListBean.setS_location_code("");
        locListBean.setT_location_code(t_location_code);

        // The period list is sent only when at least one of the batch, due-date or produce-date
        // flags is 1; with all three at 0 an empty list is sent rather than null.
        if (localPriodListBean.getGoodsBaseInfo().getIs_batch_num() == 1
                || localPriodListBean.getGoodsBaseInfo().getIs_due_date() == 1
                || localPriodListBean.getGoodsBaseInfo().getIs_produce_date() == 1) {
            locListBean.setPriod_list(period_list);
        } else {
            locListBean.setPriod_list(new ArrayList<>());
        }
        loc_list.add(locListBean);
        detailsBean.setLoc_list(loc_list);
        details.add(detailsBean);
        requestBody.setDetails(details);

        // On success the toast, resetList and resetBarcode prepare the screen for the next item;
        // any error goes to an error dialog with its message.
        wareHouseApi.submitGoodsIn(WareHouseHost.URL_SUBMIT_GOODS_IN, requestBody)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    if (!isViewAttached()) return;
                    getView().showToast(getView().provideContext().getString(R.string.warehouse_submit_goods_in_success));
                    resetList();
                    getView().resetBarcode();
                }, e -> getView().showErrorDialog(e.getMessage()));

    }


    @Override
    public void submitGoodsIn() {
        // Checks run in order: target location, selection, amount, batch number, produce date, due
        // date; the first failure shows its toast and stops the submit.
        if (TextUtils.isEmpty(t_location_code)) {
            getView().showToast(getView().provideContext().getString(R.string.warehouse_submit_goods_t_location_code_empty));
            return;
        }
        // Tells apart a search with no results from results where none has been chosen yet.
        if (localPriodListBean == null || goodsBaseInfo == null) {

            if (goodsList.isEmpty()) {
                getView().showToast(getView().provideContext().getString(R.string.warehouse_goods_empty));
            } else {

                getView().showToast(getView().provideContext().getString(R.string.warehouse_goods_select_empty));
            }
            return;
        }

        // Starts at zero so that an amount AmountUtils cannot read, and which throws, ends at the
        // invalid-amount toast, as does "0" or a negative value.
        BigDecimal amount = new BigDecimal(0);
        try {
            if (localPriodListBean != null) {
                amount = AmountUtils.getAmount(localPriodListBean.getLocalAmount());
            }
        } catch (Exception e) {
            LogUtils.d("计算入库上架数量", e);

        }
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            getView().showToast(getView().provideContext().getString(R.string.warehouse_submit_goods_amount_invalid));
            return;
        }

        // Each flag counts as required only when it equals 1; any other value skips that check.
        if (goodsBaseInfo.getIs_batch_num() == 1) {
            if (TextUtils.isEmpty(localPriodListBean.getPriodListBean().getBatch_num())) {
                getView().showToast(getView().provideContext().getString(R.string.warehouse_submit_goods_batch_num_invalid));
                return;
            }
        }

        if (goodsBaseInfo.getIs_produce_date() == 1) {
            if (!checkDate(localPriodListBean.getPriodListBean().getProduce_date())) {
                getView().showToast(getView().provideContext().getString(R.string.warehouse_submit_goods_produce_date_invalid));
                return;
            }
        }

        if (goodsBaseInfo.getIs_due_date() == 1) {
            if (!checkDate(localPriodListBean.getPriodListBean().getDue_date())) {
                getView().showToast(getView().provideContext().getString(R.string.warehouse_submit_goods_due_date_invalid));
                return;
            }
        }

        submitGoodsInImpl();

    }

    /**
     * Null or empty fails first; otherwise the value must be exactly eight digits, e.g. "12345678"
     * passes and "1234-5678" fails.
     */
    private boolean checkDate(String date) {
        if (TextUtils.isEmpty(date)) return false;
        return date.matches(DATE_PATTERN);
    }

    /**
     * True if an entry exists and it has a positive amount or a non-empty batch number, produce
     * date or due date.
     */
    private boolean isModify() {
        if (localPriodListBean == null) return false;
        BigDecimal amount = AmountUtils.getAmount(localPriodListBean.getLocalAmount());
        if (amount.compareTo(BigDecimal.ZERO) > 0) return true;
        if (!TextUtils.isEmpty(localPriodListBean.getPriodListBean().getBatch_num())) return true;
        if (!TextUtils.isEmpty(localPriodListBean.getPriodListBean().getProduce_date())) return true;
        if (!TextUtils.isEmpty(localPriodListBean.getPriodListBean().getDue_date())) return true;
        return false;
    }


    @Override
    public void setTLocationCode(String location_code) {
        // A rejected code shows an error dialog and clears the input, and t_location_code keeps
        // its previous value.
        if (getView().getInvalidLocationCode().containsKey(location_code)) {
            // The message is built from the code and the map's value for that code.
            String info = String.format("不可录入储位：%s %s", location_code, getView().getInvalidLocationCode().get(location_code));
            getView().showErrorDialog(info, listener);
            getView().resetTLocationCode();
            return;
        }
        t_location_code = location_code;
    }

    /**
     * Shared by every rejected-location dialog: onDismiss clears the target input again, and onKey
     * returning false leaves key handling to the dialog.
     */
    IBaseErrorDialogListener listener = new IBaseErrorDialogListener() {
        @Override
        public void onShow(DialogInterface dialog) {

        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            getView().resetTLocationCode();
        }
    };

    /**
     * Clearing goodsBaseInfo first means submitGoodsIn refuses to submit while the search runs,
     * even though localPriodListBean may still hold the earlier entry.
     */
    @Override
    public void getGoodsLists(String goods_code) {
        goodsBaseInfo = null;
        WareHouseRequestBody request = new WareHouseRequestBody();
        request.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        request.setGoods_key(goods_code);
        wareHouseApi.getGoodsListInfo(WareHouseHost.URL_GET_GOODS_LIST_INFO, request)
                .compose(handleEverythingResult(false))
                .map(entity -> entity.getContent().getResult())
                .doOnSubscribe(disposable -> getView().getStateLayout().showLoadingView())
                .subscribe(goodsListInfo -> {
                    if (!isViewAttached()) return;
                    detailsList.clear();
                    goodsList.clear();
                    goodsList.addAll(goodsListInfo.getGoods());
                    // With zero or several hits the list is shown for a choice; with exactly one,
                    // e.g. a unique barcode, that item is selected directly and preQuery runs,
                    // leaving the goods list unrefreshed.
                    if (goodsList.size() > 1 || goodsList.isEmpty()) {
                        getView().setGoodsAdapter(goodsList);
                        getView().update();
                    }
                    if (goodsList.size() == 1) {
                        goodsBaseInfo = goodsListInfo.getGoods().get(0);
                        preQuery();
                    }
                    // No hits shows the empty view and clears the goods code input for the next
                    // scan.
                    if (goodsList.size() == 0) {
                        showEmptyView();
                        getView().resetGoodsCode();
                    } else {
                        getView().getStateLayout().hideStateView();
                    }

                }, e -> {
                    // A failed search empties the list shown and switches to the error view.
                    goodsList.clear();
                    getView().setGoodsAdapter(goodsList);
                    getView().update();
                    getView().getStateLayout().showErrorView();
                    getView().showToast(e.getMessage());
                });
    }

    /**
     * Entry point for a goods picked from the list; preQuery then replaces this partial record
     * with the full one.
     */
    public void showDetails(GoodsBaseInfo goodsBaseInfo) {
        this.goodsBaseInfo = goodsBaseInfo;
        preQuery();
    }

    /**
     * Looks up the full record using the sku_m_id and goods_code of the current goodsBaseInfo;
     * success hands it to requestData, which builds the entry to fill in.
     */
    private void preQuery() {
        WareHouseRequestBody request = new WareHouseRequestBody();
        request.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        request.setSku_m_id(goodsBaseInfo.getSku_m_id());
        request.setGoods_code(goodsBaseInfo.getGoods_code());

        wareHouseApi.getGoodsBaseInfo(WareHouseHost.URL_GET_GOODS_INFO, request)
                .compose(handleEverythingResult(false))
                .map(entity -> entity.getContent().getResult())
                .subscribe(goodsBaseInfo -> {
                    // The lambda parameter shadows the field, so this. is needed to store the
                    // fetched record.
                    this.goodsBaseInfo = goodsBaseInfo;
                    requestData();
                }, e -> {
                    LogUtils.d("preQuery error", e);
                    // Here goodsBaseInfo is the field, since the lambda's only parameter is e;
                    // clearing it blocks submitting a goods whose details failed to load.
                    goodsBaseInfo = null;
                    getView().showErrorDialog(e.getMessage());
                });
    }
}
