/*
 * Backs the screen where one purchase-order line's receiving batches are edited. It first fetches
 * the goods' base info for that line, then wraps each incoming batch entry into a row and shows
 * the rows under the line header. The view holds the same list instance that update() rebuilds in
 * place, and update() needs both detailsBean and goodsBaseInfo set. Rows are added through
 * addBatchNum() or removed by an ItemEvent from the event bus. save() hands the line and its batch
 * entries back to the caller as an activity result, under the same keys setBundle() reads.
 */
package com.quarinex.warehouse.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.function.ItemEvent;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.AddBatchNumBean;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.GoodsBaseResponse;
import com.quarinex.warehouse.model.LocalPriodListBean;
import com.quarinex.warehouse.model.PODetailsBean;
import com.quarinex.warehouse.model.SubmitPOAcceptInRequestBean;
import com.quarinex.warehouse.model.WareHouseRequestBody;
import com.quarinex.warehouse.service.WareHouseApi;
import com.quarinex.warehouse.view.AddBatchNumView;
import com.quarinex.warehouse.view.POAcceptInSubmitHeaderView;
import com.quarinex.warehouse.view.PriodListItemView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交
 */
public class POAcceptInSubmitPresenter extends BSBasePresenterImpl<POAcceptSubmitContact.View> implements POAcceptSubmitContact.Presenter {

    /**
     * Adapter data shared with the view through setAdapter(); it is cleared and refilled in place
     * so the view sees every rebuild.
     */
    protected List<Object> list = new ArrayList<>();
    private PODetailsBean.DetailsBean detailsBean;
    private GoodsBaseInfo goodsBaseInfo;
    /**
     * Display rows, one per batch entry; built in requestData() and then grown or shrunk by
     * addBatchNum() and item events.
     */
    private ArrayList<LocalPriodListBean> localPriodListBeans;
    /**
     * Batch entries passed in by the caller; read once in requestData() to build the display rows.
     */
    private ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodListBeans;

    private WareHouseApi wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);

    public void registerView() {
        getView().registerView(PODetailsBean.DetailsBean.class, POAcceptInSubmitHeaderView.class);
        getView().registerView(LocalPriodListBean.class, PriodListItemView.class);
        getView().registerView(AddBatchNumBean.class, AddBatchNumView.class);
    }

    /**
     * Must run before onCreate(), since preQuery() reads detailsBean; priodList is only read when
     * the details key is present.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("details")) {
            detailsBean = bundle.getParcelable("details");
            priodListBeans = bundle.getParcelableArrayList("priodList");
        }
    }

    //状态改变
    public void onEventMainThread(ItemEvent itemEvent) {
        if (itemEvent != null && isViewAttached()) {
            if (itemEvent.getData() instanceof LocalPriodListBean) {
                int action = itemEvent.getAction();
                // Action 0 removes the row that raised the event, matched by equals(), and
                // redraws; other actions are ignored here.
                if (action == 0) {
                    localPriodListBeans.remove(itemEvent.getData());
                    update();
                }
            }
        }
    }


    /**
     * Order is header, batch rows, then an add-batch footer only when the goods flag is above
     * zero; e.g. flag 1 with two batches gives four items.
     */
    private void update() {
        list.clear();
        list.add(detailsBean);
        list.addAll(localPriodListBeans);
        if (goodsBaseInfo.getFlag() > 0) {
            list.add(new AddBatchNumBean());
        }
        getView().update();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The adapter and view types are registered before any data arrives, and the event bus is
        // joined before loading starts.
        getView().setAdapter(list);
        registerView();
        Events.register(this);
        getView().getStateLayout().showLoadingView();
        preQuery();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the event bus here stops item events from reaching a destroyed view.
        Events.unregister(this);
    }

    @SuppressLint("CheckResult")
    private void preQuery() {
        // Queries base info for this line by current department, SKU id and goods code; the batch
        // rows are only built after this succeeds.
        WareHouseRequestBody body = new WareHouseRequestBody();
        body.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        body.setSku_m_id(detailsBean.getSku_m_id());
        body.setGoods_code(detailsBean.getGoods_code());
        wareHouseApi.getGoodsBaseInfo(WareHouseHost.URL_GET_GOODS_INFO, body)
                .compose(this.handleEverythingResult(false))
                .map(BaseAppEntity::getContent)
                .map(GoodsBaseResponse::getResult)
                .subscribe(goodsBaseInfo -> {
                    this.goodsBaseInfo = goodsBaseInfo;
                    // Attaching the info to detailsBean makes it travel back to the caller in
                    // save()'s result intent.
                    detailsBean.setGoodsBaseInfo(this.goodsBaseInfo);
                    requestData();
                }, e -> {
                    LogUtils.d("preQuery error", e);
                    getView().getStateLayout().showErrorView();
                    getView().showToast(e.getMessage());
                });
    }

    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());
        if (!isViewAttached()) {
            return;
        }
        // Wraps each batch entry with the goods info on an io thread and redraws on the main
        // thread; errors only toast, leaving the loading view up.
        Observable.just("")
                .map((s) -> {
                    localPriodListBeans = new ArrayList<>();
                    for (int i = 0; i < priodListBeans.size(); i++) {
                        LocalPriodListBean localPriodListBean = new LocalPriodListBean();
                        localPriodListBean.setGoodsBaseInfo(goodsBaseInfo);
                        localPriodListBean.setPriodListBean(priodListBeans.get(i));
                        localPriodListBeans.add(localPriodListBean);
                    }
                    return localPriodListBeans;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The view may detach while the io work runs, so the redraw is skipped in that
                    // case.
                    if (!isViewAttached()) {
                        return;
                    }
                    update();
                    getView().update();
                    if (this.list.size() != 0) {
                        getView().getStateLayout().hideStateView();
                    } else {
                        showEmptyView();
                    }
                }, e -> {
                    LogUtils.d("requestData error", e);
                    getView().showToast(e.getMessage());
                });
    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(
                getView().provideContext().getString(R.string.warehouse_empty_tips),
                R.drawable.warehouse_icon_empty);
    }

    @Override
    public void addBatchNum() {
        // The new row is editable, holds an empty batch entry and is appended after the existing
        // rows; update() refills the list so the footer stays last.
        list.clear();
        LocalPriodListBean localPriodListBean = new LocalPriodListBean();
        localPriodListBean.setGoodsBaseInfo(goodsBaseInfo);
        localPriodListBean.setPriodListBean(new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean());
        localPriodListBean.setEditAble(true);
        localPriodListBeans.add(localPriodListBean);
        update();
    }

    @Override
    public void save() {
        // Local list shadowing the field; it collects each row's batch entry after submit() is
        // called on that row.
        ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodListBeans = new ArrayList<>();
        for (LocalPriodListBean localPriodListBean : localPriodListBeans) {
            localPriodListBean.submit();
            priodListBeans.add(localPriodListBean.getPriodListBean());
        }
        Intent intent = new Intent();
        intent.putExtra("details", detailsBean);
        intent.putParcelableArrayListExtra("priodList", priodListBeans);
        // Returns RESULT_OK with the keys details and priodList, matching what setBundle() reads.
        getView().finishActivityForResult(Activity.RESULT_OK, intent);
    }
}
