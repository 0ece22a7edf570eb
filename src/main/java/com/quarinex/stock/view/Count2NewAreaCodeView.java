/*
 * Shows one area row of a count, with a formatted area-code label and an editable count amount for
 * a PdaCountTable item. Each edit of the amount is sent to the Count2NewDetailsAdapter.Impl given
 * through setImpl. update binds an item, replaces the text without firing the watcher, and
 * re-applies the checked flag. Checking the row posts a step that focuses the field when the
 * soft-keyboard setting is off, and selects all its text so the next keystrokes replace it.
 */
package com.quarinex.stock.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.stock.R;
import com.quarinex.stock.adapter.Count2NewDetailsAdapter;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.presenter.SettingUtils;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;

public class Count2NewAreaCodeView extends LinearLayout implements Checkable {

    /**
     * Receives every edited amount. It must be set before the watcher first fires, because
     * updateCountAmount calls it directly.
     */
    private Count2NewDetailsAdapter.Impl impl;

    public Count2NewDetailsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(Count2NewDetailsAdapter.Impl impl) {
        this.impl = impl;
    }

    private Context mContext;
    private boolean mChecked;
    private EditText etCountAmount;
    private TextView tvAreaCode;
    private PdaCountTable item;
    /**
     * Only afterTextChanged acts. It trims the text and turns empty text into "0", so clearing the
     * field reports "0" and " 12 " reports "12", each against the item last bound.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String count = etCountAmount.getText().toString().trim();
            if (TextUtils.isEmpty(count)) {
                count = "0";
            }
            updateCountAmount(count, item);
        }
    };
    /**
     * Read once per view from SettingUtils when the view is built, so a later change of the
     * setting does not reach rows that already exist.
     */
    private boolean isSoftKeyBoardEnable = new SettingUtils().isSoftKeyBoardEnable();

    public Count2NewAreaCodeView(Context context) {
        super(context);
        init(context);
    }

    public Count2NewAreaCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Count2NewAreaCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(this.mContext).inflate(R.layout.stocktaking_item_diff_details_area, this);
        tvAreaCode = findViewById(R.id.tv_area_code);
        etCountAmount = findViewById(R.id.et_count_amount);
        DevicesHelper.setShowSoftInputOnFocus(etCountAmount);
    }

    private void updateCountAmount(String count, PdaCountTable item) {
        impl.updateCountAmount(count, item);
    }

    public void update(PdaCountTable task, int position) {
        this.item = task;
        String area = mContext.getString(R.string.stocktaking_count_diff_area_code, task.getArea_code());
        tvAreaCode.setText(area);

        // The filters are emptied before setText so that a filter left from earlier cannot alter
        // the bound amount.
        etCountAmount.setFilters(new InputFilter[]{});
        // The watcher is detached while the bound value is written, so binding does not send it to
        // impl as an edit. It is then reattached for real typing.
        etCountAmount.removeTextChangedListener(textWatcher);
        etCountAmount.setText(task.getCount_amount());
        etCountAmount.addTextChangedListener(textWatcher);
        // Re-applies the stored flag so the selection and, when checked, the focus and select-all
        // step run again on the new text.
        setChecked(isChecked());
        ViewUtils.setEditInput(etCountAmount);
    }

    /**
     * Mirrors the flag in the selected state. When checked, the posted step runs after the current
     * work, once the text is in place. Unchecking leaves focus and selection unchanged.
     */
    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        super.setSelected(checked);
        if (checked) {
            etCountAmount.post(new Runnable() {
                @Override
                public void run() {
                    if (!isSoftKeyBoardEnable) {
                        etCountAmount.requestFocus();
                    }
                    Selection.selectAll(etCountAmount.getText());
                }
            });

        }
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
