/*
 * Confirmation screen that submits a finished move task. launchActivity puts the execute request
 * model and the task response model into the Intent. obtainParam reads them back and takes the
 * task group out of the response. getDataSets turns the task group into label/value rows for the
 * base screen to display. The middle button sends the execute model to completeMoveTask. Back
 * presses are ignored, and a successful submit finishes the activity.
 */
package com.quarinex.wms.ui.activity.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.model.request.MoveTaskExecuteModel;
import com.quarinex.wms.model.response.InnerMoveTaskResponseModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.AbstractCompleteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

public class MoveTaskCompleteActivity extends AbstractCompleteActivity {


    private static final String INTENT_TAG = "MTCA_INTENT_TAG";
    private static final String GROUP_BEAN = "group_bean";

    private MoveTaskExecuteModel mMoveTaskExecuteModel = null;
    private InnerMoveTaskResponseModel.TaskGroupBean mTaskGroupBean = null;
    private InnerMoveTaskResponseModel mInnerMoveTaskResponseModel = null;

    /**
     * Both models are read back with getSerializable, so the objects passed here must be
     * Serializable for obtainParam to get them back.
     */
    public static void launchActivity(Activity activity, MoveTaskExecuteModel moveTaskExecuteModel, InnerMoveTaskResponseModel responseModel) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_TAG, moveTaskExecuteModel);
        intent.putExtra(GROUP_BEAN, responseModel);
        intent.setClass(activity, MoveTaskCompleteActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getActivityTitle() {
        return "移动任务提交";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected boolean hideConfirmInput() {
        return true;
    }

    @Override
    protected String getMiddleButtonText() {
        return "完成";
    }

    @Override
    protected void onMiddleButtonClicked(final View view) {

        // Sends the execute model received from the launching screen without changing it; this
        // screen only displays data and confirms.
        mApiWrapper.completeMoveTask(mMoveTaskExecuteModel)
                .compose(new RedirectResponseTransformer<>())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                        // The button is disabled for as long as the request runs and is enabled
                        // again only on error, so the task cannot be submitted twice.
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
                        // Finishing on success closes the screen, since the back button is
                        // ignored.
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // do nothing and disable back button
    }

    @Override
    protected List<SimpleKeyValue<String, String>> getDataSets() {
        List<SimpleKeyValue<String, String>> data = new ArrayList<>();
        // When either model is missing, for example because the intent had no extras, an empty
        // list is returned and no rows are shown.
        if (mTaskGroupBean == null || mMoveTaskExecuteModel == null) {
            return data;
        }

        data.add(new SimpleKeyValue<String, String>("移动单号", mTaskGroupBean.getMoveNo()));
        // Code and name are combined into one value; a source type of 3 named "X" is shown as "[3]
        // X". The fixed locale keeps the number formatting from depending on the device settings.
        data.add(new SimpleKeyValue<String, String>("移动类型", String.format(Locale.CHINESE, "[%d] %s", mTaskGroupBean.getSourceType(), mTaskGroupBean.getSourceTypeName())));
        data.add(new SimpleKeyValue<String, String>("移动源", String.format(Locale.CHINESE, "[%d] %s", mTaskGroupBean.getMoveSource(), mTaskGroupBean.getMoveSourceName())));
        data.add(new SimpleKeyValue<String, String>("货主", mTaskGroupBean.getCompanyNo()));
        data.add(new SimpleKeyValue<String, String>("商品种数", String.valueOf(mTaskGroupBean.getSkuTypeCount())));
        data.add(new SimpleKeyValue<String, String>("商品数量", String.valueOf(mTaskGroupBean.getSkuQuantity())));

        return data;
    }

    @Override
    protected void obtainParam(Intent intent) {

        Bundle bundle = intent.getExtras();
        // getExtras returns null when the intent has no extras; in that case all three fields stay
        // null.
        if (null == bundle) {
            return;
        }

        mMoveTaskExecuteModel = (MoveTaskExecuteModel) bundle.getSerializable(INTENT_TAG);
        mInnerMoveTaskResponseModel = (InnerMoveTaskResponseModel) bundle.getSerializable(GROUP_BEAN);
        if (mInnerMoveTaskResponseModel != null) {
            // Only the task group is used for display, but the whole response is kept as it was
            // received.
            mTaskGroupBean = mInnerMoveTaskResponseModel.getTaskGroup();
        }

    }
}
