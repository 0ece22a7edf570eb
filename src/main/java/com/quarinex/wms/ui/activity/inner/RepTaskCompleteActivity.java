/*
 * Shows a read-only summary of a replenishment task and submits its completion to the server.
 * launchActivity packs the execute model and the task response model into the intent, and
 * obtainParam reads them back and takes the group bean from the response model. getDataSets builds
 * label/value rows from both models. The middle button posts the execute model through
 * completeRepTask and closes the screen on success. When the extras are absent, all three fields
 * stay null, so the summary is empty and the button does nothing.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.model.request.RepTaskExecuteModel;
import com.quarinex.wms.model.response.InnerRepTaskResponseModel;
import com.quarinex.wms.model.response.RepTaskGroupBean;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.AbstractCompleteActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class RepTaskCompleteActivity extends AbstractCompleteActivity {

    private final static String INTENT_TAG = "RTCA_INTENT_TAG";
    private final static String GROUP_BEAN = "RTCA_group_bean";

    private RepTaskExecuteModel mRepTaskExecuteModel = null;
    private RepTaskGroupBean mGroupBean = null;
    private InnerRepTaskResponseModel mInnerRepTaskResponseModel = null;

    /**
     * 跳转
     */
    public static void launchActivity(Activity activity, RepTaskExecuteModel model1, InnerRepTaskResponseModel model2) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, model1);
        // The GROUP_BEAN key carries the whole response model, not the group bean; obtainParam
        // depends on this pairing of keys and types when it casts.
        intent.putExtra(GROUP_BEAN, model2);
        intent.setClass(activity, RepTaskCompleteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return "补货任务提交";
    }

    @Override
    protected String getMiddleButtonText() {
        return "完成";
    }

    @Override
    protected boolean hideConfirmInput() {
        return true;
    }

    /**
     * Ignores the back key, and home-as-up is disabled above, so neither control leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onMiddleButtonClicked(final View view) {
        // This is null when the intent carried no extras, and then there is nothing to submit.
        if (mRepTaskExecuteModel == null) {
            return;
        }

        mApiWrapper.completeRepTask(mRepTaskExecuteModel)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                        // Disabling the button stops a second tap from posting the same completion
                        // twice while the request is in flight. onError turns it back on; success
                        // does not, because the screen finishes.
                        view.setEnabled(false);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        shortToast("提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected List<SimpleKeyValue<String, String>> getDataSets() {
        List<SimpleKeyValue<String, String>> list = new ArrayList<>();

        // Rows appear only when both models arrived; otherwise the list is empty.
        if (mGroupBean != null && mRepTaskExecuteModel != null) {
            list.add(new SimpleKeyValue<>("补货批次", mGroupBean.getRepLotNo()));
            list.add(new SimpleKeyValue<>("类型类型", String.valueOf(mGroupBean.getRepType())));
            list.add(new SimpleKeyValue<>("货主", mGroupBean.getCompanyName()));
            list.add(new SimpleKeyValue<>("商品种数", String.valueOf(mGroupBean.getSkuTypeCount())));

            // A one-element array lets the anonymous Action1 add to a count, because the class
            // cannot assign a captured local variable.
            final int[] totalCount = {0};
            // Observable.from with no scheduler emits on this thread, so the sum is complete
            // before the row below is added. For example, completed quantities of 3 and 5 give a
            // row value of 8.
            Observable.from(mRepTaskExecuteModel.getPdaRepTaskSimpleDtoList())
                    .subscribe(new Action1<RepTaskExecuteModel.PdaRepTaskSimpleDtoListBean>() {
                        @Override
                        public void call(RepTaskExecuteModel.PdaRepTaskSimpleDtoListBean bean) {
                            totalCount[0] += bean.getQtyCompleted();
                        }
                    });

            list.add(new SimpleKeyValue<>("商品数量", String.valueOf(totalCount[0])));
        }

        return list;
    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle args = intent.getExtras();
        if (args == null) {
            return;
        }

        // Both casts expect the Serializable extras that launchActivity wrote under these keys.
        mRepTaskExecuteModel = (RepTaskExecuteModel) args.getSerializable(INTENT_TAG);
        mInnerRepTaskResponseModel = (InnerRepTaskResponseModel) args.getSerializable(GROUP_BEAN);

        // mGroupBean stays null if the response model is missing, and then getDataSets returns an
        // empty list.
        if (mInnerRepTaskResponseModel != null) {
            mGroupBean = mInnerRepTaskResponseModel.getRepTaskGroup();
        }
    }
}
