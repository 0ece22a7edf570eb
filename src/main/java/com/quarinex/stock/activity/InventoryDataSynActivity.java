/*
 * Screen for downloading, uploading, exporting and deleting a local inventory database file, with
 * a round progress view, task counts and the file's name and download date. The activity is the
 * view half of a presenter contract. Each button click, throttled to one per second, calls into
 * the presenter, which reports back through the View callbacks such as setProgressBarProgress and
 * queryTaskTotalCountSuccess. While the presenter's allowOperating returns false, touches and the
 * back key are held back with a toast. After creation the counts are queried, and if the launching
 * intent sets AUTO_UPLOAD both count tables are uploaded straight away.
 */
package com.quarinex.stock.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.presenter.InventoryDataSynContract;
import com.quarinex.stock.presenter.InventoryDataSynPresenterIml;
import com.quarinex.stock.widget.RoundProgressView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.TimeUnit;

@Route(path = "inventory_data_syn")
public class InventoryDataSynActivity extends BSBaseActivity<InventoryDataSynContract.View, InventoryDataSynPresenterIml>
        implements InventoryDataSynContract.View {


    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.download_tv)
    TextView downloadTv;

    @BindView(R2.id.upload_tv)
    TextView uploadTv;

    @BindView(R2.id.export_tv)
    TextView exportTv;

    @BindView(R2.id.delete_tv)
    TextView deleteTv;

    @BindView(R2.id.rpv)
    RoundProgressView rpv;

    @BindView(R2.id.task_count_tv)
    TextView taskCountTv;

    @BindView(R2.id.complete_tv)
    TextView completeTv;

    @BindView(R2.id.db_file_name_tv)
    TextView dbFileNameTv;

    @BindView(R2.id.download_time_tv)
    TextView downloadTimeTv;


    /**
     * Created in an instance initializer so it already exists when onCreate wires the download
     * button to it.
     */
    RxPermissions rxPermissions;

    {
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void hideProgressBar() {
        rpv.setVisibility(View.GONE);
    }


    @Override
    public void setProgressBarProgress(int progress) {
        rpv.setProgress(progress);
    }

    @Override
    public void showProgressBar() {
        rpv.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryTaskTotalCountSuccess(long taskCount) {
        taskCountTv.setText(getString(R.string.task_count, taskCount));
    }

    @Override
    public void queryUploadedTaskTotalCountSuccess(long count) {
        refreshCompleteTv(String.valueOf(count));
    }

    @Override
    public void refreshCompleteTv(String sb) {
        completeTv.setText(getString(R.string.complete, sb));
    }

    /**
     * Resets the screen after a file delete. The counts come from the arguments, the progress view
     * is hidden and set to 0, and the file name and date are shown again.
     */
    @Override
    public void deleteLocalFileRefreshUi(long taskCount, int completeCount) {
        taskCountTv.setText(getString(R.string.task_count, taskCount));
        completeTv.setText(getString(R.string.complete, String.valueOf(completeCount)));
        rpv.setVisibility(View.GONE);
        setProgressBarProgress(0);
        showFileNameAndData();
    }

    /**
     * Left empty; this screen shows only the total and uploaded counts.
     */
    @Override
    public void queryTaskCountSuccess(long taskCount) {
    }

    @Override
    public void onBackPressed() {
        if (mPresenter.allowOperating()) {
            super.onBackPressed();
        } else {
            showToast(getString(R.string.please_wait_current_task_complete));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While an operation runs, every touch stops here and is not passed to child views. The
        // return calls allowOperating again, which is false unless the state changed between the
        // two calls.
        if (!mPresenter.allowOperating()) {
            showToast(getString(R.string.please_wait_current_task_complete));
            return mPresenter.allowOperating();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showFileNameAndData() {
        // A null name or date is formatted as an empty value rather than the text "null".
        if (mPresenter.getDbFileShowName() != null) {
            dbFileNameTv.setText(getString(R.string.filename, mPresenter.getDbFileShowName()));
        } else {
            dbFileNameTv.setText(getString(R.string.filename, ""));
        }
        if (mPresenter.getDbFileDownloadDate() != null) {
            downloadTimeTv.setText(getString(R.string.downtime, mPresenter.getDbFileDownloadDate()));
        } else {
            downloadTimeTv.setText(getString(R.string.downtime, ""));
        }
    }

    @Override
    protected InventoryDataSynPresenterIml createPresenter() {
        return new InventoryDataSynPresenterIml();
    }

    @Override
    public int getLayoutId() {
        return R.layout.inventory_data_syn_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // When checkDatabase returns true, every start-up query and the automatic upload are
        // skipped.
        if (mPresenter.checkDatabase()) {
            return;
        }

        mPresenter.queryTaskCount();
        mPresenter.queryTaskTotalCount();
        mPresenter.queryUploadedTaskTotalCount();

        showFileNameAndData();

        // AUTO_UPLOAD defaults to false, so a launch without extras or without that key only shows
        // the counts.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("AUTO_UPLOAD", false)) {
                // Each table is uploaded only if it exists, so one can be uploaded without the
                // other.
                if (mPresenter.doesTableExist("PDA_COUNT_TABLE")) {
                    mPresenter.queryAnduploadPdaCountTableList(true);
                }
                if (mPresenter.doesTableExist("PDA_PERIOD_COUNT_TABLE")) {
                    mPresenter.queryAnduploadPdaPeriodCountTableList(true);
                }
            }
        }
    }

    private void initView() {
        titleBarLayout.setTitle(R.string.inventory_data_syn);
        titleBarLayout.setNavigationOnClickListener(v -> finishActivity());
        showFileNameAndData();
        initListener();
    }

    @SuppressLint("CheckResult")
    private void initListener() {
        // Clicks first go through a storage permission request, and a denied request emits false,
        // which drops the click. throttleFirst passes at most one click per second.
        RxView.clicks(downloadTv).compose(rxPermissions.ensure(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)).throttleFirst(1, TimeUnit.SECONDS).subscribe(aBoolean -> {
            if (!aBoolean) {
                return;
            }
            // With unuploaded local tasks the download waits for confirmation in a dialog.
            // Otherwise it starts at once with the current department code and plan id.
            if (mPresenter.hasUnUploadLocalTask()) {
                showDownloadWarn();
            } else {
                mPresenter.loadInventoryDataUrl(AccountManager.getInstance().getCurrentDeptCode(),
                        AccountManager.getInstance().getCurrentDeptPlanId());
            }
        });
        // Runs the same checks and uploads as the automatic upload in onPostCreate.
        RxView.clicks(uploadTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mPresenter.checkDatabase()) {
                return;
            }

            if (mPresenter.doesTableExist("PDA_COUNT_TABLE")) {
                mPresenter.queryAnduploadPdaCountTableList(true);
            }

            if (mPresenter.doesTableExist("PDA_PERIOD_COUNT_TABLE")) {
                mPresenter.queryAnduploadPdaPeriodCountTableList(true);
            }
        });
        RxView.clicks(exportTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> mPresenter.exportData());
        // Delete follows the same confirm-if-unuploaded pattern as download.
        RxView.clicks(deleteTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mPresenter.hasUnUploadLocalTask()) {
                showDeleteWarn();
            } else {
                deleteFile();
            }
        });
    }

    private void showDeleteWarn() {
        showDialogFragment(BaseConfirmDialog.getInstance(getString(R.string.you_have_unupload_task), new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                deleteFile();
            }

            @Override
            public void onCancel() {
            }
        }));
    }

    private void deleteFile() {
        // resetData runs only after a successful delete; a false result is reported as the file
        // not existing.
        if (mPresenter.deleteCurrentFile()) {
            mPresenter.resetData();
            showToast(getString(R.string.delete_success));
        } else {
            showToast(getString(R.string.delete_failed_file_not_exsist));
        }
    }

    private void showDownloadWarn() {
        showDialogFragment(BaseConfirmDialog.getInstance(getString(R.string.you_have_unupload_task), new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                mPresenter.loadInventoryDataUrl(AccountManager.getInstance().getCurrentDeptCode(),
                        AccountManager.getInstance().getCurrentDeptPlanId());
            }

            @Override
            public void onCancel() {
            }
        }));
    }

}
