/*
 * Drives a screen for editing the batch rows of one transfer-in detail line; setBundle has to run
 * before onCreate, because onCreate calls preQuery, which reads the detail bean to fetch goods
 * base info over the network. On success, requestData wraps each incoming batch bean in a row off
 * the main thread. update then rebuilds the shared adapter list from the header, those rows and,
 * when the goods flag is positive, an add-batch entry. Row deletes, addBatchNum and save all work
 * on that row list, and save returns it to the caller as the activity result.
 */
package com.quarinex.warehouse.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.function.ItemEvent;
import com.quarinex.warehouse.host.WareHouseHost;
import com.quarinex.warehouse.model.AddBatchNumBean;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.LocalPriodListBean;
import com.quarinex.warehouse.model.SubmitPOAcceptInRequestBean;
import com.quarinex.warehouse.model.TransferInDetailsBean;
import com.quarinex.warehouse.model.WareHouseRequestBody;
import com.quarinex.warehouse.service.WareHouseApi;
import com.quarinex.warehouse.view.AddBatchNumView;
import com.quarinex.warehouse.view.PriodListItemView;
import com.quarinex.warehouse.view.TransferInSubmitHeaderView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨单提交
 */
public class TransferInSubmitPresenter extends BSBasePresenterImpl<TransferInSubmitContact.View> implements TransferInSubmitContact.Presenter {

    /**
     * Backing list handed to the adapter in onCreate; update clears and refills this same instance
     * rather than replacing it, so the adapter keeps seeing its contents.
     */
    protected List<Object> list = new ArrayList<>();
    private WareHouseApi wareHouseApi;
    private TransferInDetailsBean.DetailsBean detailsBean;
    /**
     * Batch beans read from the "priodList" extra; requestData turns each one into a row.
     */
    private ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> priodListBeans;
    private GoodsBaseInfo goodsBaseInfo;
    /**
     * Stays null until requestData's mapping runs, and update, the delete handler, addBatchNum and
     * save all read it.
     */
    private ArrayList<LocalPriodListBean> localPriodListBeans;

    public TransferInSubmitPresenter() {
        wareHouseApi = KRetrofitFactory.createService(WareHouseApi.class);
    }

    public void registerView() {

        // Each list item class is bound to the view that renders it: the detail bean as the
        // header, each row as a batch item, and AddBatchNumBean as the add entry.
        getView().registerView(TransferInDetailsBean.DetailsBean.class, TransferInSubmitHeaderView.class);
        getView().registerView(LocalPriodListBean.class, PriodListItemView.class);
        getView().registerView(AddBatchNumBean.class, AddBatchNumView.class);
    }

    public void setBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Both extras are read only when "details" is present; otherwise both fields stay null,
        // and preQuery reads detailsBean.
        if (bundle.containsKey("details")) {
            detailsBean = bundle.getParcelable("details");
            priodListBeans = bundle.getParcelableArrayList("priodList");
        }
    }

    public void onEventMainThread(ItemEvent event) {
        if (event == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        //一项被删除
        if (event.getData() instanceof LocalPriodListBean) {
            // Action 0 is the delete case: the row is removed from the row list and the displayed
            // list is rebuilt.
            if (event.getAction() == 0) {
                localPriodListBeans.remove(event.getData());
                update();
            }
        }
    }

    /**
     * Rebuilds the list in display order: header, rows, then the add entry when the flag is above
     * 0; for example, two rows with flag 1 give four items, and with flag 0 give three.
     * goodsBaseInfo must already be set.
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

        // The adapter gets the list before anything fills it, so later changes only need
        // getView().update().
        getView().setAdapter(list);
        registerView();
        // Subscribes onEventMainThread to item events; onDestroy unsubscribes.
        Events.register(this);
        getView().getStateLayout().showLoadingView();

        preQuery();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Events.unregister(this);
    }

    @SuppressLint("CheckResult")
    private void preQuery() {


        WareHouseRequestBody requestBody = new WareHouseRequestBody();
        requestBody.setDept_code(AccountManager.getInstance().getCurrentDeptCode());
        requestBody.setSku_m_id(detailsBean.getSku_m_id());
        requestBody.setGoods_code(detailsBean.getGoods_code());
        // The response's content result becomes goodsBaseInfo; on failure, the error view replaces
        // the loading view and the message is shown as a toast.
        wareHouseApi.getGoodsBaseInfo(WareHouseHost.URL_GET_GOODS_INFO,requestBody)
                .compose(handleEverythingResult(false))
                .map(response -> response.getContent().getResult())
                .subscribe(goodsBaseInfo -> {

                    // Stored before requestData, because the rows built there and update's flag
                    // check both read it.
                    this.goodsBaseInfo = goodsBaseInfo;
                    detailsBean.setGoodsBaseInfo(this.goodsBaseInfo);
                    requestData();
                }
                , throwable -> {
                            LogUtils.d("preQuery error", throwable);
                            getView().getStateLayout().showErrorView();
                            getView().showToast(throwable.getMessage());
                        }
                );
    }

    public void requestData() {
        LogUtils.d(Thread.currentThread().getName());

        if (!isViewAttached()) {
            return;
        }

        // The emitted value is unused; it only triggers building the rows on an io thread, with
        // the result handled on the main thread.
        Observable.just("")
                .map(s -> {

                    // A fresh list each time, so a repeated call replaces the rows instead of
                    // appending to them.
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
                .subscribe(goodsInfoBeans -> {
                            // The view can detach while the rows are being built in the
                            // background.
                            if (!isViewAttached()) {
                                return;
                            }
                            update();
                            getView().update();

                            if (list.size() == 0) {
                                showEmptyView();
                            } else {
                                getView().getStateLayout().hideStateView();
                            }
                        }
                        , throwable -> {
                            // Unlike preQuery's error path, this one leaves the state layout
                            // unchanged.
                            LogUtils.d("requestData error", throwable);
                            getView().showToast(throwable.getMessage());
                        }
                );


    }

    public void showEmptyView() {
        getView().getStateLayout().showEmptyView(getView().provideContext().getString(R.string.warehouse_empty_tips), R.drawable.warehouse_icon_empty);
    }

    @Override
    public void addBatchNum() {
        list.clear();
        // Appends a blank, editable batch row after the existing ones; update then places it
        // before the add entry.
        LocalPriodListBean localPriodListBean = new LocalPriodListBean();
        localPriodListBean.setGoodsBaseInfo(goodsBaseInfo);
        localPriodListBean.setPriodListBean(new SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean());
        localPriodListBean.setEditAble(true);
        localPriodListBeans.add(localPriodListBean);

        update();
    }

    @Override
    public void save() {

        // Each row's submit() runs before its batch bean is collected, so the bean is taken as it
        // stands after that call.
        ArrayList<SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean> submmitPriodListBeans = new ArrayList<>();
        for (LocalPriodListBean localPriodListBean : localPriodListBeans) {
            localPriodListBean.submit();
            submmitPriodListBeans.add(localPriodListBean.getPriodListBean());
        }
        Intent intent = new Intent();
        // The result uses the same "details" and "priodList" keys that setBundle reads.
        intent.putExtra("details", detailsBean);
        intent.putParcelableArrayListExtra("priodList", submmitPriodListBeans);
        getView().finishActivityForResult(Activity.RESULT_OK, intent);
    }
}
