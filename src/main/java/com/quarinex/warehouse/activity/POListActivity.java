/*
 * Shows a searchable list of orders and lets the user pick one. The presenter fills the list
 * through setAdapter and update, and it drives loading and error states through getStateLayout.
 * The search button, a scan result and the clear button all set the presenter's condition and call
 * requestData. Tapping an order either returns its code to the caller or opens the podetails
 * route, depending on the mode extra. registerView forwards to the adapter, so it only works after
 * setAdapter has created one.
 */
package com.quarinex.warehouse.activity;

import android.content.Context;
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
import com.quarinex.warehouse.model.POListsBean;
import com.quarinex.warehouse.presenter.POListsContact;
import com.quarinex.warehouse.presenter.POListsPresenter;
import com.quarinex.warehouse.utils.Mode;
import com.quarinex.warehouse.view.ScanableEditText;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "polists")
public class POListActivity extends BSBaseActivity<POListsContact.View, POListsPresenter> implements POListsContact.View {

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.sEditText)
    ScanableEditText etCode;
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_search)
    TextView tvSearch;

    private RecyclerView.LayoutManager layoutManager;
    private POListAdapter adapter;
    /**
     * Stays NORMAL unless the starting intent carries a "mode" extra. CHOOSE makes a tap return a
     * result, NORMAL opens details, and any other value makes taps do nothing.
     */
    private Mode mode = Mode.NORMAL;

    @Override
    protected POListsPresenter createPresenter() {
        return new POListsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.warehouse_activity_common_lists;
    }

    @Override
    public void registerView(Class cls, Class clsClazz) {
        adapter.registerView(cls, clsClazz);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("mode")) {
            mode = (Mode) getIntent().getSerializableExtra("mode");
        }
        // Views must be bound before any use below, because every later line dereferences them.
        ButterKnife.bind(this);
        etCode.setHint(R.string.warehouse_order_input_hint);
        tblTitle.setTitle(R.string.warehouse_title_order_select);
        layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration(this, R.drawable.common_divider));
        tblTitle.setNavigationOnClickListener(view -> onBackPressed());
        // The error view's button retries the query with whatever condition the presenter already
        // holds.
        stStateLayout.setErrorViewButtonListener(view -> mPresenter.requestData());
        // A completed scan simulates a tap on the search button, so it goes through the throttled
        // handler below and searches for the text now in the field.
        etCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String code) {
                //onClick 点击方法模拟
                //点击搜索按钮
                tvSearch.performClick();
            }
        });
        etCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the condition to empty before reloading, so the next load uses
                // no search text.
                etCode.setText("");
                mPresenter.setCondition("");
                mPresenter.requestData();
            }
        });
        // throttleFirst passes only the first click in each one-second window. Taps at 0 s, 0.4 s
        // and 1.2 s trigger searches at 0 s and 1.2 s.
        RxView.clicks(tvSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            String code = etCode.getText().toString();
            mPresenter.setCondition(code);
            mPresenter.requestData();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the scan field consume results of the scan it started, and other results are left
        // unhandled.
        if (etCode.onActivityResult_2(requestCode, resultCode, data)) return;
    }

    @Override
    public void setAdapter(List<Object> lists) {
        // A fresh adapter is built on each call, so listeners and view types registered on an
        // earlier adapter are dropped.
        adapter = new POListAdapter(this);
        adapter.setData(lists);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener((v, adapter, data, position) -> {
            // Only OrderBean rows react to taps, and any other row type is ignored.
            if (!(data instanceof POListsBean.OrderBean)) {
                return;
            }
            if (mode == Mode.CHOOSE) {
                POListsBean.OrderBean poBean = (POListsBean.OrderBean) data;
                Intent intent = new Intent();
                intent.putExtra("poCode", poBean.getPo_code());
                // The caller receives the order code under "poCode" with RESULT_OK.
                setResult(RESULT_OK, intent);
                finishActivity();
            } else if (mode == Mode.NORMAL) {
                POListsBean.OrderBean poBean = (POListsBean.OrderBean) data;
                Bundle bundle = new Bundle();
                bundle.putString("poCode", poBean.getPo_code());
                // Passes the same code to the details screen in the router's bundle.
                Router.getInstance().build("podetails").with(bundle).navigation(mContext);
            }
        });
    }

    @Override
    public void updateEditHint(String hint) {

    }

    @Override
    public void update() {
        // Redraws every row of the current adapter, so setAdapter must have run first.
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    class POListAdapter extends BaseAdapter {

        public POListAdapter(Context context) {
            super(context);
        }
    }

}
