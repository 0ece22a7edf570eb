/*
 * A row of the manual inventory edit list, bound to one ManualEditInventoryTable. Position, name
 * and barcode are shown, while count, remark and a reason spinner are editable; each edit is
 * written straight back into the row object and reported to the adapter callback. Setup order
 * matters: the constructors inflate nothing, setType inflates the layout and builds the reason
 * choices from the type, and only then may update bind a row. Listeners are detached while update
 * fills the fields, so only user edits reach the callback.
 */
package com.dralezo.storetool.manualeditinventory.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dralezo.storetool.manualeditinventory.R;
import com.dralezo.storetool.manualeditinventory.adapter.ManualEditInventoryAdapter;
import com.dralezo.storetool.manualeditinventory.adapter.ReasonAdapter;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTable;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryType;
import com.dralezo.storetool.manualeditinventory.model.ReasonItem;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class ManualEditInventoryView extends LinearLayout implements Checkable {
    private TextWatcher remarkTextWatcher;
    private AdapterView.OnItemSelectedListener onReasonItemSelectedListener;
    private TextWatcher countTextWatcher;
    private Context mContext;

    private boolean mChecked;

    TextView tvPosition;
    EditText tvCount;
    EditText tvRemark;
    TextView tvGoodsName;
    TextView tvBarcode;
    TextView tvDelete;
    Spinner spinnerReason;
    ReasonAdapter reasonAdapter;
    private ManualEditInventoryTable item;
    private ManualEditInventoryAdapter.Impl impl;
    /**
     * Supplies the reason choices. It must be set before init runs, since the spinner adapter is
     * built from it.
     */
    private ManualEditInventoryType type;

    public ManualEditInventoryType getType() {
        return type;
    }

    /**
     * Setting the type is what builds the view, by calling init.
     */
    public void setType(ManualEditInventoryType type) {
        this.type = type;
        init(getContext());
    }

    public ManualEditInventoryView(Context context) {
        this(context, null);
    }

    public ManualEditInventoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No inflation happens here, so the view stays empty until setType.
     */
    public ManualEditInventoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ManualEditInventoryAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(ManualEditInventoryAdapter.Impl impl) {
        this.impl = impl;
    }

    /**
     * Returns the index of the reason whose type equals the given one, or 0 when nothing matches,
     * so an unknown reason shows the first choice. With reasons of types A, B and C and input B,
     * it returns 1.
     */
    private int getReasonPosition(String reasonType) {
        int position = 0;
        for (int i = 0; i < type.getReasonItems().length; i++) {
            ReasonItem item = type.getReasonItems()[i];
            if (TextUtils.equals(item.getReasonType(), reasonType)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.manualeditinventory_item, this);

        tvPosition = findViewById(R.id.tv_position);
        tvCount = findViewById(R.id.tv_count);
        tvRemark = findViewById(R.id.tv_remark);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvBarcode = findViewById(R.id.tv_barcode);
        tvDelete = findViewById(R.id.tv_delete);
        spinnerReason = findViewById(R.id.sp_reason);
        spinnerReason.setPrompt("请选择");
        reasonAdapter = new ReasonAdapter(mContext, Arrays.asList(type.getReasonItems()), null);
        spinnerReason.setAdapter(reasonAdapter);
        onReasonItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the adapter was built from. The chosen
                // reason's type, as text, and its description are copied into the bound row before
                // the callback is told.
                ReasonItem reason = type.getReasonItems()[position];
                item.setReasonType(reason.getReasonType() + "");
                item.setReasonDesc(reason.getReasonDesc());
                impl.updateReason(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        countTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text, an empty string included, without parsing it as a number.
                item.setCount(s.toString());
                impl.updateCount(item);
            }
        };
        remarkTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setRemark(s.toString());
                impl.updateRemark(item);
            }
        };
    }

    public void update(long position, ManualEditInventoryTable item) {
        this.item = item;
        // The position is shown exactly as passed in, with no offset added.
        tvPosition.setText(position + "");
        tvGoodsName.setText(item.getSkuName());
        tvBarcode.setText(item.getBarcode());
        // The one-second throttle keeps a double tap from deleting the row twice.
        RxView.clicks(tvDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    impl.delete(item);
                });
        // The watcher is removed around setText so that filling in the stored count neither writes
        // it back nor fires updateCount. The same pattern guards the spinner and the remark below.
        tvCount.removeTextChangedListener(countTextWatcher);
        tvCount.setText(item.getCount());
        tvCount.addTextChangedListener(countTextWatcher);
        spinnerReason.setOnItemSelectedListener(null);
        // Unknown reason types fall back to the first entry, per getReasonPosition.
        spinnerReason.setSelection(getReasonPosition(item.getReasonType()));
        spinnerReason.setOnItemSelectedListener(onReasonItemSelectedListener);
        tvRemark.removeTextChangedListener(remarkTextWatcher);
        tvRemark.setText(item.getRemark());
        tvRemark.addTextChangedListener(remarkTextWatcher);
        setChecked(isChecked());
    }

    public void focusCountInput() {
        // Focus is requested 500 ms later through the view's message queue, not at once.
        tvCount.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCount.requestFocus();
            }
        }, 500);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // The checked state is shown through the activated state.
        setActivated(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
