/*
 * Non-cancelable dialog that shows one goods record and takes an integer count amount, submitted
 * by the Confirm button or the Enter key. Input goes through handleInput, which parses it and asks
 * for a second confirmation above 1000. It then calls handleInputImpl. If an existing count row
 * was passed in, handleInputImpl updates it through QueryUtils. Otherwise it builds a new
 * PdaCountTable from the task and goods and inserts it with the GreenDao DAO, but only when
 * CountPolicyManager accepts the goods category. Each successful save dismisses the dialog and
 * posts a StockTakingModifyEvent.
 */
package com.quarinex.stock.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.basic.utils.ToastUtils;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.eventbus.Events;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.policy.CountPolicyManager;
import com.quarinex.stock.presenter.QueryUtils;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CountGoodsConfirmDialog extends BaseDialogFragment {

    private Unbinder unbinder;
    /**
     * These view fields are assigned by the generated binding when ButterKnife.bind runs in
     * onCreateView. They are set back to null by unbind in onDestroyView.
     */
    @BindView(2131428134)
    TextView tvGoodsName;
    @BindView(2131428132)
    TextView tvGoodsCode;
    @BindView(2131428111)
    TextView tvBarCode;
    @BindView(2131428135)
    TextView tvGoodsSpec;
    @BindView(2131428193)
    TextView tvWholeMeasureUnit;
    @BindView(2131428164)
    TextView tvProdArea;
    @BindView(2131427581)
    EditText etCountAmount;
    @BindView(2131428114)
    TextView tvCancel;
    @BindView(2131428116)
    TextView tvConfirm;

    /**
     * Produces a 14-digit timestamp from year down to second with no separators. It is stored as
     * count_time on newly created rows only.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private PdaCountTask pdaCountTask;
    private PdaGoods pdaGoods;
    /**
     * The existing count row being edited. When null, confirming creates a new row instead of
     * updating one.
     */
    private PdaCountTable item;

    /**
     * Arguments travel as parcelables under "task", "data" and "item", so they survive fragment
     * recreation. Passing a null item puts the dialog in create mode.
     */
    public static CountGoodsConfirmDialog getInstance(PdaCountTask task, PdaGoods pdaGoods, PdaCountTable item) {
        CountGoodsConfirmDialog countGoodsConfirmDialog = new CountGoodsConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("task", task);
        bundle.putParcelable("data", pdaGoods);
        bundle.putParcelable("item", item);
        countGoodsConfirmDialog.setArguments(bundle);
        return countGoodsConfirmDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested here, before the dialog content is set.
        // setCancelable(false) leaves the Cancel button as the only way to close it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stocktaking_input_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Only Enter key-down is handled. Empty text becomes "0" and is trimmed before parsing.
        // Returning true consumes that event, while every other key, including Enter key-up, falls
        // through to the EditText.
        etCountAmount.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String str = ((EditText) v).getText().toString();
                if (TextUtils.isEmpty(str)) {
                    LogUtils.d("IME_ACTION_SEARCH input is null");
                    str = "0";
                }
                handleInput(str.trim());
                return true;
            }
            return false;

        });

        DevicesHelper.setShowSoftInputOnFocus(etCountAmount);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields, so no view may be touched after this point.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the model fields stay null and the views are never filled. init reads
        // pdaGoods directly, so the "data" argument is required whenever arguments exist.
        if (getArguments() != null) {
            pdaCountTask = getArguments().getParcelable("task");
            pdaGoods = getArguments().getParcelable("data");
            item = getArguments().getParcelable("item");
            initView();
            init();
        }
    }

    private void initView() {
        ViewUtils.setEditInput(etCountAmount);
    }


    private void init() {
        tvGoodsName.setText(pdaGoods.getGoods_name());
        String goodsCode = getString(R.string.stocktaking_goods_code, pdaGoods.getGoods_code());
        tvGoodsCode.setText(goodsCode);
        String barCode = getString(R.string.stocktaking_goods_bar_code, pdaGoods.getBar_code());
        tvBarCode.setText(barCode);
        tvGoodsSpec.setText(pdaGoods.getGoods_spec());
        String wholeMeasureUnit = getString(R.string.stocktaking_goods_whole_measure_unit, pdaGoods.getWhole_measure_unit() == null ? "" : pdaGoods.getWhole_measure_unit());
        tvWholeMeasureUnit.setText(wholeMeasureUnit);
        String prodArea = getString(R.string.stocktaking_goods_prod_area, pdaGoods.getProd_area() != null ? pdaGoods.getProd_area() : "");
        tvProdArea.setText(prodArea);

        // In edit mode the saved amount is prefilled. A new count starts at "0".
        if (item != null) {
            etCountAmount.setText(item.getCount_amount());
        } else {
            etCountAmount.setText("0");
        }

        // Shows a warning at open time only; the dialog stays usable. For new rows the same check
        // is repeated in handleInputImpl, where it blocks the insert.
        if (!CountPolicyManager.getInstance().match(pdaCountTask, pdaGoods.getCategory_code())) {
            showPolicyWarning();
        }

    }

    @OnClick(2131428114)
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    private void notifyStockTakingModifyEvent() {
        Events.post(new StockTakingModifyEvent(0));
    }
    @OnClick(2131428116)
    protected void onConfirmClick() {
        // Unlike the Enter path, this text is not trimmed. So an input like " 5" fails Integer
        // parsing and shows the invalid-input toast.
        String countAmount = etCountAmount.getText().toString();
        if (TextUtils.isEmpty(countAmount)) {
            countAmount = "0";
        }
        handleInput(countAmount);
    }

    /**
     * Parsing accepts only a decimal int with an optional sign; text such as "1.5", "abc" or a
     * value beyond int range shows a toast and stops. Values up to 1000, negatives included, are
     * saved at once. For "1001" a BaseConfirmDialog shows the amount and saves only on confirm;
     * cancelling keeps this dialog open. The original string is stored, not the parsed number, so
     * "007" is saved as "007".
     */
    private void handleInput(final String countAmount) {
        Integer amount =null;
        try {
            amount = new Integer(countAmount);
        }catch (Exception e) {
            ToastUtils.showToast(getContext(),"输入无效");
            return;
        }
        if(amount<=1000){
            handleInputImpl(countAmount);
            return;
        }
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                handleInputImpl(countAmount);
            }

            @Override
            public void onCancel() {

            }
        };
        BaseConfirmDialog dialog = BaseConfirmDialog.getInstance(getString(R.string.stocktaking_goods_count_amount_confirm_tips, countAmount), listener);
        dialog.show(getFragmentManager(), "CountGoodsConfirmDialog");
    }

    public void handleInputImpl(String countAmount) {
        // The DAO is fetched for both branches but is used only when inserting a new row.
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        if (item != null) {
            // The in-memory row is updated before QueryUtils persists the amount. The edit path
            // performs no policy check.
            item.setCount_amount(countAmount);
            new QueryUtils().updateCountAmount(countAmount, item);
            dismissAllowingStateLoss();
            notifyStockTakingModifyEvent();
        } else {
            // The new row copies plan, type, sequence, department, area, counter and roll from the
            // task, and the code, name and category fields from the goods. is_upload starts at 0.
            PdaCountTable pdaCountTable = new PdaCountTable();
            pdaCountTable.setInventory_planId(pdaCountTask.getInventory_planId());
            pdaCountTable.setTask_type(pdaCountTask.getTask_type());
            pdaCountTable.setCount_task_type(pdaCountTask.getCount_task_type());
            pdaCountTable.setTask_sequence(pdaCountTask.getTask_sequence());
            pdaCountTable.setDept_code(pdaCountTask.getDept_code());
            pdaCountTable.setArea_code(pdaCountTask.getArea_code());

            pdaCountTable.setBar_code(pdaGoods.getBar_code());
            pdaCountTable.setGoods_code(pdaGoods.getGoods_code());
            pdaCountTable.setGoods_name(pdaGoods.getGoods_name());
            pdaCountTable.setCategory_code(pdaGoods.getCategory_code());
            pdaCountTable.setCategory_name(pdaGoods.getCategory_name());

            pdaCountTable.setCount_amount(countAmount);//新建
            String currentTime = simpleDateFormat.format(new Date());
            pdaCountTable.setCount_time(currentTime);
            pdaCountTable.setCount_man_code(pdaCountTask.getTask_mancode());
            pdaCountTable.setCount_man_name(pdaCountTask.getTask_manname());
            pdaCountTable.setRoll_id(pdaCountTask.getRoll_id());
            pdaCountTable.setIs_upload(0);
            // On a policy mismatch the warning is shown and nothing is inserted, so the dialog
            // stays open for another try. On a match the row is inserted, the dialog closes and an
            // event is posted.
            if (!CountPolicyManager.getInstance().match(pdaCountTask, pdaGoods.getCategory_code())) {
                showPolicyWarning();
            } else {
                pdaCountTableDao.insert(pdaCountTable);
                dismissAllowingStateLoss();
                notifyStockTakingModifyEvent();
            }
        }
    }

    private void showPolicyWarning() {
        // The error dialog is shown through the fragment manager with its own tag, on top of this
        // dialog.
        BaseErrorDialog baseErrorDialog = BaseErrorDialog.getInstance(getString(R.string.stocktaking_goods_count_policy_error_tips));
        baseErrorDialog.show(getFragmentManager(), "ShowPolicyWarningDialog");
    }
}
