/*
 * Checkable list row for one stock entry in a location move. init inflates the layout and caches
 * six rows. setData fills an editable move amount in row one and shows the period stock and
 * available amounts only when they parse as positive numbers. It shows batch number, produce date
 * and due date only when the goods info flags them. The amount field is capped at the available
 * amount and writes each edit back into the bound item. The checked state is mirrored to the
 * activated state.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.common.utils.InputFilterMinMax;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.LocalLocationMoveListItem;

import java.math.BigDecimal;

/**
 * Because the row implements Checkable, a ListView in choice mode can call setChecked on it.
 */
public class LocationMoveListItemView extends LinearLayout implements Checkable, BaseView<LocalLocationMoveListItem> {

    private Context mContext;

    LinearLayout llLine1;
    LinearLayout llLine2;
    LinearLayout llLine3;
    LinearLayout llLine4;
    LinearLayout llLine5;
    LinearLayout llLine6;

    /**
     * Selection flag, changed only through setChecked and toggle.
     */
    private boolean mChecked;
    /**
     * The bean from the latest setData. The amount watchers write into this field rather than into
     * the parameter, so they update whichever bean was bound last.
     */
    private LocalLocationMoveListItem item;

    public LocationMoveListItemView(Context context) {
        super(context);
        init(context);
    }

    public LocationMoveListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationMoveListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void show(View view) {
        view.setVisibility(VISIBLE);
    }

    /**
     * GONE removes the row from layout instead of leaving an empty gap.
     */
    private void hide(View view) {
        view.setVisibility(GONE);
    }

    private void enable(View view) {
        view.setEnabled(true);
    }

    private void disable(View view) {
        view.setEnabled(false);
    }

    @Override
    public void setData(LocalLocationMoveListItem data) {
        item = data;
        setText(llLine1, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_submit_location_move_amount));
        // A null or empty local amount shows as an empty field.
        if (TextUtils.isEmpty(data.getLocalAmount())) {
            setText(llLine1, R.id.tv_right, "");
        } else {
            setText(llLine1, R.id.tv_right, data.getLocalAmount());
        }
        // Row one's right view is an EditText here. Its filter keeps input between "0" and the
        // available amount string, and setFilters replaces the filters on every bind.
        findView(llLine1, R.id.tv_right).setBackgroundResource(R.drawable.rect_gray);
        ((EditText) findView(llLine1, R.id.tv_right)).setFilters(new InputFilter[]{
                new InputFilterMinMax("0", data.getPeriodStocks().getAvailable_amount())
        });

        ((EditText) findView(llLine1, R.id.tv_right)).addTextChangedListener
                (new DefaultTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            String edInput = s.toString();
                            // Copies every edit into the bound item. Any exception is only logged,
                            // so typing never crashes the row.
                            item.setLocalAmount(edInput);
                        } catch (Exception e) {
                            LogUtils.d("", e);
                        }
                    }
                });

        // A null or unparsable stock amount counts as zero, which hides the row. For example, "0",
        // "-3" or "abc" hide it, while "12.5" shows it.
        BigDecimal stockAmount;
        try {
            stockAmount = new BigDecimal(data.getPeriodStocks().getStock_amount());
        } catch (Exception e) {
            stockAmount = BigDecimal.ZERO;
        }
        if (stockAmount.compareTo(BigDecimal.ZERO) <= 0) {
            hide(llLine2);
        } else {
            setText(llLine2, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_submit_location_move_period_store_amount));
            setText(llLine2, R.id.tv_right, data.getPeriodStocks().getStock_amount());
            show(llLine2);
        }

        // The available amount follows the same rule: zero, negative or unparsable values hide row
        // three.
        BigDecimal availableAmount;
        try {
            availableAmount = new BigDecimal(data.getPeriodStocks().getAvailable_amount());
        } catch (Exception e) {
            availableAmount = BigDecimal.ZERO;
        }
        if (availableAmount.compareTo(BigDecimal.ZERO) <= 0) {
            hide(llLine3);
        } else {
            setText(llLine3, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_submit_location_move_available_amount));
            setText(llLine3, R.id.tv_right, data.getPeriodStocks().getAvailable_amount());
            show(llLine3);
        }


        // Any positive flag value shows the row; 0 or a negative value hides it.
        if (data.getGoodsBaseInfo().getIs_batch_num() > 0) {

            setText(llLine4, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_goods_details_batch_num));
            setText(llLine4, R.id.tv_right, data.getPeriodStocks().getBatch_num());

            show(llLine4);
        } else {
            hide(llLine4);
        }

        if (data.getGoodsBaseInfo().getIs_produce_date() > 0) {
            setText(llLine5, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_goods_details_produce_date));
            setText(llLine5, R.id.tv_right, data.getPeriodStocks().getProduce_date());
            show(llLine5);
        } else {
            hide(llLine5);
        }

        if (data.getGoodsBaseInfo().getIs_due_date() > 0) {
            setText(llLine6, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_goods_details_due_date));
            setText(llLine6, R.id.tv_right, data.getPeriodStocks().getDue_date());
            show(llLine6);
        } else {
            hide(llLine6);
        }


        // A weight sum of 300 on every row shares out each row's children against a fixed total,
        // whichever rows are visible.
        llLine1.setWeightSum(300);
        llLine2.setWeightSum(300);
        llLine3.setWeightSum(300);
        llLine4.setWeightSum(300);
        llLine5.setWeightSum(300);
        llLine6.setWeightSum(300);

        // Re-applies the current flag so the activated state matches after the view is rebound.
        setChecked(isChecked());
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext)
                .inflate(R.layout.warehouse_layout_location_move_list_item, this);
        llLine1 = (LinearLayout) findViewById(R.id.ll_line1);
        llLine2 = (LinearLayout) findViewById(R.id.ll_line2);
        llLine3 = (LinearLayout) findViewById(R.id.ll_line3);
        llLine4 = (LinearLayout) findViewById(R.id.ll_line4);
        llLine5 = (LinearLayout) findViewById(R.id.ll_line5);
        llLine6 = (LinearLayout) findViewById(R.id.ll_line6);

    }

    /**
     * Resolves arg1 to its text, then formats the template with it as the single argument.
     */
    private String getString(int string, int arg1) {
        String arg1Str = getResources().getString(arg1);
        String result = getResources().getString(string, arg1Str);

        return result;
    }

    private void setText(View view, int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        textView.setText(text);
    }

    private View findView(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Mapping checked to activated lets state_activated drawables show selection.
     */
    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setActivated(mChecked);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * A TextWatcher with empty methods, so the anonymous watchers only override afterTextChanged.
     */
    class DefaultTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
