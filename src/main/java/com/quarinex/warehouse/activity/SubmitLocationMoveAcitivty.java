/*
 * Runs a scan-driven screen where a goods code is typed, scanned or searched and then handed to
 * SubmitLocationMovePresenter, which answers by filling one RecyclerView and by calling back the
 * view methods here. onCreate binds the views, passes the intent extras to the presenter, builds
 * two adapters and wires four input paths: the key listener, the scan-complete callback, the
 * search button and the error view's retry button all end in getGoodsLists. setAdapter and
 * setGoodsAdapter swap which adapter rvContent shows, and the register methods map item classes to
 * row views in the matching adapter. Back presses go to the presenter, and showExitWaring is the
 * view call that asks before finish().
 */
package com.quarinex.warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.stock.utils.DevicesHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.DividerItemDecoration;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.presenter.SubmitLocationMoveContact;
import com.quarinex.warehouse.presenter.SubmitLocationMovePresenter;
import com.quarinex.warehouse.utils.BaseInputOnKeyListener;
import com.quarinex.warehouse.view.BaseCountView;
import com.quarinex.warehouse.view.ScanableEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Left abstract: getSLocationCode, getTLocationCode, isModify and the reset methods for the two
 * location codes are supplied by each subclass, not here.
 */
public abstract class SubmitLocationMoveAcitivty extends BSBaseActivity<SubmitLocationMoveContact.View, SubmitLocationMovePresenter> implements SubmitLocationMoveContact.View {

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.sEditText)
    ScanableEditText etCode;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;
    @BindView(R2.id.chuwei_title)
    TextView chuweiTitle;
    @BindView(R2.id.chuwei_edit)
    EditText chuweiEdit;
    @BindView(R2.id.chuwei_scan)
    ImageView chuweiScan;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    /**
     * Both adapters feed the same rvContent, and only the one most recently passed to setAdapter
     * on it is attached.
     */
    private BaseAdapter adapter;
    private BaseAdapter goodsAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Handed out by reference through getInvalidLocationCode, so whoever fills it changes this
     * same map; nothing in this class writes to it.
     */
    protected Map<String, String> invalidLocationCode = new HashMap<>();

    @Override
    protected SubmitLocationMovePresenter createPresenter() {
        return new SubmitLocationMovePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.warehouse_activity_submit_goods_in;
    }

    /**
     * Replaces the data, then reattaches, so rvContent switches away from the goods list if that
     * was showing.
     */
    @Override
    public void setAdapter(List<Object> list) {
        adapter.setData(list);
        rvContent.setAdapter(adapter);
    }

    /**
     * Each call installs a new click listener, replacing the previous one.
     */
    @Override
    public void setGoodsAdapter(final List<Object> list) {
        goodsAdapter.setData(list);
        rvContent.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((view, adapter, obj, position) -> {
            // Rows of any other type are ignored on click.
            if (!(obj instanceof GoodsBaseInfo)){
                return;
            }
            GoodsBaseInfo location = (GoodsBaseInfo) obj;
            mPresenter.showDetails(location);
        });
        // With at least one result, focus leaves the code field; an empty list keeps it there for
        // another entry.
        if (!list.isEmpty()) {
            nextInput();
        }
    }

    @Override
    public void update() {
        // The null checks let this run before onCreate has built the adapters.
        if (goodsAdapter != null){
            goodsAdapter.notifyDataSetChanged();
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every later step touches the bound view fields.
        ButterKnife.bind(this);
        // Overridable hook; while super.onCreate runs, a subclass version executes before the
        // subclass's own onCreate code.
        resetInvalidLocationCode();
        // The presenter gets the extras before any listener below can trigger a query.
        mPresenter.setBundle(getIntent().getExtras());
        adapter = new BaseAdapter(this);
        goodsAdapter = new BaseAdapter(this);
        layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration(this, R.drawable.common_divider));
        etCode.setHint(R.string.warehouse_order_details_input_hint);
        DevicesHelper.setShowSoftInputOnFocus(etCode.getEditText());
        // BaseInputOnKeyListener passes the field's input to handleInput, which queries the goods
        // list with it.
        BaseCountView countView = new BaseCountView() {
            @Override
            public void resetInput(String lastInput) {
            }

            @Override
            public void handleInput(String input) {
                mPresenter.getGoodsLists(input);
            }
        };

        etCode.setOnKeyListener(new BaseInputOnKeyListener(countView));
        // A completed scan clicks the search button, so scanned codes go through the same
        // throttled query as a manual search.
        etCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(String goodsCode) {
                tvSearch.performClick();
            }
        });
        // Clearing the field also resets the presenter's list, so results never outlive the code
        // that produced them.
        etCode.setOnClearClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
                mPresenter.resetList();
            }
        });
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // issues one query; focus returns to the code field before reading it.
        RxView.clicks(tvSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    etCode.requestFocus();
                    String code = etCode.getText().toString();
                    mPresenter.getGoodsLists(code);
                });
        tblTitle.setTitle(R.string.warehouse_title_submit_location_move);
        tblTitle.setNavigationOnClickListener(v -> onBackPressed());
        tvOperation1.setText(R.string.warehouse_submit_location_move);
        // Retry re-runs the query with whatever is currently in the code field.
        stStateLayout.setErrorViewButtonListener(v -> {
            String code = etCode.getText().toString();
            mPresenter.getGoodsLists(code);
        });
        // Submitting is throttled the same way, so a quick double tap sends one
        // submitLocationMove.
        RxView
                .clicks(tvOperation1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.submitLocationMove());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // etCode gets the first chance to consume a result, such as one from its scan button.
        if (etCode.onActivityResult_2(requestCode, resultCode, data)) {
            return;
        }
    }

    /**
     * super is not called, so the activity closes only through the presenter's path, for example
     * the confirm button of showExitWaring.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    @Override
    public void showExitWaring() {
        // Confirm closes the screen; cancel leaves everything as it is.
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        };
        showWaring(getString(R.string.warehouse_submit_goods_in_exit_warning), listener);
    }

    @Override
    public void showWaring(String msg, IBaseConfirmDialogListener listener) {
        BaseConfirmDialog dialog = BaseConfirmDialog.getInstance(msg, listener);
        showDialogFragment(dialog);
    }

    @Override
    public void registerView(Class cls, Class viewCls) {
        adapter.registerView(cls, viewCls);
    }

    @Override
    public void registerGoodsView(Class cls, Class viewCls) {
        goodsAdapter.registerView(cls, viewCls);
    }

    /**
     * post defers the focus change until queued UI work, such as laying out a newly attached
     * adapter, has run.
     */
    void nextInput() {
        rvContent.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("nextInput");
                rvContent.requestFocus();
            }
        });
    }

    private void sync(){
    }

    @Override
    public void updateEditHint(String hint) {

    }

    @Override
    public void resetGoodsCode() {
        etCode.setText("");
    }

    @Override
    public void resetLocationCode() {
        chuweiEdit.setText("");
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    public void resetInvalidLocationCode() {
    }

    @Override
    public Map<String, String> getInvalidLocationCode() {
        return invalidLocationCode;
    }

    @Override
    public void focusGoodsCode() {
        etCode.requestFocus();
    }
}
