/*
 * Renders one LocalPriodListBean as up to five label/value rows plus a delete icon, and writes
 * edits back into the bean. setData stores the bean in the item field before touching any row. It
 * then fills a read-only first row shown only for a positive amount, the editable amount row, and
 * the batch, produce-date and due-date rows. Each of the last four gets a watcher held in a fixed
 * slot of mWatchers, so rebinding a recycled view replaces watchers instead of stacking them. The
 * watchers write into the item field, so they target whichever bean was bound last. Checkable is
 * implemented by mirroring the checked flag into the activated state.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.stock.utils.DevicesHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.common.utils.InputFilterMinMax;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.function.ItemEvent;
import com.quarinex.warehouse.model.LocalPriodListBean;
import com.quarinex.warehouse.utils.AmountUtils;
import com.quarinex.warehouse.utils.NumberInputFilter;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class PriodListItemView extends LinearLayout implements Checkable, BaseView<LocalPriodListBean> {

    /**
     * Checked state for the Checkable contract. It lives only in this view and is not stored in
     * the bean.
     */
    private boolean mChecked;
    /**
     * Bean bound by the latest setData. The watchers and the delete-click subscriber read this
     * field instead of a captured parameter.
     */
    private LocalPriodListBean item;

    LinearLayout llLine1;
    LinearLayout llLine2;
    LinearLayout llLine3;
    LinearLayout llLine4;
    LinearLayout llLine5;
    View ivDelete;

    private Context mContext;
    /**
     * One slot per editable row: 0 for amount, 1 for batch number, 2 for produce date and 3 for
     * due date.
     */
    private final TextWatcher[] mWatchers = new TextWatcher[4];

    public PriodListItemView(Context context) {
        super(context);
        init(context);
    }

    public PriodListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriodListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hide(View view) {
        view.setVisibility(View.GONE);
    }

    private void enable(View view){
        view.setEnabled(true);
    }

    private void disable(View view) {
        view.setEnabled(false);
    }

    @Override
    public void setData(LocalPriodListBean priodListBean) {
        // Assigned first, so a previous watcher still attached while the rows below receive their
        // text writes into this new bean, not the old one.
        this.item = priodListBean;
        // The amount string is converted to a BigDecimal through AmountUtils. Only a result
        // strictly above zero shows the row, so "0" or a negative value hides it.
        if (AmountUtils.getAmount(priodListBean.getPriodListBean().getAmount()).compareTo(BigDecimal.ZERO) > 0) {
            setText(llLine1, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_goods_details_amount_confirm));
            setText(llLine1, R.id.tv_right, priodListBean.getPriodListBean().getAmount()+"");
            show(llLine1);
            // The value cell is disabled and grayed so the first row can be read but not edited.
            disable(findView(llLine1, R.id.tv_right));
            findView(llLine1, R.id.tv_right).setBackgroundResource(R.drawable.rect_gray_2);
        } else {
            hide(llLine1);
        }
        // 收货数量
        setText(llLine2, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_goods_details_amount));
        // A null or empty local amount is shown as "". The old amount watcher is still attached at
        // this point, so it may write "" back into the bean.
        if (TextUtils.isEmpty(priodListBean.getLocalAmount())) {
            setText(llLine2, R.id.tv_right, "");
        } else {
            setText(llLine2, R.id.tv_right, priodListBean.getLocalAmount());
        }

        final EditText editText = ((EditText) llLine2.findViewById(R.id.tv_right));
        DevicesHelper.setShowSoftInputOnFocus(editText);
        // With a decimal flag of 0, NumberInputFilter is added. Otherwise TYPE_CLASS_NUMBER limits
        // input to whole numbers. Both branches use the same 0 to 100000 min/max filter.
        if (priodListBean.getGoodsBaseInfo().getIs_decimal_control()==0) {
            editText.setFilters(new InputFilter[]{new NumberInputFilter(), new InputFilterMinMax("0", "100000")});
        }else {
            editText.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "100000")});
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        llLine2.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray);
        // The amount edit is stored as the bean's local amount, not in the nested list bean. Any
        // exception there is logged at debug level instead of propagating out of the text
        // callback.
        replaceWatcher((EditText) llLine2.findViewById(R.id.tv_right), 0, new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String temp = s.toString();
                    item.setLocalAmount(temp);
                } catch (Exception e) {
                    LogUtils.d("", e);
                }
            }
        });

        // 批次号
        if (priodListBean.getGoodsBaseInfo().getIs_batch_num() > 0) {
            setText(llLine3, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_goods_details_batch_num));
            setText(llLine3, R.id.tv_right, priodListBean.getPriodListBean().getBatch_num());
            llLine3.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray);
            show(llLine3);
        } else {
            hide(llLine3);
        }
        // The watcher is installed even when the batch row is hidden. It only fires if that row's
        // text actually changes.
        replaceWatcher((EditText) llLine3.findViewById(R.id.tv_right), 1, new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String temp = s.toString();
                    item.getPriodListBean().setBatch_num(temp);
                } catch (Exception e) {
                    LogUtils.d("", e);
                }
            }
        });

        // 生产日期
        if (priodListBean.getGoodsBaseInfo().getIs_produce_date() > 0) {
            setText(llLine4, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_goods_details_produce_date));
            setText(llLine4, R.id.tv_right, priodListBean.getPriodListBean().getProduce_date());
            llLine4.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray);
            show(llLine4);
        } else {
            hide(llLine4);
        }
        replaceWatcher((TextView) llLine4.findViewById(R.id.tv_right), 2, new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String temp = s.toString();
                    item.getPriodListBean().setProduce_date(temp);
                } catch (Exception e) {
                    LogUtils.d("", e);
                }
            }
        });

        // 有效期
        if (priodListBean.getGoodsBaseInfo().getIs_due_date() > 0) {
            setText(llLine5, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_goods_details_due_date));
            setText(llLine5, R.id.tv_right, priodListBean.getPriodListBean().getDue_date());
            llLine5.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray);
            show(llLine5);
        } else {
            hide(llLine5);
        }
        replaceWatcher((TextView) llLine5.findViewById(R.id.tv_right), 3, new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String temp = s.toString();
                    item.getPriodListBean().setDue_date(temp);
                } catch (Exception e) {
                    LogUtils.d("", e);
                }
            }
        });

        // Fixing each row's weight sum at 300 makes its children's layout weights share that
        // total, whatever the children's own weights add up to.
        llLine1.setWeightSum(300);
        llLine2.setWeightSum(300);
        llLine3.setWeightSum(300);
        llLine4.setWeightSum(300);
        llLine5.setWeightSum(300);

        // Re-applies the current checked flag so the activated state matches it after the view is
        // rebound.
        setChecked(isChecked());
        // The delete icon appears only when the goods flag is positive and the bean is editable.
        // In every other case it is hidden.
        if (priodListBean.getGoodsBaseInfo().getFlag() > 0) {
            if (priodListBean.isEditAble()) {
                show(ivDelete);
            } else {
                hide(ivDelete);
            }
        } else {
            hide(ivDelete);
        }
        // throttleFirst drops further clicks within one second of an accepted one. Each accepted
        // click posts an ItemEvent carrying the currently bound item and 0.
        RxView.clicks(ivDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> Events.post(new ItemEvent(item, 0)));
    }

    /**
     * Called by every constructor before any setData. It inflates the layout into this view and
     * caches the five rows and the delete icon.
     */
    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_priod_list_item, this);
        llLine1 = (LinearLayout) findViewById(R.id.ll_line1);
        llLine2 = (LinearLayout) findViewById(R.id.ll_line2);
        llLine3 = (LinearLayout) findViewById(R.id.ll_line3);
        llLine4 = (LinearLayout) findViewById(R.id.ll_line4);
        llLine5 = (LinearLayout) findViewById(R.id.ll_line5);
        ivDelete = findViewById(R.id.iv_delete);
    }

    /**
     * Looks up res2 first and passes its text as the single format argument of res, so every row
     * label uses the same template.
     */
    private String getString(@StringRes int res, @StringRes int res2) {
        String format2 = getResources().getString(res2);
        return getResources().getString(res, format2);
    }

    private void setText(View view, @IdRes int resId, String text) {
        ((TextView) view.findViewById(resId)).setText(text);
    }

    private View findView(View view, @IdRes int resId) {
        return view.findViewById(resId);
    }

    /**
     * Removes whatever watcher occupies the slot, stores the new one and attaches it. Repeated
     * binds therefore leave exactly one watcher per slot on the view.
     */
    private void replaceWatcher(TextView view, int index, TextWatcher watcher) {
        view.removeTextChangedListener(mWatchers[index]);
        mWatchers[index] = watcher;
        view.addTextChangedListener(watcher);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Mapping checked to activated lets backgrounds with an activated state show the
        // selection.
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

    /**
     * No-op TextWatcher, so each row only overrides afterTextChanged.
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
