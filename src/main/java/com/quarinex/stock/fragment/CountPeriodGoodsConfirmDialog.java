/*
 * A dialog fragment that records a stock-count entry for one goods item with a shelf-life period,
 * either editing an existing row or inserting a new one. getInstance packs the task, goods and
 * optional existing row into arguments, and onActivityCreated reads them back and fills the form.
 * The product-date and expiry-date fields rewrite each other through two text watchers, which add
 * or subtract the goods' period in days. Confirm or the Enter key runs checkInput, then
 * handleInput, which may ask for a second confirmation before handleInputImpl saves the row,
 * closes the dialog and posts a StockTakingModifyEvent.
 */
package com.quarinex.stock.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.basic.utils.ToastUtils;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaPeriodCountTable;
import com.quarinex.stock.module.PdaPeriodCountTableDao;
import com.quarinex.stock.module.PdaPeriodGoods;
import com.quarinex.stock.presenter.QueryUtilsPeriod;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CountPeriodGoodsConfirmDialog extends BaseDialogFragment
{
    private Unbinder unbinder;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_code)
    TextView tvGoodsCode;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.tv_whole_measure_unit)
    TextView tvWholeMeasureUnit;
    @BindView(R.id.tv_prod_area)
    TextView tvProdArea;
    @BindView(R.id.et_product_date)
    EditText etProductDate;
    /**
     * Declared as a TextView despite its prefix; it only displays the period in days and is never
     * read back.
     */
    @BindView(R.id.et_period_date)
    TextView etPeriodDate;
    @BindView(R.id.et_expire_date)
    EditText etExpireDate;
    @BindView(R.id.et_count_amount)
    EditText etCountAmount;
    @BindView(R.id.switch_broken)
    Switch switchBroken;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Used only to stamp count_time on newly inserted rows; dates typed by the user go through sdf
     * instead.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Shared by both text watchers and verifyInput, so this day-only pattern is the one accepted
     * form for both date fields.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * Read from the arguments in onActivityCreated; the watchers and checkInput dereference it, so
     * no date text may change before then.
     */
    private PdaPeriodGoods pdaGoods;

    private PdaCountTask pdaCountTask;

    /**
     * Null means no row exists yet, so handleInputImpl inserts a new one; otherwise this same
     * object is modified and passed on for updating.
     */
    private PdaPeriodCountTable item;

    /**
     * The parcels go into the arguments Bundle so the FragmentManager can recreate the dialog with
     * the same data; item may be null for a first count.
     */
    public static CountPeriodGoodsConfirmDialog getInstance(PdaCountTask planTask, PdaPeriodGoods data, PdaPeriodCountTable item)
    {
        CountPeriodGoodsConfirmDialog dialog = new CountPeriodGoodsConfirmDialog();

        Bundle args = new Bundle();
        args.putParcelable("task", planTask);
        args.putParcelable("data", data);
        args.putParcelable("item", item);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches do nothing, so the dialog closes only through the cancel
        // button or after a save.
        this.setCancelable(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.stocktaking_input_period_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Enter on the count field acts as a confirm shortcut: an empty field counts as 0, and the
        // trimmed text goes to handleInput, which repeats the date checks because this path
        // bypasses onConfirmClick.
        etCountAmount.setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                String input = ((EditText) v).getText().toString();
                if(TextUtils.isEmpty(input))
                {
                    input = "0";
                    LogUtils.d("IME_ACTION_SEARCH input is null");
                }
                handleInput(input.trim());

                // Returning true consumes the key press; every other key falls through to the
                // field.
                return true;
            }

            return false;
        });

        // Product date plus the period gives the expiry date; with a period of 30, a valid product
        // date yields the date 30 days later, formatted with sdf.
        productDateTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String productDate = s.toString();

                if(TextUtils.isEmpty(productDate))return;

                // With no positive period there is nothing to derive, and the two dates are
                // entered independently (see checkInput).
                if(pdaGoods.getPeriod_date() <= 0)return;

                Date date = verifyInput(productDate);
                // An unparseable product date blanks the expiry field rather than leaving a stale
                // derived value.
                if(date == null){
                    // The other watcher is detached around each setText; otherwise writing the
                    // expiry field would fire its watcher, which would rewrite the product date,
                    // and the two would keep triggering each other.
                    etExpireDate.removeTextChangedListener(expireDateTextWatcher);
                    etExpireDate.setText("");
                    etExpireDate.addTextChangedListener(expireDateTextWatcher);
                    return;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, pdaGoods.getPeriod_date());
                Date plus = calendar.getTime();
                String expire = sdf.format(plus);
                etExpireDate.removeTextChangedListener(expireDateTextWatcher);
                etExpireDate.setText(expire);
                etExpireDate.addTextChangedListener(expireDateTextWatcher);
            }
        };

        // Mirror of the product watcher: expiry minus the period gives the product date, and an
        // invalid expiry blanks the product field.
        expireDateTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String expireDate = s.toString();

                if(TextUtils.isEmpty(expireDate))return;
                if(pdaGoods.getPeriod_date() <= 0)return;

                Date date = verifyInput(expireDate);
                if(date == null){
                    etProductDate.removeTextChangedListener(productDateTextWatcher);
                    etProductDate.setText("");
                    etProductDate.addTextChangedListener(productDateTextWatcher);
                    return;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -pdaGoods.getPeriod_date());
                Date reduce = calendar.getTime();
                String product = sdf.format(reduce);
                etProductDate.removeTextChangedListener(productDateTextWatcher);
                etProductDate.setText(product);
                etProductDate.addTextChangedListener(productDateTextWatcher);
            }
        };

        // Attached only after both watchers exist, because each one removes and re-adds the other
        // by reference.
        etProductDate.addTextChangedListener(productDateTextWatcher);

        etExpireDate.addTextChangedListener(expireDateTextWatcher);

        DevicesHelper.setShowSoftInputOnFocus(etCountAmount);
        DevicesHelper.setShowSoftInputOnFocus(etProductDate);
        DevicesHelper.setShowSoftInputOnFocus(etExpireDate);

        return view;
    }

    private TextWatcher productDateTextWatcher;
    private TextWatcher expireDateTextWatcher;

    /**
     * Parses a yyyyMMdd string strictly. SimpleDateFormat is lenient by default, so month 13 or
     * day 32 rolls into a later date, and trailing characters are ignored. Formatting the result
     * back and comparing it with the trimmed input rejects both cases with null; null input and
     * parse failures also return null.
     */
    public static Date verifyInput(String dateString){
        Date date = null;
        if (dateString != null) {
            try {
                date = sdf.parse(dateString.trim());
                //判断是否存在2017313（130时后面的3无效）这种格式
                if (!sdf.format(date).equals(dateString.trim())) {
                    date = null;
                }
            } catch (ParseException pe) {
                date = null;
                pe.printStackTrace();
            }
        }
        return date;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing is read, the form stays empty and pdaGoods stays null.
        if (getArguments() != null)
        {
            pdaCountTask = getArguments().getParcelable("task");
            pdaGoods = getArguments().getParcelable("data");
            item = getArguments().getParcelable("item");

            initView();
            init();
        }
    }

    private void initView()
    {
        ViewUtils.setEditInput(etCountAmount);
    }

    /**
     * Setting the product date here fires its watcher, which derives an expiry. The stored expiry,
     * set afterwards, fires the other watcher and recomputes the product date, so when a period
     * exists the saved expiry decides both fields.
     */
    private void init()
    {
        tvGoodsName.setText(pdaGoods.getGoods_name());
        tvGoodsCode.setText(getString(R.string.stocktaking_goods_code, pdaGoods.getGoods_code()));
        tvBarCode.setText(getString(R.string.stocktaking_goods_bar_code, pdaGoods.getBar_code()));
        tvGoodsSpec.setText(pdaGoods.getGoods_spec());
        // A missing unit or area shows as an empty value inside the format string instead of the
        // text null.
        tvWholeMeasureUnit.setText(getString(R.string.stocktaking_goods_whole_measure_unit,
                                             pdaGoods.getWhole_measure_unit() == null ? "" : pdaGoods.getWhole_measure_unit()));
        tvProdArea.setText(getString(R.string.stocktaking_goods_prod_area,
                                     pdaGoods.getProd_area() == null ? "" : pdaGoods.getProd_area()));

        if(item != null){
            if(!TextUtils.isEmpty(item.getProduct_date())){
                etProductDate.setText(item.getProduct_date());
            }
        }

        etPeriodDate.setText(pdaGoods.getPeriod_date() + "");

        if(item != null){
            if(!TextUtils.isEmpty(item.getExpire_date())){
                etExpireDate.setText(item.getExpire_date());
            }
        }

        // Only 1 turns the switch on; any other stored value leaves it off.
        if(item != null){
            switchBroken.setChecked(item.getIs_broken() == 1);
        }

        if(item != null){
            etCountAmount.setText(item.getCount_amount());
        } else{
            etCountAmount.setText("0");
        }
    }

    @OnClick(R.id.tv_cancel)
    protected void onCancelClick()
    {
        // Dismisses even if the host has already saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    /**
     * Posted after both the update and the insert path; the event always carries 0.
     */
    private void notifyStockTakingModifyEvent(){
        StockTakingModifyEvent event = new StockTakingModifyEvent(0);
        Events.post(event);
    }

    /**
     * Shows a toast for the first problem found. Without a positive period, the product date is
     * optional but must parse if given, the expiry date is required, and the expiry may not come
     * before the product date. With a period, both dates are required and must parse; their order
     * is not checked because the watchers derive one date from the other.
     */
    private boolean checkInput(){
        if(pdaGoods.getPeriod_date() <= 0){
            Date product = null;
            if(!TextUtils.isEmpty(etProductDate.getText().toString())){
                product = verifyInput(etProductDate.getText().toString());
                if(product == null){
                    ToastUtils.showToast(getContext(), "请检查生产日期输入格式");
                    return false;
                }
            }

            if(TextUtils.isEmpty(etExpireDate.getText().toString())){
                ToastUtils.showToast(getContext(), "请输入到期日");
                return false;
            }
            Date expire = verifyInput(etExpireDate.getText().toString());
            if(expire == null){
                ToastUtils.showToast(getContext(), "请检查到期日输入格式");
                return false;
            }

            if(product != null){
                if(expire.before(product)){
                    ToastUtils.showToast(getContext(), "到期日期不能早于生产日期");
                    return false;
                }
            }

            return true;
        } else
        {
            if(TextUtils.isEmpty(etProductDate.getText().toString())){
                ToastUtils.showToast(getContext(), "请输入生产日期");
                return false;
            }

            if(verifyInput(etProductDate.getText().toString()) == null){
                ToastUtils.showToast(getContext(), "请检查生产日期输入格式");
                return false;
            }

            if(TextUtils.isEmpty(etExpireDate.getText().toString())){
                ToastUtils.showToast(getContext(), "请输入到期日");
                return false;
            }
            if(verifyInput(etExpireDate.getText().toString()) == null){
                ToastUtils.showToast(getContext(), "请检查到期日输入格式");
                return false;
            }

            return true;
        }
    }

    @OnClick(R.id.tv_confirm)
    protected void onConfirmClick(){
        // Runs the date checks before reading the count; handleInput repeats them so both entry
        // paths pass the same gate.
        if(!checkInput())return;

        String input = etCountAmount.getText().toString();
        if(TextUtils.isEmpty(input))
        {
            input = "0";
        }

        handleInput(input);
    }

    /**
     * Text that does not parse as an Integer shows an invalid-input toast and saves nothing. A
     * count of up to 1000 saves at once. Above that, for example 1500, a BaseConfirmDialog opens
     * and saves only if onConfirm fires; cancelling there leaves this dialog open for correction.
     * The original text, not the parsed number, is what gets stored.
     */
    private void handleInput(final String countAmount)
    {
        if(!checkInput())return;

        Integer count = null;
        try
        {
            count = new Integer(countAmount);
        } catch (Exception e)
        {
            ToastUtils.showToast(getContext(), "输入无效");

            return;
        }

        if(count <= 1000)
        {
            handleInputImpl(countAmount);
        } else
        {
            IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener()
            {
                @Override
                public void onConfirm()
                {
                    handleInputImpl(countAmount);
                }

                @Override
                public void onCancel()
                {

                }
            };

            BaseConfirmDialog.getInstance(getString(R.string.stocktaking_goods_count_amount_confirm_tips, countAmount), listener)
                             .show(getFragmentManager(), "CountGoodsConfirmDialog");
        }
    }

    /**
     * An existing item gets its count, dates and broken flag replaced and is handed to
     * QueryUtilsPeriod. Otherwise a new row is built from the task (plan, department, area,
     * counter) and the goods, stamped with the current time and is_upload 0, and inserted. Either
     * way the dialog closes before the modify event is posted.
     */
    public void handleInputImpl(String countAmount)
    {
        int broken = switchBroken.isChecked() ? 1 : 0;

        PdaPeriodCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao();

        if(item != null){
            item.setCount_amount(countAmount);
            item.setProduct_date(etProductDate.getText().toString());
            item.setExpire_date(etExpireDate.getText().toString());
            item.setIs_broken(broken);
            QueryUtilsPeriod queryUtils = new QueryUtilsPeriod();
            queryUtils.updateCountAmount(countAmount, item);

            dismissAllowingStateLoss();

            notifyStockTakingModifyEvent();

            return;
        }

        PdaPeriodCountTable table = new PdaPeriodCountTable();
        table.setInventory_planId(pdaCountTask.getInventory_planId());
        table.setDept_code(pdaCountTask.getDept_code());
        table.setArea_code(pdaCountTask.getArea_code());
        table.setBar_code(pdaGoods.getBar_code());
        table.setGoods_code(pdaGoods.getGoods_code());
        table.setGoods_name(pdaGoods.getGoods_name());
        table.setCategory_code(pdaGoods.getCategory_code());
        table.setCategory_name(pdaGoods.getCategory_name());
        table.setProduct_date(etProductDate.getText().toString());
        table.setPeriod_date(pdaGoods.getPeriod_date());
        table.setExpire_date(etExpireDate.getText().toString());
        table.setIs_broken(broken);
        table.setCount_amount(countAmount);
        table.setCount_time(simpleDateFormat.format(new Date()));
        table.setCount_man_code(pdaCountTask.getTask_mancode());
        table.setCount_man_name(pdaCountTask.getTask_manname());
        table.setIs_upload(0);

        dao.insert(table);

        dismissAllowingStateLoss();

        notifyStockTakingModifyEvent();
    }
}
