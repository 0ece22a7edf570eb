/*
 * Lists transfer-in orders, filters them by a typed or scanned order code, and acts on a tapped
 * order according to a Mode read from the launch intent. In NORMAL mode, the default, a tap opens
 * the transferindetails route with the order's transfer_in_code. In CHOOSE mode the code is
 * returned to the caller as the result and the screen closes. The presenter holds the data and the
 * search condition, and calls setAdapter, registerView and update back. Each search or clear sets
 * the condition first, then calls requestData.
 */
package com.quarinex.warehouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.DividerItemDecoration;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.presenter.TransferInListsContact;
import com.quarinex.warehouse.presenter.TransferInListsPresenter;
import com.quarinex.warehouse.utils.Mode;
import com.quarinex.warehouse.view.ScanableEditText;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "transferinlists")
public class TransferInListsActivity extends BSBaseActivity<TransferInListsContact.View, TransferInListsPresenter> implements TransferInListsContact.View {

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.sEditText)
    ScanableEditText etCode;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Stays NORMAL unless the intent carries a "mode" extra. A tap acts only in NORMAL or CHOOSE
     * mode.
     */
    private Mode mode = Mode.NORMAL;
    /**
     * Assigned only in setAdapter. update and registerView dereference it, so the presenter must
     * call setAdapter first.
     */
    private BaseAdapter adapter;

    @Override
    protected TransferInListsPresenter createPresenter() {
        return new TransferInListsPresenter();
    }

    @Override
    public void setAdapter(List<Object> list) {
        adapter = new BaseAdapter(this);
        adapter.setData(list);
        rvContent.setAdapter(adapter);

        // Taps on models that are not BillsBean are ignored. In both modes the order's code
        // travels under "transfer_in_code": in the result Intent for CHOOSE, and in a Bundle to
        // the details route for NORMAL.
        adapter.setOnItemClickListener((rootView, parent, model, position) -> {
            if (!(model instanceof BillsBean)) {
                return;
            }
            if (mode == Mode.CHOOSE) {
                BillsBean bean = (BillsBean) model;
                Intent data = new Intent();
                data.putExtra("transfer_in_code", bean.getTransfer_in_code());
                setResult(Activity.RESULT_OK, data);
                finishActivity();
            } else if (mode == Mode.NORMAL) {
                BillsBean bean = (BillsBean) model;
                Bundle bundle = new Bundle();
                bundle.putString("transfer_in_code", bean.getTransfer_in_code());
                Router.getInstance().build("transferindetails").with(bundle).navigation(mContext);
            }
        });
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void registerView(Class clazz, Class view) {
        adapter.registerView(clazz, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.warehouse_activity_common_lists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "mode" extra must be a serialized Mode. Any other type throws ClassCastException on
        // this cast.
        if (getIntent().hasExtra("mode")) {
            mode = (Mode) getIntent().getSerializableExtra("mode");
        }
        // The mode is read before binding. The views are bound here, before the setup below uses
        // them.
        ButterKnife.bind(this);
        etCode.setHint(R.string.warehouse_transfer_in_input_hint);
        tblTitle.setTitle(R.string.warehouse_title_transfer_in_select);
        layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration(this, R.drawable.common_divider));

        tblTitle.setNavigationOnClickListener(view -> onBackPressed());
        stStateLayout.setErrorViewButtonListener(v -> mPresenter.requestData());
        etCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String scanResult) {
                tvSearch.performClick();
            }
        });
        // Clearing sets an empty search condition and then requests the list again.
        etCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
                mPresenter.setCondition("");
                mPresenter.requestData();
            }
        });
        // Throttled to one search per second. The field text becomes the presenter's condition
        // untrimmed, before requestData runs.
        RxView.clicks(tvSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            String transferCode = etCode.getText().toString();
            mPresenter.setCondition(transferCode);
            mPresenter.requestData();
        });
    }

    /**
     * Results are only handed to etCode.onActivityResult_2. This screen handles no other request
     * codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (etCode.onActivityResult_2(requestCode, resultCode, data)) {
        }
    }

    @Override
    public void updateEditHint(String hint) {
    }
}
