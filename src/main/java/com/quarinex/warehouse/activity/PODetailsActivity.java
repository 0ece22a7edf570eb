/*
 * Shows the details of a purchase order for accepting stock in, with the presenter deciding what
 * is listed and when. onCreate passes the launching Intent's extras to the presenter and wires the
 * title bar, retry button and submit button. The presenter later calls setAdapter with the rows,
 * registerView for row views and update to refresh. Filtering by code, choosing another order,
 * saving a returned item and submitting all go through the presenter. Back navigation does too,
 * and the exit warning's confirm is where this screen finishes itself.
 */
package com.quarinex.warehouse.activity;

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
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.DividerItemDecoration;
import com.quarinex.warehouse.model.PODetailsBean;
import com.quarinex.warehouse.presenter.PODetailsContact;
import com.quarinex.warehouse.presenter.PODetailsPresenter;
import com.quarinex.warehouse.utils.BaseInputOnKeyListener;
import com.quarinex.warehouse.view.BaseCountView;
import com.quarinex.warehouse.view.ScanableEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "podetails")
public class PODetailsActivity extends BSBaseActivity<PODetailsContact.View, PODetailsPresenter> implements PODetailsContact.View {

    /**
     * Request codes matched in onActivityResult: one for choosing another order, and one for a
     * screen that returns a details item and a list under "priodList".
     */
    public static final int REQUEST_CODE_CHOOSE_ORDER = 1;
    public static final int REQUEST_CODE_SUBMIT = 2;

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;

    @BindView(R2.id.sEditText)
    ScanableEditText etCode;

    @BindView(R2.id.tv_search)
    TextView tvSearch;

    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;


    private RecyclerView.LayoutManager layoutManager;
    /**
     * Null until the presenter first calls setAdapter; registerView and update dereference it, so
     * they may only be called after that.
     */
    private BaseAdapter adapter;

    @Override
    protected PODetailsPresenter createPresenter() {
        return new PODetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.warehouse_activity_common_details;
    }


    @Override
    public void updateEditHint(String hint) {
    }

    @Override
    public void setAdapter(final List<Object> list) {
        // Each call builds a fresh adapter with the given list, replaces the previous one on the
        // RecyclerView and installs the click and input listeners again.
        adapter = new BaseAdapter(this);
        adapter.setData(list);
        rvContent.setAdapter(adapter);

        adapter.setOnItemClickListener((view, adapter, object, position) -> {
            // Only detail rows open details; clicks on any other row type are ignored.
            if (!(object instanceof PODetailsBean.DetailsBean)) {
                return;
            }

            PODetailsBean.DetailsBean item = (PODetailsBean.DetailsBean) object;
            mPresenter.showDetails(item);
        });

        // handleInput sends whatever code the key listener passes it to filterGoods; resetInput is
        // left empty.
        BaseCountView countView = new BaseCountView() {
            @Override
            public void handleInput(String barcode) {
                mPresenter.filterGoods(barcode);
            }

            @Override
            public void resetInput(String orginInputStr) {
            }
        };

        etCode.setOnKeyListener(new BaseInputOnKeyListener(countView));
        etCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String text) {
                tvSearch.performClick();
            }
        });

        etCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the field and filters with an empty string, handing the
                // presenter a blank filter.
                etCode.setText("");
                mPresenter.filterGoods("");
            }
        });
        // Search clicks, including those from a completed scan via performClick, are limited to
        // one per second and pass the untrimmed field text to filterGoods.
        RxView.clicks(tvSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    String searchStr = etCode.getText().toString();
                    mPresenter.filterGoods(searchStr);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The presenter gets the launching Intent's extras before any data request, so it already
        // holds them when it first loads.
        mPresenter.setBundle(getIntent().getExtras());

        layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration(this, R.drawable.common_divider));

        etCode.setHint(R.string.warehouse_order_details_input_hint);

        etCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String text) {
                tvSearch.performClick();
            }
        });

        tblTitle.setTitle(R.string.warehouse_title_po_accept_in);
        // Navigation goes through onBackPressed so the presenter decides whether leaving needs a
        // warning.
        tblTitle.setNavigationOnClickListener(v -> onBackPressed());

        tvOperation1.setText(R.string.warehouse_order_submit_po_accept_in);

        // The error view's button retries by requesting the data again.
        stStateLayout.setErrorViewButtonListener(v -> mPresenter.requestData());

        tblTitle.addAction(new TextAction(getString(R.string.warehouse_title_order_select)) {
            @Override
            public void performAction(View view) {
                mPresenter.chooseOrder();
            }
        });
        // Submit clicks are limited to one per second, so a double tap sends at most one
        // submitPOAcceptIn within that window.
        RxView.clicks(tvOperation1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(view -> {
                    mPresenter.submitPOAcceptIn();
                });

    }

    private void sync() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // etCode handles its own scan results first and returns true for them, skipping the checks
        // below.
        if (etCode.onActivityResult_2(requestCode, resultCode, data)) {
            return;
        }

        if (requestCode == REQUEST_CODE_CHOOSE_ORDER && resultCode == RESULT_OK) {
            // A newly chosen order replaces the old one: the list is reset, the returned extras
            // become the presenter's bundle and data is requested again.
            mPresenter.resetList();
            mPresenter.setBundle(data.getExtras());
            mPresenter.requestData();
        } else if (requestCode == REQUEST_CODE_SUBMIT && resultCode == RESULT_OK) {
            // The details item and the priodList list returned by the sub-screen are passed to
            // save; the list is read as a raw ArrayList.
            PODetailsBean.DetailsBean details = data.getParcelableExtra("details");
            ArrayList priodList = data.getParcelableArrayListExtra("priodList");
            mPresenter.save(details, priodList);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the presenter decides
        // what happens, for example by calling showExitWaring.
        mPresenter.onBackPressed();
    }

    @Override
    public void showExitWaring() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Only a confirm closes the screen; cancel leaves it open.
                finish();
            }

            @Override
            public void onCancel() {

            }
        };

        showWaring(getString(R.string.warehouse_po_details_exit_warning), listener);
    }

    @Override
    public void showWaring(String message, IBaseConfirmDialogListener listener) {
        // Shows a BaseConfirmDialog with the message and reports the user's choice to the given
        // listener.
        BaseConfirmDialog dialog = BaseConfirmDialog.getInstance(message, listener);
        showDialogFragment(dialog);
    }

    @Override
    public void registerView(Class object, Class view) {
        adapter.registerView(object, view);
    }

}
