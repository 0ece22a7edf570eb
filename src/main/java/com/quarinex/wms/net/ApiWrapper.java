/*
 * Wraps the shared Retrofit WMSApi for the warehouse app and adds warehouse resolution and
 * selection dialogs on top of the raw calls. login signs in twice. A first call without a
 * warehouse fetches the user's warehouse list, one warehouse is chosen automatically or through a
 * dialog, and a second call logs in for that warehouse. Most other methods start from
 * getPickWhObservable, which reads the logged-in user from UserManager, picks a warehouse the same
 * way, and then flatMaps into the API call with that whNo added to the query or JSON body. The
 * remaining methods forward their arguments straight to WMSApi, some after packing them into
 * fastjson objects.
 */
package com.quarinex.wms.net;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jkyeo.toolkits.MD5;
import com.quarinex.wms.R;
import com.quarinex.wms.app.Constants;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.BaseModel;
import com.quarinex.wms.model.UserModel;
import com.quarinex.wms.model.offline.ObdDispatch;
import com.quarinex.wms.model.request.GoodsLackModel;
import com.quarinex.wms.model.request.InputLogisticsRequestModel;
import com.quarinex.wms.model.request.InvMoveCheckReqDto;
import com.quarinex.wms.model.request.MoveTaskExecuteModel;
import com.quarinex.wms.model.request.PickCompleteModel;
import com.quarinex.wms.model.request.ReceiveConfirmRequestModel;
import com.quarinex.wms.model.request.RepTaskExecuteModel;
import com.quarinex.wms.model.request.TaskBean;
import com.quarinex.wms.model.response.AvailAmountResponseModel;
import com.quarinex.wms.model.response.BoxNoInfo;
import com.quarinex.wms.model.response.CarrerListByDeliveryResponse;
import com.quarinex.wms.model.response.CartonDetailModel;
import com.quarinex.wms.model.response.CcTaskListBean;
import com.quarinex.wms.model.response.DistributionAddResponseModel;
import com.quarinex.wms.model.response.DistributionBeanResponseModel;
import com.quarinex.wms.model.response.DistributionCarrierResponseModel;
import com.quarinex.wms.model.response.DistributionCartonListResponseModel;
import com.quarinex.wms.model.response.DistributionCompanyResponseModel;
import com.quarinex.wms.model.response.DistributionDeliveryHubResponseModel;
import com.quarinex.wms.model.response.DistributionQueryResponseModel;
import com.quarinex.wms.model.response.InPickDetailModel;
import com.quarinex.wms.model.response.InPickPartionModel;
import com.quarinex.wms.model.response.InRecordListResponseModel;
import com.quarinex.wms.model.response.InnerMoveTaskResponseModel;
import com.quarinex.wms.model.response.InnerPickCcTaskResponseModel;
import com.quarinex.wms.model.response.InnerRepTaskResponseModel;
import com.quarinex.wms.model.response.InvInventory;
import com.quarinex.wms.model.response.InventoryQueryResponseModel;
import com.quarinex.wms.model.response.ListWhResponseModel;
import com.quarinex.wms.model.response.LpnCheckResponseModel;
import com.quarinex.wms.model.response.MoveWhLoadCarModel;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.model.response.PalletTransferLpnModel;
import com.quarinex.wms.model.response.PickTaskInResponseModel;
import com.quarinex.wms.model.response.PickTaskOutResponseModel;
import com.quarinex.wms.model.response.QueryInvSkuResponse;
import com.quarinex.wms.model.response.ReceiptDetailResponseModel;
import com.quarinex.wms.model.response.ReceiptNoCheckResponseModel;
import com.quarinex.wms.model.response.ReceiptSkuCheckResponse;
import com.quarinex.wms.model.response.ReceiveConfirmResponseModel;
import com.quarinex.wms.model.response.RepCheckcompletedNumModel;
import com.quarinex.wms.model.response.RollCcQtyOnHandResponseModel;
import com.quarinex.wms.model.response.ShopListResponseModel;
import com.quarinex.wms.model.response.SkuByInfoResponseModel;
import com.quarinex.wms.model.response.SkuMoveTypeModel;
import com.quarinex.wms.model.response.ZoneTypeModel;
import com.quarinex.wms.net.utils.IgnoreThreadRedirectResponseTransformer;
import com.quarinex.wms.net.utils.WMSApiException;
import com.quarinex.wms.utils.KWToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each instance is tied to one Context and all instances share one API client. The JSON bodies of
 * direct calls are built when the method is called. Bodies inside getPickWhObservable flatMaps are
 * built only after a warehouse has been resolved following subscription.
 */
public class ApiWrapper {

    /**
     * Owner Context for every AlertDialog built here and the source of the LayoutInflater for the
     * SKU chooser rows. Dialogs are shown only from login, getPickWhObservable and outCheckSku, so
     * only those paths depend on this Context being able to show UI.
     */
    private Context activity;

    /**
     * One client for the whole process, created when the class is initialised and shared by every
     * ApiWrapper instance.
     */
    private static WMSApi api = WMSService.createKWMSService();

    public ApiWrapper(Context activity) {
        this.activity = activity;
    }

    /**
     * Signs in twice. The first api.login passes null for the warehouse, and the transformer
     * reduces the response to the bare UserModel. Switching to the main thread lets the operator
     * below show a dialog, and switching back to io runs the second api.login with the chosen
     * whNo. The returned stream emits only that second response, or completes with no item when
     * the user has no warehouse.
     */
    public Observable<BaseResponse<UserModel>> login(@NonNull final String userId, @NonNull final String password) {

        return api.login(userId, password, Constants.DEVICE_ID, null)
                .compose(new IgnoreThreadRedirectResponseTransformer<UserModel>())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(new Observable.Operator<UserModel.WhListBean, UserModel>() {
                    // Turns the UserModel into one chosen warehouse. The inner onCompleted is
                    // empty, so upstream completion is not forwarded and downstream completes only
                    // after a choice is emitted. While the dialog is open the stream stays pending
                    // until a row is tapped.
                    @Override
                    public Subscriber<? super UserModel> call(final Subscriber<? super UserModel.WhListBean> subscriber) {
                        return new Subscriber<UserModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Errors from the first login or the transformer pass straight
                            // through, so the second login is never attempted.
                            @Override
                            public void onError(Throwable e) {
                                subscriber.onError(e);
                            }

                            @Override
                            public void onNext(final UserModel userModel) {

                                // A null or empty list shows a toast and completes with no item.
                                // The flatMap below then never runs, and the caller sees
                                // completion without any BaseResponse, so it must treat a bare
                                // onCompleted as a failed login.
                                if (userModel.getWhList() == null || userModel.getWhList().size() == 0) {
                                    KWToastUtil.showShortToast("该工号暂未开放仓库权限，请联系相应管理人员！");
                                    subscriber.onCompleted();
                                } else if (userModel.getWhList().size() == 1) {
                                    subscriber.onNext(userModel.getWhList().get(0));
                                    subscriber.onCompleted();
                                    UserManager.getInstance().getUserModel().setDefaultWh(userModel.getWhList().get(0));
                                } else {
                                    // Labels have the form "[whNo] whName", so whNo W01 with the
                                    // name North gives "[W01] North". Index i of the label array
                                    // matches index i of whList, which is how the click handler
                                    // maps which back to a warehouse.
                                    String[] ss = new String[userModel.getWhList().size()];
                                    for (int i = 0; i < userModel.getWhList().size(); i++) {
                                        ss[i] = String.format("[%s] %s",
                                                userModel.getWhList().get(i).getWhNo(), userModel.getWhList().get(i).getWhName());
                                    }

                                    try {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity); // 先得到构造器
                                        builder.setTitle("选择仓库")
                                                .setItems(ss, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // which is the tapped row index. It is valid for
                                                        // whList because the labels were built in the same
                                                        // order. The choice is emitted and completed first,
                                                        // then stored as the default on the user model.
                                                        subscriber.onNext(userModel.getWhList().get(which));
                                                        subscriber.onCompleted();
                                                        UserManager.getInstance().getUserModel().setDefaultWh(userModel.getWhList().get(which));
                                                    }
                                                });
                                        // Not cancelable, so Back presses and outside touches do
                                        // not dismiss the dialog. Closing it requires a choice,
                                        // and a choice emits and completes the stream.
                                        builder.setCancelable(false);
                                        builder.show();
                                    } catch (Exception e) {
                                        // Failures building or showing the dialog are reported
                                        // to Bugly and passed to the subscriber as an error.
                                        CrashReport.postCatchedException(e);
                                        subscriber.onError(e);
                                    }
                                }

                            }

                        };
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<UserModel>>>() {
                    @Override
                    public Observable<BaseResponse<UserModel>> call(final UserModel.WhListBean whListBean) {
                        // Repeats the sign-in with the same credentials and device id, this time
                        // naming the chosen warehouse.
                        return api.login(userId, password, Constants.DEVICE_ID, whListBean.getWhNo())
                                .doOnNext(new Action1<BaseResponse<UserModel>>() {
                                    @Override
                                    public void call(BaseResponse<UserModel> response) {
                                        // Rewrites the returned user data so that its default and
                                        // its warehouse list hold only the chosen warehouse. For a
                                        // user with warehouses A, B and C who picks B, whList
                                        // becomes [B] and defaultWh becomes B. A response whose
                                        // data is null throws here, and RxJava delivers that
                                        // exception to the subscriber's onError.
                                        response.getData().setDefaultWh(whListBean);
                                        List<UserModel.WhListBean> list = new ArrayList<UserModel.WhListBean>();
                                        list.add(whListBean);
                                        response.getData().setWhList(list);
                                    }
                                });
                    }
                });
    }

    /**
     * 拣货出库提货任务
     *
     * @param sourceType 拣货类型
     * @param taskNo     检索值
     */
    public Observable<BaseResponse<PickTaskOutResponseModel>> pickTaskOut(@Nullable final String sourceType, @Nullable final String taskNo) {
        // Resolves the warehouse first, then requests the outbound pick task for that whNo.
        // sourceType and taskNo may be null and are forwarded as given, with a fixed 1 as the last
        // argument.
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<PickTaskOutResponseModel>>>() {
            @Override
            public Observable<BaseResponse<PickTaskOutResponseModel>> call(final UserModel.WhListBean bean) {
                return api.pickTaskOut(bean.getWhNo(), sourceType, taskNo, 1);
            }
        });
    }

    /**
     * 获取拣货仓库信息
     */

    public Observable<UserModel.WhListBean> getPickWhObservable() {
        // Reads the warehouse list of the logged-in user. Two checks end the stream early.
        // needLogin() yields a WMSApiException with code 4001, and a missing user, a null list or
        // an empty list yields code 4002. On success the whole list is emitted once. This source
        // never calls onCompleted, so the operator below decides when the stream completes.
        return Observable.create(new Observable.OnSubscribe<List<UserModel.WhListBean>>() {
            @Override
            public void call(Subscriber<? super List<UserModel.WhListBean>> subscriber) {
                // Subscription happens on the main thread because of the subscribeOn at the end of
                // the chain, and the dialog below needs that thread. Results move to io through
                // observeOn, so the flatMap in each caller issues its request off the main thread.
                subscriber.onStart();
                if (UserManager.getInstance().needLogin()) {
                    subscriber.onError(new WMSApiException("4001", "未登录"));
                    return;
                }

                UserModel userModel = UserManager.getInstance().getUserModel();
                if (userModel == null || userModel.getWhList() == null || userModel.getWhList().size() == 0) {
                    subscriber.onError(new WMSApiException("4002", "请返回重新登录"));
                    return;
                }
                subscriber.onNext(UserManager.getInstance().getUserModel().getWhList());
            }
        }).lift(new Observable.Operator<UserModel.WhListBean, List<UserModel.WhListBean>>() {
            // Reduces the list to one warehouse, checking in this order: the only entry when the
            // list has one item, otherwise the default stored on the user model, otherwise the
            // user's pick from a dialog. Because the stored default is checked before the dialog,
            // the dialog appears only while no default is set.
            @Override
            public Subscriber<? super List<UserModel.WhListBean>> call(final Subscriber<? super UserModel.WhListBean> subscriber) {
                return new Subscriber<List<UserModel.WhListBean>>() {

                    // Forwards the 4001 and 4002 errors from the source, so every caller's flatMap
                    // is skipped and the caller receives them directly.
                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    // Left empty because the source never completes. Each branch of onNext
                    // completes the downstream itself.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final List<UserModel.WhListBean> whListBeen) {
                        // A single-entry list is used without looking at defaultWh at all. The
                        // empty case cannot reach this point, because the source already failed
                        // with 4002.
                        if (whListBeen.size() == 1) {
                            subscriber.onNext(whListBeen.get(0));
                            subscriber.onCompleted();
                        } else {
                            // With two or more warehouses and a default already stored, the
                            // default is emitted and completed with no prompt.
                            if (UserManager.getInstance().getUserModel().getDefaultWh() != null) {
                                subscriber.onNext(UserManager.getInstance().getUserModel().getDefaultWh());
                                subscriber.onCompleted();
                            } else {
                                // Same "[whNo] whName" labels as in login, with label index i
                                // matching whListBeen index i.
                                String[] ss = new String[whListBeen.size()];
                                for (int i = 0; i < whListBeen.size(); i++) {
                                    ss[i] = String.format("[%s] %s", whListBeen.get(i).getWhNo(), whListBeen.get(i).getWhName());
                                }

                                try {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity); // 先得到构造器
                                    builder.setTitle("选择仓库")
                                            .setItems(ss, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The chosen entry is emitted and completed, then
                                                    // saved as the default and handed back to
                                                    // UserManager through setUserModel with the same
                                                    // model object. Later calls then take the
                                                    // stored-default branch without a dialog.
                                                    subscriber.onNext(whListBeen.get(which));
                                                    subscriber.onCompleted();
                                                    UserManager.getInstance().getUserModel().setDefaultWh(whListBeen.get(which));
                                                    UserManager.getInstance().setUserModel(UserManager.getInstance().getUserModel());
                                                }
                                            });
                                    // Not cancelable, so every open dialog ends in a choice that
                                    // emits and completes.
                                    builder.setCancelable(false);
                                    builder.show();
                                } catch (Exception e) {
                                    // Any failure while building or showing the dialog is posted
                                    // to Bugly and ends the stream with that same exception.
                                    CrashReport.postCatchedException(e);
                                    subscriber.onError(e);
                                }
                            }
                        }

                    }
                };
            }
        }).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
    }

    /************************** 实时拣货 **************************/

    /**
     * 校验箱号状态
     *
     * @param sourceType 业务类型
     * @param taskNo     拣货单号
     * @param taskSysNo  拣货单系统单号
     * @param boxNo      箱号
     */
    public Observable<BaseResponse<String>> kwBoxStatusCheck(int sourceType, String taskNo, long taskSysNo, String boxNo) {
        // Sends the four values as a JSON body without a warehouse lookup, so this call never
        // fails with the 4001 or 4002 errors from getPickWhObservable.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceType", sourceType);
        jsonObject.put("taskNo", taskNo);
        jsonObject.put("taskSysNo", taskSysNo);
        jsonObject.put("boxNo", boxNo);
        return api.kwBoxStatusCheck(jsonObject);
    }

    /**
     * 拣货提交
     */

    public Observable<BaseResponse<String>> kwRealTimePickComplete(PickCompleteModel model) {
        // Forwards the prepared model unchanged. No warehouse is added here.
        return api.kwRealTimePickComplete(model);
    }


    /**
     * 拣货完成汇总
     *
     * @param taskSysNo 拣货任务系统号
     */
    public Observable<BaseResponse<String>> kwRealTimeSummary(long taskSysNo) {
        // Only the pick task's system number is sent, with no warehouse lookup.
        return api.kwRealTimeSummary(taskSysNo);
    }


    /************************** 拣货出库 **************************/

    /**
     * 检测 sku，多个结果时弹框选择
     *
     * @param skuCode     商品编码
     * @param taskGroupNo 任务单号
     */

    public Observable<BaseResponse<OutSkuCheckResponseModel>>
    outCheckSku(@NonNull String skuCode, @Nullable String taskGroupNo) {
        // Resolves a scanned code to exactly one SKU. The server list is deduplicated, a single
        // entry is returned directly, an empty list completes without a value, and any larger
        // count opens a chooser. The emitted
        // BaseResponse is built locally with createSuccessBaseResponse around the chosen entry.
        return api.outCheckSku(skuCode, taskGroupNo)
                .compose(new IgnoreThreadRedirectResponseTransformer<List<OutSkuCheckResponseModel>>())
                .flatMap(new Func1<List<OutSkuCheckResponseModel>, Observable<BaseResponse<OutSkuCheckResponseModel>>>() {
                    // Runs once per server response. The inner chain is subscribed on the main
                    // thread so that the chooser dialog can be shown from onNext, and its result
                    // moves back to io before it reaches the caller.
                    @Override
                    public Observable<BaseResponse<OutSkuCheckResponseModel>> call(List<OutSkuCheckResponseModel> list) {
                        // distinct drops any entry equal, by equals and hashCode, to an earlier
                        // one. toList then gathers the rest into one list so the size test below
                        // sees the whole set. For example, three entries of which two are equal
                        // leave a list of two, which opens the chooser.
                        return Observable.from(list).distinct().toList()
                                .lift(new Observable.Operator<BaseResponse<OutSkuCheckResponseModel>, List<OutSkuCheckResponseModel>>() {
                                    @Override
                                    public Subscriber<? super List<OutSkuCheckResponseModel>> call(final Subscriber<? super BaseResponse<OutSkuCheckResponseModel>> subscriber) {

                                        return new Subscriber<List<OutSkuCheckResponseModel>>() {

                                            // Forwards onStart so the downstream subscriber's
                                            // start hook runs when this inner subscriber starts.
                                            @Override
                                            public void onStart() {
                                                super.onStart();
                                                subscriber.onStart();
                                            }

                                            // Upstream completion is not forwarded. Each branch of
                                            // onNext completes the downstream itself, and the
                                            // chooser branch completes only after a tap.
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                subscriber.onError(e);
                                            }

                                            @Override
                                            public void onNext(final List<OutSkuCheckResponseModel> outSkuCheckResponseModelList) {

                                                // Exactly one distinct entry is answered without a
                                                // dialog. An empty list completes the stream. Any
                                                // larger count opens the chooser.
                                                if (outSkuCheckResponseModelList.size() == 0) {
                                                    subscriber.onCompleted();
                                                } else if (outSkuCheckResponseModelList.size() == 1) {
                                                    // The single entry is wrapped in a locally built
                                                    // success response, so the caller receives the same
                                                    // BaseResponse shape as from a direct API call.
                                                    BaseResponse<OutSkuCheckResponseModel> response
                                                            = BaseResponse.createSuccessBaseResponse(outSkuCheckResponseModelList.get(0));
                                                    subscriber.onNext(response);
                                                    subscriber.onCompleted();
                                                } else {

                                                    // The inflater comes from the wrapper's Context.
                                                    // Each row is inflated from view_sku_selector_dialog
                                                    // and shows the entry's SKU code and SKU name.
                                                    final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                    ArrayAdapter<OutSkuCheckResponseModel> adapter = new ArrayAdapter<OutSkuCheckResponseModel>(activity, R.layout.view_sku_selector_dialog, outSkuCheckResponseModelList) {
                                                        @NonNull
                                                        @Override
                                                        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                                                            // Reuses a recycled row when the list offers one and
                                                            // inflates only when convertView is null. position
                                                            // indexes the same deduplicated list the adapter was
                                                            // given, so the row text and the clicked entry
                                                            // always match.
                                                            View view = convertView;
                                                            if (view == null) {
                                                                view = inflater.inflate(R.layout.view_sku_selector_dialog, parent, false);
                                                            }

                                                            ((TextView) view.findViewById(R.id.skuCodeTextView)).setText(outSkuCheckResponseModelList.get(position).getSkuCode());
                                                            ((TextView) view.findViewById(R.id.skuNameTextView)).setText(outSkuCheckResponseModelList.get(position).getSkuName());

                                                            return view;
                                                        }
                                                    };

                                                    // A non-cancelable dialog, so it closes only through
                                                    // a row tap, and that tap emits and completes.
                                                    try {
                                                        new AlertDialog.Builder(activity)
                                                                .setTitle("选择 sku")
                                                                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        // which is the tapped row's position in the
                                                                        // deduplicated list. The chosen entry is wrapped in
                                                                        // a local success response, and no further request
                                                                        // is made.
                                                                        BaseResponse<OutSkuCheckResponseModel> response = BaseResponse.createSuccessBaseResponse(outSkuCheckResponseModelList.get(which));
                                                                        subscriber.onNext(response);
                                                                        subscriber.onCompleted();
                                                                    }
                                                                }).setCancelable(false).create().show();
                                                    } catch (Exception e) {
                                                        // Failures building or showing the chooser are
                                                        // posted to Bugly.
                                                        CrashReport.postCatchedException(e);
                                                    }
                                                }
                                            }
                                        };
                                    }
                                }).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /************************** 收货入库 **************************/

    /**
     * 校验入库单号
     *
     * @param receiptNo 入库单单号
     */

    public Observable<BaseResponse<ReceiptNoCheckResponseModel>> checkReceiptNo(@NonNull String receiptNo) {
        // Checks the receipt number on its own. The body carries only receiptNo and no warehouse,
        // so this call does not go through getPickWhObservable.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("receiptNo", receiptNo);
        return api.checkReceiptNo(jsonObject);
    }

    /**
     * 验证lpn
     *
     * @param receiptNo 入库单单号
     * @param lpnNo     箱号
     */

    public Observable<BaseResponse<LpnCheckResponseModel>> checkLpn(@NonNull final String lpnNo, @NonNull final String receiptNo) {
        // After a warehouse is resolved, sends lpnNo and receiptNo together with its whNo as a
        // JSON body. The body is built inside the flatMap, so it exists only once a warehouse is
        // known.
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<LpnCheckResponseModel>>>() {
            @Override
            public Observable<BaseResponse<LpnCheckResponseModel>> call(UserModel.WhListBean bean) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lpnNo", lpnNo);
                jsonObject.put("receiptNo", receiptNo);
                jsonObject.put("whNo", bean.getWhNo());
                return api.checkLpn(jsonObject);
            }
        });
    }

    /**
     * 收货验证sku
     *
     * @param skuPdNo     产品号
     * @param lpnSysNo    lpn系统号
     * @param receiptNo   入库单号
     * @param dispatchNo  配送单号
     * @param companyCode 公司code
     */
    public Observable<BaseResponse<ReceiptSkuCheckResponse>> receiptCheckSku(@NonNull final String skuPdNo, @NonNull final long lpnSysNo, @NonNull final String receiptNo, @NonNull final String dispatchNo, @NonNull final String companyCode) {
        // Builds a body with six keys: skuPdNo, lpnSysNo, receiptNo, whNo, dispatchNo and
        // companyCode. whNo comes from the resolved warehouse, and lpnSysNo is sent as a number.
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<ReceiptSkuCheckResponse>>>() {
            @Override
            public Observable<BaseResponse<ReceiptSkuCheckResponse>> call(UserModel.WhListBean bean) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("skuPdNo", skuPdNo);
                jsonObject.put("lpnSysNo", lpnSysNo);
                jsonObject.put("receiptNo", receiptNo);
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("dispatchNo", dispatchNo);
                jsonObject.put("companyCode", companyCode);
                return api.receiptCheckSku(jsonObject);
            }
        });
    }

    /**
     * 录入物流
     *
     * @param sysNo       收货明细id
     * @param length      长
     * @param width       宽
     * @param height      高
     * @param grossWeight 毛重
     * @param netWeight   净重
     * @param packRate    换算率
     */
    public Observable<BaseResponse<BaseModel>> inputLogistics(@NonNull long sysNo, @NonNull String length, @NonNull String width,
                                                              @NonNull String height, @NonNull String grossWeight, @NonNull String netWeight, @NonNull String packRate) {

        // The six measurement strings are parsed here, when the method is called, not when the
        // result is subscribed. Dimensions and weights go through Double.parseDouble, so "12.5"
        // becomes 12.5. packRate goes through Integer.parseInt, so "6" becomes 6, while "6.0" or
        // an empty string throws NumberFormatException. These exceptions, and a null string, leave
        // this method directly instead of reaching any onError.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sysNo", sysNo);
        jsonObject.put("length", Double.parseDouble(length));
        jsonObject.put("width", Double.parseDouble(width));
        jsonObject.put("height", Double.parseDouble(height));
        jsonObject.put("grossWeight", Double.parseDouble(grossWeight));
        jsonObject.put("netWeight", Double.parseDouble(netWeight));
        jsonObject.put("packRate", Integer.parseInt(packRate));
        return api.inputLogistics(jsonObject);
    }

    /**
     * Overload that sends a prepared request model unchanged, with no string parsing and no
     * warehouse lookup.
     */
    public Observable<BaseResponse<BaseModel>> inputLogistics(@NonNull InputLogisticsRequestModel model) {
        return api.inputLogistics(model);
    }

    /**
     * 获取Loc
     *
     * @param locationNo 库位
     */

    public Observable<BaseResponse<Long>> checkLoc(@NonNull final String locationNo) {
        // Sends locationNo with the resolved whNo. The response data is a Long.
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<Long>>>() {
            @Override
            public Observable<BaseResponse<Long>> call(UserModel.WhListBean bean) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("locationNo", locationNo);
                jsonObject.put("whNo", bean.getWhNo());
                return api.checkLoc(jsonObject);
            }
        });
    }

    /**
     * 校验库位
     */

    public Observable<BaseResponse<Long>> locCheck(@NonNull final String locationNo, @NonNull final String taskSysNo) {
        // The location is sent under the key locNo, not locationNo. taskSysNo is sent as the
        // string passed in, together with the resolved whNo.
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<Long>>>() {
            @Override
            public Observable<BaseResponse<Long>> call(UserModel.WhListBean bean) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("locNo", locationNo);
                jsonObject.put("taskSysNo", taskSysNo);
                jsonObject.put("whNo", bean.getWhNo());
                return api.locCheck(jsonObject);
            }
        });
    }

    /**
     * 收货确认
     */

    public Observable<BaseResponse<ReceiveConfirmResponseModel>> confirmReceive(@NonNull final ReceiveConfirmRequestModel requestModel) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<ReceiveConfirmResponseModel>>>() {
            @Override
            public Observable<BaseResponse<ReceiveConfirmResponseModel>> call(UserModel.WhListBean bean) {
                // fastjson converts the request bean into a JSONObject of its properties. whNo is
                // then put into that map, replacing any whNo the bean produced, so the resolved
                // warehouse always wins.
                JSONObject jsonObject = (JSONObject) JSON.toJSON(requestModel);
                jsonObject.put("whNo", bean.getWhNo());
                return api.confirmReceive(jsonObject);
            }
        });
    }

    /**
     * 关闭LPN
     *
     * @param receiptSysNo 入库单单号系统id
     * @param lpnNo        箱号
     * @param dispatchNo   配送单号
     */
    public Observable<BaseResponse<String>> confirmLpn(@NonNull final long receiptSysNo, @NonNull final String lpnNo, @NonNull final String dispatchNo) {
        // Sends lpnNo, receiptSysNo, dispatchNo and the resolved whNo as one JSON body.
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lpnNo", lpnNo);
                jsonObject.put("receiptSysNo", receiptSysNo);
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("dispatchNo", dispatchNo);
                return api.confirmLpn(jsonObject);
            }
        });
    }

    /**
     * 批次明细收货检测
     */

    public Observable<BaseResponse<BaseModel>> checkLotComplete(@NonNull final long receiptSysNo) {
        // Sends receiptSysNo together with the resolved whNo.
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<BaseModel>>>() {
            @Override
            public Observable<BaseResponse<BaseModel>> call(UserModel.WhListBean bean) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("receiptSysNo", receiptSysNo);
                jsonObject.put("whNo", bean.getWhNo());
                return api.checkLotComplete(jsonObject);
            }
        });
    }

    /**
     * 入库单是否收货完成（整单）
     *
     * @param receiptSysNo 入库单主键
     */

    public Observable<BaseResponse<BaseModel>> checkWholeComplete(@NonNull final String receiptSysNo, final boolean confirmOutFlag) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<BaseModel>>>() {
            @Override
            public Observable<BaseResponse<BaseModel>> call(UserModel.WhListBean bean) {
                // Runs only after getPickWhObservable yields a warehouse, so a missing login or
                // warehouse list surfaces as its error. The request itself carries only
                // receiptSysNo and confirmOutFlag.
                return api.checkWholeComplete(receiptSysNo, confirmOutFlag);
            }
        });
    }

    /**
     * Requests receive records directly, without a warehouse lookup. receiptNo and lpnNo may be
     * null and are forwarded as given.
     */
    public Observable<BaseResponse<List<InRecordListResponseModel>>>
    getReceiveRecordList(@NonNull long sysNo, @Nullable String receiptNo, @Nullable String lpnNo) {

        return api.getReceiveRecordList(sysNo, receiptNo, lpnNo);
    }

    /**
     * 取消收货
     *
     * @param receiptSysNo 入库单主键
     * @param dispatchNo   配送单号，为空时才提交 sysNo
     * @param sysNo        收货记录id
     */
    public Observable<BaseResponse<BaseModel>> cancelReceive(@Nullable final Long sysNo, @NonNull final long receiptSysNo, @Nullable final String lpnNo,
                                                             @Nullable final String dispatchNo, @Nullable final String sysNos) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<BaseModel>>>() {
            @Override
            public Observable<BaseResponse<BaseModel>> call(UserModel.WhListBean bean) {
                JSONObject jsonObject = new JSONObject();
                // sysNo is added only when dispatchNo is null or empty, as tested by
                // TextUtils.isEmpty. For example, dispatchNo "" with sysNo 42 sends sysNo 42,
                // while dispatchNo "D1" leaves sysNo out of the body. The other five keys are put
                // every time, whatever their values.
                if (TextUtils.isEmpty(dispatchNo)) {
                    jsonObject.put("sysNo", sysNo);
                }

                jsonObject.put("receiptSysNo", receiptSysNo);
                jsonObject.put("lpnNo", lpnNo);
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("dispatchNo", dispatchNo);
                jsonObject.put("sysNos", sysNos);

                return api.cancelReceive(jsonObject);
            }
        });
    }


    /**
     * 收货明细
     *
     * @param receiptSysNo 入库单主键
     */

    public Observable<BaseResponse<ReceiptDetailResponseModel>> acceptanceReceiptDetail(@NonNull final long receiptSysNo) {
        // Sends receiptSysNo together with the resolved whNo.
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<ReceiptDetailResponseModel>>>() {
            @Override
            public Observable<BaseResponse<ReceiptDetailResponseModel>> call(UserModel.WhListBean bean) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("receiptSysNo", receiptSysNo);
                jsonObject.put("whNo", bean.getWhNo());
                return api.acceptanceReceiptDetail(jsonObject);
            }
        });
    }

    /************************** 拣货入库 **************************/

    /**
     * 拣货入库单
     *
     * @param sourceType  拣货类型
     * @param taskGroupNo 检索值
     */

    public Observable<BaseResponse<PickTaskInResponseModel>> pickInTaskList(@Nullable final Integer sourceType, @Nullable final String taskGroupNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<PickTaskInResponseModel>>>() {
            @Override
            public Observable<BaseResponse<PickTaskInResponseModel>> call(UserModel.WhListBean bean) {
                // Forwards the resolved whNo with the nullable sourceType and taskGroupNo as
                // given.
                return api.pickInTaskList(bean.getWhNo(), sourceType, taskGroupNo);
            }
        });
    }

    /************************** 收货配送单 **************************/


    /**
     * 获取公司数据
     */

    public Observable<BaseResponse<List<DistributionCompanyResponseModel>>> getCompanyList() {
        // The company list is requested without a warehouse lookup.
        return api.getCompanyList();
    }

    /**
     * 获取配送中心数据
     */
    public Observable<BaseResponse<List<DistributionDeliveryHubResponseModel>>> getDeliveryHubList() {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<List<DistributionDeliveryHubResponseModel>>>>() {
            @Override
            public Observable<BaseResponse<List<DistributionDeliveryHubResponseModel>>> call(UserModel.WhListBean bean) {
                // Requests the delivery hubs for the resolved warehouse only.
                return api.getDeliveryHubList(bean.getWhNo());
            }
        });
    }

    /**
     * 获取承运商数据
     */
    public Observable<BaseResponse<List<DistributionCarrierResponseModel>>> getCarrierList() {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<List<DistributionCarrierResponseModel>>>>() {
            @Override
            public Observable<BaseResponse<List<DistributionCarrierResponseModel>>> call(UserModel.WhListBean bean) {
                // Requests the carriers for the resolved warehouse only.
                return api.getCarrierList(bean.getWhNo());
            }
        });
    }

    /**
     * 根据配送中心编码获取承运商列表
     */
    public Observable<BaseResponse<CarrerListByDeliveryResponse>> listByDelivery(@NonNull String deliveryNo) {
        // Looks up carriers by delivery hub code alone, with no warehouse lookup.
        return api.listByDelivery(deliveryNo);
    }

    /**
     * 新增配送单
     *
     * @param companyCode 配送公司
     * @param dispatchNo  配送单号
     * @param carrierCode 承运商
     */
    public Observable<BaseResponse<DistributionAddResponseModel>>
    addDistribution(@NonNull String companyCode, @NonNull String dispatchNo, @NonNull String carrierCode) {
        // Forwards the three codes unchanged, in the order company, dispatch, carrier.
        return api.addDistribution(companyCode, dispatchNo, carrierCode);
    }

    /**
     * 新增配送单
     */
    public Observable<BaseResponse<DistributionAddResponseModel>>
    addDistributionV2(@NonNull Map<String, String> map) {
        // The map is forwarded as is, so the caller decides which keys and values are sent.
        return api.addDistributionV2(map);
    }

    /**
     * 根据id获取配送单
     *
     * @param sysNo      配送单系统id
     * @param dispatchNo 配送单号
     */
    public Observable<BaseResponse<DistributionBeanResponseModel>> beanDistribution(@NonNull long sysNo, @NonNull String dispatchNo) {
        // sysNo is converted to its decimal string before sending, so 1024 becomes "1024".
        return api.beanDistribution(String.valueOf(sysNo), dispatchNo);
    }

    /**
     * 配送单列表
     *
     * @param dispatchNo      配送单号
     * @param companyCode     所属公司
     * @param carrierCode     承运商
     * @param deliveryHubCode 配送中心
     * @param receiptNo       入库单号
     * @param cartonNo        箱号
     * @param startTime       开始时间
     * @param endTime         结束时间
     */
    public Observable<BaseResponse<List<DistributionQueryResponseModel>>>
    queryDistribution(@Nullable String dispatchNo, @Nullable String companyCode, @Nullable String carrierCode,
                      @Nullable String deliveryHubCode, @Nullable String receiptNo, @Nullable String cartonNo, @Nullable String startTime, @Nullable String endTime) {

        // joinFlag is always 1 and callers cannot change it. Every other filter is nullable and
        // forwarded as given, in the API's parameter order, with joinFlag placed after
        // deliveryHubCode.
        int joinFlag = 1;
        return api.queryDistribution(dispatchNo, companyCode, carrierCode, deliveryHubCode, joinFlag, receiptNo, cartonNo, startTime, endTime);
    }

    /**
     * 校验箱号
     *
     * @param cartonNo    箱号
     * @param dispatchNo  配送单号
     * @param carrierCode 承运商code
     * @param receiptNo   入库单号
     * @param srcOrderId  源单据id
     */
    public Observable<BaseResponse<String>>
    checkCartonNo(@NonNull String cartonNo, @NonNull String dispatchNo, @NonNull String companyCode,
                  @NonNull String carrierCode, @NonNull String receiptNo, @NonNull String srcOrderId) {
        // Forwards all six values unchanged and in the same order, with no warehouse lookup.
        return api.checkCartonNo(cartonNo, dispatchNo, companyCode, carrierCode, receiptNo, srcOrderId);
    }

    /**
     * 获取配送单下的箱号列表
     *
     * @param sysNo 配送单系统id
     */
    public Observable<BaseResponse<DistributionCartonListResponseModel>> listCarton(@NonNull long sysNo) {
        // Lists the cartons of the dispatch identified by its system id.
        return api.listCarton(sysNo);
    }

    /**
     * 删除配送单下的某个箱子
     *
     * @param sysNo    配送单系统id
     * @param cartonNo 箱号
     */
    public Observable<BaseResponse<String>> deleteCarton(@NonNull long sysNo, @NonNull String cartonNo) {
        // Removes one carton, identified by its number, from the dispatch with the given system
        // id.
        return api.deleteCarton(sysNo, cartonNo);
    }

    /**
     * 提交配送单任务完成
     *
     * @param sysNo      配送单系统id
     * @param dispatchNo 配送单号
     */
    public Observable<BaseResponse<String>> completeAllocate(@NonNull long sysNo, @NonNull String dispatchNo) {
        // Sends both the dispatch system id and its number.
        return api.completeAllocate(sysNo, dispatchNo);
    }

    /************************** 内部转出/ 质检转出  任务单相关  **************************/

    /**
     * 获取内部转出任务 或质检转出任务
     *
     * @param taskNo        检索值
     * @param repSourceType 任务类型
     */

    public Observable<BaseResponse<InnerRepTaskResponseModel>> listRepTask(@Nullable final String taskNo, @NonNull final int repSourceType) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<InnerRepTaskResponseModel>>>() {
            @Override
            public Observable<BaseResponse<InnerRepTaskResponseModel>> call(UserModel.WhListBean bean) {
                // Forwards the resolved whNo, the nullable search value and the int task type.
                return api.listRepTask(bean.getWhNo(), taskNo, repSourceType);
            }
        });
    }


    /**
     * 主任务完成，单品数量
     *
     * @param sysNo      收货明细ID
     * @param repType    任务类型
     * @param taskStatus 提交类型
     */
    public Observable<BaseResponse<RepCheckcompletedNumModel>> checkcompletedNum(@NonNull long sysNo, @NonNull int repType, @NonNull int taskStatus) {
        // Sent directly with the three numbers, without a warehouse lookup.
        return api.checkcompletedNum(sysNo, repType, taskStatus);
    }

    /**
     * 检测库位信息
     *
     * @param locNo 库位编号
     */

    public Observable<BaseResponse<String>> checkInnerLoc(@NonNull final String locNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // whNo and locNo are passed as separate arguments, with whNo first.
                return api.checkInnerLoc(bean.getWhNo(), locNo);
            }
        });
    }


    /**
     * 校验LpnNo
     *
     * @param source LPN 编号
     */

    public Observable<BaseResponse<String>> kwLocationMoveLpnCheck(@NonNull final String source) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Forwards the resolved whNo and the scanned value.
                return api.kwLocationMoveLpnCheck(bean.getWhNo(), source);
            }
        });
    }


    /**
     * 获取库存信息列表
     *
     * @param skuCode        商品编码
     * @param fromLocationNo 起始库位     非必须
     * @param fromLpnNo      起始LpnNo    非必须
     */

    public Observable<BaseResponse<List<AvailAmountResponseModel>>>
    availAmount(@NonNull final String skuCode, @Nullable final String fromLocationNo, @Nullable final String fromLpnNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<List<AvailAmountResponseModel>>>>() {
            @Override
            public Observable<BaseResponse<List<AvailAmountResponseModel>>> call(UserModel.WhListBean bean) {
                // fromLocationNo and fromLpnNo may be null and are forwarded as given beside
                // skuCode and the resolved whNo.
                return api.availAmount(bean.getWhNo(), skuCode, fromLocationNo, fromLpnNo);
            }
        });
    }

    /**
     * 按 sku 移动
     *
     * @param skuCode        商品编码
     * @param fromLocationNo 起始库位
     * @param fromLpnNo      起始 LpnNo
     * @param qtyMove        数量
     * @param toLocationNo   目标库位
     * @param toLpnNo        目标LpnNo
     * @param sysNo          收货明细ID
     */
    public Observable<BaseResponse<String>> moveBySku(@NonNull final String skuCode, @Nullable final String fromLocationNo, @Nullable final String fromLpnNo,
                                                      @NonNull final int qtyMove, @NonNull final String toLocationNo, @NonNull final String toLpnNo,
                                                      @NonNull final String sysNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Passes eight values with whNo first. qtyMove is an int count and sysNo is passed
                // as a string.
                return api.moveBySku(bean.getWhNo(), skuCode, fromLocationNo, fromLpnNo, qtyMove, toLocationNo, toLpnNo, sysNo);
            }
        });
    }


    /**
     * 目标位置校验
     *
     * @param locationNo     库位编号
     * @param taskSourceType 任务类型
     * @param skuCode        商品编码
     * @param lotNo          批号
     * @param companyCode    公司code
     */

    public Observable<BaseResponse<String>>
    toLocationCheck(@NonNull final String locationNo, @NonNull final int taskSourceType, final String skuCode, final String lotNo, final String companyCode) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // skuCode, lotNo and companyCode carry no annotation, so null values are forwarded
                // as given together with the location, the int task type and the resolved whNo.
                return api.toLocationCheck(bean.getWhNo(), locationNo, taskSourceType, skuCode, lotNo, companyCode);
            }
        });
    }

    /**
     * 校验移动库位
     *
     * @param locationNo   库位编号
     * @param destLocation true(目标库位);false(原库位)
     */

    public Observable<BaseResponse<String>> checkMoveLoc(@NonNull final String locationNo, final boolean destLocation) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // The boolean is forwarded as is, together with the location and the resolved
                // whNo.
                return api.checkMoveLoc(bean.getWhNo(), locationNo, destLocation);
            }
        });
    }


    /**
     * 按 loc 移动
     *
     * @param fromLocationNo 起始库位
     * @param toLocationNo   目标库位
     * @param toLpnNo        目标LpnNo
     */
    public Observable<BaseResponse<String>>
    moveByLoc(@NonNull final String fromLocationNo, @NonNull final String toLocationNo, @NonNull final String toLpnNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Moves using the resolved whNo, the source and target locations and the target
                // LPN.
                return api.moveByLoc(bean.getWhNo(), fromLocationNo, toLocationNo, toLpnNo);
            }
        });
    }


    /************************** 更换任务单相关  **************************/

    /**
     * 获取移动任务单
     *
     * @param moveNo     任务单号
     * @param lpnNo      lpnNo
     * @param moveSource 任务来源
     */

    public Observable<BaseResponse<InnerMoveTaskResponseModel>>
    pickMoveTask(@Nullable final String moveNo, @Nullable final String lpnNo, @Nullable final Integer moveSource) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<InnerMoveTaskResponseModel>>>() {
            @Override
            public Observable<BaseResponse<InnerMoveTaskResponseModel>> call(UserModel.WhListBean bean) {
                // All three filters may be null. The API receives them after the resolved whNo.
                return api.pickMoveTask(bean.getWhNo(), moveNo, lpnNo, moveSource);
            }
        });
    }

    /**
     * 移动任务完成提交
     */

    public Observable<BaseResponse<String>> completeMoveTask(@NonNull MoveTaskExecuteModel model) {
        // Forwards the model unchanged, with no warehouse lookup.
        return api.completeMoveTask(model);
    }

    /**
     * 提交内部转出、质检任务
     */

    public Observable<BaseResponse<String>> completeRepTask(@NonNull RepTaskExecuteModel model) {
        // Forwards the model unchanged, with no warehouse lookup.
        return api.completeRepTask(model);
    }

    /************************** 库存盘点  **************************/

    /**
     * 获取盘点相关任务信息
     *
     * @param retrieveValue 搜索关键字
     */

    public Observable<BaseResponse<InnerPickCcTaskResponseModel>> kwPickCcTask(@Nullable final String retrieveValue) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<InnerPickCcTaskResponseModel>>>() {
            @Override
            public Observable<BaseResponse<InnerPickCcTaskResponseModel>> call(UserModel.WhListBean bean) {
                // userCode is the current user's userName. The user model was already checked for
                // null when the warehouse was resolved. retrieveValue may be null.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("userCode", UserManager.getInstance().getUserModel().getUserName());
                jsonObject.put("retrieveValue", retrieveValue);
                return api.kwPickCcTask(jsonObject);
            }
        });
    }


    /**
     * 盘点重复扫描判断
     *
     * @param companyCode 公司code
     * @param locationNo  库位号
     * @param lpnNo       lpnNo
     * @param skuCode     skuCode
     */
    public Observable<BaseResponse<String>> repeatCcCheck(@NonNull final String companyCode, @NonNull final String locationNo, @Nullable final String lpnNo, @NonNull final String skuCode) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Passes the four scan values, then the resolved whNo, then the current user's
                // userName, in that order.
                return api.repeatCcCheck(companyCode, locationNo, lpnNo, skuCode, bean.getWhNo(), UserManager.getInstance().getUserModel().getUserName());
            }
        });
    }

    /**
     * 获取当前库内库存数量
     *
     * @param companyCode 公司code
     * @param locationNo  库位号
     * @param lpnNo       lpnNo
     * @param skuCode     skuCode
     */

    public Observable<BaseResponse<RollCcQtyOnHandResponseModel>> rollCcQtyOnHand(@NonNull final String companyCode, @NonNull final String locationNo, @Nullable final String lpnNo, @NonNull final String skuCode) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<RollCcQtyOnHandResponseModel>>>() {
            @Override
            public Observable<BaseResponse<RollCcQtyOnHandResponseModel>> call(UserModel.WhListBean bean) {
                // Uses the same argument layout as repeatCcCheck: the four scan values, then whNo,
                // then userName.
                return api.rollCcQtyOnHand(companyCode, locationNo, lpnNo, skuCode, bean.getWhNo(), UserManager.getInstance().getUserModel().getUserName());
            }
        });
    }

    /**
     * 返回 sku 是否管理批号
     *
     * @param skuCode 商品编号
     */

    public Observable<BaseResponse<Integer>> skuLotManageCheck(@NonNull String skuCode) {
        // Sent directly with only the SKU code. The response data is an Integer.
        return api.skuLotManageCheck(skuCode);
    }

    /**
     * 盘点提交
     *
     * @param companyCode    公司code
     * @param taskGroupSysNo 任务单系统号
     * @param locationNo     locationNo
     * @param lpnNo          lpnNo
     * @param skuCode        skuCode
     * @param lotNo          lotNo
     * @param skuCcQty       skuCcQty
     * @param reqId          reqId
     */

    public Observable<BaseResponse<String>> submitCcRollTask(@NonNull final String companyCode, @NonNull final long taskGroupSysNo, @NonNull final String locationNo, @NonNull final String lpnNo,
                                                             @NonNull final String skuCode, @NonNull final String lotNo, @NonNull final String skuCcQty, @NonNull final String reqId) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Body with ten keys, including the resolved whNo and the current user's userName
                // as userCode. skuCcQty is sent as the string the caller passed, not as a number.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("companyCode", companyCode);
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("taskGroupSysNo", taskGroupSysNo);
                jsonObject.put("locationNo", locationNo);
                jsonObject.put("lpnNo", lpnNo);
                jsonObject.put("skuCode", skuCode);
                jsonObject.put("lotNo", lotNo);
                jsonObject.put("skuCcQty", skuCcQty);
                jsonObject.put("reqId", reqId);
                jsonObject.put("userCode", UserManager.getInstance().getUserModel().getUserName());
                return api.submitCcRollTask(jsonObject);
            }
        });
    }

    /**
     * 盘点任务完成
     *
     * @param reqId           reqId
     * @param ccTaskListBeans 盘点任务列表
     */

    public Observable<BaseResponse<String>> kwCcComplete(final String reqId, final List<CcTaskListBean> ccTaskListBeans) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // The task list is stored under ccTasks as the same list object, not a copy. whNo
                // and userCode come from the resolved warehouse and the current user.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("userCode", UserManager.getInstance().getUserModel().getUserName());
                jsonObject.put("reqId", reqId);
                jsonObject.put("ccTasks", ccTaskListBeans);
                return api.kwCcComplete(jsonObject);
            }
        });
    }

    /**
     * 创建子任务
     */
    public Observable<BaseResponse<String>> createChildTask(@Body @NonNull GoodsLackModel model) {
        // Forwards the model unchanged, with no warehouse lookup.
        return api.createChildTask(model);
    }

    /**
     * 检测是否有可用库存
     *
     * @param taskNo   单号 ID
     * @param skuPdQty 对应产品ID 的数量
     */

    public Observable<BaseResponse<String>> checkInventory(@NonNull final long taskNo, @NonNull final String skuPdQty) {
        // taskNo is sent as a long and skuPdQty as the caller's string.
        return api.checkInventory(taskNo, skuPdQty);
    }


    /**
     * 查询库存详情
     */

    public Observable<BaseResponse<List<InventoryQueryResponseModel>>> inventoryQuery(@Nullable final String skuCode, @Nullable final String locationNo) {
        // Both filters may be null. They are forwarded without a warehouse lookup.
        return api.inventoryQuery(skuCode, locationNo);
    }

    /**
     * 根据 sku code 查询详细信息  扫描sku
     *
     * @param skuCode SKU编码
     */

    public Observable<BaseResponse<QueryInvSkuResponse>> queryInvSku(@NonNull final String skuCode) {
        // First resolves the scanned code through outCheckSku with no task group, which may show
        // the SKU chooser. It then queries inventory using the chosen entry's skuCode. When
        // outCheckSku completes with no entry, this call also completes without making the second
        // request.
        return outCheckSku(skuCode, null).flatMap(new Func1<BaseResponse<OutSkuCheckResponseModel>, Observable<BaseResponse<QueryInvSkuResponse>>>() {
            @Override
            public Observable<BaseResponse<QueryInvSkuResponse>> call(BaseResponse<OutSkuCheckResponseModel> response) {
                return api.queryInvSku(response.getData().getSkuCode());
            }
        });
    }


    /**
     * 获取店铺信息
     */

    public Observable<BaseResponse<List<ShopListResponseModel>>> listShop() {
        // Requested directly, without a warehouse lookup.
        return api.listShop();
    }


    /**
     * 获取仓库list
     */

    public Observable<BaseResponse<List<ListWhResponseModel>>> listWh() {
        // Fetches the warehouse list from the server. It neither reads nor changes the user's
        // stored warehouses or default.
        return api.listWh();
    }

    /**
     * 获取版本更新信息
     */
    public Observable<Response<HashMap<String, Object>>> versionCheck() {
        // Passes a fixed address string to api.versionCheck. The result is the raw Retrofit
        // Response, so the caller sees the HTTP status and headers along with the map body instead
        // of a BaseResponse.
        return api.versionCheck("http://cms.example/publish/app/version.json");
    }

    /**
     * 根据sku获取
     */
    public Observable<BaseResponse<SkuByInfoResponseModel>> getSkuByInfo(@NonNull String skuNo) {
        // Sends the SKU number with two fixed 1 values.
        return api.getSkuByInfo(skuNo, 1, 1);
    }

    /**
     * 实时拣货提交
     */
    public Observable<BaseResponse<String>> kwRealTimePickCommit(@NonNull TaskBean bean) {
        // Forwards the task bean unchanged.
        return api.kwRealTimePickCommit(bean);
    }

    /**
     * 权限验证
     */
    public Observable<BaseResponse<String>> checkAuthCode(@NonNull String psw, @Nullable String authCode) {
        // The password goes through MD5.encode before sending, so the request carries the encoded
        // form, not the text the user typed. authCode may be null.
        return api.checkAuthCode(MD5.encode(psw), authCode);
    }

    /**
     * 校验库位是否符合要求
     */
    public Observable<BaseResponse<String>> chooseLocationCheck(final String locationCode, final String skuCode) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // locationCode is sent under the key locationNo, beside skuCode and the resolved
                // whNo.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("locationNo", locationCode);
                jsonObject.put("skuCode", skuCode);
                return api.chooseLocationCheck(jsonObject);
            }
        });
    }

    /**************************  离线内部转出规格转换 *****************************/

    /**
     * 内部转移/规格转换    单据下载
     */
    public Observable<BaseResponse<InnerRepTaskResponseModel>> listRepTaskOffLine(@Nullable final String taskNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<InnerRepTaskResponseModel>>>() {
            @Override
            public Observable<BaseResponse<InnerRepTaskResponseModel>> call(UserModel.WhListBean bean) {
                // Forwards the resolved whNo and the nullable task number.
                return api.listRepTaskOffLine(bean.getWhNo(), taskNo);
            }
        });
    }

    /**
     * 任务完成
     *
     * @param sysNo      收货映射表ID
     * @param repType    任务类型
     * @param taskStatus 任务状态
     * @param taskSysNo  任务表ID
     */
    public Observable<BaseResponse<String>> checkcompletedNumOffLine(@NonNull long sysNo, @NonNull int repType, @NonNull int taskStatus, @NonNull long taskSysNo) {
        // Sends the same three values as checkcompletedNum plus taskSysNo, with no warehouse
        // lookup.
        return api.checkcompletedNumOffLine(sysNo, repType, taskStatus, taskSysNo);
    }

    /**
     * 任务完成提交离线
     */
    public Observable<BaseResponse<String>> completeRepTaskOffLine(@NonNull RepTaskExecuteModel model) {
        // Forwards the model unchanged.
        return api.completeRepTaskOffLine(model);
    }

    /**
     * 单个任务完成
     */
    public Observable<BaseResponse<String>> kwSingleTaskComplete(@NonNull RepTaskExecuteModel.PdaRepTaskSimpleDtoListBean bean) {
        // Forwards one task bean through api.singleTaskComplete.
        return api.singleTaskComplete(bean);
    }

    /**
     * 拣货出库提货任务 离线
     *
     * @param sourceType 业务类型
     * @param taskNo     拣货单
     */
    public Observable<BaseResponse<PickTaskOutResponseModel>> pickTaskOutOffLine(@Nullable final String sourceType, @Nullable final String taskNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<PickTaskOutResponseModel>>>() {
            @Override
            public Observable<BaseResponse<PickTaskOutResponseModel>> call(UserModel.WhListBean bean) {
                // Same shape as pickTaskOut, with the resolved whNo, both nullable filters and a
                // fixed 1, but sent through pickTaskOutOffLine.
                return api.pickTaskOutOffLine(bean.getWhNo(), sourceType, taskNo, 1);
            }
        });
    }

    /**
     * 获取配送单详细信息
     */
    public Observable<BaseResponse<ObdDispatch>> getDispatchInfo(@NonNull String dispatchNo) {
        return api.getDispatchInfo(dispatchNo);
    }

    /**
     * Requests the cartons for a dispatch number, company code and int status, with no warehouse
     * lookup.
     */
    public Observable<BaseResponse<DistributionCartonListResponseModel>> getCartonListOffLine(@NonNull String dispatchNo, @NonNull String companyCode, @NonNull int status) {
        return api.getCartonListOffLine(dispatchNo, companyCode, status);
    }

    /**
     * 获取箱号明细
     */
    public Observable<BaseResponse<CartonDetailModel>> getCartonDetail(@NonNull String cartonNo) {
        // Looks up one carton by number, with no warehouse lookup.
        return api.getCartonDetail(cartonNo);
    }


    /**
     * 合并前校验箱号
     */
    public Observable<BaseResponse<CartonDetailModel>> checkCarton4Merge(@NonNull String cartonNo) {
        // Checks one carton by number before a merge.
        return api.checkCarton4Merge(cartonNo);
    }

    /**
     * 箱号合并
     */
    public Observable<BaseResponse<String>> cartonMerge(@NonNull String fromCartonNo, @NonNull String toCartonNo, @NonNull int qty) {
        // Sends source carton, target carton and an int quantity, in that order.
        return api.cartonMerge(fromCartonNo, toCartonNo, qty);
    }

    /**
     * checkBoxNo
     */
    public Observable<BaseResponse<BoxNoInfo>> checkBoxNo4CartonMerge(@NonNull String boxNo) {
        // Checks one box number, with no warehouse lookup.
        return api.checkBoxNo4CartonMerge(boxNo);
    }

    /**
     * checkPswByWhNo
     */
    public Observable<BaseResponse<String>> checkPswByWhNo(@NonNull String psw) {
        // Unlike checkAuthCode, the password is sent exactly as given, without MD5.encode.
        return api.checkPswByWhNo(psw);
    }

    /**
     * 获取移动类型
     */

    public Observable<BaseResponse<List<SkuMoveTypeModel>>> kwGetMoveType() {
        // Requests the move types, with no arguments and no warehouse lookup.
        return api.kwGetMoveType();
    }

    /************************** 上下架入口 *****************************/

    /**
     * 单据/LPN校验
     */
    public Observable<BaseResponse<String>> kwLpnCheck(final String lpnOrOrderNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // The single value may be either an LPN or an order number. It is forwarded after
                // the resolved whNo.
                return api.kwLpnCheck(bean.getWhNo(), lpnOrOrderNo);
            }
        });
    }

    /**
     * 产品校验
     */
    public Observable<BaseResponse<String>> kwSkuCheck(final int type, final String lpnOrOrderNo, final String skuCode) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Forwards the int type, the LPN or order number and the SKU code after the
                // resolved whNo.
                return api.kwSkuCheck(bean.getWhNo(), type, lpnOrOrderNo, skuCode);
            }
        });
    }

    /**
     * 库位校验
     */
    public Observable<BaseResponse<String>> kwLocationCheck(final int type, final String skuCode, final String locationNo, final String companyCode, final int sourceType) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Passes the two int codes, type and sourceType, in the API's order: whNo, type,
                // skuCode, locationNo, companyCode, sourceType.
                return api.kwLocationCheck(bean.getWhNo(), type, skuCode, locationNo, companyCode, sourceType);
            }
        });
    }

    /**
     * 提交上下架操作
     */
    public Observable<BaseResponse<String>> kwPutawaySubmit(final int sourceType, final String lpn, final String skuCode, final String loc, final int qty, final String reqId, final String companyCode, final int businessType, final long putawaySysNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Ten values reach the API, with whNo first. The rest keep the wrapper's parameter
                // order, ending with businessType and the long putawaySysNo.
                return api.kwPutawaySubmit(bean.getWhNo(), sourceType, lpn, skuCode, loc, qty, reqId, companyCode, businessType, putawaySysNo);
            }
        });
    }

    /**
     * 上下架明细获取
     */
    public Observable<BaseResponse<InPickDetailModel>> kwGetPutawayTask(final String singleOrLpn) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<InPickDetailModel>>>() {
            @Override
            public Observable<BaseResponse<InPickDetailModel>> call(UserModel.WhListBean bean) {
                return api.kwGetPutawayTask(bean.getWhNo(), singleOrLpn);
            }
        });
    }

    /************************** 库存移动 *****************************/

    /**
     * 原位置校验
     */
    public Observable<BaseResponse<String>> kwFromLocationCheck(final int invType, final String fromLocNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Only whNo, moveType and fromLocationNo are set on the request DTO. Its other
                // fields are left at whatever defaults the DTO has.
                InvMoveCheckReqDto invMoveCheckReqDto = new InvMoveCheckReqDto();
                invMoveCheckReqDto.setWhNo(bean.getWhNo());
                invMoveCheckReqDto.setMoveType(invType);
                invMoveCheckReqDto.setFromLocationNo(fromLocNo);
                return api.kwFromLocationCheck(invMoveCheckReqDto);
            }
        });
    }

    /**
     * 目标库位校验
     */
    public Observable<BaseResponse<String>> kwToLocationCheck(final String fromLocNo, final String skuCode, final int qty, final int invType, final String newLocNo, final String companyCode) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Sets seven DTO fields: from and to locations, SKU, int quantity, move type,
                // company and the resolved whNo.
                InvMoveCheckReqDto invMoveCheckReqDto = new InvMoveCheckReqDto();
                invMoveCheckReqDto.setFromLocationNo(fromLocNo);
                invMoveCheckReqDto.setQty(qty);
                invMoveCheckReqDto.setSkuCode(skuCode);
                invMoveCheckReqDto.setWhNo(bean.getWhNo());
                invMoveCheckReqDto.setMoveType(invType);
                invMoveCheckReqDto.setToLocationNo(newLocNo);
                invMoveCheckReqDto.setCompanyCode(companyCode);
                return api.kwToLocationCheck(invMoveCheckReqDto);
            }
        });
    }

    /**
     * 目标 lpn 校验
     */
    public Observable<BaseResponse<String>> kwToLpnCheck(final int invType, final String fromLpnNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // fromLpnNo is stored in the DTO's lpnNo field.
                InvMoveCheckReqDto invMoveCheckReqDto = new InvMoveCheckReqDto();
                invMoveCheckReqDto.setWhNo(bean.getWhNo());
                invMoveCheckReqDto.setMoveType(invType);
                invMoveCheckReqDto.setLpnNo(fromLpnNo);
                return api.kwToLpnCheck(invMoveCheckReqDto);
            }
        });
    }

    /**
     * 提交移动操作
     */
    public Observable<BaseResponse<String>> kwMoveBySku(final String skuCode, final int invType, final String fromLocationNo, final int qty, final String toLocationNo, final String toLpnNo, final String inventorySysNo, final String reqId, final String companyCode) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // The wrapper's parameters start with skuCode and then invType, but the API call
                // takes invType before skuCode. When changing either signature, check that the two
                // orders still line up.
                return api.kwMoveBySku(bean.getWhNo(), invType, skuCode, fromLocationNo, qty, toLocationNo, toLpnNo, inventorySysNo, reqId, companyCode);
            }
        });
    }

    /************************** 电商分区分货 **************************/

    /**
     * 获取当前lpn分区信息
     */
    public Observable<BaseResponse<InPickPartionModel>> kwPartitionQuery(final String lpnNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<InPickPartionModel>>>() {
            @Override
            public Observable<BaseResponse<InPickPartionModel>> call(UserModel.WhListBean bean) {
                // Forwards the resolved whNo and the LPN.
                return api.kwPartitionQuery(bean.getWhNo(), lpnNo);
            }
        });
    }

    /**
     * 分货提交
     */
    public Observable<BaseResponse<String>> kwPartitionSubmit(final String lpnNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Forwards the resolved whNo and the LPN.
                return api.kwPartitionSubmit(bean.getWhNo(), lpnNo);
            }
        });
    }

    /************************** 托盘交接 **************************/
    /**
     * 获取 sku 库存列表
     */
    public Observable<BaseResponse<List<InvInventory>>> kwRcSkuList(final String skuNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<List<InvInventory>>>>() {
            @Override
            public Observable<BaseResponse<List<InvInventory>>> call(UserModel.WhListBean bean) {
                // skuNo is sent under its own key skuNo, beside whNo and the current user's
                // userName as userCode.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("userCode", UserManager.getInstance().getUserModel().getUserName());
                jsonObject.put("skuNo", skuNo);
                return api.kwRcSkuList(jsonObject);
            }
        });
    }

    /**
     * 托盘校验
     */
    public Observable<BaseResponse<PalletTransferLpnModel>> kwPtLpnScan(final String lpnNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<PalletTransferLpnModel>>>() {
            @Override
            public Observable<BaseResponse<PalletTransferLpnModel>> call(UserModel.WhListBean bean) {
                // Forwards the resolved whNo and the LPN.
                return api.kwPtLpnScan(bean.getWhNo(), lpnNo);
            }
        });
    }

    /**
     * 库位校验
     */
    public Observable<BaseResponse<String>> kwPtLocScan(final String locationNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Forwards the resolved whNo and the location.
                return api.kwPtLocScan(bean.getWhNo(), locationNo);
            }
        });
    }

    /**
     * lpn提交
     */
    public Observable<BaseResponse<String>> kwPtComplete(final long lpnSysno, final long locationSysNo, final String locationNo, final String recordNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // The lpnSysno parameter is sent under the key lpnSysNo, together with both
                // location values, recordNo and the resolved whNo.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("lpnSysNo", lpnSysno);
                jsonObject.put("locationSysNo", locationSysNo);
                jsonObject.put("locationNo", locationNo);
                jsonObject.put("recordNo", recordNo);
                return api.kwPtComplete(jsonObject);
            }
        });
    }

    /************************** 电商收货 **************************/
    /**
     * wcsFlag 校验
     */
    public Observable<BaseResponse<String>> kwWcsFlagCheck(final String skuNo, final String repCompanyCode) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // skuNo is sent under skuCode and repCompanyCode under companyCode.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("skuCode", skuNo);
                jsonObject.put("companyCode", repCompanyCode);
                return api.kwWcsFlagCheck(jsonObject);
            }
        });
    }

    /**
     * wcsFlag 更新
     */
    public Observable<BaseResponse<String>> kwUpdateSkuWcsFlag(final String skuNo, final String repCompanyCode, final int wcsFlag, final long lpnSysNo, final String receptNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // receptNo is sent under the key receiptNo. wcsFlag is an int and lpnSysNo a long,
                // both placed as numbers.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("skuCode", skuNo);
                jsonObject.put("companyCode", repCompanyCode);
                jsonObject.put("wcsFlag", wcsFlag);
                jsonObject.put("lpnSysNo", lpnSysNo);
                jsonObject.put("receiptNo", receptNo);
                return api.kwUpdateSkuWcsFlag(jsonObject);
            }
        });
    }


    /************************** 自动补货 **************************/

    /**
     * 获取区域信息
     */
    public Observable<BaseResponse<List<ZoneTypeModel>>> kwGetZoneList() {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<List<ZoneTypeModel>>>>() {
            @Override
            public Observable<BaseResponse<List<ZoneTypeModel>>> call(UserModel.WhListBean bean) {
                // Requests the zones of the resolved warehouse.
                return api.kwGetZoneList(bean.getWhNo());
            }
        });
    }

    /**
     * 获取下一条信息
     */
    public Observable<BaseResponse<String>> kwRepTaskAcquire(final int repType,final String zoneNo,final String locationNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Body holds whNo, the current user's userName as userCode, the int repType,
                // zoneNo and locationNo.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("userCode", UserManager.getInstance().getUserModel().getUserName());
                jsonObject.put("repType", repType);
                jsonObject.put("zoneNo", zoneNo);
                jsonObject.put("locationNo", locationNo);
                return api.kwRepTaskAcquire(jsonObject);
            }
        });
    }

    /**
     * 提交操作
     */
    public Observable<BaseResponse<String>> kwRepTaskCommit(final String reqId,final long taskSysNo,final String destination,final int qty,final int repMethod) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Body holds whNo, userCode, reqId, the long taskSysNo, destination and the two
                // ints qty and repMethod.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("userCode",  UserManager.getInstance().getUserModel().getUserName());
                jsonObject.put("reqId",reqId);
                jsonObject.put("taskSysNo",taskSysNo);
                jsonObject.put("destination",destination);
                jsonObject.put("qty",qty);
                jsonObject.put("repMethod",repMethod);
                return api.kwRepTaskCommit(jsonObject);
            }
        });
    }


    /************************** 发货运单装车反馈 **************************/
    /**
     * 获取运单号
     */
    public Observable<BaseResponse<MoveWhLoadCarModel>> kwGetLoadCarNo() {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<MoveWhLoadCarModel>>>() {
            @Override
            public Observable<BaseResponse<MoveWhLoadCarModel>> call(UserModel.WhListBean bean) {
                // Requests a load number for the resolved warehouse.
                return api.kwGetLoadCarNo(bean.getWhNo());
            }
        });
    }

    /**
     * lpn 校验
     */
    public Observable<BaseResponse<String>> kwCheckLpn(final String lpnNo, final String loadCarNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Sends whNo, lpnNo and loadCarNo through api.kwLoadCarAddLpn.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("lpnNo", lpnNo);
                jsonObject.put("loadCarNo", loadCarNo);
                return api.kwLoadCarAddLpn(jsonObject);
            }
        });
    }

    /**
     * 删除lpn
     */
    public Observable<BaseResponse<String>> kwDeleteLpn(final String lpnNo, final String loadCarNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Same three keys as kwCheckLpn, sent through api.kwLoadCarDeleteLpn.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("lpnNo", lpnNo);
                jsonObject.put("loadCarNo", loadCarNo);
                return api.kwLoadCarDeleteLpn(jsonObject);
            }
        });
    }

    /**
     * 装车完成提交
     */
    public Observable<BaseResponse<String>> kwCompleteLoadCar(final String loadCarNo) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Body carries only the resolved whNo and loadCarNo.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("loadCarNo", loadCarNo);
                return api.kwCompleteLoadCar(jsonObject);
            }
        });
    }

    /************************** 托盘入库 **************************/

    /**
     * 库位扫描
     */
    public Observable<BaseResponse<String>> kwLpnUpLocScan(final long lpnSysNo, final String locationNo, final List<PalletTransferLpnModel.LpnInfoModel> recordList) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Body holds whNo, lpnSysNo, locationNo and the record list as the same list
                // object.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("lpnSysNo", lpnSysNo);
                jsonObject.put("locationNo", locationNo);
                jsonObject.put("recordList", recordList);
                return api.kwLpnUpLocScan(jsonObject);
            }
        });
    }

    /**
     * lpn 提交数据接口
     */
    public Observable<BaseResponse<String>> kwLpnPutawaySubmit(final long lpnSysNo, final String locationNo, final List<PalletTransferLpnModel.LpnInfoModel> recordList) {
        return getPickWhObservable().flatMap(new Func1<UserModel.WhListBean, Observable<BaseResponse<String>>>() {
            @Override
            public Observable<BaseResponse<String>> call(UserModel.WhListBean bean) {
                // Same body layout as kwLpnUpLocScan, sent through api.kwLpnPutawaySubmit.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("whNo", bean.getWhNo());
                jsonObject.put("lpnSysNo", lpnSysNo);
                jsonObject.put("locationNo", locationNo);
                jsonObject.put("recordList", recordList);
                return api.kwLpnPutawaySubmit(jsonObject);
            }
        });
    }

    /************************** 发货 **************************/
    /**
     * 获取装车信息
     */
    public Observable<BaseResponse<List<String>>>  kwGetLoadCarData(final String loadCarNo) {
        // Sent directly with only the load number. The data is a list of strings.
        return api.kwGetLoadCarData(loadCarNo);
    }

    /**
     * 提交装车信息
     */

    public Observable<BaseResponse<String>> kwGetLoadCarSign(final String loadCarNo) {
        // Sent directly with only the load number, with no warehouse lookup.
        return api.kwGetLoadCarSign(loadCarNo);
    }


}
