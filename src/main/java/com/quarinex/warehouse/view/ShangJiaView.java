/*
 * Shows one editable quantity field and ties it to a JianhuoInfo record. setData chooses the input
 * filters and keyboard type from the record's decimal-control flag, passing 0 and the record's
 * available amount to InputFilterMinMax. It then attaches a TextWatcher that writes each edit back
 * into the record as its current number. Each constructor runs init, which finds the EditText and
 * saves its input type before setData can use them. Only one watcher is attached at a time, so a
 * reused view reports edits to the record bound most recently.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.common.utils.InputFilterMinMax;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.JianhuoInfo;
import com.quarinex.warehouse.utils.NumberInputFilter;

public class ShangJiaView extends LinearLayout implements BaseView<JianhuoInfo> {
    public LinearLayout jianhuoLayout;
    public EditText jianhuo;
    public Context context;
    /**
     * The layout's own input type, saved in init so the flag-0 branch of setData can restore it
     * after the other branch switched the field to TYPE_CLASS_NUMBER.
     */
    private int defaultInputType;
    /**
     * Watcher attached by the latest setData call. It is kept so the next call can detach it;
     * otherwise earlier watchers would keep writing edits into earlier records.
     */
    private TextWatcher boundWatcher;

    public ShangJiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ShangJiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShangJiaView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.shangjia_item_view, this);
        jianhuoLayout = (LinearLayout) view.findViewById(R.id.jianhuo_layout);
        jianhuo = (EditText) view.findViewById(R.id.jianhuo);
        defaultInputType = jianhuo.getInputType();
        DevicesHelper.setShowSoftInputOnFocus(jianhuo);
        this.context = context;
    }

    public void setData(final JianhuoInfo data) {
        // A flag of 0 puts NumberInputFilter ahead of the range filter and keeps the saved input
        // type. Any other value uses only the range filter with a plain number keyboard.
        // setFilters replaces the whole array, so filters from a previous binding never pile up.
        if (data.getIs_decimal_control() == 0) {
            InputFilter[] filters = {new NumberInputFilter(), new InputFilterMinMax("0", data.getAvailable_amount())};
            jianhuo.setFilters(filters);
            jianhuo.setInputType(defaultInputType);
        } else {
            InputFilter[] filters = {new InputFilterMinMax("0", data.getAvailable_amount())};
            jianhuo.setFilters(filters);
            jianhuo.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Detaches the previous record's watcher before the new one is made; on the first call
        // there is none yet.
        jianhuo.removeTextChangedListener(boundWatcher);
        boundWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text, so clearing the field writes an empty string into the
                // record rather than a number.
                data.setCurrent_num(s.toString());
            }
        };
        jianhuo.addTextChangedListener(boundWatcher);
    }
}
