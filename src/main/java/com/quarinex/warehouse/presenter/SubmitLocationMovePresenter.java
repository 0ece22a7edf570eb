/*
 * Drives a screen that moves stock of one goods item from a source storage location to a target
 * location. A goods search either shows a list of several matches or picks the single match, and a
 * pick from the list comes in through showDetails; both paths go through preQuery, which loads
 * full goods info, and then requestData, which loads the item's stock at the source location and
 * builds the detail rows. submitLocationMove checks both location codes, the selection and the
 * total amount before submitLocationMoveImpl posts the move, and success clears everything via
 * resetList. The fields are mutable state shared by these asynchronous callbacks.
 */
package com.quarinex.warehouse.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsBaseResponse;
import com.quarinex.warehouse.model.GoodsListInfo;
import com.quarinex.warehouse.model.GoodsListResponse;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.GoodsLocationStocksResponse;
import com.quarinex.warehouse.model.JianhuoInfo;
import com.quarinex.warehouse.model.LocalLocationMove;
import com.quarinex.warehouse.model.LocalLocationMoveListItem;
import com.quarinex.warehouse.model.PeriodStocks;
import com.quarinex.warehouse.model.SubmitPOAcceptInRequestBean;
import com.quarinex.warehouse.model.WareHouseRequestBody;
import com.quarinex.warehouse.service.WareHouseApi;
import com.quarinex.warehouse.utils.AmountUtils;
import com.quarinex.warehouse.view.GoodsInSubmitHeaderView;
import com.quarinex.warehouse.view.LocationMoveListItemView;
import com.quarinex.warehouse.view.LocationMoveSubmitHeaderView;
import com.quarinex.warehouse.view.ShangJiaView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubmitLocationMovePresenter extends BSBasePresenterImpl<SubmitLocationMoveContact.View>
        implements SubmitLocationMoveContact.Presenter {

    /**
     * Matches exactly eight digits (groups of four, two and two); checkDate is the only reader.
     */
    private static String DATE_PATTERN = "^\\d{4}\\d{2}\\d{2}$";
    private WareHouseApi wareHouseApi;
    /**
     * Results of the last goods search; submitLocationMove uses its emptiness to choose between
     * the "no goods" and "no goods selected" messages.
     */
    protected List<Object> goodsList = new ArrayList<>();
    /**
     * Rows handed to setAdapter, in this order: the LocalLocationMove header, an optional
     * JianhuoInfo row, then the period rows.
     */
    protected List<Object> detailsList = new ArrayList<>();
    private LocalLocationMove localLocationMove;
    private GoodsLocationStocksInfo goodsLocationStocksInfo;
    private GoodsBaseInfo goodsBaseInfo;
    /**
     * One item per period stock of the selected goods; their local amounts are summed for the
     * total and each becomes a priod_list entry on submit.
     */
    protected List<LocalLocationMoveListItem> detailsPeriodList = new ArrayList<>();
    /**
     * Last accepted source and target codes; each setter refuses a value equal to the other one,
     * so these two are compared only through the setters.
     */
    private String s_location_code;
    private String t_location_code;
    /**
     * Set only when the stock response has no period stocks; its current_num then counts toward
     * the total instead of the period rows.
     */
    private JianhuoInfo jianhuoInfo;

    public SubmitLocationMovePresenter() {
        // One service instance per presenter, shared by all four requests below.
        wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);
    }

    /**
     * Maps model classes to the item views that render them: goods search results go through
     * registerGoodsView and detail rows through registerView. It must run before any list is
     * handed to the view, which is why onCreate calls it.
     */
    private void registerView() {
        getView().registerGoodsView(GoodsBaseInfo.class, GoodsInSubmitHeaderView.class);
        getView().registerView(LocalLocationMove.class, LocationMoveSubmitHeaderView.class);
        getView().registerView(LocalLocationMoveListItem.class, LocationMoveListItemView.class);
        getView().registerView(JianhuoInfo.class, ShangJiaView.class);
    }

    @Override public void onCreate() {
        super.onCreate();
        registerView();
    }

    public void setBundle(Bundle bundle) {

    }

    /**
     * Drops the selection, stock info and all rows, then refreshes and shows the empty
     * placeholder. Afterwards getLocalAmountTotal returns "0", so isModify then depends only on
     * the view.
     */
    public void resetList() {
        localLocationMove = null;
        goodsLocationStocksInfo = null;
        goodsBaseInfo = null;
        jianhuoInfo = null;
        goodsList.clear();
        detailsList.clear();
        detailsPeriodList.clear();
        getView().update();
        showEmptyView();
    }

    /**
     * Loads the selected goods' stock at the source location and rebuilds detailsList.
     * Precondition: goodsBaseInfo is non-null, which preQuery ensures before calling this.
     */
    @SuppressLint("CheckResult") private void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        localLocationMove = new LocalLocationMove();
        // If the source equals the current target, setSLocation_code has already shown the error
        // dialog, so this only stops.
        if (!setSLocation_code(getView().getSLocationCode())) {
            return;
        }
        localLocationMove.setS_location_code(s_location_code);
        if (TextUtils.isEmpty(s_location_code)) {
            getView().showToast(getView().provideContext().getString(R.string.warehouse_submit_location_move_s_location_code_empty));
            return;
        }
        WareHouseRequestBody whrb = new WareHouseRequestBody();
        whrb.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        whrb.setLocation_code(localLocationMove.getS_location_code());
        // goods_code and sku_m_id identify the item whose stock is asked for at the source
        // location.
        whrb.setGoods_code(goodsBaseInfo.getGoods_code());
        whrb.setSku_m_id(goodsBaseInfo.getSku_m_id());
        wareHouseApi.getGoodsLocationStocks(WareHouseHost.URL_GET_GOODS_LOCATION_STOCKS, whrb)
                .compose(this.<BaseAppEntity<GoodsLocationStocksResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsLocationStocksResponse>, GoodsLocationStocksInfo>() {
                    @Override public GoodsLocationStocksInfo apply(
                            BaseAppEntity<GoodsLocationStocksResponse> responseBaseAppEntity)
                            throws Exception {
                        return responseBaseAppEntity.getContent().getResult();
                    }
                }).filter(new Predicate<GoodsLocationStocksInfo>() {
            // This filter never returns false. It either passes the info or throws, so zero,
            // negative or unparsable stock reaches the error consumer below as a toast. For
            // example "abc" becomes ZERO and throws the "not in current location" message, while
            // "0.5" passes.
            @Override public boolean test(GoodsLocationStocksInfo info) throws Exception {
                BigDecimal available_amount_bigDecimal;
                try {
                    // A null or non-numeric available stock makes the constructor throw, and the
                    // catch below treats it as zero.
                    available_amount_bigDecimal = new BigDecimal(info.getAvailable_stock());
                } catch (Exception e) {
                    available_amount_bigDecimal = BigDecimal.ZERO;
                }
                if (available_amount_bigDecimal.compareTo(BigDecimal.ZERO) <= 0) {
                    throw new Exception(getView().provideContext().getString(R.string.warehouse_submit_location_move_goods_not_exist_in_current_location));
                }
                return true;
            }
        }).subscribe(new Consumer<GoodsLocationStocksInfo>() {
            @Override
            public void accept(GoodsLocationStocksInfo goodsLocationStocksInfo) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                // Cleared first so that repeating the lookup for the same or another item does not
                // pile up old rows.
                detailsList.clear();
                detailsPeriodList.clear();

                SubmitLocationMovePresenter.this.goodsLocationStocksInfo = goodsLocationStocksInfo;
                localLocationMove.setGoodsBaseInfo(goodsBaseInfo);
                localLocationMove.setGoodsLocationStocksInfo(SubmitLocationMovePresenter.this.goodsLocationStocksInfo);
                detailsList.add(localLocationMove);
                // Each period row shares the same goodsBaseInfo and carries its own PeriodStocks;
                // the amount entered on each row is read later by getLocalAmountTotal.
                for (PeriodStocks info :
                        SubmitLocationMovePresenter.this.goodsLocationStocksInfo.getPeriod_stocks()) {
                    LocalLocationMoveListItem localLocationMoveListItem = new LocalLocationMoveListItem();
                    localLocationMoveListItem.setGoodsBaseInfo(goodsBaseInfo);
                    localLocationMoveListItem.setPeriodStocks(info);
                    detailsPeriodList.add(localLocationMoveListItem);
                }
                if (SubmitLocationMovePresenter.this.goodsLocationStocksInfo.getPeriod_stocks()
                        .isEmpty()) {
                    //如果没有有效期，增加简货的item
                    jianhuoInfo = new JianhuoInfo();
                    // The jianhuo row copies the goods' decimal-control flag and the location's
                    // available stock so its view has them.
                    jianhuoInfo.setIs_decimal_control(goodsBaseInfo.getIs_decimal_control());
                    jianhuoInfo.setAvailable_amount(SubmitLocationMovePresenter.this.goodsLocationStocksInfo.getAvailable_stock());
                    detailsList.add(jianhuoInfo);
                }
                // Period rows go after the header and the optional jianhuo row; with no period
                // stocks this adds nothing.
                detailsList.addAll(detailsPeriodList);
                getView().setAdapter(detailsList);
                getView().update();
                if (detailsList.size() == 0) {
                    showEmptyView();
                } else {
                    getView().getStateLayout().hideStateView();
                }
            }
        }, new Consumer<Throwable>() {
            // Clearing goodsBaseInfo makes a later submit report that no goods are selected. The
            // goods input is then emptied and focused for a fresh entry.
            @Override public void accept(Throwable throwable) throws Exception {
                LogUtils.d("error", throwable);
                goodsBaseInfo = null;
                getView().showToast(throwable.getMessage());
                getView().resetGoodsCode();
                getView().focusGoodsCode();
            }
        });
    }

    public void showEmptyView() {
        getView().getStateLayout()
                .showEmptyView(getView().provideContext().getString(R.string.warehouse_empty_tips),
                        R.drawable.warehouse_icon_empty);
    }

    /**
     * Asks for confirmation when there is unsaved input (see isModify); otherwise it closes the
     * screen directly.
     */
    public void onBackPressed() {
        if (isModify()) {
            getView().showExitWaring();
        } else {
            getView().finishActivity();
        }
    }

    /**
     * Builds a request with exactly one detail for the selected goods. That detail holds one
     * location entry, which holds one priod entry per period row. Example: period rows with
     * amounts 2 and 3 give an entry amount of "5" and two priod entries. With no period rows,
     * priod_list is empty and the amount is the jianhuo count. Callers must ensure goodsBaseInfo
     * and localLocationMove are non-null, as submitLocationMove does.
     */
    public void submitLocationMoveImpl() {
        SubmitPOAcceptInRequestBean body = new SubmitPOAcceptInRequestBean();
        AccountManager accountManager = AccountManager.getInstance();
        body.setDept_code(accountManager.getCurrentDeptCode());
        body.setCreate_user_id(accountManager.getUserId());
        body.setCreate_user_name(accountManager.getUserName());
        List<SubmitPOAcceptInRequestBean.DetailsBean> details = new ArrayList<>();
        {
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
            {
                SubmitPOAcceptInRequestBean.DetailsBean.LocListBean locListBean = new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean();
                ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priod_list = new ArrayList<>();
                for (LocalLocationMoveListItem localLocationReceiveListItem :
                        detailsPeriodList) {
                    SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean periodListBean = new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean();
                    periodListBean.setAmount(localLocationReceiveListItem.getLocalAmount());
                    periodListBean.setBatch_num(localLocationReceiveListItem.getPeriodStocks()
                            .getBatch_num());
                    periodListBean.setProduce_date(localLocationReceiveListItem.getPeriodStocks()
                            .getProduce_date());
                    periodListBean.setDue_date(localLocationReceiveListItem.getPeriodStocks()
                            .getDue_date());
                    priod_list.add(periodListBean);
                }
                // The source comes from the header, which submitLocationMove refreshes from the
                // view just before this; the target comes from the field accepted by
                // setTLocationCode.
                locListBean.setS_location_code(localLocationMove.getS_location_code());
                locListBean.setT_location_code(t_location_code);
                locListBean.setAmount(getLocalAmountTotal());
                locListBean.setPriod_list(priod_list);
                loc_list.add(locListBean);
            }
            detailsBean.setLoc_list(loc_list);
            details.add(detailsBean);
        }
        body.setDetails(details);
        wareHouseApi.submitLocationMove(WareHouseHost.URL_SUBMIT_LOCATION_MOVE, body)
                .compose(this.<BaseAppEntity>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity>() {
                    // After a successful move, all state is cleared and the goods input is emptied
                    // and focused, ready for the next item.
                    @Override public void accept(BaseAppEntity object) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(getView().provideContext()
                                .getString(R.string.warehouse_submit_location_move_success));
                        resetList();
                        getView().resetGoodsCode();
                        getView().focusGoodsCode();
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        getView().showErrorDialog(throwable.getMessage());
                    }
                });
    }

    /**
     * Sums the entered amounts of all period rows with BigDecimal, parsing each through
     * AmountUtils.getAmount. The jianhuo count is added only when there are no period rows.
     * Examples: period rows "2.5" and "1" give "3.5"; no rows and no jianhuo row give "0".
     */
    private String getLocalAmountTotal() {
        BigDecimal amountTotal = new BigDecimal(0);
        for (LocalLocationMoveListItem localLocationReceiveListItem :
                detailsPeriodList) {
            amountTotal = amountTotal.add(AmountUtils.getAmount(
                    localLocationReceiveListItem.getLocalAmount()));
        }
        if (detailsPeriodList.isEmpty() && jianhuoInfo != null) {
            amountTotal = amountTotal.add(AmountUtils.getAmount(jianhuoInfo.getCurrent_num()));
        }
        return amountTotal.toString();
    }

    /**
     * Re-reads both codes from the view first, because the user may have edited them after the
     * last lookup. The checks run in order: source accepted, target accepted, source non-empty,
     * target non-empty, goods selected, total above zero. Each failure shows a message and stops.
     */
    @Override public void submitLocationMove() {
        if (!setSLocation_code(getView().getSLocationCode())) {
            return;
        }
        if (!setTLocationCode(getView().getTLocationCode())) {
            return;
        }
        if (TextUtils.isEmpty(s_location_code)) {
            getView().showToast(getView().provideContext()
                    .getString(R.string.warehouse_submit_location_move_s_location_code_empty));
            return;
        }
        if (TextUtils.isEmpty(t_location_code)) {
            getView().showToast(getView().provideContext()
                    .getString(R.string.warehouse_submit_location_move_t_location_code_empty));
            return;
        }
        // There is no header or selected goods yet: an empty search result gives the "no goods"
        // toast, and a non-empty one means the user has not picked from the list.
        if (localLocationMove == null || goodsBaseInfo == null) {
            if (goodsList.isEmpty()) {
                getView().showToast(
                        getView().provideContext().getString(R.string.warehouse_goods_empty));
            } else {
                getView().showToast(
                        getView().provideContext().getString(R.string.warehouse_goods_select_empty));
            }
        } else {
            // Refreshes the header's source code, because submitLocationMoveImpl reads the source
            // from the header rather than from the field.
            localLocationMove.setS_location_code(getView().getSLocationCode());
            if (TextUtils.isEmpty(s_location_code)) {
                getView().showToast(getView().provideContext()
                        .getString(R.string.warehouse_submit_location_move_s_location_code_empty));
                return;
            }
            // The total is parsed back from its string; for example, "0" or a negative total
            // blocks the submit.
            if (AmountUtils.getAmount(getLocalAmountTotal()).compareTo(BigDecimal.ZERO) <= 0) {
                getView().showToast(getView().provideContext()
                        .getString(R.string.warehouse_submit_location_move_amount_invalid));
            } else {
                submitLocationMoveImpl();
            }
        }
    }

    /**
     * Null or empty input gives false; otherwise the input must be exactly eight digits.
     */
    private boolean checkDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.matches(DATE_PATTERN);
    }

    /**
     * Input counts as modified when the view reports a change or any entered amount makes the
     * total positive.
     */
    private boolean isModify() {
        return getView().isModify()
                || AmountUtils.getAmount(getLocalAmountTotal()).compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * Codes listed in the view's invalid-location map are refused with a dialog naming the code
     * and the map's value for it. A code equal to the current source is also refused. In both
     * cases the target input is reset and false is returned. An empty code is accepted and stored;
     * callers check emptiness themselves.
     */
    @Override public boolean setTLocationCode(String t_location_code) {
        if (getView().getInvalidLocationCode().containsKey(t_location_code)) {
            String msg = String.format("不可录入储位：%s %s", t_location_code,
                    getView().getInvalidLocationCode().get(t_location_code));
            getView().showErrorDialog(msg);
            getView().resetTLocationCode();
            return false;
        } else
            if (!TextUtils.isEmpty(t_location_code) && t_location_code.equals(s_location_code)) {
                getView().showErrorDialog("目标储位不能和原储位相同");
                getView().resetTLocationCode();
                return false;
            }
        this.t_location_code = t_location_code;
        return true;
    }

    /**
     * Refuses a non-empty code equal to the current target and resets the source input. Empty or
     * null values are stored as they are, and callers check them afterwards.
     */
    @Override public boolean setSLocation_code(String s_location_code) {
        if (!TextUtils.isEmpty(s_location_code) && s_location_code.equals(t_location_code)) {
            getView().showErrorDialog("目标储位不能和原储位相同");
            getView().resetSLocationCode();
            return false;
        }
        this.s_location_code = s_location_code;
        return true;
    }

    /**
     * Clears the current selection first, so a failed or pending search leaves nothing to submit.
     * It then requires an accepted, non-empty source code. The loading view is shown when the
     * request is subscribed.
     */
    @SuppressLint("CheckResult") @Override public void getGoodsLists(String goods_key) {
        goodsBaseInfo = null;
        if (!setSLocation_code(getView().getSLocationCode())) {
            return;
        }
        if (TextUtils.isEmpty(s_location_code)) {
            getView().showToast(getView().provideContext()
                    .getString(R.string.warehouse_submit_location_move_s_location_code_empty));
            return;
        }
        WareHouseRequestBody whrb = new WareHouseRequestBody();
        whrb.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        whrb.setGoods_key(goods_key);
        wareHouseApi.getGoodsListInfo(WareHouseHost.URL_GET_GOODS_LIST_INFO, whrb)
                .compose(this.<BaseAppEntity<GoodsListResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsListResponse>, GoodsListInfo>() {
                    @Override public GoodsListInfo apply(
                            BaseAppEntity<GoodsListResponse> goodsInMiserableResponseBaseAppEntity)
                            throws Exception {
                        return goodsInMiserableResponseBaseAppEntity.getContent().getResult();
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override public void accept(Disposable disposable) throws Exception {
                getView().getStateLayout().showLoadingView();
            }
        }).subscribe(new Consumer<GoodsListInfo>() {
            @Override
            public void accept(GoodsListInfo goodsInMiserableListResponse) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                detailsList.clear();
                goodsList.clear();
                goodsList.addAll(goodsInMiserableListResponse.getGoods());
                // Several matches or none are shown as a list; with exactly one match, that item
                // is selected and loaded without showing the list.
                if (goodsList.size() > 1 || goodsList.isEmpty()) {
                    getView().setGoodsAdapter(goodsList);
                    getView().update();
                }
                if (goodsList.size() == 1) {
                    goodsBaseInfo = goodsInMiserableListResponse.getGoods().get(0);
                    preQuery();
                }
                if (goodsList.size() == 0) {
                    showEmptyView();
                    getView().focusGoodsCode();
                } else {
                    getView().getStateLayout().hideStateView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                // On failure the goods list is emptied and shown empty, the error state is
                // displayed, and the message is shown as a toast.
                goodsList.clear();
                getView().setGoodsAdapter(goodsList);
                getView().update();
                getView().getStateLayout().showErrorView();
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Entry point for a goods item picked from the search list; it follows the same load path as a
     * single search match.
     */
    public void showDetails(GoodsBaseInfo goods) {
        goodsBaseInfo = goods;
        preQuery();
    }

    /**
     * Replaces goodsBaseInfo with the full record from the server and only then calls requestData,
     * so the stock lookup and the later submit use the complete goods info. On failure,
     * requestData is not called and an error dialog is shown.
     */
    private void preQuery() {
        WareHouseRequestBody body = new WareHouseRequestBody();
        body.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        body.setSku_m_id(goodsBaseInfo.getSku_m_id());
        body.setGoods_code(goodsBaseInfo.getGoods_code());
        wareHouseApi.getGoodsBaseInfo(WareHouseHost.URL_GET_GOODS_INFO, body)
                .compose(this.<BaseAppEntity<GoodsBaseResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsBaseResponse>, GoodsBaseInfo>() {
                    @Override public GoodsBaseInfo apply(
                            BaseAppEntity<GoodsBaseResponse> responseBaseAppEntity)
                            throws Exception {
                        return responseBaseAppEntity.getContent().getResult();
                    }
                }).subscribe(new Consumer<GoodsBaseInfo>() {
            @Override public void accept(GoodsBaseInfo info) throws Exception {
                goodsBaseInfo = info;
                requestData();
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                LogUtils.d("preQuery error", throwable);
                getView().showErrorDialog(throwable.getMessage());
            }
        });
    }

}
