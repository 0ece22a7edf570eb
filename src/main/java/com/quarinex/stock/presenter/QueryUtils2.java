/*
 * Answers read queries, plus one cleanup delete, for a stock-count flow on the device's greenDAO
 * database. Each method builds raw SQL, runs it through the count table DAO's database, and turns
 * each cursor row into a PdaCountTask2 with the inherited buildTaskItem. Two column prefixes and
 * one shared WHERE clause are built once as instance fields, and each method appends its own tail:
 * a final column, joins, filters, GROUP BY, HAVING or LIMIT. Positional arguments must then match
 * the ? marks in order. Most queries fix task type 0 and count task type 1 and scope rows to the
 * current user. Several methods repeat the same SQL and differ only in whether they collect every
 * row, count rows or take one row by offset.
 */
package com.quarinex.stock.presenter;

import android.database.Cursor;

import com.quarinex.common.account.AccountManager;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.module.PdaCountStockDao;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaCountTaskDao;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.module.PdaGoodsDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 任务信息接口
 */

public class QueryUtils2 extends QueryUtils {


    /**
     * Task columns from PDA_COUNT_TASK (T1) and goods columns from PDA_GOODS (T2). The text ends
     * with a comma, so every caller must append exactly one more column, the count amount, before
     * FROM, or the SQL is invalid. Keeping count_amount last gives all task queries the same
     * column set for buildTaskItem to read.
     */
    private String SELECT_COLUMN =
            "SELECT " +
                    "  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName +
                    ", T1." + PdaCountTaskDao.Properties.Dept_code.columnName +
                    ", T1." + PdaCountTaskDao.Properties.Task_type.columnName +
                    ", T1." +  PdaCountTaskDao.Properties.Count_task_type.columnName +
                    ", T1." + PdaCountTaskDao.Properties.Task_sequence.columnName +
                    ", T1." + PdaCountTaskDao.Properties.Area_code.columnName +
                    ", T1." + PdaCountTaskDao.Properties.Task_mancode.columnName +
                    ", T1." + PdaCountTaskDao.Properties.Task_manname.columnName +
                    ", T1." + PdaCountTaskDao.Properties.Roll_id.columnName +
                    ", T1." + PdaCountTaskDao.Properties.Task_state.columnName +
                    ", T2." + PdaGoodsDao.Properties.Goods_name.columnName +
                    ", T2." + PdaGoodsDao.Properties.Goods_spec.columnName +
                    ", T2." + PdaGoodsDao.Properties.Bar_code.columnName +
                    ", T2." + PdaGoodsDao.Properties.Goods_code.columnName +
                    ", T2." + PdaGoodsDao.Properties.Category_code.columnName +
            ", T2." + PdaGoodsDao.Properties.Category_name.columnName + ",";

    /**
     * Column list for mismatch queries over PDA_COUNT_TABLE (T1). The counter's code and name are
     * selected twice; the second time they carry the task table's task_mancode and task_manname
     * names, so rows read like task rows. count_amount is replaced by the per-group SUM under its
     * own name. Stock amount comes from PDA_COUNT_STOCK (T2) and category, spec and decimal flag
     * come from PDA_GOODS (T3). Unlike SELECT_COLUMN it has no trailing comma and goes straight
     * before FROM.
     */
    private String COUNT_DIFF_SELECT_COLUMN =
            "SELECT " +
                    "  T1." + PdaCountTableDao.Properties.Inventory_planId.columnName +
                    ", T1." + PdaCountTableDao.Properties.Dept_code.columnName +
                    ", T1." + PdaCountTableDao.Properties.Task_type.columnName +
                    ", T1." +  PdaCountTableDao.Properties.Count_task_type.columnName +
                    ", T1." + PdaCountTableDao.Properties.Area_code.columnName +
                    ", T1." + PdaCountTableDao.Properties.Count_man_code.columnName +
                    ", T1." + PdaCountTableDao.Properties.Count_man_name.columnName +
                    ", T1." + PdaCountTableDao.Properties.Count_man_code.columnName +
                    " AS " + PdaCountTaskDao.Properties.Task_mancode.columnName +
                    ", T1." + PdaCountTableDao.Properties.Count_man_name.columnName +
                    " AS " + PdaCountTaskDao.Properties.Task_manname.columnName +
                    ", T1." + PdaCountTableDao.Properties.Task_sequence.columnName +
                    ", T1." + PdaCountTableDao.Properties.Goods_name.columnName +
                    ", T1." + PdaCountTableDao.Properties.Goods_code.columnName +
                    ", T1." + PdaCountTableDao.Properties.Bar_code.columnName +
                    ", T1." + PdaCountTableDao.Properties.Dept_code.columnName +
                    ", SUM(" +
                    "    T1." + PdaCountTableDao.Properties.Count_amount.columnName +
            "     ) AS " + PdaCountTableDao.Properties.Count_amount.columnName +  ", " +
                    " T2." + PdaCountStockDao.Properties.Stock_amount.columnName +
                    ", T3." + PdaGoodsDao.Properties.Category_code.columnName +
                    ", T3." + PdaGoodsDao.Properties.Category_name.columnName +
                    ", T3." + PdaGoodsDao.Properties.Goods_spec.columnName +
                    ", T3." + PdaGoodsDao.Properties.Is_decimal_control.columnName ;

    /**
     * Goods codes that have at least one task in state 3 with a count row sharing its plan,
     * department, task type, count task type, sequence and person; GROUP BY removes duplicate
     * codes. It carries no ? marks and no user filter, so it adds nothing to the argument arrays
     * of the queries that embed it.
     */
    String goodsCodeSQL =  "SELECT pda_count_task.goods_code  FROM pda_count_task,pda_count_table  WHERE pda_count_task.task_state = 3  AND pda_count_task.inventory_planId = pda_count_table.inventory_planId  AND pda_count_task.dept_code = pda_count_table.dept_code  AND pda_count_task.task_type = pda_count_table.task_type  AND pda_count_task.count_task_type = pda_count_table.count_task_type  AND pda_count_task.task_sequence = pda_count_table.task_sequence  AND pda_count_task.task_mancode = pda_count_table.count_man_code  GROUP BY pda_count_task.goods_code ";

    /**
     * Shared body of every mismatch query: count rows of the given task type, count task type and
     * counter (the three ? marks, in that order), with is_upload = 0, limited to goods from
     * goodsCodeSQL. Stock and goods are left-joined on both goods code and bar code, so a count
     * row without a stock row still appears with a NULL stock amount. The text ends inside WHERE,
     * so callers may append further AND conditions before their GROUP BY.
     */
    String COUNT_DIFF_SQL = COUNT_DIFF_SELECT_COLUMN + " FROM PDA_COUNT_TABLE AS T1 " +
            "LEFT JOIN PDA_COUNT_STOCK AS T2 ON  T1." + PdaCountTableDao.Properties.Goods_code.columnName + "=T2." + PdaCountStockDao.Properties.Goods_code.columnName +
            " AND  T1." + PdaCountTableDao.Properties.Bar_code.columnName + "=T2." + PdaCountStockDao.Properties.Goods_bar_code.columnName +
            " LEFT JOIN PDA_GOODS AS T3 " +
            " ON  T1." + PdaCountTableDao.Properties.Goods_code.columnName + "=T3." + PdaGoodsDao.Properties.Goods_code.columnName +
            " AND  T1." + PdaCountTableDao.Properties.Bar_code.columnName + "=T3." + PdaGoodsDao.Properties.Bar_code.columnName +
            " WHERE" +
            "  T1." + PdaCountTableDao.Properties.Task_type.columnName + "=?" +
            " AND  T1." + PdaCountTableDao.Properties.Count_task_type.columnName + "=?" +
            " AND  T1." + PdaCountTableDao.Properties.Count_man_code.columnName + "=?" +
            " AND  T1." + PdaCountTableDao.Properties.Is_upload.columnName + "=0" +
            " AND  T1." + PdaCountTableDao.Properties.Goods_code.columnName + " IN(" +
            goodsCodeSQL +
            ") ";

    public QueryUtils2() {
    }

    /**
     * Returns false when PDA_COUNT_TABLE does not exist, without running any query. Otherwise it
     * returns true only when the inherited queryUserUnFinishTasks, called with task type 0, count
     * task type 1 and the current user, returns a count above zero.
     */
    public boolean checkPermission() {
        LogUtils.d(Thread.currentThread().getName());

        if(!doesTableExist("PDA_COUNT_TABLE")){
            return false;
        }
        long count = queryUserUnFinishTasks(0, 1, getCurrentUser());
        return count > 0;
    }

    /**
     * Returns true only when the current user has no type 0 / count type 1 task outside states 3,
     * 4 and 5 and at least one task in state 3. For example, states {3, 3} give counts 0 and 2, so
     * true; {1, 3} give 1 and 1, so false; {4, 5} give 0 and 0, so false. A missing
     * PDA_COUNT_TABLE returns false first.
     */
    public boolean checkCountDiffListPermission() {
        LogUtils.d(Thread.currentThread().getName());

        if(!doesTableExist("PDA_COUNT_TABLE")){
            return false;
        }

        String acc_name = getCurrentUser();

        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        QueryBuilder<PdaCountTask> unfinishedBuilder = pdaCountTaskDao.queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(0))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(1))
                .where(PdaCountTaskDao.Properties.Task_state.notIn(
                        3,
                        4,
                        5
                ))
                .where(PdaCountTaskDao.Properties.Task_mancode.eq(acc_name))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct();

        QueryBuilder<PdaCountTask> unuploadedBuilder = pdaCountTaskDao.queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(0))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(1))
                .where(PdaCountTaskDao.Properties.Task_state.in(
                        3
                ))
                .where(PdaCountTaskDao.Properties.Task_mancode.eq(acc_name))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct();

        // Only the two counts are used, so the ascending area order set on the builders has no
        // effect on the result.
        long unfinishedCount = unfinishedBuilder.count();
        long unuploadedCount = unuploadedBuilder.count();
        return unfinishedCount <= 0 && unuploadedCount > 0;
    }

    /**
     * 查询当前任务需要清点的商品
     */
    @Deprecated
    public List<PdaCountTask2> queryGoodsForCurrentTask(PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> arrList = new ArrayList<>();
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // NULL fills the trailing column slot of SELECT_COLUMN, so rows have the same shape as the
        // other task queries without joining the count table; every returned item therefore has no
        // count amount. The filter pins all six task key fields, including area and sequence, and
        // the six arguments below follow the ? marks in that order.
        String sql = SELECT_COLUMN +
                " NULL AS " + PdaCountTableDao.Properties.Count_amount.columnName +
                " FROM PDA_COUNT_TASK AS T1  "
                + "LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName  + " WHERE"
                + "  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + "=?"
                + "  ORDER BY " + PdaCountTaskDao.Properties.Count_time.columnName;
        // Task type, count task type and sequence are numbers on the task and are turned into
        // strings with + "" because rawQuery binds only String arguments.
        String[] selectionArgs = {
                task.getInventory_planId(),
                task.getTask_type() + "",
                task.getCount_task_type() + "",
                task.getArea_code(),
                task.getTask_mancode(),
                task.getTask_sequence() + ""};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        // moveToFirst returns false on an empty result, so no matching rows yield an empty list,
        // never null.
        if (cursor.moveToFirst()) {
            do {
                arrList.add(buildTaskItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + arrList.size());
        return arrList;
    }

    /**选品清点 所有任务
     */
    public List<PdaCountTask2> queryGoodsForAllTask() {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> arrList = new ArrayList<>();
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // One row per goods code among the current user's type 0 / count type 1 tasks in the
        // current department plan. Count rows join on goods code and area code and are summed per
        // goods, so counts 2 and 3 in the same area give 5. Goods with no count row get NULL,
        // since SUM over only NULLs is NULL. Columns outside the SUM come from one row of each
        // group as SQLite picks it.
        String sql = SELECT_COLUMN
                + " SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName +
                " FROM PDA_COUNT_TASK AS T1  "
                + "LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON"
                + "  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName
                + " AND  T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE"
                + "  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
                + " GROUP BY T1." + PdaCountTaskDao.Properties.Goods_code.columnName
                + " ORDER BY T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        // Plan and person come from AccountManager here, while the mismatch queries use the
        // inherited getCurrentUser. The type values go in as the strings "0" and "1" in ? order.
        String selectCountPlanId = AccountManager.getInstance().getCurrentDeptPlanId();
        String acc_name = AccountManager.getInstance().getAccName();
        String[] selectionArgs = {
                selectCountPlanId,
                "0",
                "1",
                acc_name};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                arrList.add(buildTaskItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + arrList.size());
        return arrList;
    }

    /**
     * Lists the task rows for one goods code, taken from task.getGoods_code() only, that have no
     * count amount for the same goods code and area. The left join yields a NULL count_amount when
     * no count row exists, and the IS NULL filter keeps exactly those rows. There is no GROUP BY,
     * so a goods assigned in two uncounted areas returns two rows.
     */
    public List<PdaCountTask2> queryUnfinishedTaskListForGoods(PdaCountTask2 task) {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> arrList = new ArrayList<>();
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = SELECT_COLUMN
                + " T3." + PdaCountTableDao.Properties.Count_amount.columnName +
                " FROM PDA_COUNT_TASK AS T1  "
                + "LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON"
                + "  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName
                + " AND  T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE"
                + "  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=?"
                + " AND  T3." + PdaCountTableDao.Properties.Count_amount.columnName + " IS NULL "
                + " ORDER BY T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        String selectCountPlanId = AccountManager.getInstance().getCurrentDeptPlanId();
        String acc_name = AccountManager.getInstance().getAccName();
        String[] selectionArgs = {
                selectCountPlanId,
                "0",
                "1",
                acc_name,
                task.getGoods_code()};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                arrList.add(buildTaskItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + arrList.size());
        return arrList;
    }

    /**
     * Same query as the one-argument version but without the goods filter. It returns every task
     * row of the current user and plan whose goods and area have no count amount, in count_time
     * order.
     */
    public List<PdaCountTask2> queryUnfinishedTaskListForGoods() {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> arrList = new ArrayList<>();
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = SELECT_COLUMN
                + " T3." + PdaCountTableDao.Properties.Count_amount.columnName +
                " FROM PDA_COUNT_TASK AS T1  "
                + "LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON"
                + "  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName
                + " AND  T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE"
                + "  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
                + " AND  T3." + PdaCountTableDao.Properties.Count_amount.columnName + " IS NULL "
                + " ORDER BY T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        String selectCountPlanId = AccountManager.getInstance().getCurrentDeptPlanId();
        String acc_name = AccountManager.getInstance().getAccName();
        String[] selectionArgs = {
                selectCountPlanId,
                "0",
                "1",
                acc_name};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                arrList.add(buildTaskItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + arrList.size());
        return arrList;
    }

    /**判断选品盘点动作是否已经全部做完
     */
    public boolean isAllTaskFinish() {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // Same grouped query as queryGoodsForAllTask, limited to tasks whose state is not 3, 4 or
        // 5. The summed column is never read; only the number of groups matters.
        String sql = SELECT_COLUMN
                + " SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName +
                " FROM PDA_COUNT_TASK AS T1  "
                + "LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON"
                + "  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName
                + " AND  T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE"
                + "  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_state.columnName + " NOT IN(3,4,5) "
                + " GROUP BY T1." + PdaCountTaskDao.Properties.Goods_code.columnName
                + " ORDER BY T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        String selectCountPlanId = AccountManager.getInstance().getCurrentDeptPlanId();
        String acc_name = AccountManager.getInstance().getAccName();
        String[] selectionArgs = {
                selectCountPlanId,
                "0",
                "1",
                acc_name};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        int count = cursor.getCount();
        cursor.close();
        LogUtils.d(" parse end:" + count);
        // True when no goods group remains. This happens when every matching task row is in state
        // 3, 4 or 5, and also when the user has no tasks at all in the plan.
        return count <= 0;
    }

    /**按序号查询初盘商品
     */
    public PdaCountTask2 queryGoodsForAllTask(int index) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // The SQL is the queryGoodsForAllTask text plus LIMIT ?, 1, so index is a zero-based
        // offset into that grouping and order. Index 0 gives the first goods, and an index at or
        // past the number of groups gives no row, so the method returns null.
        String sql = SELECT_COLUMN
                + " SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName +
                " FROM PDA_COUNT_TASK AS T1  "
                + "LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON"
                + "  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName
                + " AND  T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE"
                + "  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
                + " GROUP BY T1." + PdaCountTaskDao.Properties.Goods_code.columnName
                + " ORDER BY T1." + PdaCountTaskDao.Properties.Count_time.columnName
                + " LIMIT ?"
                + ", 1";

        String selectCountPlanId = AccountManager.getInstance().getCurrentDeptPlanId();
        String acc_name = AccountManager.getInstance().getAccName();
        // index is the fifth argument because the LIMIT offset is the last ? in the text.
        String[] selectionArgs = {
                selectCountPlanId,
                "0",
                "1",
                acc_name,
                index + ""};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        PdaCountTask2 task = null;
        if (cursor.moveToFirst()) {
            task = buildTaskItem(cursor);
        }
        cursor.close();
        return task;
    }

    /**查询当前任务已清点的商品
     */
    public int queryGoodsCheckedForCurrentTask(PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // Counts count rows, not distinct goods, that match the task's plan, types, area, sequence
        // and person and have a non-null amount. The task's task_mancode is compared against
        // count_man_code, so a goods counted twice in this task adds 2.
        String sql = "SELECT * " +
                " FROM PDA_COUNT_TABLE AS T1 WHERE"
                + "  T1." + PdaCountTableDao.Properties.Inventory_planId.columnName + "=?"
                + " AND  T1." + PdaCountTableDao.Properties.Task_type.columnName + "=?"
                + " AND  T1." + PdaCountTableDao.Properties.Count_task_type.columnName + "=?"
                + " AND  T1." + PdaCountTableDao.Properties.Area_code.columnName + "=?"
                + " AND  T1." + PdaCountTableDao.Properties.Count_man_code.columnName + "=?"
                + " AND  T1." + PdaCountTableDao.Properties.Task_sequence.columnName + "=?"
                + " AND  T1." + PdaCountTableDao.Properties.Count_amount.columnName + " IS NOT NULL ";

        String[] selectionArgs = {
                task.getInventory_planId(),
                task.getTask_type() + "",
                task.getCount_task_type() + "",
                task.getArea_code(),
                task.getTask_mancode(),
                task.getTask_sequence() + ""};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 检查商品是否有效
     */
    public PdaCountTask2 checkGoodsValid(PdaGoods goods, PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTask2 result = null;

        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // Finds the scanned goods among the task's assigned goods. It uses the
        // queryGoodsForAllTask aggregate narrowed to the task's sequence and to the goods' bar
        // code and goods code. Area is not in the WHERE clause, so the sum covers every area the
        // task rows join to. Because the goods filters test T2 columns, task rows with no
        // PDA_GOODS match are excluded.
        String sql = SELECT_COLUMN
                + " SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName +
                " FROM PDA_COUNT_TASK AS T1  "
                + "LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON"
                + "  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName
                + " AND  T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE"
                + "  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
                + " AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + "=?"
                + " AND  T2." + PdaGoodsDao.Properties.Bar_code.columnName + "=?"
                + " AND  T2." + PdaGoodsDao.Properties.Goods_code.columnName + "=?"
                + " GROUP BY T1." + PdaCountTaskDao.Properties.Goods_code.columnName
                + " ORDER BY T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        String[] selectionArgs = {
                task.getInventory_planId(),
                task.getTask_type() + "",
                task.getCount_task_type() + "",
                task.getTask_mancode(),
                task.getTask_sequence() + "",
                goods.getBar_code(),
                goods.getGoods_code()};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        // No row means the goods is not in this task's list, and result stays null.
        if (cursor.moveToFirst()) {
            result = buildTaskItem(cursor);
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + "end");
        return result;
    }

    /**
     * Returns every goods group whose summed count differs from the stock amount; the three
     * arguments fill the ? marks of COUNT_DIFF_SQL in order. When stock amount is NULL, the !=
     * test yields NULL and the group is dropped. Counted 3 + 2 = 5 against stock 5 is dropped,
     * against stock 4 is kept, and with no stock row is dropped.
     */
    public List<PdaCountTask2> queryCountDiffList() {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> items = new ArrayList<>();
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL +
                " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName +
                " HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName +")!=T2." +PdaCountStockDao.Properties.Stock_amount.columnName;

        String[] selectionArgs = {
                "0",
                "1",
                getCurrentUser(),
                };
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                items.add(buildTaskItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * Runs the same SQL as queryCountDiffList and returns only the cursor's row count, which is
     * the number of mismatched goods groups.
     */
    public int queryCountDiffCount() {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL +
                " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName +
                " HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName +")!=T2." +PdaCountStockDao.Properties.Stock_amount.columnName;

        String[] selectionArgs = {
                "0",
                "1",
                getCurrentUser(),
                };
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Adds LIMIT ?, 1, so the fourth argument, index, is a zero-based offset into the mismatched
     * groups. An offset past the last group returns null.
     */
    public PdaCountTask2 queryCountDiffList(int index) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL +
                " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName +
                " HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName +")!=T2." +PdaCountStockDao.Properties.Stock_amount.columnName +
                " LIMIT ?, 1";

        String[] selectionArgs = {
                "0",
                "1",
                getCurrentUser(),
                index + "",
        };
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        PdaCountTask2 task = null;
        if (cursor.moveToFirst()) {
            task = buildTaskItem(cursor);
        }
        cursor.close();
        return task;
    }

    /**
     * True when the mismatch query returns no rows, the same answer as queryCountDiffCount() == 0,
     * reached by running the query again.
     */
    public boolean isCountDiffEmpty(){
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL +
                " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName +
                " HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName +")!=T2." +PdaCountStockDao.Properties.Stock_amount.columnName;


        String[] selectionArgs = {
                "0",
                "1",
                getCurrentUser(),
                };
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        long count = cursor.getCount();
        cursor.close();
        return count <= 0;
    }


    /**
     * Returns the mismatch row for one goods. It returns null when goods is null, when the counted
     * total equals stock, when there is no stock row, or when no qualifying count rows exist.
     */
    public PdaCountTask2 queryCountDiffItem(PdaGoods goods) {
        LogUtils.d(Thread.currentThread().getName());

        if(goods == null){
            return null;
        }
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // The extra conditions land in COUNT_DIFF_SQL's open WHERE clause before GROUP BY, so
        // their arguments follow the three shared ones: goods code first, then bar code. The bar
        // code is matched against PDA_GOODS (T3), so count rows without a goods record never
        // qualify.
        String sql = COUNT_DIFF_SQL +
                " AND  T1." + PdaCountTableDao.Properties.Goods_code.columnName + "=?" +
                " AND  T3." + PdaGoodsDao.Properties.Bar_code.columnName + "=?" +
                " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName +
                " HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName +")!=T2." +PdaCountStockDao.Properties.Stock_amount.columnName;

        String[] selectionArgs = {
                "0",
                "1",
                getCurrentUser(),
                goods.getGoods_code(),
                goods.getBar_code(),
        };
        LogUtils.d(sql);
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, selectionArgs);
        PdaCountTask2 task = null;
        if (cursor.moveToFirst()) {
            task = buildTaskItem(cursor);
        }
        cursor.close();

        LogUtils.d(Thread.currentThread().getName() + " end");
        return task;
    }

    /**
     * 删除当前用户区域为空、且同一商品在有区域的记录中已存在的初盘明细
     */
    public void deleteCountTableItemWithEmtpyAreaCode() {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // Removes the current user's type 0 / count type 1 count rows whose area is NULL or empty,
        // but only when the same user has a row for the same goods with a non-empty area. For
        // example, a goods with one empty-area row and one row in area B1 loses the empty-area
        // row, while a goods with only an empty-area row keeps it. Both ? marks take the current
        // user, one for the outer delete and one for the subquery.
        String sql = " DELETE FROM pda_count_table WHERE count_man_code =? AND (area_code IS NULL OR area_code ='') AND task_type = 0 AND count_task_type = 1 AND goods_code IN  \t(SELECT goods_code FROM pda_count_table  \t\tWHERE count_man_code =?  \t\tAND task_type = 0 \t\tAND count_task_type = 1 \t\tAND (area_code IS NOT NULL AND area_code !='') \t\tGROUP BY goods_code \t)";

        // execSQL returns nothing, so the caller gets no count of deleted rows.
        pdaCountTableDao.getDatabase().execSQL(sql, new Object[]{getCurrentUser(), getCurrentUser()});
    }

}
