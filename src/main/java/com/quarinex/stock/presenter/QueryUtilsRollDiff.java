/*
 * Builds and runs raw SQLite queries over the stock-count tables for the current user. Some
 * queries join task rows to goods details and recorded counts. Others join recorded counts to
 * stock figures to find goods whose counted total differs from stock. The SQL fragments held in
 * fields are built when an instance is constructed, and each method appends its own WHERE, GROUP
 * BY, HAVING or LIMIT clause, binds arguments in placeholder order and turns cursor rows into
 * PdaCountTask2 items through the inherited buildTaskItem. The list, by-index, count and emptiness
 * methods run the same SQL, so an index from 0 up to the count minus one picks a row of the
 * matching list.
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
 * Relies on inherited helpers for the current user, table existence, unfinished-task counting and
 * cursor-to-item conversion. Each query method opens and closes its own cursor and keeps no state
 * between calls beyond the SQL fields.
 */
public class QueryUtilsRollDiff extends QueryUtils {

    /**
     * Columns of one task row (alias T1, the task table) followed by its goods details (alias T2,
     * the goods table). The string ends with a comma, so each caller must append exactly one more
     * select expression, the count amount, before FROM: queryGoodsForCurrentTask appends NULL, the
     * grouped queries a SUM and the unfinished queries a plain T3 column. Callers must also alias
     * the task table as T1 and goods as T2.
     */
    private String SELECT_COLUMN =
            "SELECT  T1."
                    + PdaCountTaskDao.Properties.Inventory_planId.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Dept_code.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Task_type.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Count_task_type.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Task_sequence.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Area_code.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Task_mancode.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Task_manname.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Roll_id.columnName
                    + ", T1."
                    + PdaCountTaskDao.Properties.Task_state.columnName
                    + ", T2."
                    + PdaGoodsDao.Properties.Goods_name.columnName
                    + ", T2."
                    + PdaGoodsDao.Properties.Goods_spec.columnName
                    + ", T2."
                    + PdaGoodsDao.Properties.Bar_code.columnName
                    + ", T2."
                    + PdaGoodsDao.Properties.Goods_code.columnName
                    + ", T2."
                    + PdaGoodsDao.Properties.Category_code.columnName
                    + ", T2."
                    + PdaGoodsDao.Properties.Category_name.columnName
                    + ",";
    /**
     * Select list for the count-difference queries, read from the count table (T1), stock (T2) and
     * goods (T3). The counter's code and name are selected a second time under the task table's
     * man code and man name column names, so rows from this query carry the same column names as
     * the task queries. The count amount is summed under its own column name, so the query must be
     * grouped; callers add GROUP BY goods code.
     */
    private String COUNT_DIFF_SELECT_COLUMN =
            "SELECT  T1."
                    + PdaCountTableDao.Properties.Inventory_planId.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Dept_code.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Task_type.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Count_task_type.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Area_code.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Count_man_code.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Count_man_name.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTaskDao.Properties.Task_mancode.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTaskDao.Properties.Task_manname.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Task_sequence.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Goods_name.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Goods_code.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Bar_code.columnName
                    + ", T1."
                    + PdaCountTableDao.Properties.Dept_code.columnName + ", " + "SUM(" + "T1."
                    + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName + ", T2."
                    + PdaCountStockDao.Properties.Stock_amount.columnName + ", T3."
                    + PdaGoodsDao.Properties.Category_code.columnName + ", T3."
                    + PdaGoodsDao.Properties.Category_name.columnName + ", T3."
                    + PdaGoodsDao.Properties.Goods_spec.columnName + ", T3."
                    + PdaGoodsDao.Properties.Is_decimal_control.columnName;
    /**
     * Subquery giving the goods codes of tasks in state 3 that have at least one count-table row
     * with the same plan, department, task type, count type, sequence and counter. It names tables
     * and columns directly instead of through the DAO column constants, so a renamed column must
     * be changed here by hand. GROUP BY collapses a code that matches several rows into one.
     */
    String goodsCodeSQL = "SELECT pda_count_task.goods_code " +
            " FROM pda_count_task," +
            "pda_count_table " +
            " WHERE pda_count_task.task_state = 3 " +
            " AND pda_count_task.inventory_planId = pda_count_table.inventory_planId " +
            " AND pda_count_task.dept_code = pda_count_table.dept_code " +
            " AND pda_count_task.task_type = pda_count_table.task_type " +
            " AND pda_count_task.count_task_type = pda_count_table.count_task_type " +
            " AND pda_count_task.task_sequence = pda_count_table.task_sequence " +
            " AND pda_count_task.task_mancode = pda_count_table.count_man_code " +
            " GROUP BY pda_count_task.goods_code " ;
    /**
     * Shared base for all count-difference queries. Instance fields initialise in textual order,
     * so this field must stay below the two fields it concatenates; placed above them, it would
     * embed the text null in the SQL. It ends inside the WHERE clause, after the IN subquery, so
     * callers can append more AND conditions before GROUP BY and HAVING. Its three placeholders
     * are task type, count task type and counter code, in that order. Only rows with is_upload 0
     * are included. Both joins are LEFT, so a counted goods without a stock or goods row still
     * yields its T1 columns.
     */
    String COUNT_DIFF_SQL = COUNT_DIFF_SELECT_COLUMN
            + " FROM PDA_COUNT_TABLE AS T1 LEFT JOIN PDA_COUNT_STOCK AS T2 ON "
            + " T1." + PdaCountTableDao.Properties.Goods_code.columnName + "=T2." + PdaCountStockDao.Properties.Goods_code.columnName + " AND "
            + " T1." + PdaCountTableDao.Properties.Bar_code.columnName + "=T2." + PdaCountStockDao.Properties.Goods_bar_code.columnName + " "
            + " LEFT JOIN PDA_GOODS AS T3                                           "
            + " ON "
            + " T1." + PdaCountTableDao.Properties.Goods_code.columnName + "=T3." + PdaGoodsDao.Properties.Goods_code.columnName + " AND "
            + " T1." + PdaCountTableDao.Properties.Bar_code.columnName + "=T3." + PdaGoodsDao.Properties.Bar_code.columnName + " "
            + " WHERE "
            + " T1." + PdaCountTableDao.Properties.Task_type.columnName + "=? AND "
            + " T1." + PdaCountTableDao.Properties.Count_task_type.columnName + "=? AND "
            + " T1." + PdaCountTableDao.Properties.Count_man_code.columnName + "=? AND "
            + " T1." + PdaCountTableDao.Properties.Is_upload.columnName + "=0 AND "
            + " T1." + PdaCountTableDao.Properties.Goods_code.columnName + " IN"
            + "(" + goodsCodeSQL + ") ";

    /**
     * Returns false before any query when the count table does not exist, so nothing is run
     * against a database without it. Otherwise the user has permission when the inherited query,
     * given 0 and 1 as its first two arguments, reports at least one unfinished task.
     */
    public boolean checkPermission() {
        LogUtils.d(Thread.currentThread().getName());

        if (!doesTableExist("PDA_COUNT_TABLE")) {
            return false;
        }
        long taskCount = queryUserUnFinishTasks(0,1,getCurrentUser());
        return taskCount > 0 ;
    }

    /**
     * 是否有盘点差异权限
     */
    public boolean checkCountDiffListPermission() {
        LogUtils.d(Thread.currentThread().getName());
        // The user code is read once and bound into both queries, so both counts refer to the same
        // user.
        String USER = getCurrentUser();

        PdaCountTaskDao taskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();

        // Open tasks: type 0, count type 2, this user, a positive sequence and a state other than
        // 3, 4 or 5.
        QueryBuilder<PdaCountTask> builder = taskDao
                .queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(0))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(2))
                .where(PdaCountTaskDao.Properties.Task_state.notIn(3, 4, 5))
                .where(PdaCountTaskDao.Properties.Task_mancode.eq(USER))
                .where(PdaCountTaskDao.Properties.Task_sequence.gt(0))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct();

        // The same filter, restricted to tasks in state 3.
        QueryBuilder<PdaCountTask> builderFinished = taskDao
                .queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(0))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(2))
                .where(PdaCountTaskDao.Properties.Task_state.in(3))
                .where(PdaCountTaskDao.Properties.Task_mancode.eq(USER))
                .where(PdaCountTaskDao.Properties.Task_sequence.gt(0))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct();
        // Both conditions must hold: no open task left and at least one task in state 3. Example:
        // states {3, 3} give counts 0 and 2, so the result is true. States {3, 1} give 1 and 1, so
        // it is false. State {4} gives 0 and 0, so it is false because no task is in state 3.
        return builder.count() <= 0 && builderFinished.count() > 0;
    }

    /**
     * Lists the goods rows of one task, matched on all six key fields of the passed task, with no
     * count amount. Each matching task row becomes one item, ordered by count time. An empty
     * result gives an empty list, never null.
     */
    @Deprecated
    public List<PdaCountTask2> queryGoodsForCurrentTask(PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> list = new ArrayList<>();
        // The DAO serves only as a handle to the database. The SQL itself spans several tables.
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // Matches a single task by plan, type, count type, area, man and sequence. The task table
        // has no count amount, so a NULL one fills the trailing comma of SELECT_COLUMN.
        String sql = SELECT_COLUMN + " NULL AS " + PdaCountTableDao.Properties.Count_amount.columnName
                + " FROM PDA_COUNT_TASK AS T1                                " +
                " LEFT JOIN PDA_GOODS AS T2 ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + "T2." + PdaGoodsDao.Properties.Goods_code.columnName + " "
                + " WHERE "
                + " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + "=? "
                + " ORDER BY " + PdaCountTaskDao.Properties.Count_time.columnName;
        // Arguments follow the six placeholders in order. Numeric fields are turned into strings
        // because rawQuery binds only String arguments.
        String[] selectionArgs = {
                task.getInventory_planId(),
                task.getTask_type() + "",
                task.getCount_task_type() + "",
                task.getArea_code(),
                task.getTask_mancode(),
                task.getTask_sequence() + ""
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        // moveToFirst returns false on an empty cursor, so the loop body never runs and the empty
        // list is returned.
        if (cursor.moveToFirst()) {
            do {
                PdaCountTask2 countTask = buildTaskItem(cursor);
                list.add(countTask);
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + list.size());
        return list;
    }

    /**
     * Returns one row per goods code across all tasks of the current plan for this account, with
     * task type 0 and count type 1. Each task row joins count rows of the same goods and area, and
     * their amounts are summed per group. A goods with no counted row sums to NULL, because
     * SQLite's SUM over only NULLs is NULL. Example: goods G has tasks in areas A and B, with
     * counts of 2 in A and 3 in B, which gives 5.
     */
    public List<PdaCountTask2> queryGoodsForAllTask() {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> list = new ArrayList<>();
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = SELECT_COLUMN + " " + "SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName
                + " FROM PDA_COUNT_TASK AS T1                                " +
                " LEFT JOIN PDA_GOODS AS T2 ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + "T2." + PdaGoodsDao.Properties.Goods_code.columnName + " "
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON "
                + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName + " AND "
                + " T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE "
                + " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? "
                + " GROUP BY " + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName
                + " ORDER BY " + " T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        AccountManager accountManager = AccountManager.getInstance();
        // The plan id comes first, then task type 0 and count type 1 as strings, then the account
        // name, matching the four placeholders.
        String[] selectionArgs = {
                accountManager.getCurrentDeptPlanId(),
                "0",
                "1",
                accountManager.getAccName()
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                PdaCountTask2 countTask = buildTaskItem(cursor);
                list.add(countTask);
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + list.size());
        return list;
    }

    /**
     * Lists the task rows of the passed item's goods where the goods and area pair has no count
     * row, or only a row with a NULL amount. The LEFT JOIN keeps unmatched task rows with T3
     * filled by NULL, and IS NULL keeps only those. Only the goods code is read from the passed
     * item; plan, type and user come from the current account. Example: goods G has tasks in areas
     * A, B and C, with a count only in A, which returns the B and C rows.
     */
    public List<PdaCountTask2> queryUnfinishedTaskListForGoods(PdaCountTask2 task) {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> list = new ArrayList<>();
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // Here the count amount is a plain T3 column, and the IS NULL filter makes it NULL in
        // every returned row.
        String sql = SELECT_COLUMN + " " + "T3." + PdaCountTableDao.Properties.Count_amount.columnName
                + " FROM PDA_COUNT_TASK AS T1                                " +
                " LEFT JOIN PDA_GOODS AS T2 ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + "T2." + PdaGoodsDao.Properties.Goods_code.columnName + " "
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON "
                + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName + " AND "
                + " T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE "
                + " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=? AND "
                + " T3." + PdaCountTableDao.Properties.Count_amount.columnName + " IS NULL "
                + " ORDER BY " + " T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        AccountManager accountManager = AccountManager.getInstance();
        String[] selectionArgs = {
                accountManager.getCurrentDeptPlanId(),
                "0",
                "1",
                accountManager.getAccName(),
                task.getGoods_code()
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                PdaCountTask2 countTask = buildTaskItem(cursor);
                list.add(countTask);
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + list.size() );
        return list;
    }

    /**
     * Runs the same anti-join as the overload above, but for every goods of the current plan and
     * account, giving each goods and area pair still uncounted. Example: goods G has tasks in
     * areas A and B, and goods H in area A. If only G in area A is counted, the rows for G in area
     * B and H in area A are returned.
     */
    public List<PdaCountTask2> queryUnfinishedTaskListForGoods() {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> list = new ArrayList<>();
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = SELECT_COLUMN + " " + "T3." + PdaCountTableDao.Properties.Count_amount.columnName
                + " FROM PDA_COUNT_TASK AS T1                                " +
                " LEFT JOIN PDA_GOODS AS T2 ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + "T2." + PdaGoodsDao.Properties.Goods_code.columnName + " "
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON "
                + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName + " AND "
                + " T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE "
                + " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? AND "
                + " T3." + PdaCountTableDao.Properties.Count_amount.columnName + " IS NULL "
                + " ORDER BY " + " T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        AccountManager accountManager = AccountManager.getInstance();
        String[] selectionArgs = {
                accountManager.getCurrentDeptPlanId(),
                "0",
                "1",
                accountManager.getAccName()
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                PdaCountTask2 countTask = buildTaskItem(cursor);
                list.add(countTask);
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + list.size() );
        return list;
    }

    /**
     * 是否所有盘点任务均已完成
     */
    public boolean isAllTaskFinish() {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // The result is true when no task of the current plan and account (type 0, count type 1)
        // has a state other than 3, 4 or 5, including when there are no tasks at all. The joins,
        // sum and grouping give the query the shape of queryGoodsForAllTask, but only the number
        // of goods groups is used, and any group means an open task. A NULL state makes NOT IN
        // evaluate to NULL, so such a row counts as finished.
        String sql = SELECT_COLUMN + " " + "SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName
                + " FROM PDA_COUNT_TASK AS T1                                " +
                " LEFT JOIN PDA_GOODS AS T2 ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + "T2." + PdaGoodsDao.Properties.Goods_code.columnName + " "
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON "
                + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName + " AND "
                + " T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE "
                + " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_state.columnName + " NOT IN(3,4,5) "
                + " GROUP BY " + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName
                + " ORDER BY " + " T1." + PdaCountTaskDao.Properties.Count_time.columnName;

        AccountManager accountManager = AccountManager.getInstance();
        String[] selectionArgs = {
                accountManager.getCurrentDeptPlanId(),
                "0",
                "1",
                accountManager.getAccName()
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        // Only the row count is read; no item is built.
        int count = cursor.getCount();
        cursor.close();
        LogUtils.d(" parse end:" + count );

        return count <= 0;
    }

    /**
     * Returns the goods row at zero-based position index of queryGoodsForAllTask()'s result, using
     * the same SQL with LIMIT offset, 1, so only one row is built. Index 0 gives the first goods
     * by count time and index 2 the third. An index at or past the number of goods gives null.
     */
    public PdaCountTask2 queryGoodsForAllTask(int index) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = SELECT_COLUMN + " " + "SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName
                + " FROM PDA_COUNT_TASK AS T1                                " +
                " LEFT JOIN PDA_GOODS AS T2 ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + "T2." + PdaGoodsDao.Properties.Goods_code.columnName + " "
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON "
                + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName + " AND "
                + " T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE "
                + " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? "
                + " GROUP BY " + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName
                + " ORDER BY " + " T1." + PdaCountTaskDao.Properties.Count_time.columnName
                + " LIMIT ?, 1";

        AccountManager accountManager = AccountManager.getInstance();
        String[] selectionArgs = {
                accountManager.getCurrentDeptPlanId(),
                "0",
                "1",
                accountManager.getAccName(),
                index + ""
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        PdaCountTask2 goodsTask = null;
        if (cursor.moveToFirst()) {
            goodsTask = buildTaskItem(cursor);
        }
        cursor.close();
        return goodsTask;
    }

    /**
     * Counts count-table rows of one task, matched on its six key fields, that have an amount
     * recorded. The task's man code is compared with the count table's counter code. Rows are
     * counted, not goods: two entries for the same goods count as 2.
     */
    public int queryGoodsCheckedForCurrentTask(PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // SELECT * is used only to count rows.
        String sql = "SELECT * "
                + " FROM PDA_COUNT_TABLE AS T1 "
                + " WHERE "
                + " T1." + PdaCountTableDao.Properties.Inventory_planId.columnName + "=? AND "
                + " T1." + PdaCountTableDao.Properties.Task_type.columnName + "=? AND "
                + " T1." + PdaCountTableDao.Properties.Count_task_type.columnName + "=? AND "
                + " T1." + PdaCountTableDao.Properties.Area_code.columnName + "=? AND "
                + " T1." + PdaCountTableDao.Properties.Count_man_code.columnName + "=? AND "
                + " T1." + PdaCountTableDao.Properties.Task_sequence.columnName + "=? AND "
                + " T1." + PdaCountTableDao.Properties.Count_amount.columnName + " IS NOT NULL ";
        String[] selectionArgs = {
                task.getInventory_planId(),
                task.getTask_type() + "",
                task.getCount_task_type() + "",
                task.getArea_code(),
                task.getTask_mancode(),
                task.getTask_sequence() + ""
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Looks up the passed goods within one task sequence of the given task's plan, type, count
     * type and man code, matching both bar code and goods code in the goods table. Both codes are
     * fixed, so the grouping leaves at most one row, whose amount is the count total over that
     * goods' task areas. Returns null when the goods is not part of that sequence. It also returns
     * null when the goods table has no row for it, because the WHERE on T2 drops rows the LEFT
     * JOIN left unmatched.
     */
    public PdaCountTask2 checkGoodsValid(PdaGoods goods, PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = SELECT_COLUMN + " " + "SUM(T3." + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName
                + " FROM PDA_COUNT_TASK AS T1                                " +
                " LEFT JOIN PDA_GOODS AS T2 ON " +
                " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + "T2." + PdaGoodsDao.Properties.Goods_code.columnName + " "
                + " LEFT JOIN PDA_COUNT_TABLE AS T3 ON "
                + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountTableDao.Properties.Goods_code.columnName + " AND "
                + " T1." + PdaCountTaskDao.Properties.Area_code.columnName + "=T3." + PdaCountTableDao.Properties.Area_code.columnName
                + " WHERE "
                + " T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? AND "
                + " T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + "=? AND "
                + " T2." + PdaGoodsDao.Properties.Bar_code.columnName + "=? AND "
                + " T2." + PdaGoodsDao.Properties.Goods_code.columnName + "=? "
                + " GROUP BY " + " T1." + PdaCountTaskDao.Properties.Goods_code.columnName
                + " ORDER BY " + " T1." + PdaCountTaskDao.Properties.Count_time.columnName;
        // The seven arguments follow placeholder order. The task's area is not bound, so every
        // area of the sequence takes part.
        String[] selectionArgs = {
                task.getInventory_planId(),
                task.getTask_type() + "",
                task.getCount_task_type() + "",
                task.getTask_mancode(),
                task.getTask_sequence() + "",
                goods.getBar_code(),
                goods.getGoods_code()
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        PdaCountTask2 goodsTask = null;
        if (cursor.moveToFirst()) {
            goodsTask = buildTaskItem(cursor);
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + "end");
        return goodsTask;
    }

    /**
     * Lists goods whose counted total differs from stock, one per goods code, for count type 2 and
     * the current user. HAVING compares the group's SUM with the stock amount. A goods without a
     * stock row has a NULL stock amount, so the comparison is NULL and the goods is left out.
     * Example: counts of 8 and 2 against stock 12 give 10 != 12, so the goods is listed; against
     * stock 10 it is not.
     */
    public List<PdaCountTask2> queryCountDiffList() {
        LogUtils.d(Thread.currentThread().getName());

        List<PdaCountTask2> list = new ArrayList<>();
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL
                + " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName + " " +
                "HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName + ")!=T2." + PdaCountStockDao.Properties.Stock_amount.columnName ;

        // Task type 0, count type 2 and the user fill the three placeholders of COUNT_DIFF_SQL.
        String[] selectionArgs = {
                "0",
                "2",
                getCurrentUser(),
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                PdaCountTask2 countTask = buildTaskItem(cursor);
                list.add(countTask);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the single row at zero-based position index of the list above, built from the same
     * SQL with LIMIT offset, 1, and null when index is at or past queryCountDiffCount(). No ORDER
     * BY is given, so the position follows the order in which SQLite returns the groups.
     */
    public PdaCountTask2 queryCountDiffList(int index) {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL
                + " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName + " " +
                "HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName + ")!=T2." + PdaCountStockDao.Properties.Stock_amount.columnName + " " +
                "LIMIT ?, 1";

        String[] selectionArgs = {
                "0",
                "2",
                getCurrentUser(),
                index+""
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        PdaCountTask2 goodsTask = null;
        if (cursor.moveToFirst()) {
            goodsTask = buildTaskItem(cursor);
        }
        cursor.close();
        return goodsTask;
    }

    /**
     * Returns the number of goods the list query returns, from the same SQL. A change to one of
     * the four difference queries must be made in all of them, or counts and indexed rows stop
     * matching.
     */
    public int queryCountDiffCount() {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL
                + " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName + " " +
                "HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName + ")!=T2." + PdaCountStockDao.Properties.Stock_amount.columnName ;

        String[] selectionArgs = {
                "0",
                "2",
                getCurrentUser(),
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns true when no goods differs from stock. That includes when nothing has been counted,
     * and when every counted goods lacks a stock row.
     */
    public boolean isCountDiffEmpty() {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL
                + " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName + " " +
                "HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName + ")!=T2." + PdaCountStockDao.Properties.Stock_amount.columnName ;

        String[] selectionArgs = {
                "0",
                "2",
                getCurrentUser(),
        };
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        long count = cursor.getCount();
        cursor.close();
        return count <= 0;
    }

    /**
     * Returns the difference row for one goods. It returns null when pdaGoods is null, when the
     * goods' counted total equals stock, or when it has no stock row. The extra conditions are
     * appended before GROUP BY, which works only because COUNT_DIFF_SQL ends inside its WHERE
     * clause. The bar code is tested on the goods table (T3), so a counted goods without a
     * goods-table row is not found either.
     */
    public PdaCountTask2 queryCountDiffItem(PdaGoods pdaGoods) {
        LogUtils.d(Thread.currentThread().getName());
        if (pdaGoods == null) {
            return null;
        }
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        String sql = COUNT_DIFF_SQL
                + " AND "
                + " T1." + PdaCountTableDao.Properties.Goods_code.columnName + "=? AND "
                + " T3." + PdaGoodsDao.Properties.Bar_code.columnName + "=? "
                + " GROUP BY T1." + PdaCountTableDao.Properties.Goods_code.columnName + " " +
                "HAVING SUM(T1." + PdaCountTableDao.Properties.Count_amount.columnName + ")!=T2." + PdaCountStockDao.Properties.Stock_amount.columnName;

        // The three base arguments come first, then the goods code and bar code, in the order
        // their placeholders appear in the SQL.
        String[] selectionArgs = {
                "0",
                "2",
                getCurrentUser(),
                pdaGoods.getGoods_code(),
                pdaGoods.getBar_code(),
        };
        LogUtils.d(sql);
        Cursor cursor = dao.getDatabase().rawQuery(sql, selectionArgs);
        PdaCountTask2 goodsTask = null;
        if (cursor.moveToFirst()) {
            goodsTask = buildTaskItem(cursor);
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");
        return goodsTask;
    }

    /**
     * 删除当前用户下区域为空的盘点数据（仅限同一商品另有区域不为空的数据时）
     */
    public void deleteCountTableItemWithEmtpyAreaCode() {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // Example of the delete: goods G has one row with an empty area (amount 2) and one in area
        // A1 (amount 5), so it loses the empty-area row. Goods H, whose rows all have an empty
        // area, keeps them. A NULL area and an empty one are treated alike on both sides of the
        // condition.
        String dele = " DELETE FROM pda_count_table WHERE count_man_code =? AND (area_code IS NULL OR area_code ='') AND task_type = 0 AND count_task_type = 1 AND goods_code IN " +
                " (SELECT goods_code FROM pda_count_table " +
                " WHERE count_man_code =? " +
                " AND task_type = 0 " +
                " AND count_task_type = 1 " +
                " AND (area_code IS NOT NULL AND area_code !='') " +
                " GROUP BY goods_code " +
                " )";
        // The user is bound twice, once for the outer DELETE and once for the subquery. execSQL
        // returns nothing, so the number of deleted rows is not known here.
        dao.getDatabase().execSQL(dele, new Object[]{getCurrentUser(),getCurrentUser()});

    }

}
