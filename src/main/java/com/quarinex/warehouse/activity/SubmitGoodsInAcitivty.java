/*
 * Screen for submitting goods into a target location. A scanned or typed barcode goes to the
 * presenter, which fills one RecyclerView through either a general adapter or a goods adapter.
 * Every edit of the location field is pushed to the presenter as the target location code. Submit,
 * back and error retry are handed to the presenter, which calls back into the view methods here to
 * reset inputs, warn or refresh. The invalid-location map is built through an overridable method
 * before the intent extras reach the presenter.
 */
package com.quarinex.warehouse.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.stock.utils.DevicesHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.adapter.BaseAdapter;
import com.quarinex.warehouse.adapter.DividerItemDecoration;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.presenter.SubmitGoodsInContact;
import com.quarinex.warehouse.presenter.SubmitGoodsInPresenter;
import com.quarinex.warehouse.utils.BaseInputOnKeyListener;
import com.quarinex.warehouse.view.BaseCountView;
import com.quarinex.warehouse.view.ScanableEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "submitgoodsin")
public class SubmitGoodsInAcitivty extends BSBaseActivity<SubmitGoodsInContact.View, SubmitGoodsInPresenter> implements SubmitGoodsInContact.View {
    /**
     * Request code for the scan screen opened by the location scan button. onActivityResult
     * matches it to copy the result into the location field.
     */
    public static final int REQUEST_CODE_LOCATION_CODE_DEST = 2;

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
    TextView chuweiEdit;
    @BindView(R2.id.chuwei_scan)
    ImageView chuweiScan;
    @BindView(R2.id.tv_search)
    TextView tvSearch;

    /**
     * Both adapters share rvContent. Whichever of setAdapter or setGoodsAdapter ran last is the
     * one attached.
     */
    private BaseAdapter adapter;
    private BaseAdapter goodsAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Location code to label map returned by getInvalidLocationCode and filled by
     * resetInvalidLocationCode, which subclasses override.
     */
    protected Map<String, String> invalidLocationCode=new HashMap<>();

    @Override
    protected SubmitGoodsInPresenter createPresenter() {
        return new SubmitGoodsInPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.warehouse_activity_submit_goods_in;
    }

    @Override
    public void setAdapter(List<Object> lists) {
        // Replaces the data and attaches this adapter, which displaces the goods adapter if it was
        // showing.
        adapter.setData(lists);
        rvContent.setAdapter(adapter);

    }

    @Override
    public void setGoodsAdapter(List<Object> lists) {
        goodsAdapter.setData(lists);
        rvContent.setAdapter(goodsAdapter);
        // The listener is set again on every call. Items that are not GoodsBaseInfo are ignored,
        // and goods open their details through the presenter.
        goodsAdapter.setOnItemClickListener((view, adapter, item, position) -> {
            if (!(item instanceof GoodsBaseInfo)) {
                return;
            }
            GoodsBaseInfo goods = (GoodsBaseInfo) item;
            mPresenter.showDetails(goods);
        });
        // Focus leaves the barcode field only when results came back; an empty list keeps it there
        // for another scan.
        if (!lists.isEmpty()) {
            nextInput();
        }
    }

    @Override
    public void update() {
        // Refreshes whichever adapters exist, because either one may be the one attached.
        if(null!=goodsAdapter){
            goodsAdapter.notifyDataSetChanged();
        }
        if(null!=adapter){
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
        ButterKnife.bind(this);
        // Runs before the presenter gets the extras. Subclass overrides may clear the map here
        // instead of filling it.
        resetInvalidLocationCode();
        mPresenter.setBundle(getIntent().getExtras());

        adapter = new BaseAdapter(this);
        goodsAdapter = new BaseAdapter(this);
        layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new DividerItemDecoration(this, R.drawable.common_divider));
        etCode.setHint(R.string.warehouse_order_details_input_hint);
        DevicesHelper.setShowSoftInputOnFocus(etCode.getEditText());
        // Key input on the barcode field is passed to the presenter's goods lookup; resetInput
        // does nothing here.
        BaseInputOnKeyListener onKeyListener =new BaseInputOnKeyListener(new BaseCountView() {
            @Override
            public void handleInput(String barcode) {
                mPresenter.getGoodsLists(barcode);
            }

            @Override
            public void resetInput(String barcode) {
            }
        });
        etCode.setOnKeyListener(onKeyListener);
        // On each click the camera permission is checked, and clicks within a second of the last
        // accepted one are dropped. A denial stops here; otherwise the scan route opens for a
        // result.
        RxView.clicks(chuweiScan)
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        return;
                    }
                    chuweiEdit.requestFocus();
                    Router.getInstance().build("scan")
                            .navigation(SubmitGoodsInAcitivty.this,
                                    REQUEST_CODE_LOCATION_CODE_DEST);
                });


        // A finished barcode scan clicks the search button, so scans and manual searches share one
        // path.
        etCode.setOnScanClickListener(this, new ScanableEditText.OnScanCompleteListener() {
            @Override
            public void onComplete(final String result) {
                tvSearch.performClick();
            }
        });
        etCode.setOnClearClickListener(this, (view) -> {
            etCode.setText("");
            mPresenter.resetList();
        });

        // Searches with the current barcode text, even when empty, at most once per second.
        RxView.clicks(tvSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(aBoolean -> {
            etCode.requestFocus();
            String q= etCode.getText().toString();
            mPresenter.getGoodsLists(q);

        });
        chuweiEdit.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                String input = ((EditText)view).getText().toString();
                // An empty location becomes "0" before it is trimmed and sent, so Enter on a blank
                // field sets location "0". Enter is consumed here, and other keys fall through.
                if (TextUtils.isEmpty(input)) {
                    LogUtils.d("IME_ACTION_SEARCH input is null");
                    input = "0";
                }
                String q = input.trim();
                mPresenter.setTLocationCode(q);
                return true;
            }
            return false;
        });
        // chuweiEdit is declared as a TextView, so the EditText-only helper runs only when the
        // layout supplies an EditText.
        if (chuweiEdit instanceof EditText) {
            DevicesHelper.setShowSoftInputOnFocus((EditText) chuweiEdit);
        }

        tblTitle.setTitle(R.string.warehouse_title_submit_goods_in);
        tblTitle.setNavigationOnClickListener(v -> onBackPressed());
        tvOperation1.setText(R.string.warehouse_order_submit_po_accept_in);
        // Every change, including setText from scan results, subclasses and resetTLocationCode,
        // sends the raw untrimmed text. For example, clearing the field sends "" and not "0" as
        // the Enter path would.
        chuweiEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                mPresenter.setTLocationCode(input);
            }
        });
        // Retry on the error view repeats the search with the current barcode text.
        stStateLayout.setErrorViewButtonListener(((view) -> {
            String q = etCode.getText().toString();
            mPresenter.getGoodsLists(q);

        }));
        // Throttled so that taps within a second of an accepted one do not submit again.
        RxView.clicks(tvOperation1).throttleFirst(1, TimeUnit.SECONDS).subscribe(aBoolean ->{
            mPresenter.submitGoodsIn();

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The barcode field gets first claim on any result; if it handles it, the location branch
        // is skipped.
        if (etCode.onActivityResult_2(requestCode, resultCode, data)) {
            return;
        }
        // The scanned code arrives as the data URI's string. Setting it fires the text watcher,
        // and the cursor moves to the end when the field is editable.
        if (requestCode == REQUEST_CODE_LOCATION_CODE_DEST && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String result = uri.toString();
            chuweiEdit.setText(result);
            if (chuweiEdit instanceof EditText) {
                ((EditText) chuweiEdit).setSelection(chuweiEdit.getText().length());
            }

        }
    }



    /**
     * Back never finishes the screen directly; the presenter handles it.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    @Override
    public void showExitWaring() {
        // Confirm finishes the activity; cancel leaves it open.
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
        showDialogFragment(BaseConfirmDialog.getInstance(msg, listener));
    }

    @Override
    public void registerView(Class itemCls, Class viewCls) {
        adapter.registerView(itemCls, viewCls);
    }

    @Override
    public void registerGoodsView(Class itemCls, Class viewCls) {
        goodsAdapter.registerView(itemCls, viewCls);
    }
    @Override
    public Map<String,String> getInvalidLocationCode(){
        return invalidLocationCode;
    }
    @Override
    public void resetTLocationCode() {
        chuweiEdit.setText("");
        // Posted so the focus request runs after the current event has been handled.
        chuweiEdit.post(new Runnable() {
            @Override
            public void run() {
                chuweiEdit.requestFocus();
            }
        });

    }

    @Override
    public void resetBarcode() {
        etCode.setText("");
        etCode.requestFocus();

    }

    @Override
    public void resetGoodsCode() {
        etCode.requestFocus();

    }

    @Override
    public void updateEditHint(String hint) {
    }

    private void sync() {
    }
    /**
     * Default invalid codes. The 992 and 993 screens override this to clear the map instead.
     */
    public void resetInvalidLocationCode(){
        invalidLocationCode.put("992","不良品");
        invalidLocationCode.put("993","退货整理");
        invalidLocationCode.put("994","退货装箱");
    }
    void nextInput() {
        // Posted so focus moves from the barcode field to the list after the current callback
        // returns.
        rvContent.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("nextInput");
                rvContent.requestFocus();
            }
        });
    }
}
