/*
 * Screen with a code entry field, a camera scan button and a list of PdaCountTask2 rows. Tapping a
 * row asks the presenter for that row's details, and the bottom button asks it to finish the task.
 * Codes reach the presenter through handleInput, and the presenter drives the screen back through
 * setAdapter, update, setItemChecked and both resetInput forms. When the details screen returns an
 * item, the presenter selects it, and after that every result also goes through the shared
 * ViewUtils handling.
 */
package com.quarinex.stock.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.CountDiffAdapter;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.CountRollDiffListContact;
import com.quarinex.stock.presenter.CountRollDiffListPresenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 转盘盘点信息比较
 */
@Route(path = "count_roll_diff_list")
public class CountRollDiffListActivity extends BaseCountActivity<CountRollDiffListContact.View, CountRollDiffListPresenter> implements CountRollDiffListContact.View {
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
    /**
     * Null until setAdapter runs, and update dereferences it.
     */
    private CountDiffAdapter adapter;
    @Override
    protected CountRollDiffListPresenter createPresenter() {
        return new CountRollDiffListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_count_roll_diff_list;
    }

    /**
     * Sets up key handling on the code field, the finish button, the title and the scan button.
     * The finish click passes throttleFirst over one second, so taps at 0.0 s and 0.7 s call
     * finishTask once, and a tap at 1.3 s calls it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is given this activity, which is where handleInput and the resetInput
        // callbacks live.
        etCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(etCode);
        tvOperation1.setText(R.string.stocktaking_countroll_finish);
        RxView.clicks(findViewById(R.id.tv_operation1)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> mPresenter.finishTask());

        tblTitle.setTitle(R.string.stocktaking_count_roll_diff);
        tblTitle.setNavigationOnClickListener(v -> finishActivity());
        // ensure asks for the camera permission when needed and emits true only if it is granted;
        // only then does the scan route open for a result under REQUEST_CODE_SAN. The throttle
        // comes after ensure, so it limits the granted or denied results rather than raw taps.
        RxView.clicks(findViewById(R.id.iv_scan)).compose(new RxPermissions(this)
                .ensure(Manifest.permission.CAMERA)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (v) {
                        Router.getInstance().build("scan").navigation(CountRollDiffListActivity.this,
                                REQUEST_CODE_SAN);
                    }
                });

    }

    /**
     * Builds the adapter and the row click handler together. The click casts the item to
     * PdaCountTask2, so the adapter's items must be of that type, and the row position is passed
     * along with it.
     */
    @Override
    public void setAdapter(List<PdaCountTask2> list) {
        adapter = new CountDiffAdapter(this, list);
        rvContent.setAdapter(adapter);

        rvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.showDiffDetails((PdaCountTask2) parent.getItemAtPosition(position),position);

            }
        });
    }

    @Override
    public void update(List<PdaCountTable> listByStatus) {
    }

    /**
     * Clears the checked state before redrawing, so a row checked earlier does not stay
     * highlighted at its old position once the data changes.
     */
    @Override
    public void update() {
        rvContent.clearChoices();
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void showInputConfirmDialog(PdaCountTask task, PdaGoods pdaGoods, PdaCountTable table) {
        CountGoodsConfirmDialog.getInstance(task, pdaGoods, table).show(getSupportFragmentManager(), null);
    }


    /**
     * Empties the field and takes focus back, so the next key input goes into the field.
     */
    @Override
    public void resetInput() {
        etCode.setText("");
        etCode.requestFocus();
    }

    /**
     * DevicesHelper sees the key first, and the framework's result is still returned, so default
     * key handling is kept.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DevicesHelper.onKeyDown(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only moves focus to the code field and leaves its text as it is.
     */
    @Override
    public void onScanPress() {
        etCode.requestFocus();
    }

    /**
     * Replaces the field's text with code and leaves the focus unchanged.
     */
    @Override

    public void resetInput(String code) {
        etCode.setText(code);
    }

    @Override
    public void handleInput(String code) {
        mPresenter.handleInput(code);
    }

    /**
     * Checks the row and scrolls it to the top of the list with no offset.
     */
    @Override
    public void setItemChecked(int position, boolean checked) {
        rvContent.setItemChecked(position, true);
        rvContent.setSelectionFromTop(position, 0);
    }

    /**
     * The presenter selects an item only for REQUEST_CODE_VIEW_DETAILS with RESULT_OK and a
     * non-null "item" extra, so a cancelled return changes nothing here. ViewUtils.handleResult
     * then runs for every result, including this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VIEW_DETAILS && resultCode == RESULT_OK) {
            PdaCountTask2 item = data.getParcelableExtra("item");
            if (item != null) {
                mPresenter.selectItem(item);
            }
        }
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
