/*
 * Checks that the local stocktaking database is usable before any screen works with it. The
 * view-based isDbValid runs its checks in a fixed order and stops at the first failure. It throws
 * a dedicated exception whose message comes from the view's string resources.
 * ViewUtils.handleException turns those exception types into a dialog or a toast.
 */
package com.quarinex.stock.utils;

import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.exception.DBFileNotFoundException;
import com.quarinex.stock.exception.DBInitException;
import com.quarinex.stock.exception.InventoryPlanIdMismatchException;
import com.quarinex.stock.exception.TaskListIsEmptyException;
import com.quarinex.stock.exception.TaskOccupyFailException;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.presenter.QueryUtils;

/**
 * 数据库使用前数据验证
 */

public class DBCheckUtils {

    /**
     * Lenient variant: any exception thrown while getting the DaoSession is logged and reported as
     * false instead of being thrown.
     */
    public static boolean isDbValid() {
        try {
            if (GreenDaoManager.getInstance().getDaoSession() != null) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.d("初始化异常", e);
        }
        return false;
    }
    /**
     * 数据库可用性校验
     *
     * @return true:可用，不可用时抛出对应异常
     */
    public static boolean isDbValid(BSBaseView view) throws Exception {
        LogUtils.d(Thread.currentThread().getName());
        LogUtils.d(DbFileUtils.getCurrentDbFile());
        // File existence is tested before the DaoSession, so a missing package file is reported as
        // its own case rather than as an init error.
        if (!DbFileUtils.isCurrentDbFileExist()) {
            String currentDataFileIsNotExist = view.provideContext().getString(R.string.current_data_file_is_not_exist);
            throw new DBFileNotFoundException(currentDataFileIsNotExist);
        }
        if (GreenDaoManager.getInstance().getDaoSession() == null) {
            String takingDBInit = view.provideContext().getString(R.string.database_init_error);
            throw new DBInitException(takingDBInit);
        }
        //获取未完成的离线包(当前登录用户)
        AccountManager accountManager = AccountManager.getInstance();
        // Looks up the unfinished offline task for the logged-in account name; null means no
        // offline package has been loaded for this user.
        PdaCountTask pdaCountTask = new QueryUtils().queryUnFinishTasks(accountManager.getAccName());
        if (pdaCountTask == null) {
            String offline_package_data_is_empty = view.provideContext().getString(R.string.offline_package_data_is_empty);
            throw new TaskListIsEmptyException(offline_package_data_is_empty);
        }
        //盘点计划单号相同
        if (!pdaCountTask.getInventory_planId().equals(accountManager.getCurrentDeptPlanId())) {
            String stocktakingCountInventoryplanidMismatchTips = view.provideContext().getString(R.string.stocktaking_count_inventoryplanid_mismatch_tips);
            throw new InventoryPlanIdMismatchException(stocktakingCountInventoryplanidMismatchTips);
        }
        //任务占用成功
        if (!OccupyTaskUtil.isOccTaskMarkSuccess(pdaCountTask)) {
            String stocktakingCountTaskOccupyFailTips = view.provideContext().getString(R.string.stocktaking_count_task_occupy_fail_tips);
            throw new TaskOccupyFailException(stocktakingCountTaskOccupyFailTips);
        }
        LogUtils.d(Thread.currentThread().getName() + " end");
        return true;
    }

}
