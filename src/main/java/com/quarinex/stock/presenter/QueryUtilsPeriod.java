/*
 * Reads and writes stock-count data for the period count through greenDAO: unfinished count tasks,
 * the rows counted under a task, and goods looked up by barcode. Each method fetches its DAO from
 * the shared GreenDaoManager session on every call, and the class keeps no state of its own.
 * Barcode lookups run raw SQL that joins the pack barcode table to the period goods table, then
 * map each cursor row with buildPeriodGoodsItem. Current-user filtering, the table check, the user
 * task count and cursor reads come from helpers inherited from QueryUtils.
 */
package com.quarinex.stock.presenter;

import android.database.Cursor;

import com.quarinex.common.account.AccountManager;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTaskDao;
import com.quarinex.stock.module.PdaPackBarCodeDao;
import com.quarinex.stock.module.PdaPeriodCountTable;
import com.quarinex.stock.module.PdaPeriodCountTableDao;
import com.quarinex.stock.module.PdaPeriodGoods;
import com.quarinex.stock.module.PdaPeriodGoodsDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 临期
 *
 */

public class QueryUtilsPeriod extends QueryUtils {

    /**
     * Returns tasks matching both type codes whose state is neither 3 nor 4 and whose task man
     * code passes the inherited current-user filter, sorted by area code. greenDAO joins the where
     * calls with AND, and distinct drops duplicate rows. Returns an empty list when nothing
     * matches.
     */
    public List<PdaCountTask> queryUnFinishTasks(int taskType, int countTaskType) {
        LogUtils.d(Thread.currentThread().getName());
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getPdaCountTaskDao()
                .queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(taskType))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(countTaskType))
                .where(PdaCountTaskDao.Properties.Task_state.notIn(3, 4))
                .where(filterCurrentUser(PdaCountTaskDao.Properties.Task_mancode))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct()
                .list();
    }

    /**
     * Returns true only when PDA_PERIOD_COUNT_TABLE exists and the inherited count of unfinished
     * tasks for the logged-in account name, called with the fixed arguments 0 and 3, is above
     * zero. The table check runs first, so the count query never runs while that table is missing.
     */
    public boolean checkPermission() {
        LogUtils.d(Thread.currentThread().getName());
        // 检测表是否存在
        if (!doesTableExist("PDA_PERIOD_COUNT_TABLE")) {
            return false;
        }
        long count = queryUserUnFinishTasks(0, 3, AccountManager.getInstance().getAccName());
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Finds the row that this task's man code counted most recently in the task's plan and area.
     * Rows are sorted newest Count_time first and cut to one, so the list holds a single element
     * or is empty.
     */
    public List<PdaPeriodCountTable> queryLastEditGoods(PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getPdaPeriodCountTableDao()
                .queryBuilder()
                .where(PdaPeriodCountTableDao.Properties.Inventory_planId.eq(task.getInventory_planId()))
                .where(PdaPeriodCountTableDao.Properties.Area_code.eq(task.getArea_code()))
                .where(PdaPeriodCountTableDao.Properties.Count_man_code.eq(task.getTask_mancode()))
                .orderDesc(PdaPeriodCountTableDao.Properties.Count_time)
                .limit(1)
                .list();
    }

    /**
     * Counts distinct goods codes among the rows of the task's plan and area. The string condition
     * is appended after the ANDed filters, so the query ends with AND 1=1 GROUP BY the goods code
     * column and returns one row per code. For example, rows for goods A, A and B give 2. Unlike
     * queryLastEditGoods, this count is not filtered by the counting man.
     */
    public long getSkuCountInCurrentTask(PdaCountTask task) {
        LogUtils.d(Thread.currentThread().getName());
        return GreenDaoManager.getInstance()
            .getDaoSession()
            .getPdaPeriodCountTableDao()
            .queryBuilder()
            .where(PdaPeriodCountTableDao.Properties.Inventory_planId.eq(task.getInventory_planId()))
            .where(PdaPeriodCountTableDao.Properties.Area_code.eq(task.getArea_code()))
            .where(new WhereCondition.StringCondition("1=1 GROUP BY " + PdaPeriodCountTableDao.Properties.Goods_code.columnName))
            .list()
            .size();
    }

    /**
     * Writes countAmount onto the item and into every table row that shares its plan id, count
     * time, goods code, bar code and area code. Product date, expire date and the broken flag are
     * rewritten from the item's current values in the same statement. A null item leaves the
     * database untouched.
     */
    public void updateCountAmount(String countAmount, PdaPeriodCountTable tableItem) {

        PdaPeriodCountTableDao dao = GreenDaoManager.getInstance()
                .getDaoSession()
                .getPdaPeriodCountTableDao();
        if (tableItem != null) {

            // Set on the item first because the bound arguments below read the amount back from
            // it.
            tableItem.setCount_amount(countAmount);
            String sql = "UPDATE PDA_PERIOD_COUNT_TABLE"
                    + " SET "
                    + PdaPeriodCountTableDao.Properties.Count_amount.columnName
                    + " =? , "
                    + PdaPeriodCountTableDao.Properties.Product_date.columnName
                    + " =? , "
                    + PdaPeriodCountTableDao.Properties.Expire_date.columnName
                    + " =? , "
                    + PdaPeriodCountTableDao.Properties.Is_broken.columnName
                    + " =? "
                    + "WHERE "
                    + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName
                    + " =? AND "
                    + PdaPeriodCountTableDao.Properties.Count_time.columnName
                    + " =? AND "
                    + PdaPeriodCountTableDao.Properties.Goods_code.columnName
                    + " =? AND "
                    + PdaPeriodCountTableDao.Properties.Bar_code.columnName
                    + " =? AND "
                    + PdaPeriodCountTableDao.Properties.Area_code.columnName
                    + " =?";
            // Argument order must follow the placeholders: the four SET values, then the five
            // WHERE keys. The rows are matched by these columns, not by the entity key.
            dao.getDatabase().execSQL(sql, new Object[]{
                    tableItem.getCount_amount(),
                    tableItem.getProduct_date(),
                    tableItem.getExpire_date(),
                    tableItem.getIs_broken(),
                    tableItem.getInventory_planId(),
                    tableItem.getCount_time(),
                    tableItem.getGoods_code(),
                    tableItem.getBar_code(),
                    tableItem.getArea_code()
            });
        }
    }

    /**
     * Maps the current cursor row to a new PdaPeriodGoods, reading each column by name. Goods
     * code, bar code, unit and pack rate use the pack barcode properties because the queries take
     * them from T1, the left side of the join. The T2 fields can be null when no period goods row
     * matches.
     */
    public PdaPeriodGoods buildPeriodGoodsItem(Cursor cursor) {
        PdaPeriodGoods goods = new PdaPeriodGoods();
        goods.setInventory_planId(getString(cursor, PdaPeriodGoodsDao.Properties.Inventory_planId));
        goods.setGoods_name(getString(cursor, PdaPeriodGoodsDao.Properties.Goods_name));
        goods.setGoods_no(getString(cursor, PdaPeriodGoodsDao.Properties.Goods_no));
        goods.setProd_area(getString(cursor, PdaPeriodGoodsDao.Properties.Prod_area));
        goods.setGoods_spec(getString(cursor, PdaPeriodGoodsDao.Properties.Goods_spec));
        goods.setCategory_code(getString(cursor, PdaPeriodGoodsDao.Properties.Category_code));
        goods.setCategory_name(getString(cursor, PdaPeriodGoodsDao.Properties.Category_name));
        goods.setGoods_code(getString(cursor, PdaPackBarCodeDao.Properties.Goods_code));
        goods.setBar_code(getString(cursor, PdaPackBarCodeDao.Properties.Bar_code));
        goods.setWhole_measure_unit(getString(cursor, PdaPackBarCodeDao.Properties.Measure_unit));
        goods.setWhole_pack_rate(getString(cursor, PdaPackBarCodeDao.Properties.Pack_rate));
        goods.setPeriod_date(getInt(cursor,PdaPeriodGoodsDao.Properties.Period_date));
        return goods;
    }

    public PdaPeriodGoods queryPeriodGoods(String barCode, String goodsCode) {
        LogUtils.d(Thread.currentThread().getName());
        PdaPeriodGoodsDao dao = GreenDaoManager.getInstance()
                .getDaoSession()
                .getPdaPeriodGoodsDao();

        // Selecting from pda_pack_barcode with a LEFT JOIN means a barcode that has no
        // PDA_PERIOD_GOODS row still returns a row, with its T2 columns null. LIMIT 1 keeps only
        // the first match for the bar code and goods code pair.
        String sql =
                " SELECT " +
                        " T2." + PdaPeriodGoodsDao.Properties.Inventory_planId.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Goods_name.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Goods_no.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Prod_area.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Goods_spec.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Category_code.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Category_name.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Period_date.columnName + "," +
                         " T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Pack_id.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Bar_code.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Measure_unit.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Pack_rate.columnName +
                        " FROM pda_pack_barcode AS T1 " +
                        " LEFT JOIN PDA_PERIOD_GOODS AS T2 ON T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "=T2." + PdaPeriodGoodsDao.Properties.Goods_code.columnName +
                        " WHERE " +
                        " T1." + PdaPackBarCodeDao.Properties.Bar_code.columnName + "=? " +
                        " AND " +
                         " T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "=? " +
                        " LIMIT 1 ";

        Cursor cursor = dao
                .getDatabase()
                .rawQuery(sql,
                        new String[]{barCode, goodsCode});
        // Stays null when no row matches, and that null is what the caller receives.
        PdaPeriodGoods goods = null;
        if (cursor.moveToFirst()) {
            goods = buildPeriodGoodsItem(cursor);
        }
        // Closed only after the row has been copied into goods.
        cursor.close();
        LogUtils.d(" parse end");
        return goods;
    }

    /**
     * Uses the same join as queryPeriodGoods, but filters on bar code alone and sets no limit. A
     * bar code shared by several goods, or a goods code with several period rows, yields one item
     * per joined row. Returns an empty list, never null, when nothing matches.
     */
    public List<PdaPeriodGoods> queryPeriodGoodsList(String barCode) {
        PdaPeriodGoodsDao dao = GreenDaoManager.getInstance()
                .getDaoSession()
                .getPdaPeriodGoodsDao();
        List<PdaPeriodGoods> list = new ArrayList<>();

        String sql =
                " SELECT " +
                        " T2." + PdaPeriodGoodsDao.Properties.Inventory_planId.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Goods_name.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Goods_no.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Prod_area.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Goods_spec.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Category_code.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Category_name.columnName + "," +
                        " T2." + PdaPeriodGoodsDao.Properties.Period_date.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Pack_id.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Bar_code.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Measure_unit.columnName + "," +
                        " T1." + PdaPackBarCodeDao.Properties.Pack_rate.columnName +
                        " FROM pda_pack_barcode AS T1 " +
                        " LEFT JOIN PDA_PERIOD_GOODS AS T2 ON T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "=T2." + PdaPeriodGoodsDao.Properties.Goods_code.columnName +
                        " WHERE " +
                        " T1." + PdaPackBarCodeDao.Properties.Bar_code.columnName + "=?";

        Cursor cursor = dao
                .getDatabase()
                .rawQuery(sql,
                        new String[]{barCode});
        // moveToFirst guards the do-while, so an empty cursor adds nothing to the list.
        if (cursor.moveToFirst()) {
            do {
                list.add(buildPeriodGoodsItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtils.d(" parse end:" + list.size());
        return list;
    }
}
