/*
 * Answers count-task questions for the signed-in user against the local greenDAO SQLite store: how
 * many tasks exist, which have been counted, which still lack counts, and whether unuploaded
 * counts worth sending exist. Plain counts and entity lists go through greenDAO query builders,
 * while anything needing goods details, stock amounts or summed counts runs raw SQL built from
 * SELECT_COLUMN. That SQL joins task rows (alias T1) with goods (T2) and stock (T3) and adds a
 * correlated subquery that sums matching count-table amounts. A task is treated as counted when
 * that sum is not NULL and as still open when it is NULL, and raw rows become PdaCountTask2
 * objects through the inherited buildTaskItem.
 */
package com.quarinex.stock.presenter;

import android.database.Cursor;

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

/**
 * Specialises QueryUtils for tasks whose sequence is 0, leaning on the inherited helpers
 * getCurrentUser, filterCurrentUser, doesTableExist and buildTaskItem for user filtering and row
 * mapping.
 */
public class QueryUtilsRoll1 extends QueryUtils {

    /**
     * Correlated subquery that sums count amounts for one outer task row, matching goods code,
     * plan id, task type, count task type and sequence against the outer alias T1. For example,
     * two count rows of 4 and 6 for the same goods and keys give 10, and no matching rows give
     * NULL. The callers' IS NULL and IS NOT NULL filters rely on that NULL. It must stay declared
     * above SELECT_COLUMN, because instance initializers run in textual order and would otherwise
     * concatenate the text "null".
     */
    String selectCountAmountSQL = " (SELECT SUM(" + PdaCountTableDao.Properties.Count_amount.columnName + ") FROM PDA_COUNT_TABLE AS T4  WHERE  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T4." +
            PdaCountTableDao.Properties.Goods_code.columnName + " AND  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=T4." +
            PdaCountTableDao.Properties.Inventory_planId.columnName + " AND  T1." + PdaCountTaskDao.Properties.Task_type.columnName + "=T4." +
            PdaCountTableDao.Properties.Task_type.columnName + " AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=T4." +
            PdaCountTableDao.Properties.Count_task_type.columnName + " AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + "=T4." +
            PdaCountTableDao.Properties.Task_sequence.columnName + " )  AS  " + PdaCountTableDao.Properties.Count_amount.columnName;


    /**
     * Shared SELECT list: task columns from T1, goods columns from T2, then the summed count
     * amount. Every caller appends ", T3.<stock amount>" and a FROM clause that must define
     * exactly the aliases T1, T2 and T3. Column order and names here are what buildTaskItem reads
     * from the cursor.
     */
    private String SELECT_COLUMN = "SELECT  T1." + PdaCountTaskDao.Properties.Inventory_planId.columnName + ", T1." + PdaCountTaskDao.Properties.Dept_code.columnName + ", T1." + PdaCountTaskDao.Properties.Task_type.columnName + ", T1." +
            PdaCountTaskDao.Properties.Count_task_type.columnName + ", T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + ", T1." + PdaCountTaskDao.Properties.Area_code.columnName + ", T1." +
            PdaCountTaskDao.Properties.Task_mancode.columnName + ", T1." + PdaCountTaskDao.Properties.Task_manname.columnName + ", T1." + PdaCountTaskDao.Properties.Roll_id.columnName + ", T1." +
            PdaCountTaskDao.Properties.Task_state.columnName + ", T2." + PdaGoodsDao.Properties.Goods_name.columnName + ", T2." + PdaGoodsDao.Properties.Goods_spec.columnName + ", T2." +
            PdaGoodsDao.Properties.Bar_code.columnName + ", T2." + PdaGoodsDao.Properties.Goods_code.columnName + ", T2." + PdaGoodsDao.Properties.Category_code.columnName + ", T2." +
            PdaGoodsDao.Properties.Category_name.columnName  +"," +  selectCountAmountSQL;


    /**
     * Counts distinct sequence-0 tasks of the given types that are visible to the current user.
     * The where calls are ANDed together, and the user condition comes from the inherited
     * filterCurrentUser.
     */
    @Override
    public long queryTotalTasksCount(int taskType, int countTaskType) {
        // Logs the calling thread's name at entry, and several methods log it again with " end",
        // so the log shows which thread ran each query.
        LogUtils.d(Thread.currentThread().getName());
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao().queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(taskType),
                        PdaCountTaskDao.Properties.Count_task_type.eq(countTaskType))
                .where(filterCurrentUser(PdaCountTaskDao.Properties.Task_mancode))
                .where(PdaCountTaskDao.Properties.Task_sequence.eq(0))
                .distinct().count();
    }

    /**
     * Counts the current user's sequence-0 tasks of the given types that already have count-table
     * rows, meaning the summed amount is not NULL. The try/finally closes the cursor even if the
     * query throws.
     */
    @Override
    public long queryFinishedTasksCount(int taskType, int countTaskType) {
        LogUtils.d(Thread.currentThread().getName());
        Cursor cursor = null;
        long count = 0;
        try {
            PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
            // The table DAO is used only to reach the session database; the query itself reads the
            // task, goods and stock tables. Because goods and stock are LEFT JOINed, tasks without
            // a goods or stock row are still kept, with NULL values in those columns.
            String raw =  SELECT_COLUMN + ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName+" FROM PDA_COUNT_TASK AS T1 LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName +
                    " LEFT JOIN PDA_COUNT_STOCK AS T3  ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName + " WHERE  T1." +
                    PdaCountTaskDao.Properties.Task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName + "=0  AND  T1." +
                    PdaCountTaskDao.Properties.Task_mancode.columnName + "=?  AND " + PdaCountTableDao.Properties.Count_amount.columnName + " IS NOT NULL";
            // Arguments bind in order to the three placeholders: task type, count task type and
            // the current user's code. Android binds them as strings.
            String[] selectionArg = new String[]{String.valueOf(taskType), String.valueOf(countTaskType), getCurrentUser()};
            cursor = dao.getDatabase().rawQuery(raw, selectionArg);
            // The result is the number of joined rows. Each stock row that shares a goods code
            // with a task yields its own row, so the count reflects joined rows rather than
            // distinct tasks.
            count = cursor.getCount();
        } finally {

            if (null != cursor) {
                cursor.close();
            }
        }

        LogUtils.d(Thread.currentThread().getName() + " end");
        return count;
    }



    /**
     * Finds unuploaded count-table rows (upload flag 0, count task type 2) whose owning sequence-0
     * task is not in state 3 or 4 and is assigned to the same person who counted. Rows are grouped
     * by goods code, amounts are summed, and the earliest count time is kept. HAVING keeps only
     * goods whose total is positive: counts of 2 and 1 give 3 and stay, while 3 and -3 give 0 and
     * drop out. With MIN as the only min/max aggregate, SQLite takes the ungrouped columns from
     * the row holding that earliest time, and the area column is always NULL.
     */
    String sql2_1_valid_data = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ", NULL AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + "SUM(" + T1 + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + "MIN(" + T1 + PdaCountTableDao.Properties.Count_time.columnName + ") AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName + " FROM PDA_COUNT_TABLE JOIN PDA_COUNT_TASK ON "
            + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " NOT IN(3,4) AND "
            + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND "
            + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND "
            + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND "
            + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND "
            + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "= 0  AND "
            + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + " WHERE "
            + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0  AND "
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=2  GROUP BY "
            + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " HAVING SUM("
            + T1 + PdaCountTableDao.Properties.Count_amount.columnName + ")>0 ";


    /**
     * Lists every sequence-0 task of type 0 and count type 2 for the current user that has no
     * count rows yet. Rows come back in whatever order SQLite produces, since there is no ORDER
     * BY.
     */
    public List<PdaCountTask2> queryUnFinishTasks() {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaCountTask2> data = new ArrayList<>();
        Cursor cursor = null;
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // This is the same join and filter as isAllTaskFinish, so a non-empty list here means
        // isAllTaskFinish returns false.
        cursor = dao.getDatabase().rawQuery(SELECT_COLUMN + ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName + " FROM PDA_COUNT_TASK AS T1 LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName +
                "=T2." + PdaGoodsDao.Properties.Goods_code.columnName + " LEFT JOIN PDA_COUNT_STOCK AS T3  ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName + " WHERE  T1." +
                PdaCountTaskDao.Properties.Task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName +
                "=0  AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?  AND " + PdaCountTableDao.Properties.Count_amount.columnName + " IS NULL", new String[]{"0", "2", getCurrentUser()});

        // Calling moveToFirst before the do/while ensures the first row is read and that an empty
        // result adds nothing.
        if (cursor.moveToFirst()) {
            do {
                data.add(buildTaskItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");

        return data;
    }

    /**
     * Returns the single uncounted task at the zero-based position offset, or null when offset is
     * at or past the end. For example, offset 0 gives the first row and offset 5 the sixth. Paging
     * callers can step through tasks one at a time without loading the whole list.
     */
    public PdaCountTask2 queryUnFinishTasks(int offset) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTask2 result = null;
        Cursor cursor = null;

        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // "LIMIT ?, 1" is SQLite's offset-then-count form, and the offset is bound as a string
        // built from the int. Without ORDER BY, positions follow SQLite's row order, so they stay
        // stable only while the underlying data is unchanged.
        cursor = dao.getDatabase().rawQuery(SELECT_COLUMN + ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName+" FROM PDA_COUNT_TASK AS T1 LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName +
                "=T2." + PdaGoodsDao.Properties.Goods_code.columnName + " LEFT JOIN PDA_COUNT_STOCK AS T3  ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName + " WHERE  T1." +
                PdaCountTaskDao.Properties.Task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName +
                "=0  AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?  AND " + PdaCountTableDao.Properties.Count_amount.columnName + " IS NULL LIMIT ?, 1", new String[]{"0", "2", getCurrentUser(), offset + ""});

        if (cursor.moveToFirst()) {
            result = buildTaskItem(cursor);
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");

        return result;
    }

    /**
     * Returns the task entities, not joined rows, for the given types. It keeps only sequence-0
     * tasks visible to the current user and excludes task states 3 and 4. Results are sorted by
     * area code, and distinct() removes duplicate rows.
     */
    public List<PdaCountTask> queryUnFinishTasks(int taskType, int countTaskType) {
        LogUtils.d(Thread.currentThread().getName());
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao().queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(taskType))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(countTaskType))
                .where(PdaCountTaskDao.Properties.Task_state.notIn(3, 4))
                .where(filterCurrentUser(PdaCountTaskDao.Properties.Task_mancode))
                .where(PdaCountTaskDao.Properties.Task_sequence.eq(0))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct().list();
    }

    /**
     * Returns true only when the count table exists and the current user has at least one open
     * sequence-0 task of type 0 and count type 2.
     */
    public boolean checkPermission() {
        LogUtils.d(Thread.currentThread().getName());
        // The existence check comes first, so a database without the count table answers false
        // without running the task query.
        boolean isTableExist = doesTableExist("PDA_COUNT_TABLE");
        if (!isTableExist) {
            return false;
        }
        // The state filter in queryUserUnFinishTasks excludes states 3, 4 and 5, one more than the
        // list queries in this class exclude.
        long count = queryUserUnFinishTasks(0, 2, getCurrentUser());
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Counts distinct sequence-0 tasks of the given types assigned to userId whose state is not 3,
     * 4 or 5. Unlike queryTotalTasksCount, it compares the user code directly instead of using
     * filterCurrentUser.
     */
    @Override
    public long queryUserUnFinishTasks(int taskType, int countTaskType, String userId) {
        LogUtils.d(Thread.currentThread().getName());
        return GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao().queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(taskType))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(countTaskType))
                .where(PdaCountTaskDao.Properties.Task_sequence.eq(0))
                .where(PdaCountTaskDao.Properties.Task_state.notIn(3, 4, 5))
                .where(PdaCountTaskDao.Properties.Task_mancode.eq(userId))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct().count();
    }


    /**
     * Lists all of the current user's sequence-0 tasks of type 0 and count type 2, with or without
     * counts, each carrying its summed amount (NULL when uncounted) and its stock amount.
     */
    public List<PdaCountTask2> queryCountRollList() {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaCountTask2> data = new ArrayList<>();
        Cursor cursor = null;
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // There is no count-amount condition here, which is the only difference from the
        // unfinished-task query, so counted and uncounted tasks both appear.
        cursor = dao.getDatabase().rawQuery(SELECT_COLUMN + ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName + " FROM PDA_COUNT_TASK AS T1 LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName +
                "=T2." + PdaGoodsDao.Properties.Goods_code.columnName + " LEFT JOIN PDA_COUNT_STOCK AS T3  ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName + " WHERE  T1." +
                PdaCountTaskDao.Properties.Task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName +
                "=0  AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=? ", new String[]{"0", "2", getCurrentUser()});

        if (cursor.moveToFirst()) {
            do {
                data.add(buildTaskItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");

        return data;
    }

    /**
     * Single-row page over the full roll list. It returns the row at the zero-based offset, or
     * null when offset is past the last row.
     */
    public PdaCountTask2 queryCountRollList(int offset) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTask2 result = null;
        Cursor cursor = null;

        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        cursor = dao.getDatabase().rawQuery(SELECT_COLUMN + ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName+" FROM PDA_COUNT_TASK AS T1 LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName +
                "=T2." + PdaGoodsDao.Properties.Goods_code.columnName + " LEFT JOIN PDA_COUNT_STOCK AS T3  ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName + " WHERE  T1." +
                PdaCountTaskDao.Properties.Task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName +
                "=0  AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?  LIMIT ?, 1", new String[]{"0", "2", getCurrentUser(), offset + ""});

        if (cursor.moveToFirst()) {
            result = buildTaskItem(cursor);

        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");

        return result;
    }

    /**
     * Looks up the current user's sequence-0 task of type 0 and count type 2 for one scanned goods
     * item, matching both its bar code and goods code and skipping tasks in state 3. Only the
     * first matching row is returned, and the result is null if nothing matches. goodsInfo must be
     * non-null, and Android's argument binding throws IllegalArgumentException if either code or
     * the user code is null.
     */
    public PdaCountTask2 queryCountRollItem(PdaGoods goodsInfo) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTask2 result = null;
        Cursor cursor = null;
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();

        // Filtering on T2 columns discards tasks with no goods row, even though the join is a LEFT
        // JOIN, because their T2 values are NULL and never equal the bound codes.
        cursor = dao.getDatabase().rawQuery(SELECT_COLUMN + ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName+" FROM PDA_COUNT_TASK AS T1 LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName +
                "=T2." + PdaGoodsDao.Properties.Goods_code.columnName + " LEFT JOIN PDA_COUNT_STOCK AS T3  ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName + " WHERE  T1." +
                PdaCountTaskDao.Properties.Task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName +
                "=0  AND  T2." + PdaGoodsDao.Properties.Bar_code.columnName + "=?  AND  T2." + PdaGoodsDao.Properties.Goods_code.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Task_state.columnName +  "!= 3 AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName +
                "= ?", new String[]{"0", "2", goodsInfo.getBar_code(), goodsInfo.getGoods_code(), getCurrentUser()});

        if (cursor.moveToFirst()) {
            result = buildTaskItem(cursor);

        }
        cursor.close();
        LogUtils.d(Thread.currentThread().getName() + " end");

        return result;
    }

    /**
     * Returns true when sql2_1_valid_data yields at least one goods group, meaning some unuploaded
     * count data has a positive total.
     */
    public boolean isUnUploadDataValid() {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // The query has no placeholders, so it is given an empty argument array.
        Cursor cursor = dao.getDatabase().rawQuery(sql2_1_valid_data, new String[]{});
        int totalCount = cursor.getCount();
        cursor.close();
        return totalCount > 0;
    }

    /**
     * Returns true when the current user has no sequence-0 task of type 0 and count type 2 left
     * without count rows. It runs the same query as the unfinished-task list but only reads the
     * row count, and the try/finally closes the cursor even on failure.
     */
    public boolean isAllTaskFinish() {
        LogUtils.d(Thread.currentThread().getName());
        Cursor cursor = null;
        int totalCount = 0;
        try {
            PdaCountTableDao dao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
            String raw = SELECT_COLUMN + ", T3." + PdaCountStockDao.Properties.Stock_amount.columnName +
                    " FROM PDA_COUNT_TASK AS T1 LEFT JOIN PDA_GOODS AS T2 ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName +
                    "=T2." + PdaGoodsDao.Properties.Goods_code.columnName + " LEFT JOIN PDA_COUNT_STOCK AS T3  ON  T1." + PdaCountTaskDao.Properties.Goods_code.columnName + "=T3." + PdaCountStockDao.Properties.Goods_code.columnName + " WHERE  T1." +
                    PdaCountTaskDao.Properties.Task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Count_task_type.columnName + "=?  AND  T1." + PdaCountTaskDao.Properties.Task_sequence.columnName +
                    "=0  AND  T1." + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?  AND " + PdaCountTableDao.Properties.Count_amount.columnName + " IS NULL";
            String[] selectionArgs = new String[]{"0", "2", getCurrentUser()};
            cursor = dao.getDatabase().rawQuery(raw, selectionArgs);
            totalCount = cursor.getCount();
        } finally {

            if (null != cursor) {
                cursor.close();
            }
        }

        LogUtils.d(Thread.currentThread().getName() + " end");
        // Zero rows means every matching task has count rows. This also returns true when the user
        // has no such tasks at all.
        return totalCount <= 0;
    }

}
