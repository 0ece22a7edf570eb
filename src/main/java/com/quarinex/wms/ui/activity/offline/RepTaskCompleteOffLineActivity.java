/*
 * Shows a summary of a replenishment task and submits it offline. launchActivity puts a
 * RepTaskExecuteModel and a RepTaskGroupBean into the intent. obtainParam reads them back, and
 * getDataSets turns them into label/value rows for AbstractCompleteActivity. onMiddleButtonClicked
 * posts the execute model through completeRepTaskOffLine, and the screen finishes itself after a
 * successful submit.
 */
package com.quarinex.wms.ui.activity.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.model.request.RepTaskExecuteModel;
import com.quarinex.wms.model.response.RepTaskGroupBean;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.AbstractCompleteActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class RepTaskCompleteOffLineActivity extends AbstractCompleteActivity {
    /**
     * Extra keys; launchActivity and obtainParam must use the same two keys.
     */
    private static final String INTENT_TAG = "RTCA_INTENT_TAG";
    private static final String GROUP_BEAN = "RTCA_group_bean";

    /**
     * Stays null when the extras are missing, which makes the middle button do nothing and
     * getDataSets return an empty list.
     */
    private RepTaskExecuteModel mRepTaskExecuteModel = null;
    private RepTaskGroupBean mGroupBean = null;

    /**
     * obtainParam reads both objects back with getSerializable, so they must be passed as
     * Serializable objects.
     */
    public static void launchActivity(Activity activity, RepTaskExecuteModel repTaskModel, RepTaskGroupBean groupBean) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, repTaskModel);
        intent.putExtra(GROUP_BEAN, groupBean);
        intent.setClass(activity, RepTaskCompleteOffLineActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return "补货任务提交";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getMiddleButtonText() {
        return "完成";
    }

    @Override
    protected boolean hideConfirmInput() {
        return true;
    }


    @Override
    protected void onMiddleButtonClicked(final View view) {
        if (mRepTaskExecuteModel == null) {
            return;
        }
        mApiWrapper.completeRepTaskOffLine(mRepTaskExecuteModel).compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                        // The button is disabled during the request to prevent a second submit.
                        // Only onError turns it back on, because on success the screen finishes.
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
                    public void onNext(String pickPutModels) {
                        shortToast("提交成功");
                        finish();
                    }
                });
    }


    @Override
    protected List<SimpleKeyValue<String, String>> getDataSets() {
        List<SimpleKeyValue<String, String>> list = new ArrayList<>();
        // Both models are needed for the rows, so if either is missing the screen gets no rows at
        // all.
        if (mGroupBean == null || mRepTaskExecuteModel == null) {
            return list;
        }
        list.add(new SimpleKeyValue<>("补货批次", mGroupBean.getRepLotNo()));
        list.add(new SimpleKeyValue<>("任务组号", mGroupBean.getTaskGroupNo()));
        list.add(new SimpleKeyValue<>("类型类型", String.valueOf(mGroupBean.getRepType())));
        list.add(new SimpleKeyValue<>("货主", mGroupBean.getCompanyName()));

        list.add(new SimpleKeyValue<>("商品种数", String.valueOf(mGroupBean.getSkuTypeCount())));

        // A one-element array lets the anonymous Action1 add to a count it cannot reassign as a
        // local. Observable.from over a list emits synchronously, so the total is complete by the
        // time it is read below. For example, completed quantities 3, 5 and 2 give "10".
        final int[] totalCount = {0};
        Observable.from(mRepTaskExecuteModel.getPdaRepTaskSimpleDtoList())
                .subscribe(new Action1<RepTaskExecuteModel.PdaRepTaskSimpleDtoListBean>() {
                    @Override
                    public void call(RepTaskExecuteModel.PdaRepTaskSimpleDtoListBean bean) {
                        totalCount[0] += bean.getQtyCompleted();
                    }
                });
        list.add(new SimpleKeyValue<>("商品数量", String.valueOf(totalCount[0])));

        return list;
    }

    /**
     * The back key is ignored, so this screen closes only through the finish() call after a
     * successful submit.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void obtainParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras, both models stay null and the guards above take effect.
        if (bundle == null) {
            return;
        }
        mRepTaskExecuteModel = (RepTaskExecuteModel) bundle.getSerializable(INTENT_TAG);
        mGroupBean = (RepTaskGroupBean) bundle.getSerializable(GROUP_BEAN);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        // No home-as-up action, which matches the ignored back key.
        return false;
    }

}
