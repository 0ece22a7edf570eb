/*
 * Claims a move task by sending a scanned task number, another scan value, or nothing, together
 * with an optional move type picked in a spinner, to pickMoveTask, and then opens
 * MoveTaskPreviewActivity with the result. initView binds the views and leaves only the middle
 * "确定" button visible. initListener fills the spinner from the move_types array and stores the
 * selected position in moveTypeInt. onClick reads that field and the scan text to choose which
 * argument of pickMoveTask gets the value. The scan field is cleared each time the activity
 * pauses.
 */
package com.quarinex.wms.ui.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.response.InnerMoveTaskResponseModel;
import com.quarinex.wms.net.BaseResponse;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.Utils;

import rx.Observable;
import rx.Subscriber;

public class PickMoveTaskActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.retrieveValueEditText)
    ScanableEditText mRetrieveValueEditText;
    @BindView(R.id.typeSpinner)
    Spinner typeSpinner;

    /**
     * Holds the spinner position sent as the type filter, or null when the first entry is selected
     * or before any selection, in which case no type is sent. Selecting position 2 stores 2, and
     * position 0 stores null.
     */
    Integer moveTypeInt = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_pick_move_task;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected String getActivityTitle() {
        return "领取移动任务";
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Utils.goneViews(mLeftButton, mRightButton);

        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("确定");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mRetrieveValueEditText.setEnterActionBindButton(mMiddleButton);

        // Declared final so the anonymous adapter below can index it by position.
        final String[] moveTypes = getResources().getStringArray(R.array.move_types);
        typeSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.view_spinner_item, moveTypes) {
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Casts the inflated view_spinner_item to TextView, so that layout's root must be
                // a TextView, and then sets the text from the array by position.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(moveTypes[position]);
                return tv;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Calls getView rather than getDropDownView, so drop-down rows use the same
                // view_spinner_item layout as the closed spinner.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(moveTypes[position]);
                return tv;
            }
        });
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position itself is the value sent, so reordering move_types changes
                // what the server receives, and index 0 always means no filter.
                moveTypeInt = position == 0 ? null : position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for example when the preview opens, clears the field, so coming back
        // starts with no leftover scan.
        mRetrieveValueEditText.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        // Unlike the prefix check below, this text is not trimmed. Whitespace-only input is not
        // empty, so "  " skips the search branch and is sent as the second argument unchanged.
        String scanValue = mRetrieveValueEditText.getText().toString();
        Observable<BaseResponse<InnerMoveTaskResponseModel>> observable;
        if (TextUtils.isEmpty(scanValue)) {
            // 空扫码就是检索，回车键也有检索哦
            observable = mApiWrapper.pickMoveTask(null, null, moveTypeInt);
        } else {
            // The check ignores case and surrounding spaces, but the untrimmed text is sent. "
            // MV001" goes as the first argument as typed, and "A12" goes as the second.
            if (scanValue.trim().toLowerCase().startsWith("mv")) {
                observable = mApiWrapper.pickMoveTask(scanValue, null, moveTypeInt);
            } else {
                observable = mApiWrapper.pickMoveTask(null, scanValue, moveTypeInt);
            }
        }
        // The transformer unwraps BaseResponse so that onNext receives the model itself.
        observable.compose(new RedirectResponseTransformer<InnerMoveTaskResponseModel>()).subscribe(new Subscriber<InnerMoveTaskResponseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The error is only shown as a toast, and the scan text stays in the field for a
                // retry.
                shortToast(e.getMessage());
                dismissProgressDialog();
            }

            @Override
            public void onNext(InnerMoveTaskResponseModel model) {
                // The field is not cleared here, because onPause clears it once the preview covers
                // this screen.
                MoveTaskPreviewActivity.launchActivity(PickMoveTaskActivity.this, model);
            }
        });
    }
}
