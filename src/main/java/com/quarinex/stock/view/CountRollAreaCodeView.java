/*
 * Binds one area-code row of the roll details list: a label showing the area code and an editable
 * count amount. Every text change in the amount is pushed to the adapter's Impl. update stores the
 * PdaCountTable, fills both views and reattaches the watcher, so the Impl receives edits against
 * the item bound last. When the row is checked, the whole amount text is selected after a post, so
 * the next input replaces it.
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

import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.R;
import com.quarinex.stock.adapter.CountRollDetailsAdapter;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.presenter.SettingUtils;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;

public class CountRollAreaCodeView extends LinearLayout implements Checkable {
    private CountRollDetailsAdapter.Impl impl;
    private Context mContext;
    private EditText etCountAmount;
    private TextView tvAreaCode;
    private PdaCountTable item;



    private boolean mChecked;
    /**
     * The watcher is detached while update writes the bound value and attached again afterwards,
     * so only input made in the field reaches updateCountAmount.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed, and an empty field is sent as "0", so deleting all digits
            // records zero for the bound item rather than an empty string.
            String countAmount = etCountAmount.getText().toString().trim();
            if (TextUtils.isEmpty(countAmount)) {
                countAmount = "0";
            }
            updateCountAmount(countAmount, item);
        }
    };
    /**
     * Read once when the view is constructed, so a later change of the setting does not affect
     * rows that already exist.
     */
    private boolean isSoftKeyBoardEnable = new SettingUtils().isSoftKeyBoardEnable();

    public CountRollAreaCodeView(Context context) {
        super(context);
        init(context);
    }

    public CountRollAreaCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountRollAreaCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountRollDetailsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(CountRollDetailsAdapter.Impl impl) {
        this.impl = impl;
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_roll_details_area, this);
        tvAreaCode = (TextView) findViewById(R.id.tv_area_code);
        etCountAmount = (EditText) findViewById(R.id.et_count_amount);
    }

    private void updateCountAmount(String countAmount, PdaCountTable pdaCountTable) {
        impl.updateCountAmount(countAmount, pdaCountTable);
    }

    /**
     * For count task type 2 the area code is parsed as a number and shifted down. A value strictly
     * between 800000 and 900000 has 800000 removed, e.g. "812345" becomes "12345", and a value
     * above 900000 has 900000 removed, e.g. "900123" becomes "123". Exactly 800000 or 900000, and
     * codes of any other task type, pass through unchanged. A code that cannot be parsed is logged
     * and shown as given.
     */
    private String getShowSequence(String sequence) {
        if (item.getCount_task_type() != 2) {
            return sequence;
        } else {
            try {
                Long value = Long.parseLong(sequence);
                if (value > 800_000L && value < 900_000L) {
                    value = value - 800_000L;
                    sequence =  value+"";
                }
                if (value > 900_000L) {
                    sequence = (value - 900_000L)+"";
                }
            } catch (Exception e) {
                LogUtils.d("error", e);
            }
        }
        return sequence;
    }

    public void update(PdaCountTable item, int position) {
        // Must be stored before getShowSequence runs, because that method reads the task type from
        // this field.
        this.item = item;
        String showSequence = getShowSequence(item.getArea_code());
        String str = mContext.getString(R.string.stocktaking_countroll_area_code, showSequence);
        tvAreaCode.setText(str);
        etCountAmount.setFilters(new InputFilter[]{
        });
        // setText would fire the watcher, so removing it first keeps binding the stored value from
        // being reported to the Impl as an edit.
        etCountAmount.removeTextChangedListener(textWatcher);
        etCountAmount.setText(item.getCount_amount());
        etCountAmount.addTextChangedListener(textWatcher);
        // Reapplies the current check flag, so a reused row refreshes its selected look and text
        // selection for the new item.
        setChecked(isChecked());
        ViewUtils.setEditInputSigned(etCountAmount);
        DevicesHelper.setShowSoftInputOnFocus(etCountAmount);
    }


    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        super.setSelected(checked);
        if (checked) {
            // Posted, so it runs later on the UI thread after the ongoing bind has set the text.
            // Focus is requested only when the soft keyboard setting is off, while selecting all
            // text happens either way so typed digits replace the old amount.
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
