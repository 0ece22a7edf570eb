/*
 * Loads the purchase orders of the current department, optionally narrowed by a search condition,
 * and shows a header item followed by one item per order. The view holds the same list instance
 * that requestData() clears and refills. setCondition() only stores the condition, and the next
 * requestData() call is what sends it.
 */
package com.quarinex.warehouse.presenter;

import android.text.TextUtils;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.POListsBean;
import com.quarinex.warehouse.service.WareHouseApi;
import com.quarinex.warehouse.view.ListsHeaderView;
import com.quarinex.warehouse.view.POListsItemView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class POListsPresenter extends BSBasePresenterImpl<POListsContact.View> implements POListsContact.Presenter {

    /**
     * Shared with the view through setAdapter(); holds the response as header, then its orders.
     */
    protected List<Object> list = new ArrayList<>();
    private WareHouseApi wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);
    protected String condition;

    private void registerView() {
        getView().registerView(POListsBean.class, ListsHeaderView.class);
        getView().registerView(POListsBean.OrderBean.class, POListsItemView.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getView().setAdapter(list);
        registerView();
        requestData();
    }

    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        // A null or empty condition is sent as an empty string, so the parameter is always
        // present.
        if (TextUtils.isEmpty(condition)) {
            params.put("condition", "");
        } else {
            params.put("condition", condition);
        }
        wareHouseApi.getSCMNonPerformPlusPOLists(WareHouseHost.URL_GET_SCM_NONPERFORM_PLUS_PO_LISTS, params)
                .compose(this.handleEverythingResult(false))
                .map(BaseAppEntity::getContent)
                .doOnSubscribe((disposable) -> {
                    getView().getStateLayout().showLoadingView();
                })
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // The whole list is replaced on every successful load rather than appended to.
                    list.clear();
                    list.add(response);
                    list.addAll(response.getOrders());
                    getView().update();
                    // Emptiness is judged by the orders alone, since the header item is always
                    // added.
                    if (!response.getOrders().isEmpty()) {
                        getView().getStateLayout().hideStateView();
                    } else {
                        showEmptyView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure shows the error view and a toast, leaving the previous list in
                        // place.
                        LogUtils.d("", throwable);
                        getView().getStateLayout().showErrorView();
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(
                getView().provideContext().getString(R.string.warehouse_empty_tips)
                , R.drawable.warehouse_icon_empty);
    }


    @Override
    public void setCondition(String condition) {
        // Does not reload; callers must call requestData() for the new condition to take effect.
        this.condition = condition;
    }
}
