/*
 * Editable quantity row bound to a JianhuoInfo. init inflates the layout, records the EditText's
 * original input type and applies the device soft-input setting. setData limits input to between 0
 * and the available amount, capped at 100000. It chooses filters and input type from the bean's
 * decimal-control flag and installs a watcher that writes every edit back into the bean. Before
 * adding the new watcher it removes the previous one, so the row can be rebound to another bean.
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

public class JianhuoView extends LinearLayout implements BaseView<JianhuoInfo> {
    public Context context;
    public LinearLayout jianhuoLayout;
    public EditText jianhuo;
    /**
     * The input type declared in the layout, captured before any setData changes it. A flag-0 bind
     * restores it after an earlier bind switched the field to TYPE_CLASS_NUMBER.
     */
    private int defaultInputType;
    /**
     * The watcher for the currently bound bean. It is kept so the next setData can remove it;
     * otherwise edits would also write into earlier beans.
     */
    private TextWatcher jianhuoWatcher;

    public JianhuoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public JianhuoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JianhuoView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.jianhuo_item_view,this);
        jianhuoLayout = (LinearLayout) view.findViewById(R.id.jianhuo_layout);
        jianhuo = (EditText) view.findViewById(R.id.jianhuo);
        defaultInputType = jianhuo.getInputType();
        DevicesHelper.setShowSoftInputOnFocus(jianhuo);
        this.context = context;
    }



    @Override
    public void setData(final JianhuoInfo data) {
        String max;
        // Float.valueOf throws on null or non-numeric text. For example, an available amount of
        // "250.5" is below 100000 and becomes the max as written, while "250000" is replaced by
        // "100000".
        if(Float.valueOf(data.getAvailable_amount()) < 100000){
            max = data.getAvailable_amount();
        }else {
            max = "100000";
        }


        InputFilter[] filters;
        // Flag 0 puts NumberInputFilter ahead of the range filter and restores the default type.
        // Any other value uses only the range filter with plain TYPE_CLASS_NUMBER, which accepts
        // digits only.
        if(data.getIs_decimal_control() == 0) {
            filters = new InputFilter[]{new NumberInputFilter(),
                    new InputFilterMinMax("0", max)};
            jianhuo.setFilters(filters);
            jianhuo.setInputType(defaultInputType);
        }else {
            filters = new InputFilter[]{new InputFilterMinMax("0", max)};
            jianhuo.setFilters(filters);
            jianhuo.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // On the first bind the field is still null, and nothing is removed.
        jianhuo.removeTextChangedListener(jianhuoWatcher);
        jianhuoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text, so clearing the field sets the current number to an empty
                // string.
                data.setCurrent_num(s.toString());

            }
        };
        jianhuo.addTextChangedListener(jianhuoWatcher);
    }


}
