/*
 * Adds greenDAO queries over count tasks and count rows on top of QueryUtils. The task list and
 * the permission check are filtered by the current account. The goods queries match a given task
 * on plan id, task type, count task type, area code and sequence. Every method logs the calling
 * thread's name and queries synchronously.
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

public class QueryUtils1 extends QueryUtils {
    public List<PdaCountTask> queryUnFinishTasks(int task_type,int count_task_type) {
        LogUtils.d(Thread.currentThread().getName());
        // States 3 and 4 are excluded, so PeriodTaskPresenter's call with (0, 3) returns tasks of
        // those types in every other state, sorted by area code.
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao()
                .queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(task_type))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(count_task_type))
                .where(PdaCountTaskDao.Properties.Task_state.notIn(3,4))
                .where(filterCurrentUser(PdaCountTaskDao.Properties.Task_mancode))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct()
                .list();
    }

    public  boolean checkPermission(){
        LogUtils.d(Thread.currentThread().getName());
        // The table is checked first so the count query never runs against a missing table, where
        // SQLite would raise an error.
        if(!doesTableExist("PDA_COUNT_TABLE")){
            return false;
        }else{
            // Returns true only when the current account has at least one unfinished task of types
            // (0, 0).
            long count = queryUserUnFinishTasks(0, 0, AccountManager.getInstance().getAccName());
            if(count>0){
                return true;
            }else{
                return false;
            }
        }
    }

    public List<PdaCountTable> queryLastEditGoods(PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());
        // Sorting newest count_time first with limit 1 leaves at most the latest edited row, and
        // an empty list when the task has no rows.
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao()
                .queryBuilder()
                .where(PdaCountTableDao.Properties.Inventory_planId.eq(task.getInventory_planId()))
                .where(PdaCountTableDao.Properties.Task_type.eq(task.getTask_type()))
                .where(PdaCountTableDao.Properties.Count_task_type.eq(task.getCount_task_type()))
                .where(PdaCountTableDao.Properties.Area_code.eq(task.getArea_code()))
                .where(PdaCountTableDao.Properties.Task_sequence.eq(task.getTask_sequence()))
                .orderDesc(PdaCountTableDao.Properties.Count_time)
                .limit(1)
                .list();
    }

    public long getSkuCountInCurrentTask(PdaCountTask pdaCountTask){
        LogUtils.d(Thread.currentThread().getName());
        // Conditions are joined with AND, so the raw fragment adds an always-true test followed by
        // GROUP BY on the goods code; rows for goods A, A and B form two groups, giving 2.
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao()
                .queryBuilder()
                .where(PdaCountTableDao.Properties.Inventory_planId.eq(pdaCountTask.getInventory_planId()))
                .where(PdaCountTableDao.Properties.Task_type.eq(pdaCountTask.getTask_type()))
                .where(PdaCountTableDao.Properties.Count_task_type.eq(pdaCountTask.getCount_task_type()))
                .where(PdaCountTableDao.Properties.Area_code.eq(pdaCountTask.getArea_code()))
                .where(PdaCountTableDao.Properties.Task_sequence.eq(pdaCountTask.getTask_sequence()))
                .where(new WhereCondition.StringCondition("1=1 GROUP BY " + PdaCountTableDao.Properties.Goods_code.columnName))
                .list().size();
    }
}
