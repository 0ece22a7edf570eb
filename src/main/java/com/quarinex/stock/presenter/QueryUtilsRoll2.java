/*
 * Read-only queries over the greenDAO tables for count tasks, goods, count stock and counted
 * amounts, used for roll counting. Counts on the task table use greenDAO query builders. List and
 * item lookups use rawQuery with the shared column list SELECT_COLUMN, whose correlated subquery
 * adds each task's summed counted amount, and the inherited buildTaskItem turns each cursor row
 * into a PdaCountTask2. The raw queries are filtered to task type 0, count task type 2, a positive
 * task sequence and the current user, and every raw-query method closes its cursor before
 * returning.
 */
package com.quarinex.stock.presenter;

import android.database.Cursor;

import com.quarinex.common.account.AccountManager;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.module.PdaCountStockDao;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaCountTaskDao;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.module.PdaGoodsDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The counting methods override QueryUtils versions, so callers holding the base type get these
 * roll-specific filters.
 */
public class QueryUtilsRoll2 extends QueryUtils {

    /**
     * Correlated subquery that sums Count_amount over every PDA_COUNT_TABLE row matching the outer
     * T1 task on goods code, plan id, task type, count task type and task sequence. For example,
     * two count rows of 3 and 4 for one task yield 7. SQL SUM over no rows gives NULL, not 0. It
     * only works inside a query that aliases the task table as T1, and it uses T4 so it cannot
     * clash with the outer aliases.
     */
    String selectCountAmountSQL = " (SELECT SUM(" + PdaCountTableDao.Properties.Count_amount.columnName + ")" +
            " FROM PDA_COUNT_TABLE AS T4 " +
            " WHERE " +
            " T1." + PdaCountTaskDao.Properties.Goods_code.columnName
            + "=T4." + PdaCountTableDao.Properties.Goods_code.columnName +
            " AND " +
            " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName
            + "=T4." + PdaCountTableDao.Properties.Inventory_planId.columnName +
            " AND " +
            " T1." + PdaCountTaskDao.Properties.Task_type.columnName
            + "=T4." + PdaCountTableDao.Properties.Task_type.columnName +
            " AND " +
            " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName
            + "=T4." + PdaCountTableDao.Properties.Count_task_type.columnName +
            " AND " +
            " T1." + PdaCountTaskDao.Properties.Task_sequence.columnName
            + "=T4." + PdaCountTableDao.Properties.Task_sequence.columnName +
            " ) " +
            " AS " + " " + PdaCountTableDao.Properties.Count_amount.columnName;

    /**
     * Column list shared by the list, item and finish queries. The FROM clause must alias
     * PDA_COUNT_TASK as T1 and PDA_GOODS as T2. It ends after the subquery with no trailing comma,
     * so callers append ", T3..." and then their FROM clause.
     */
    private String SELECT_COLUMN = "SELECT  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName
            + ", T1." + PdaCountTaskDao.Properties.Dept_code.columnName
            + ", T1." + PdaCountTaskDao.Properties.Task_type.columnName
            + ", T1." + PdaCountTaskDao.Properties.Count_task_type.columnName
            + ", T1." + PdaCountTaskDao.Properties.Task_sequence.columnName
            + ", T1." + PdaCountTaskDao.Properties.Area_code.columnName
            + ", T1." + PdaCountTaskDao.Properties.Task_mancode.columnName
            + ", T1." + PdaCountTaskDao.Properties.Task_manname.columnName
            + ", T1." + PdaCountTaskDao.Properties.Roll_id.columnName
            + ", T1." + PdaCountTaskDao.Properties.Task_state.columnName
            + ", T2." + PdaGoodsDao.Properties.Goods_name.columnName
            + ", T2." + PdaGoodsDao.Properties.Goods_spec.columnName
            + ", T2." + PdaGoodsDao.Properties.Bar_code.columnName
            + ", T2." + PdaGoodsDao.Properties.Goods_code.columnName
            + ", T2." + PdaGoodsDao.Properties.Category_code.columnName
            + ", T2." + PdaGoodsDao.Properties.Category_name.columnName
            + "," + selectCountAmountSQL;

    @Override
    public long queryTotalTasksCount(int task_type, int count_task_type) {
        LogUtils.d(Thread.currentThread().getName());
        // Counts distinct task rows of the given types that belong to the user matched by the
        // inherited filterCurrentUser.
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao().queryBuilder()
                // 盘点任务
                .where(PdaCountTaskDao.Properties.Task_type.eq(task_type), PdaCountTaskDao.Properties.Count_task_type.eq(count_task_type))
                .where(filterCurrentUser(PdaCountTaskDao.Properties.Task_mancode))//当前用户
                .where(PdaCountTaskDao.Properties.Task_sequence.gt(0))//只查询任务计划中的任务
                .distinct()
                .count();
    }

    @Override
    public long queryFinishedTasksCount(int task_type, int count_task_type) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao tableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        //先查出盘点机这类表中，属于当前用户的，的有哪些SKU卷Id
        StringBuilder sb = new StringBuilder();
        // Joins each count row to its task on all seven key columns, including counter against
        // task man code and roll id. Because it is a LEFT JOIN, a count row with no matching task
        // has a NULL T2 state and is dropped by the IN(3,5) test. Only count rows whose task is in
        // state 3 or 5 are kept.
        sb.append("SELECT COUNT(*) FROM PDA_COUNT_TABLE AS T1 ")
                .append(" LEFT JOIN PDA_COUNT_TASK AS T2 ")
                .append(" ON ")
                .append(" T1.").append(PdaCountTableDao.Properties.Inventory_planId.columnName).append("= T2.").append(PdaCountTaskDao.Properties.Inventory_planId.columnName)
                .append(" AND")
                .append(" T1.").append(PdaCountTableDao.Properties.Task_type.columnName).append("= T2.").append(PdaCountTaskDao.Properties.Task_type.columnName)
                .append(" AND")
                .append(" T1.").append(PdaCountTableDao.Properties.Count_task_type.columnName).append("= T2.").append(PdaCountTaskDao.Properties.Count_task_type.columnName)
                .append(" AND")
                .append(" T1.").append(PdaCountTableDao.Properties.Task_sequence.columnName).append("= T2.").append(PdaCountTaskDao.Properties.Task_sequence.columnName)
                .append(" AND")
                .append(" T1.").append(PdaCountTableDao.Properties.Goods_code.columnName).append("= T2.").append(PdaCountTaskDao.Properties.Goods_code.columnName)
                .append(" AND")
                .append(" T1.").append(PdaCountTableDao.Properties.Count_man_code.columnName).append("= T2.").append(PdaCountTaskDao.Properties.Task_mancode.columnName)
                .append(" AND")
                .append(" T1.").append(PdaCountTableDao.Properties.Roll_id.columnName).append("= T2.").append(PdaCountTaskDao.Properties.Roll_id.columnName)
                .append(" WHERE ").append(" T1.").append(PdaCountTableDao.Properties.Task_type.columnName).append("=?")
                .append(" AND ").append(" T1.").append(PdaCountTableDao.Properties.Count_task_type.columnName).append("=?")
                .append(" AND ").append(" T1.").append(PdaCountTableDao.Properties.Count_man_code.columnName).append("=?")
                .append(" AND ").append(" T1.").append(PdaCountTableDao.Properties.Task_sequence.columnName).append(">0")
                .append(" AND ").append(" T2.").append(PdaCountTaskDao.Properties.Task_state.columnName).append(" IN(3,5)")
                .append(" GROUP BY T1.").append(PdaCountTableDao.Properties.Inventory_planId.columnName)
                .append(", T1.").append(PdaCountTableDao.Properties.Task_sequence.columnName)
                .append(", T1.").append(PdaCountTableDao.Properties.Goods_code.columnName)
                .append(", T1.").append(PdaCountTableDao.Properties.Roll_id.columnName);
        // Values are bound to the three placeholders in order: task type, count task type, then
        // counter code.
        String[] selectionArgs = new String[]{"0", "2", getCurrentUser()};

        String sql = sb.toString();
        Cursor cursor = tableDao.getDatabase().rawQuery(sql, selectionArgs);
        // Because of GROUP BY, the cursor holds one row per finished task. The row count is therefore
        // the number of distinct finished tasks, and the COUNT(*) value in each row is not read.
        long count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 判断是否卷盘任务，当前用户有未完成的卷盘任务
     */
    public boolean checkPermission() {
        // Returns false before querying when the inherited doesTableExist reports PDA_COUNT_TABLE
        // missing, so the count query never runs against an absent schema.
        LogUtils.d(Thread.currentThread().getName());
        if (!doesTableExist("PDA_COUNT_TABLE")) {
            return false;
        }
        // Permission holds only while the current user has at least one open task with type 0 and
        // count type 2.
        return queryUserUnFinishTasks(0, 2, getCurrentUser()) > 0;
    }

    @Override
    public long queryUserUnFinishTasks(int task_type, int count_task_type, String user) {
        LogUtils.d(Thread.currentThread().getName());
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao().queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(task_type))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(count_task_type))
                .where(PdaCountTaskDao.Properties.Task_sequence.gt(0))//只查询任务计划中的任务
                .where(PdaCountTaskDao.Properties.Task_state.notIn(3, 4, 5))
                .where(PdaCountTaskDao.Properties.Task_mancode.eq(user))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct()
                .count();
    }

    /**
     * 查询卷盘列表
     */
    public List<PdaCountTask2> queryCountRollList() {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaCountTask2> list = new ArrayList<>();

        PdaCountTableDao tableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // Stock amount is joined from PDA_COUNT_STOCK by goods code alone. Several stock rows for
        // one goods code therefore produce one result row each for the same task.
        String sql = SELECT_COLUMN +
                ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName +
                " FROM " +
                "PDA_COUNT_TASK AS T1 " +
                " LEFT JOIN " +
                "PDA_GOODS AS T2 " +
                " ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName +
                " LEFT JOIN " + "PDA_COUNT_STOCK AS T3 " +
                " ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName +
                " WHERE " + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + ">0" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? ";
        String[] selectionArgs = new String[]{"0", "2", getCurrentUser()};
        Cursor cursor = tableDao.getDatabase().rawQuery(sql, selectionArgs);
        // An empty result returns an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                PdaCountTask2 task = buildTaskItem(cursor);

                list.add(task);
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");
        return list;
    }

    /**
     * 查询卷盘列表
     */
    public PdaCountTask2 queryCountRollList(int index) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTask2 task = null;
        PdaCountTableDao tableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // Same query as the full list with LIMIT offset,1 added. Index 0 gives the first row and
        // index 5 the sixth. There is no ORDER BY, so which row an index picks follows the order
        // SQLite returns.
        String sql = SELECT_COLUMN +
                ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName +
                " FROM " +
                "PDA_COUNT_TASK AS T1 " +
                " LEFT JOIN " +
                "PDA_GOODS AS T2 " +
                " ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName +
                " LEFT JOIN " + "PDA_COUNT_STOCK AS T3 " +
                " ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName +
                " WHERE " + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + ">0" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? " +
                " LIMIT " + "?, 1";
        String[] selectionArgs = new String[]{"0", "2", getCurrentUser(), index + ""};
        Cursor cursor = tableDao.getDatabase().rawQuery(sql, selectionArgs);
        // An index past the last row leaves the cursor empty and the method returns null.
        if (cursor.moveToFirst()) {
            task = buildTaskItem(cursor);
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");
        return task;
    }

    /**
     * 查询卷盘
     */
    public PdaCountTask2 queryCountRollItem(PdaGoods pdaGoods) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTask2 task = null;
        PdaCountTableDao tableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // Both bar code and goods code must match, and only state 3 is excluded here, unlike the
        // 3, 4 and 5 excluded by the open-task queries. When several tasks match, only the first
        // row is built.
        String sql = SELECT_COLUMN +
                ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName +
                " FROM " +
                "PDA_COUNT_TASK AS T1 " +
                " LEFT JOIN " +
                "PDA_GOODS AS T2 " +
                " ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName +
                " LEFT JOIN " + "PDA_COUNT_STOCK AS T3 " +
                " ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName +
                " WHERE " + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + ">0" +
                " AND " + " T2." + PdaGoodsDao.Properties.Bar_code.columnName + "=?" +
                " AND " + " T2." + PdaGoodsDao.Properties.Goods_code.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_state.columnName + "!= 3" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "= ?";
        String[] selectionArgs = new String[]{"0", "2", pdaGoods.getBar_code(), pdaGoods.getGoods_code(), getCurrentUser()};
        Cursor cursor = tableDao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            task = buildTaskItem(cursor);
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");
        return task;
    }

    /**
     * 所有卷盘任务都完成
     */
    public boolean isAllTaskFinish() {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao tableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // The counted-amount join matches on goods code and area code only, and grouping by goods
        // code leaves one row per goods that still has an open task (state not 3, 4 or 5) in the
        // current department plan.
        String sql = SELECT_COLUMN +
                ", SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName +
                " FROM PDA_COUNT_TASK AS T1 " +
                " LEFT JOIN PDA_GOODS AS T2 " +
                " ON T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName + " " +
                " LEFT JOIN PDA_COUNT_TABLE AS T3 " +
                " ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName +
                " AND " +
                " T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName +
                " WHERE " + " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + ">0" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?" +
                " AND " + " T1." + PdaCountTaskDao.Properties.Task_state.columnName + " NOT IN(3,4,5)" +
                " GROUP BY T1." + PdaCountTaskDao.Properties.Goods_code.columnName +
                " ORDER BY T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        // The plan id and user come from AccountManager directly rather than the inherited
        // getCurrentUser.
        AccountManager instance = AccountManager.getInstance();
        String[] selectionArgs = new String[]{instance.getCurrentDeptPlanId(),
                "0",
                "2",
                instance.getAccName()};
        Cursor cursor = tableDao.getDatabase().rawQuery(sql, selectionArgs);
        int count = cursor.getCount();

        cursor.close();
        LogUtils.d(" parse end:" + count);
        // True when no goods group remains, for example a cursor of 0 rows; any open task makes it
        // false.
        return count <= 0;
    }
}
