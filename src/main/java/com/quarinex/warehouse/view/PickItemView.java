/*
 * Binds one PeriodStocks record into an inflated pick row. init looks up the child views once, and
 * setData or setData2 then fills them for the current record. Both binding methods detach the
 * previous TextWatcher before attaching a new one that copies each edit of jianhuo into the bound
 * record through setCurrent_num, so a reused row does not write into a record bound earlier.
 * setData also sets the field's input filters and keyboard type from the record's decimal flag and
 * available amount. setData2 leaves those alone and decides visibility from a GoodsBaseInfo and a
 * location code.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.common.utils.InputFilterMinMax;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.PeriodStocks;
import com.quarinex.warehouse.utils.NumberInputFilter;

public class PickItemView extends LinearLayout implements BaseView<PeriodStocks> {

    public Context context;
    public LinearLayout yijianhuoLayout;
    public TextView yijianhuo;
    public LinearLayout jianhuoLayout;
    public EditText jianhuo;
    public LinearLayout keyongLayout;
    public TextView keyong;
    public LinearLayout pihaoLayout;
    public TextView pihao;
    public LinearLayout shengchanLayout;
    public TextView shengchan;
    public LinearLayout daoqiLayout;
    public TextView daoqi;
    public View line;
    /**
     * Input type the layout gave jianhuo, captured once in init so setData can restore it after an
     * earlier bind switched the field to TYPE_CLASS_NUMBER.
     */
    private int defaultInputType;
    /**
     * Watcher currently attached to jianhuo, kept so the next bind can remove it. Each watcher
     * captures the record it was created for, so a stale one would keep writing into that old
     * record.
     */
    private TextWatcher pickWatcher;

    public PickItemView(Context context) {
        super(context);
        init(context);
    }

    public PickItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pick_item_view, this);
        yijianhuoLayout = (LinearLayout) view.findViewById(R.id.yijianhuo_layout);
        yijianhuo = (TextView) view.findViewById(R.id.yijianhuo);
        jianhuoLayout = (LinearLayout) view.findViewById(R.id.jianhuo_layout);
        jianhuo = (EditText) view.findViewById(R.id.jianhuo);
        DevicesHelper.setShowSoftInputOnFocus(jianhuo);
        // Read right after lookup, before any bind has changed the type, so it holds the layout's
        // own setting.
        defaultInputType = jianhuo.getInputType();

        keyongLayout = (LinearLayout) view.findViewById(R.id.keyong_layout);
        keyong = (TextView) view.findViewById(R.id.keyong);
        pihaoLayout = (LinearLayout) view.findViewById(R.id.pihao_layout);
        pihao = (TextView) view.findViewById(R.id.pihao);
        shengchanLayout = (LinearLayout) view.findViewById(R.id.shengchanriqi_layout);
        shengchan = (TextView) view.findViewById(R.id.shengchanriqi);
        daoqiLayout = (LinearLayout) view.findViewById(R.id.daoqiriqi_layout);
        daoqi = (TextView) view.findViewById(R.id.daoqiriqi);
        line = view.findViewById(R.id.line);
        this.context = context;
    }

    @Override
    public void setData(final PeriodStocks data) {
        String capacity;
        // The available amount is capped at 100000 and passed to InputFilterMinMax together with
        // "0". For example, "250.5" stays "250.5" and "200000" becomes "100000".
        if(Float.valueOf(data.getAvailable_amount()) < 100000f ){
            capacity = data.getAvailable_amount();
        }else {
            capacity = "100000";
        }
        // A decimal flag of 0 adds NumberInputFilter and keeps the default keyboard. Any other
        // value uses only the min/max filter and an integer number keyboard.
        if (data.getIs_decimal_control()==0) {
            InputFilter[] filters = {new NumberInputFilter(),
                    new InputFilterMinMax("0", capacity)};
            jianhuo.setFilters(filters);
            // Restoring the captured type is needed because this view may be reused for a record
            // that earlier took the other branch and set TYPE_CLASS_NUMBER.
            jianhuo.setInputType(defaultInputType);
        }else {
            InputFilter[] filters = {new InputFilterMinMax("0", capacity)};
            jianhuo.setFilters(filters);
            jianhuo.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Removed before the new watcher is built, so edits reach only the record passed to this
        // call.
        jianhuo.removeTextChangedListener(pickWatcher);
        pickWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including clearing the field, so the record holds the raw
                // field text, which may be an empty string.
                data.setCurrent_num(s.toString());
            }
        };
        jianhuo.addTextChangedListener(pickWatcher);
        // Shows the unformatted string, not the capped capacity used for the filter.
        keyong.setText(data.getAvailable_amount());
        // TextUtils.isEmpty treats null and "" alike, so a missing batch, produce date or due date
        // hides its whole row instead of showing a blank value.
        if (TextUtils.isEmpty(data.getBatch_num())) {
            pihaoLayout.setVisibility(GONE);
        } else {
            pihaoLayout.setVisibility(VISIBLE);
            pihao.setText(data.getBatch_num());
        }
        if (TextUtils.isEmpty(data.getProduce_date())) {
            shengchanLayout.setVisibility(GONE);
        } else {
            shengchanLayout.setVisibility(VISIBLE);
            shengchan.setText(data.getProduce_date());
        }

        if (TextUtils.isEmpty(data.getDue_date())) {
            daoqiLayout.setVisibility(GONE);
        } else {
            daoqiLayout.setVisibility(VISIBLE);
            daoqi.setText(data.getDue_date());
        }
        // The separator is controlled per record, so the caller can hide it, for example on the
        // last row.
        if (data.isNeedLine()) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }

    /**
     * Variant binding that shows the already-picked row only when getAlready_num is non-empty. The
     * editable jianhuo row appears only for the record whose location matches
     * waiting_pickup_location_code. Filters and input type are not touched here.
     */
    public void setData2(final PeriodStocks data, GoodsBaseInfo info, String waiting_pickup_location_code) {
        if (TextUtils.isEmpty(data.getAlready_num())) {
            yijianhuoLayout.setVisibility(GONE);
        } else {
            yijianhuoLayout.setVisibility(VISIBLE);
            yijianhuo.setText(data.getAlready_num());
        }
        // Detached before the branch, so a row whose location does not match ends up with no
        // watcher at all and its hidden field cannot change the record.
        jianhuo.removeTextChangedListener(pickWatcher);
        // TextUtils.equals also returns true when both codes are null, which makes the pick row
        // visible in that case.
        if (TextUtils.equals(data.getLocation_code(), waiting_pickup_location_code)) {
            jianhuoLayout.setVisibility(VISIBLE);
            pickWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setCurrent_num(s.toString());
                }
            };
            jianhuo.addTextChangedListener(pickWatcher);
        } else {
            jianhuoLayout.setVisibility(GONE);
        }
        keyong.setText(data.getAvailable_amount());
        // A batch, produce-date or due-date row needs both the goods flag to be non-zero and the
        // record value to be non-empty. If either is missing, the row is hidden.
        if (info.getIs_batch_num() != 0 && !TextUtils.isEmpty(data.getBatch_num())) {
            pihaoLayout.setVisibility(VISIBLE);
            pihao.setText(data.getBatch_num());
        } else {
            pihaoLayout.setVisibility(GONE);
        }
        if (info.getIs_produce_date() != 0 && !TextUtils.isEmpty(data.getProduce_date())) {
            shengchanLayout.setVisibility(VISIBLE);
            shengchan.setText(data.getProduce_date());
        } else {
            shengchanLayout.setVisibility(GONE);
        }

        if (info.getIs_due_date() != 0 && !TextUtils.isEmpty(data.getDue_date())) {
            daoqiLayout.setVisibility(VISIBLE);
            daoqi.setText(data.getDue_date());
        } else {
            daoqiLayout.setVisibility(GONE);
        }
        if (data.isNeedLine()) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }
}
