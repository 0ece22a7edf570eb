/*
 * Loads the current department's transfer-in orders, optionally narrowed by a condition, and shows
 * them as a header followed by one row per bill. onCreate hands the shared list to the view,
 * registers the two row types, then makes one request. setCondition only stores the value, so the
 * new condition takes effect only when requestData runs again. Each successful response replaces
 * the list contents and chooses between the empty view and the content, while a failure shows the
 * error state and the message.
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
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.TransferInLists;
import com.quarinex.warehouse.service.WareHouseApi;
import com.quarinex.warehouse.view.ListsHeaderView;
import com.quarinex.warehouse.view.TransferInListsItemView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferInListsPresenter extends BSBasePresenterImpl<TransferInListsContact.View> implements TransferInListsContact.Presenter {

    /**
     * Adapter backing list, mutated in place: the TransferInLists header sits at index 0, followed
     * by its bills.
     */
    protected List<Object> list = new ArrayList<>();
    private WareHouseApi wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);
    protected String condition;

    private void registerView() {
        getView().registerView(TransferInLists.class, ListsHeaderView.class);
        getView().registerView(BillsBean.class, TransferInListsItemView.class);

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
        // Without an attached view there is nothing to update, so no request is made.
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("dept_code", AccountManager.getInstance().getCurrentDeptCode());
        // A null or empty condition is sent as "", so the condition key is always present in the
        // query.
        if (TextUtils.isEmpty(condition)) {
            map.put("condition", "");
        } else {
            map.put("condition", condition);
        }
        wareHouseApi.getSCMTransferInLists(WareHouseHost.URL_GET_SCM_TRANSFER_IN_LISTS, map)
                .compose(this.<BaseAppEntity<TransferInLists>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<TransferInLists>, TransferInLists>() {
                    @Override
                    public TransferInLists apply(BaseAppEntity<TransferInLists> entity) throws Exception {
                        return entity.getContent();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().getStateLayout().showLoadingView();
                    }
                })
                .subscribe(new Consumer<TransferInLists>() {
                    @Override
                    public void accept(TransferInLists lists) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The list is cleared only on success, so a failed request keeps the
                        // previously shown rows.
                        list.clear();
                        list.add(lists);
                        list.addAll(lists.getBills());
                        getView().update();
                        // The header is always present, so a response with zero bills gives size 1
                        // and shows the empty view, while two bills give size 3 and show the list.
                        if (list.size() <= 1) {
                            showEmptyView();
                        } else {
                            getView().getStateLayout().hideStateView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The error is logged before the error state and message are shown.
                        LogUtils.d("", e);
                        getView().getStateLayout().showErrorView();
                        getView().showToast(e.getMessage());
                    }
                });

    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.warehouse_empty_tips), R.drawable.warehouse_icon_empty);
    }

    @Override
    public void setCondition(String condition) {
        // No request is made here; the stored value is read by the next requestData call.
        this.condition = condition;
    }
}
