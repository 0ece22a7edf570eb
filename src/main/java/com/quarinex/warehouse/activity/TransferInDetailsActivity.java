/*
 * Shows the goods lines of one transfer-in order, filters them by a typed or scanned goods code,
 * lets the user pick another order, and submits the receipt. TransferInDetailsPresenter holds the
 * data. It calls back setAdapter to build the list, registerView to map model classes to row
 * views, update to refresh, and showExitWaring when back is pressed. onCreate passes the launch
 * extras to the presenter. Results under REQUEST_CODE_CHOOSE_ORDER and REQUEST_CODE_SUBMIT come
 * back through onActivityResult and are forwarded to the presenter.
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
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.DividerItemDecoration;
import com.quarinex.warehouse.model.TransferInDetailsBean;
import com.quarinex.warehouse.presenter.TransferInDetailsContact;
import com.quarinex.warehouse.presenter.TransferInDetailsPresenter;
import com.quarinex.warehouse.utils.BaseInputOnKeyListener;
import com.quarinex.warehouse.view.BaseCountView;
import com.quarinex.warehouse.view.ScanableEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "transferindetails")
public class TransferInDetailsActivity extends BSBaseActivity<TransferInDetailsContact.View, TransferInDetailsPresenter> implements TransferInDetailsContact.View {
    /**
     * Matched in onActivityResult: code 1 with RESULT_OK reloads for a chosen order, and code 2
     * with RESULT_OK saves a returned line.
     */
    public static final int REQUEST_CODE_CHOOSE_ORDER = 1;
    public static final int REQUEST_CODE_SUBMIT = 2;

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
    @BindView(R2.id.tv_operation1)
    TextView  tvOperation1;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Assigned only in setAdapter. registerView and update dereference it, so setAdapter must run
     * before either of them.
     */
    private BaseAdapter adapter;

    @Override
    protected TransferInDetailsPresenter createPresenter() {
        return new TransferInDetailsPresenter();
    }

    /**
     * Each call builds a new BaseAdapter over the list the presenter supplies, attaches it to
     * rvContent, and sets the row click, key, scan, clear and search handlers.
     */
    @Override
    public void setAdapter(List<Object> list) {
        adapter = new BaseAdapter(this);
        adapter.setData(list);
        rvContent.setAdapter(adapter);

        adapter.setOnItemClickListener((rootView, parent, model, position) -> {
            // Taps on rows whose model is not a TransferInDetailsBean.DetailsBean do nothing. The
            // rest are passed to the presenter's showDetails.
            if (!(model instanceof TransferInDetailsBean.DetailsBean)) {
                return;
            }
            TransferInDetailsBean.DetailsBean bean = (TransferInDetailsBean.DetailsBean) model;
            mPresenter.showDetails(bean);
        });

        // BaseInputOnKeyListener calls handleInput with the entered goods code, and that code goes
        // straight to the presenter's filter.
        BaseCountView countView = new BaseCountView() {
            @Override
            public void handleInput(String goods_code) {
                mPresenter.filterGoods(goods_code);
            }

            @Override
            public void resetInput(String input) {
            }
        };

        etCode.setOnKeyListener(new BaseInputOnKeyListener(countView));
        etCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String scanResult) {
                tvSearch.performClick();
            }
        });
        // Clearing the field also re-filters with the empty string, so the list is filtered by the
        // same text the field now shows.
        etCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
                mPresenter.filterGoods("");
            }
        });
        // throttleFirst passes the first click and drops further ones for one second. For example,
        // clicks at 0.0s, 0.4s and 1.2s give two filter calls, at 0.0s and 1.2s. The field text is
        // passed untrimmed.
        RxView.clicks(tvSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            String code = etCode.getText().toString();
            mPresenter.filterGoods(code);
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
    public int getLayoutId() {
        return R.layout.warehouse_activity_common_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated views before any of the lines below use them.
        ButterKnife.bind(this);
        // The presenter receives the launch extras before any request. Intent.getExtras returns
        // null when the intent carried none.
        mPresenter.setBundle(getIntent().getExtras());

        layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration(this, R.drawable.common_divider));

        etCode.setHint(R.string.warehouse_order_details_input_hint);
        tblTitle.setTitle(R.string.warehouse_title_transfer_in_details);
        tblTitle.setNavigationOnClickListener(view -> onBackPressed());

        tvOperation1.setText(R.string.warehouse_order_submit_po_accept_in);

        // The error view's button re-runs requestData on the presenter.
        stStateLayout.setErrorViewButtonListener(view -> mPresenter.requestData());

        tblTitle.addAction(new TextAction(getString(R.string.warehouse_title_order_select)) {
            @Override
            public void performAction(View view) {
                mPresenter.chooseOrder();
            }
        });

        // Submitting is throttled to one call per second, so a double tap sends a single
        // submitTransferIn.
        RxView.clicks(tvOperation1).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            mPresenter.submitTransferIn();
        });
    }

    /**
     * If etCode consumes the result as a scan, nothing else runs. A chosen order calls resetList,
     * then setBundle with the returned extras, then requestData, in that order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (etCode.onActivityResult_2(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_ORDER && resultCode == Activity.RESULT_OK) {
            mPresenter.resetList();
            mPresenter.setBundle(data.getExtras());
            mPresenter.requestData();
        } else if (requestCode == REQUEST_CODE_SUBMIT && resultCode == Activity.RESULT_OK) {
            // The submit result carries one line under "details" and a parcelable list under
            // "priodList", and both are passed to save.
            TransferInDetailsBean.DetailsBean bean = data.getParcelableExtra("details");
            ArrayList priodList = data.getParcelableArrayListExtra("priodList");
            mPresenter.save(bean, priodList);
        }
    }

    /**
     * Back, from the key or the title bar's navigation, goes to the presenter instead of finishing
     * the activity. The only finish() in this class sits in the confirm handler of the exit
     * dialog.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    @Override
    public void showExitWaring() {
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        };

        showWaring(getString(R.string.warehouse_po_details_exit_warning), listener);
    }

    /**
     * Builds a BaseConfirmDialog with the given text and listener and shows it as a dialog
     * fragment.
     */
    @Override
    public void showWaring(String text, IBaseConfirmDialogListener listener) {
        BaseConfirmDialog dialog = BaseConfirmDialog.getInstance(text, listener);
        showDialogFragment(dialog);
    }

    @Override
    public void registerView(Class clazz, Class view) {
        adapter.registerView(clazz, view);
    }

    @Override
    public void updateEditHint(String hint) {
    }

    private void sync(){

    }
}
