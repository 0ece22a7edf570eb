/*
 * Screen where the user picks a stock move type before starting a move. initData asks the server
 * for the move types, adds a placeholder entry with key -1 at the front, and shows the list in a
 * spinner whose rows display each entry's value text. The middle button is the only one shown. It
 * reads the spinner's selection and, unless nothing or the placeholder is selected, passes the
 * chosen type to SkuMoveNewActivity. The request's subscription is kept so that onDestroy can
 * cancel it.
 */
package com.quarinex.wms.ui.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.model.response.SkuMoveTypeModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.utils.Utils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class SkuMoveTypeActivity extends BaseActivity {
    @BindView(R.id.leftButton)
    Button mLeftButton;

    @BindView(R.id.middleButton)
    Button mMiddleButton;

    @BindView(R.id.rightButton)
    Button mRightButton;

    @BindView(R.id.typeSpinner)
    Spinner mTypeSpinner;

    /**
     * Held so onDestroy can stop a pending move-type request from touching the spinner after the
     * screen is gone.
     */
    private Subscription mMoveTypeSubscription;


    @Override
    protected void beforeContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.skumove_activity_type;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the middle button is used on this screen; it acts as the confirm action wired to
        // onClick.
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("确定");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showProgressDialog();
        // The progress dialog opens before subscribing and is dismissed in both onCompleted and
        // onError, so either outcome closes it.
        mMoveTypeSubscription = mApiWrapper.kwGetMoveType()
            .compose(new RedirectResponseTransformer<List<SkuMoveTypeModel>>())
            .map(new Func1<List<SkuMoveTypeModel>, List<SkuMoveTypeModel>>() {
                @Override
                public List<SkuMoveTypeModel> call(List<SkuMoveTypeModel> skuMoveTypeModelList) {
                    // Putting the placeholder at index 0 makes it the spinner's initial selection,
                    // so the user has to choose a real type; its key -1 is what onClick tests for.
                    skuMoveTypeModelList.add(0, new SkuMoveTypeModel(-1,"- 请选择 -"));
                    return skuMoveTypeModelList;
                }
            })
            .subscribe(new Subscriber<List<SkuMoveTypeModel>>() {
                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // If the request fails before any adapter has been set, the spinner has no
                    // adapter, getSelectedItem returns null, and onClick's null check rejects the
                    // click.
                    shortToast(e.getMessage());
                    dismissProgressDialog();
                }

                @Override
                public void onNext(final List<SkuMoveTypeModel> skuMoveTypeModelList) {
                    ArrayAdapter<SkuMoveTypeModel> arrayAdapter = new ArrayAdapter<SkuMoveTypeModel>(SkuMoveTypeActivity.this, R.layout.view_spinner_item, skuMoveTypeModelList) {

                        @NonNull
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // The text comes from getValue rather than the adapter's default
                            // toString; the captured list is the same one given to the adapter, so
                            // position indexes both alike.
                            TextView textView = (TextView) super.getView(position, convertView, parent);
                            textView.setText(skuMoveTypeModelList.get(position).getValue());
                            return textView;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView textView = (TextView) super.getView(position, convertView, parent);
                            textView.setText(skuMoveTypeModelList.get(position).getValue());
                            return textView;
                        }
                    };
                    mTypeSpinner.setAdapter(arrayAdapter);
                }
            });

    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "商品移动";
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mMoveTypeSubscription != null) {
            mMoveTypeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        // Example: with the placeholder at position 0 still selected, getKey returns -1 and a
        // toast asks for a type; any real type goes on to the next screen.
        SkuMoveTypeModel selectType = (SkuMoveTypeModel) mTypeSpinner.getSelectedItem();
        if(selectType == null || selectType.getKey() == -1) {
            shortToast("请选择移动类型");
            return;
        }

        SkuMoveNewActivity.launchActivity(this, selectType);
    }
}
