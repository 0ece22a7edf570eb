/*
 * Screen that collects scanned or typed barcodes into a list, shows them, and lets the user export
 * or clear them. The presenter drives it: it hands over the list through setAdapter, then calls
 * update, resetInput, updateEditHint and the choice methods as input is handled. User actions go
 * back to the presenter: the code field's keys, the scan button, the clear action, the export
 * button and row deletes. The adapter exists only after setAdapter, so update, updateOperation and
 * clearChoices need that call to have come first. The export button's label and enabled state
 * follow the adapter's count through a data set observer.
 */
package com.dralezo.storetool.barcodestatistics.activity;

import android.Manifest;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralezo.storetool.barcodestatistics.R;
import com.dralezo.storetool.barcodestatistics.R2;
import com.dralezo.storetool.barcodestatistics.adapter.BarcodeStatisticsAdapter;
import com.dralezo.storetool.barcodestatistics.model.GoodsBarcodeTable;
import com.dralezo.storetool.barcodestatistics.presenter.BarcodeStatisticsContact;
import com.dralezo.storetool.barcodestatistics.presenter.BarcodeStatisticsPresenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.quarinex.stock.view.CountAction;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.stock.activity.BaseCountActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "barcode_statistics")
public class BarcodeStatisticsActivity extends BaseCountActivity<BarcodeStatisticsContact.View, BarcodeStatisticsPresenter> implements BarcodeStatisticsContact.View, BarcodeStatisticsAdapter.Impl {

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;

    private BarcodeStatisticsAdapter adapter;

    @Override
    protected BarcodeStatisticsPresenter createPresenter() {
        return new BarcodeStatisticsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.barcodestatistics_activity_count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EditText editText = findViewById(R.id.et_code);
        // Key presses in the code field are handled by CountInputOnKeyListener, which is given
        // this activity as its view.
        editText.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(editText);


        tblTitle.setTitle(R.string.barcode_statistics_title);
        tblTitle.setNavigationOnClickListener(v -> onBackPressed());

        tvOperation1.setText("导出Excel");
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // starts a single export.
        RxView.clicks(findViewById(R.id.tv_operation1)).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            mPresenter.export();
        });

        // Adds a title bar action that empties the list through the presenter; getActionView
        // restyles the view built by CountAction with a filled background and white text.
        tblTitle.addAction(new CountAction(getString(R.string.barcode_statistics_clear)) {
            @Override
            public View getActionView(ViewGroup parent) {
                View view = super.getActionView(parent);
                textView.setBackgroundResource(R.drawable.common_shape_corner_ffffc700);
                textView.setTextColor(BarcodeStatisticsActivity.this.mContext.getResources().getColor(R.color.white));
                return view;
            }

            @Override
            public void performAction(View view) {
                BarcodeStatisticsActivity.this.mPresenter.clear();
            }
        });

        // Each click asks for the camera permission first. If it is refused nothing happens;
        // otherwise the scan route opens with request code 1, and its result comes back through
        // onActivityResult.
        RxView.clicks(findViewById(R.id.iv_scan)).compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA)).throttleFirst(1, TimeUnit.SECONDS).subscribe(isGranted -> {
            if (!isGranted) return;
            Router.getInstance().build("scan").navigation(this, 1);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The device helper sees every key press before the default handling, and the default
        // result is still returned.
        DevicesHelper.onKeyDown(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanPress() {
        etCode.requestFocus();
    }


    @Override
    public void setAdapter(List<GoodsBarcodeTable> list) {
        // The adapter keeps the presenter's list object itself, so the presenter can change the
        // list in place and then call update to redraw it.
        adapter = new BarcodeStatisticsAdapter(this, list, this);
        rvContent.setAdapter(adapter);
        // Both notifications refresh the export label, so every notifyDataSetChanged, including
        // those from update and clearChoices, keeps the count in step.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateOperation();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                updateOperation();
            }
        });
        updateOperation();
    }


    /**
     * Runs from setAdapter and from the observer, so the label always shows the current count.
     */
    private void updateOperation() {
        // With three rows the label ends in (3) and is enabled; with none it ends in (0) and is
        // disabled, so an empty list cannot be exported from here.
        tvOperation1.setText(String.format("导出Excel(%s)", adapter.getCount()));
        tvOperation1.setEnabled(!adapter.isEmpty());
    }

    @Override
    public void update() {
        // Redraws the rows and, through the observer, refreshes the export label.
        adapter.notifyDataSetChanged();
    }

    /**
     * 状态布局
     */
    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void updateEditHint(String hint) {
        etCode.setHint(hint);
    }

    @Override
    public void resetInput() {
        // Empties the field and refocuses it so the next code can be entered at once; the
        // one-argument overload below only sets the text and leaves focus alone.
        etCode.setText("");
        etCode.requestFocus();
    }

    @Override
    public void resetInput(String text) {
        etCode.setText(text);
    }

    @Override
    public void handleInput(String input) {
        mPresenter.handleInput(input);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the scan screen, started with request code 1, are handed to ViewUtils
        // together with this activity.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }

    @Override
    public void delete(GoodsBarcodeTable goods) {
        mPresenter.delete(goods);
    }

    @Override
    public void setItemChecked(int position, boolean value) {
        rvContent.setItemChecked(position, true);
        // Scrolls the checked row to the top of the visible list.
        rvContent.setSelectionFromTop(position, 0);
    }

    @Override
    public void clearChoices() {
        rvContent.clearChoices();
        // INVALID_POSITION drops the selection, and the notify redraws the rows without their
        // checked state and refreshes the export label.
        rvContent.setSelection(AdapterView.INVALID_POSITION);
        adapter.notifyDataSetChanged();
    }
}
