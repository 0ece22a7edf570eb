/*
 * Runs greenDAO queries for the personal count screens: listing the current user's open tasks,
 * checking that the account has open tasks, fetching the newest count record of a task and
 * counting its distinct goods. Each method builds a new query through the shared DAO session and
 * logs the calling thread's name. The record lookups key on the same five task fields (plan id,
 * task type, count task type, area code, sequence), so a record belongs to a task only when all
 * five are equal.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.account.AccountManager;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTaskDao;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class BarcodeCollectorUtils extends QueryUtils {

    /**
     * 查询个人盘点任务
     */
    public List<PdaCountTask> queryUnFinishTasks(int taskType, int countType) {
        LogUtils.d(Thread.currentThread().getName());
        // States 3 and 4 are left out, so a task in either state drops off this list. Results are
        // sorted by area code ascending, with duplicates removed.
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao().queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(taskType))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(countType))
                .where(PdaCountTaskDao.Properties.Task_state.notIn(3, 4))
                .where(filterCurrentUser(PdaCountTaskDao.Properties.Task_mancode))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct().list();
    }

    public boolean checkPermission(){
        LogUtils.d(Thread.currentThread().getName());
        // True only when queryUserUnFinishTasks returns a positive count for task type 0, count
        // type 0 and the logged-in account name.
        return queryUserUnFinishTasks(0,0,AccountManager.getInstance().getAccName()) > 0;
    }

      /**
     * 查询当前任务最后一次编辑的盘点记录
    **/
    public List<PdaCountTable> queryLastEditGoods(PdaCountTask pdaCountTask) {
        LogUtils.d(Thread.currentThread().getName());
        // Sorted newest count_time first and limited to one row, so the returned list holds zero
        // or one record.
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao().queryBuilder()
                .where(PdaCountTableDao.Properties.Inventory_planId.eq(pdaCountTask.getInventory_planId()))
                .where(PdaCountTableDao.Properties.Task_type.eq(pdaCountTask.getTask_type()))
                .where(PdaCountTableDao.Properties.Count_task_type.eq(pdaCountTask.getCount_task_type()))
                .where(PdaCountTableDao.Properties.Area_code.eq(pdaCountTask.getArea_code()))
                .where(PdaCountTableDao.Properties.Task_sequence.eq(pdaCountTask.getTask_sequence()))
                .orderDesc(PdaCountTableDao.Properties.Count_time)
                .limit(1)
                .list();
    }

    /**
     * 查询当前盘点任务下的sku总数
     */
    public long getSkuCountInCurrentTask(PdaCountTask pdaCountTask) {
        LogUtils.d(Thread.currentThread().getName());
        // The five conditions match queryLastEditGoods, so both methods look at the same set of
        // records.
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao().queryBuilder()
                .where(PdaCountTableDao.Properties.Inventory_planId.eq(pdaCountTask.getInventory_planId()))
                .where(PdaCountTableDao.Properties.Task_type.eq(pdaCountTask.getTask_type()))
                .where(PdaCountTableDao.Properties.Count_task_type.eq(pdaCountTask.getCount_task_type()))
                .where(PdaCountTableDao.Properties.Area_code.eq(pdaCountTask.getArea_code()))
                .where(PdaCountTableDao.Properties.Task_sequence.eq(pdaCountTask.getTask_sequence()))
                .where(new WhereCondition.StringCondition("1=1 GROUP BY " +PdaCountTableDao.Properties.Goods_code.columnName))
                .list().size();
    }



}
