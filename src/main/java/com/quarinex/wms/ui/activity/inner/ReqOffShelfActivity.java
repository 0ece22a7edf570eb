/*
 * Lets the operator choose a task type, a zone and a location, then asks the server for a
 * replenishment off-shelf task. It opens ReqOffShelfExecuteActivity with the string the server
 * returns. initView binds the views and leaves only the middle button showing. initData fills the
 * zone spinner from kwGetZoneList, with a placeholder as the first entry. The middle button's
 * click reads the three inputs and calls kwRepTaskAcquire. Each request shows the progress dialog
 * and dismisses it on completion or error, and errors appear as a toast.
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
import com.quarinex.wms.model.response.ZoneTypeModel;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.Utils;

import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

public class ReqOffShelfActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.spinnerType)
    Spinner spinnerType;
    @BindView(R.id.spinnerZone)
    Spinner spinnerZone;
    @BindView(R.id.edtLocation)
    ScanableEditText edtLocation;

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "补货下架";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_req_off_shelf;
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Binding must come first, because the button and spinner fields stay null until
        // ButterKnife fills them and the next lines use them.
        ButterKnife.bind(this);
        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText("确定");
    }

    @Override
    protected void initData() {
        showProgressDialog();
        mApiWrapper.kwGetZoneList()
                .compose(new RedirectResponseTransformer<List<ZoneTypeModel>>())
                .map(new Func1<List<ZoneTypeModel>, List<ZoneTypeModel>>() {
                    @Override
                    public List<ZoneTypeModel> call(List<ZoneTypeModel> list) {
                        // Inserts a placeholder at index 0 with id -1 and an empty zone number, so
                        // the default selection sends an empty zone. The list from the response is
                        // changed in place, so it must accept add.
                        list.add(0, new ZoneTypeModel(-1, "", "- 请选择 -"));
                        return list;
                    }
                })
                .subscribe(new Subscriber<List<ZoneTypeModel>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(final List<ZoneTypeModel> zoneTypeModelList) {
                        // The anonymous adapter makes each row show the zone name instead of the
                        // model's toString.
                        spinnerZone.setAdapter(new ArrayAdapter<ZoneTypeModel>(ReqOffShelfActivity.this, R.layout.view_spinner_item, zoneTypeModelList) {
                            @Override
                            @NonNull
                            public View getView(int position, View convertView, ViewGroup parent) {
                                TextView v = (TextView) super.getView(position, convertView, parent);
                                v.setText(zoneTypeModelList.get(position).getZoneName());
                                return v;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                // Dropdown rows are built with super.getView, so they use the same
                                // view_spinner_item layout as the closed spinner.
                                TextView v = (TextView) super.getView(position, convertView, parent);
                                v.setText(zoneTypeModelList.get(position).getZoneName());
                                return v;
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.middleButton)
    public void onClick() {
        // Maps the type spinner's position to the request code: position 0 gives 1, and any other
        // position, for example 2, gives 2.
        int type = spinnerType.getSelectedItemPosition() == 0 ? 1 : 2;
        ZoneTypeModel defaultItem = (ZoneTypeModel) spinnerZone.getSelectedItem();
        // getSelectedItem is null when the spinner has no items, for example before the zone list
        // loads. In that case an empty zone number is sent, the same as for the placeholder.
        String zoneNo = defaultItem == null ? "" : defaultItem.getZoneNo();
        String location = edtLocation.getEditableText().toString().trim();

        showProgressDialog();
        mApiWrapper.kwRepTaskAcquire(type, zoneNo, location)
                .compose(new RedirectResponseTransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shortToast(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(String s) {
                        // This screen is not finished, so it stays open beneath the execute
                        // screen.
                        ReqOffShelfExecuteActivity.launchActivity(ReqOffShelfActivity.this, s);
                    }
                });
    }
}
