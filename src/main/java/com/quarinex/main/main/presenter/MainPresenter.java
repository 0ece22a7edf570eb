/*
 * Loads the bottom tab configuration and hands it to the main view as bottom bar models. getConfig
 * requests the configured URL on an IO thread, converts each tab entry into a BottomBarModel on
 * the main thread, and delivers the list only while a view is attached. Errors go to a handler
 * with an empty body, so a failed request leaves the tabs as they were.
 */
package com.quarinex.main.main.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.client.KRetrofitFactory;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.main.host.MainServerUrl;
import com.quarinex.main.main.model.MainTabItemModel;
import com.quarinex.main.main.service.MainApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BSBasePresenterImpl<MainContract.View>
        implements MainContract.Presenter {

    /**
     * Created once for each presenter from the shared Retrofit factory and reused by every
     * getConfig call.
     */
    private MainApi api = KRetrofitFactory.createService(MainApi.class);

    @Override
    @SuppressLint("CheckResult")
    public void getConfig() {
        // observeOn comes before flatMap, so both the mapping below and the view update run on the
        // main thread.
        api
                .getMainTabConfig(MainServerUrl.URL_TAB_CONFIG)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<MainTabItemModel, ObservableSource<List<BottomBarModel>>>() {
                    @Override
                    public ObservableSource<List<BottomBarModel>> apply(MainTabItemModel mainTabItemModel) throws Exception {
                        // If the response's data or tab list is null, this line throws, and the
                        // exception goes to the error handler instead of the view.
                        List<MainTabItemModel.TabsData.TabItem> tab_set = mainTabItemModel.getData().getTab_set();
                        List<BottomBarModel> models = new ArrayList<>();
                        // Builds one BottomBarModel for each entry in response order, so three
                        // entries give a list of three items.
                        for (MainTabItemModel.TabsData.TabItem tabItem : tab_set) {
                            BottomBarModel model = new BottomBarModel();
                            model.setContentText(tabItem.getTitle());
                            model.setLink(tabItem.getLink());
                            model.setTextColor(tabItem.getTitle_color());
                            model.setSelectedColor(tabItem.getOn_title_color());
                            model.setNormalDrawableUrl(tabItem.getImg());
                            model.setSelectedDrawableUrl(tabItem.getImg_on());
                            models.add(model);
                        }
                        // The whole list is emitted as a single item, so the view gets one update
                        // for each response.
                        return Observable.just(models);
                    }
                })
                .subscribe(new Consumer<List<BottomBarModel>>() {
                    @Override
                    public void accept(List<BottomBarModel> bottomBarModels) throws Exception {
                        // The response can arrive after the view has detached; the update is
                        // skipped in that case so a released view is not touched.
                        if (isViewAttached()) {
                            getView().updateBottomTabs(bottomBarModels);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
