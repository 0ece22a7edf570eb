/*
 * Shows one SKU's code, name and shelf life and collects either a production date or an expiry
 * date, deriving the other by adding or subtracting the shelf-life days. Pressing Enter in either
 * date field validates it, fills the partner field and enables submit only while the days elapsed
 * since production stay within 33% of the shelf life. Submit returns the production date with
 * RESULT_OK. Reject returns DENIED_RESULT_CODE only once that limit is passed. The authorization
 * link, enabled only past that limit, returns the date after a server check of a typed code. Back
 * is ignored, so one of these three paths must close the screen.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.net.utils.RedirectResponseTransformer;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.DateUtils;
import com.socks.library.KLog;

import java.util.Date;

import rx.Subscriber;

/**
 * 效期采集通用功能
 */
public class InputLotActivity extends BaseActivity {

    /**
     * Result code set on rejection; it carries no Intent data, unlike RESULT_OK, which carries
     * INTENT_LOT.
     */
    public final static int DENIED_RESULT_CODE = 10016;

    /**
     * Extra key under which the RESULT_OK Intent holds the production date text exactly as typed
     * or derived, e.g. 20160620.
     */
    public static final String INTENT_LOT = "input_lot_intent_lot";

    /**
     * Private extra keys shared by both launchers and obtainParam; writer and reader must use the
     * same constant.
     */
    private final static String INTENT_SKUCODE = "input_lot_intent_skucode";
    private final static String INTENT_SKUNAME = "input_lot_intent_skuname";
    private final static String INTENT_QGPDATE = "input_lot_intent_qgpDate";
    private final static String INTENT_ORDERNO = "input_lot_intent_orderno";

    /**
     * Filled by obtainParam; they keep these defaults when the launching Intent has no extras.
     */
    private String skuCode = null;
    private String skuName = null;
    /**
     * Shelf life in days; 0 means missing, and the Enter, submit and reject handlers all stop at
     * the shelf-life error toast while it is 0.
     */
    private double qgpDate = 0;
    private String orderNo = null;

    /**
     * Puts no shelf life or order number in the Intent, so qgpDate stays 0 and orderNo stays null
     * in the launched screen.
     */
    public static void launchActivity(Activity activity, int requestCode, String skuCode, String skuName) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_SKUCODE, skuCode);
        intent.putExtra(INTENT_SKUNAME, skuName);
        intent.setClass(activity, InputLotActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The caller's requestCode comes back in onActivityResult with either RESULT_OK or
     * DENIED_RESULT_CODE.
     */
    public static void launchActivity(Activity activity, int requestCode, String skuCode, String skuName, double qgpDate, String orderNo) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_SKUCODE, skuCode);
        intent.putExtra(INTENT_SKUNAME, skuName);
        intent.putExtra(INTENT_QGPDATE, qgpDate);
        intent.putExtra(INTENT_ORDERNO, orderNo);
        intent.setClass(activity, InputLotActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void obtainParam(Intent parentIntent) {
        Bundle bundle = parentIntent.getExtras();
        // A missing bundle leaves all four fields at their defaults.
        if (bundle == null) {
            return;
        }
        skuCode = bundle.getString(INTENT_SKUCODE);
        skuName = bundle.getString(INTENT_SKUNAME);
        // getDouble falls back to 0 when the key is absent, which the handlers treat as missing
        // shelf-life data.
        qgpDate = bundle.getDouble(INTENT_QGPDATE, 0);
        orderNo = bundle.getString(INTENT_ORDERNO);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_input_lot;
    }

    @Override
    protected String getActivityTitle() {
        return "收货录入" + "-" + "效期采集";
    }

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.skuCodeTextView)
    TextView mSkuCodeTextView;

    @BindView(R.id.skuNameTextView)
    TextView mSkuNameTextView;

    @BindView(R.id.productionTimeEditText)
    ScanableEditText mProductionTimeEditText;

    @BindView(R.id.expiryTimeEditText)
    ScanableEditText mExpiryTimeEditText;

    @BindView(R.id.rightButton)
    Button mRightButton;

    @BindView(R.id.leftButton)
    Button mLeftButton;

    @BindView(R.id.shelfLifeEditText)
    TextView mShelfLifeEditText;

    @BindView(R.id.passTextView)
    TextView passTextView;

    @Override
    protected void initView() {
        // Binding fills the @BindView fields through InputLotActivity_ViewBinding; they are null
        // before this call, so initListener and every handler depend on it having run first.
        ButterKnife.bind(this);

        mSkuCodeTextView.setText(skuCode);
        mSkuNameTextView.setText(skuName);

        mRightButton.setText("提交");
        // Submit stays disabled until an Enter check finds the elapsed share acceptable; reject is
        // always enabled but refuses unless the 33% limit is passed.
        mRightButton.setEnabled(false);
        mLeftButton.setText("拒收");
        mLeftButton.setEnabled(true);

        // Shows qgpDate as a double string such as 30.0; the handlers parse this text back instead
        // of reading qgpDate, so it must remain numeric.
        mShelfLifeEditText.setText(String.valueOf(qgpDate));

        mProductionTimeEditText.requestFocus();

        shortToast("请采集效期");

        // The authorization link stays off until handleLotMsg finds the share above 0.33.
        passTextView.setEnabled(false);
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return false;
    }

    /**
     * One listener serves both date fields and dispatches on view id; each branch derives the
     * partner date and re-runs the elapsed-share check.
     */
    private ScanableEditText.OnEnterClickedListener mOnEnterClickedListener = new ScanableEditText.OnEnterClickedListener() {
        @Override
        public void onEnterClick(View v) {

            switch (v.getId()) {

                case R.id.productionTimeEditText: {


                    // Without a shelf life the derived date would be meaningless and the share
                    // calculation would divide by zero.
                    if (qgpDate == 0) {
                        shortToast("保质期基础数据有误，请重新维护");
                        return;
                    }
                    // isDateString requires exactly 8 characters that parseCommonDate accepts.
                    if (!isDateString(mProductionTimeEditText.getText().toString())) {
                        shortToast("生产日期填写错误 (正确示范: 20160620)");
                        mProductionTimeEditText.selectAll();
                        return;
                    }
                    // The production date must be earlier than the current instant; see
                    // isBeforeOrIncludeNow.
                    if (!isBeforeOrIncludeNow(DateUtils.parseCommonDate(mProductionTimeEditText.getText().toString()))) {
                        shortToast("请填写今天之前(含今天)的生产日期");
                        mProductionTimeEditText.selectAll();
                        return;
                    }

                    Date productionDate = DateUtils.parseCommonDate(mProductionTimeEditText.getText().toString());
                    if (productionDate == null) {
                        shortToast("生产日期填写错误 (正确示范: 20160620)");
                        return;
                    }

                    // The shelf life comes from the displayed text, e.g. "30.0", and is passed
                    // with the production date to DateUtils.increaseDays to produce the expiry
                    // shown in the other field.
                    double shelfLife = Double.parseDouble(mShelfLifeEditText.getText().toString());

                    Date expiryDate = DateUtils.increaseDays(productionDate, shelfLife);


                    mExpiryTimeEditText.setText(DateUtils.dateCommonFormatter(expiryDate));

                    // On acceptance submit is enabled and receives focus; above 33% it is
                    // disabled, leaving only rejection or authorization.
                    if (handleLotMsg(shelfLife, productionDate)) {

                        mRightButton.setEnabled(true);
                        mRightButton.requestFocus();
                    } else {
                        mRightButton.setEnabled(false);
                    }

                    break;
                }

                // Mirror of the production branch: the expiry must lie strictly after now, and the
                // production date is derived backwards by the shelf life before the same check.
                case R.id.expiryTimeEditText: {

                    if (qgpDate == 0) {
                        shortToast("保质期基础数据有误，请重新维护");
                        return;
                    }
                    if (!isDateString(mExpiryTimeEditText.getText().toString())) {
                        shortToast("失效日期填写错误 (正确示范: 20160620)");
                        mExpiryTimeEditText.selectAll();
                        return;
                    }
                    if (!isAfterNow(DateUtils.parseCommonDate(mExpiryTimeEditText.getText().toString()))) {
                        shortToast("请填写今天之后的失效日期");
                        mExpiryTimeEditText.selectAll();
                        return;
                    }


                    Date expiryDate = DateUtils.parseCommonDate(mExpiryTimeEditText.getText().toString());

                    if (expiryDate == null) {
                        shortToast("失效日期填写错误 (正确示范: 20160620)");
                        return;
                    }

                    double shelfLife = Double.parseDouble(mShelfLifeEditText.getText().toString());

                    Date productionDate = DateUtils.decreaseDays(expiryDate, shelfLife);

                    // Overwrites any production text already entered, so a later submit returns
                    // this derived date.
                    mProductionTimeEditText.setText(DateUtils.dateCommonFormatter(productionDate));

                    if (handleLotMsg(shelfLife, productionDate)) {
                        mRightButton.setEnabled(true);
                        mRightButton.requestFocus();
                    } else {
                        mRightButton.setEnabled(false);
                    }

                    break;
                }

            }
        }
    };

    @Override
    protected void initListener() {
        // Enter handling for the date fields exists only through this shared listener.
        mProductionTimeEditText.setOnEnterClickedListener(mOnEnterClickedListener);
        mExpiryTimeEditText.setOnEnterClickedListener(mOnEnterClickedListener);
    }

    /**
     * Only the production field is re-checked here, since it alone is returned. The ratio is
     * recomputed, so a date past 33% is refused here too.
     */
    @OnClick(R.id.rightButton)
    public void onClick() {

        if (qgpDate == 0) {
            shortToast("保质期基础数据有误，请重新维护");
            return;
        }
        if (!isDateString(mProductionTimeEditText.getText().toString())) {
            shortToast("生产日期填写错误 (正确示范: 20160620)");
            mProductionTimeEditText.selectAll();
            return;
        }
        if (!isBeforeOrIncludeNow(DateUtils.parseCommonDate(mProductionTimeEditText.getText().toString()))) {
            shortToast("请填写今天之前(含今天)的生产日期");
            mProductionTimeEditText.selectAll();
            return;
        }


        Date productionDate = DateUtils.parseCommonDate(mProductionTimeEditText.getText().toString());
        if (productionDate == null) {
            shortToast("生产日期填写错误 (正确示范: 20160620)");
            return;
        }
        // Submit is disabled again on refusal, so it stays unusable until a new Enter check
        // passes.
        if (!handleLotMsg(Double.parseDouble(mShelfLifeEditText.getText().toString()), productionDate)) {
            mRightButton.setEnabled(false);
            return;
        }
        correctResult();
    }

    /**
     * Needs at least one date; when both are filled the production branch wins and the expiry is
     * recomputed from it. Finishing with DENIED_RESULT_CODE happens only when handleLotMsg returns
     * false, i.e. more than 33% of the shelf life has elapsed; otherwise a toast says the dates do
     * not meet the rejection condition.
     */
    @OnClick(R.id.leftButton)
    public void onClickLeftButton() {
        if (qgpDate == 0) {
            shortToast("保质期基础数据有误，请重新维护");
            return;
        }
        if (!isValidInput(mProductionTimeEditText) && !isValidInput(mExpiryTimeEditText)) {
            shortToast("'生产日期'和'失效效期'至少选填一项");
            return;
        }

        if (isValidInput(mProductionTimeEditText)) {

            // Only the length is checked here before parsing; unlike submit, the date is not
            // required to lie in the past.
            if (mProductionTimeEditText.getText().toString().length() != 8) {
                shortToast("生产日期填写错误 (正确示范: 20160620)");
                return;
            }

            Date productionDate = DateUtils.parseCommonDate(mProductionTimeEditText.getText().toString());
            if (productionDate == null) {
                shortToast("生产日期填写错误 (正确示范: 20160620)");
                return;
            }

            double validDays = Double.parseDouble(mShelfLifeEditText.getText().toString());

            Date expiryDate = DateUtils.increaseDays(productionDate, validDays);

            mExpiryTimeEditText.setText(DateUtils.dateCommonFormatter(expiryDate));

            // Passes false, so the 20%/33% toasts are suppressed and only the outcome toast shows.
            if (handleLotMsg(validDays, productionDate, false)) {
                longToast("录入生产日期和失效日期不符合拒收条件");
            } else {
                setResult(DENIED_RESULT_CODE);
                finish();
            }

        } else if (isValidInput(mExpiryTimeEditText)) {
            if (mExpiryTimeEditText.getText().toString().length() != 8) {
                shortToast("失效日期填写错误 (正确示范: 20160620)");
                return;
            }

            Date expiryDate = DateUtils.parseCommonDate(mExpiryTimeEditText.getText().toString());

            if (expiryDate == null) {
                shortToast("失效日期填写错误 (正确示范: 20160620)");
                return;
            }

            double validDays = Double.parseDouble(mShelfLifeEditText.getText().toString());

            Date productionDate = DateUtils.decreaseDays(expiryDate, validDays);

            mProductionTimeEditText.setText(DateUtils.dateCommonFormatter(productionDate));

            // This branch uses the two-argument form, so the ratio toast also appears alongside
            // the outcome toast.
            if (handleLotMsg(validDays, productionDate)) {
                longToast("录入生产日期和失效日期不符合拒收条件");
            } else {
                setResult(DENIED_RESULT_CODE);
                finish();
            }

        }
    }

    /**
     * Strict comparison against the current instant; a date equal to now does not count as after.
     */
    boolean isAfterNow(Date date) {
        Date now = new Date();
        return date.after(now);
    }

    /**
     * Returns true only when the date is strictly earlier than the current instant, so a date for
     * today passes only if its time of day is already past. The two KLog calls just log both
     * values.
     */
    boolean isBeforeOrIncludeNow(Date date) {
        KLog.d(date.toString());
        KLog.d(new Date());
        Date now = new Date();
        return date.before(now);
    }

    /**
     * Short-circuits, so parseCommonDate runs only for non-empty 8-character strings.
     */
    boolean isDateString(String s) {

        return !TextUtils.isEmpty(s) && s.length() == 8 && DateUtils.parseCommonDate(s) != null;
    }

    /**
     * Default form shows the warning or refusal toast.
     */
    private boolean handleLotMsg(double shelfLife, Date productionDate) {
        return handleLotMsg(shelfLife, productionDate, true);
    }

    /**
     * Bands on the elapsed share r: r ≤ 0.2 passes silently, 0.2 < r ≤ 0.33 passes with a warning,
     * and r > 0.33 fails and enables the authorization link. Example with shelf life 30: 6 days
     * gives 0.2 and passes quietly, 9 days gives 0.3 and warns, 10 days gives 0.333 and fails. A
     * production date in the future yields a negative share and passes.
     */
    private boolean handleLotMsg(double shelfLife, Date productionDate, Boolean message) {
        // elapsed whole days since production, as a share of the shelf life
        Double dviner = Double.valueOf((System.currentTimeMillis() - productionDate.getTime()) / 1000 / 60 / 60 / 24);
        Double divisor = shelfLife;
        // dviner holds whole days because the millisecond difference was divided as long integers,
        // truncating toward zero, so 36 hours counts as 1 day.
        Double result = dviner / divisor;
        if (result > 0.2 && result <= 0.33) {
            if (message) {
                longToast("效期超过20%，请注意");
            }
            // Every return path sets the link state, so it always reflects the latest check.
            passTextView.setEnabled(false);
            return true;
        }
        if (result > 0.33) {
            if (message) {
                longToast("效期超过33%，请拒收");
            }
            passTextView.setEnabled(true);
            return false;
        }
        passTextView.setEnabled(false);
        return true;
    }

    /**
     * Both submit and a successful authorization finish through here, returning the production
     * field text.
     */
    private void correctResult() {

        Intent intent = new Intent();
        intent.putExtra(INTENT_LOT, mProductionTimeEditText.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean isValidInput(EditText et) {
        return !TextUtils.isEmpty(et.getText().toString());
    }

    /**
     * Back presses are swallowed, so the screen closes only through submit, rejection or
     * successful authorization.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @OnClick(R.id.passTextView)
    void onPassClick(View view) {
        // The dialog view is inflated anew on each click, so the code field starts empty every
        // time.
        final View popView = getLayoutInflater().inflate(R.layout.dialog_input_lot_pass, null);
        final EditText codeEditText = (EditText) popView.findViewById(R.id.codeEditText);
        new AlertDialog.Builder(this)
                .setTitle("请输入授权码")
                .setView(popView)
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkAuthCode(codeEditText.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }

    /**
     * A blank code reopens the dialog through performClick. Otherwise only the production date is
     * validated, without the elapsed-share check, before the code, sent untrimmed, and orderNo go
     * to the server. A successful emission returns the date as RESULT_OK; an error only toasts its
     * message and leaves the screen open.
     */
    private void checkAuthCode(String authCode) {
        if (TextUtils.isEmpty(authCode.trim())) {
            longToast("输入为空，请重新输入");
            passTextView.performClick();
        } else {
            if (!isDateString(mProductionTimeEditText.getText().toString())) {
                shortToast("生产日期填写错误 (正确示范: 20160620)");
                return;
            }
            if (!isBeforeOrIncludeNow(DateUtils.parseCommonDate(mProductionTimeEditText.getText().toString()))) {
                shortToast("请填写今天之前(含今天)的生产日期");
                return;
            }
            Date productionDate = DateUtils.parseCommonDate(mProductionTimeEditText.getText().toString());
            if (productionDate == null) {
                shortToast("生产日期填写错误 (正确示范: 20160620)");
                return;
            }
            // The progress dialog spans from onStart until onCompleted or onError.
            mApiWrapper.checkAuthCode(authCode, orderNo)
                    .compose(new RedirectResponseTransformer<String>())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showProgressDialog();
                        }

                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            longToast(e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(String response) {
                            shortToast("授权成功");
                            // correctResult finishes the activity; dismissing the progress dialog
                            // is left to onCompleted.
                            correctResult();
                        }
                    });


        }

    }
}
