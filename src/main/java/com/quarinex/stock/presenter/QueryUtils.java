/*
 * Reads and updates the local stock-count tables through greenDAO's SQLite database. It selects
 * count records whose tasks are finished but whose upload flag is still 0, marks them uploaded,
 * moves task states, counts tasks and looks up goods by barcode. SQL text is built into instance
 * fields, combined with UNION inside a method and run with rawQuery. Each cursor row is then
 * mapped by a build...Item helper that reads columns by the names the branches alias to. The mark
 * methods take a list returned by a queryUnUpload... method and set each row's upload flag (or its
 * task's state), which removes those rows from later batches. Plan, dept and user are read from
 * AccountManager each time a method runs.
 */
package com.quarinex.stock.presenter;

import android.database.Cursor;
import android.text.TextUtils;

import com.quarinex.common.account.AccountManager;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.module.AddSequenceBean;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.module.PdaCountStockDao;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTableDao;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaCountTaskDao;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.module.PdaGoodsDao;
import com.quarinex.stock.module.PdaPackBarCodeDao;
import com.quarinex.stock.module.PdaPeriodCountTable;
import com.quarinex.stock.module.PdaPeriodCountTableDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Column reads go through getString, getInt and getColumnIndex, which take a greenDAO Property and
 * come from BaseQueryUtils. Every SQL field is an instance field initialised in declaration order
 * when the object is created. T1, T2, TGoods, TPeriodCount and simpleDateFormat must therefore
 * stay above the strings that use them. If a prefix were moved below, concatenation would put the
 * text "null" into the SQL. If simpleDateFormat were moved below, building sql2EmtpyTask would
 * throw a NullPointerException.
 */
public class QueryUtils extends BaseQueryUtils {

    /**
     * Every join in this class treats a task as finished when its state is this value or
     * DIFF_TASK_STATE_LOCAL_FINISHED. markAllCountDiffTaskFinish only rewrites tasks whose state
     * currently equals this value. markAllCountRollTaskFinish always writes this value, whatever
     * state the passed task carries.
     */
    public static final int TASK_STATE_LOCAL_FINISHED = 3;
    /**
     * sql1EmtpyTask and sql2EmtpyTask select only tasks in this state. queryUserUnFinishTasks
     * leaves such tasks out of its unfinished count, just as it does for the two finished states.
     */
    public static final int TASK_STATE_LOCAL_ABANDON = 5;
    /**
     * markListUploaded writes this state for a roll record (count_task_type 2) whose count amount
     * is empty. sql2EmtpyTask only picks tasks in state 5, so after the change the task no longer
     * appears in the empty-task batch. sqlUploadTaskCountSQL2_ROLL_ABADON then counts it among the
     * uploaded items.
     */
    public static final int TASK_STATE_LOCAL_ABANDON_UPLOADED = 6;
    /**
     * This is the second finished state: each IN(...) join in the count queries accepts it
     * alongside TASK_STATE_LOCAL_FINISHED, and queryFinishedTasksCount counts it as finished.
     */
    public static final int DIFF_TASK_STATE_LOCAL_FINISHED = 4;

    /**
     * Each prefix ends in a dot, so T1 + columnName gives a qualified name such as
     * PDA_COUNT_TABLE.<column>. The joins compare columns of two tables that carry the same kinds
     * of keys (plan id, task type, area code), and qualifying every reference keeps each one tied
     * to its own table.
     */
    String T1 = "PDA_COUNT_TABLE" + ".";
    String T2 = "PDA_COUNT_TASK" + ".";
    /**
     * TGoods is used only by sql2EmtpyTask, to take the barcode and goods name from PDA_GOODS.
     * TPeriodCount qualifies the columns of the period queries that read PDA_PERIOD_COUNT_TABLE.
     */
    String TGoods = "PDA_GOODS" + ".";
    String TPeriodCount = "PDA_PERIOD_COUNT_TABLE" + ".";

    /**
     * Selects not-yet-uploaded count_task_type 0 records with a NULL goods code whose matching
     * task is finished (state 3 or 4). A task matches on plan, task type, count type, sequence and
     * area, and its man code must equal the record's counter code. GROUP BY area returns one row
     * per area. markListUploaded sees the empty goods code and marks every record of that area
     * through its by-area statement. This branch fixes the 17-column order that sql1EmtpyTask,
     * sql2EmtpyTask and sqlPeriodEmtpyTaskForCount must match for UNION.
     */
    String sql0EmtpyTask = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_amount.columnName + " AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_time.columnName + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Area_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " IS NULL"
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Area_code.columnName;

    /**
     * Same filter as sql0EmtpyTask, applied to the period table: not uploaded, NULL goods code,
     * finished task, one row per area. The join is only on plan, area and man code. It puts NULL
     * in the task type, count type, sequence and roll id positions so that it yields the same 17
     * columns, in the same order, as the count-table branches. That lets
     * queryUnUploadEmptyTaskTotalCount append it to their UNION.
     */
    String sqlPeriodEmtpyTaskForCount = "SELECT "
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ", NULL AS " + PdaCountTableDao.Properties.Task_type.columnName + ", NULL AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ", NULL AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_amount.columnName + " AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_time.columnName + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + "," +
            " NULL AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_PERIOD_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Area_code.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + TPeriodCount + PdaPeriodCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_code.columnName + " IS NULL"
            + "  GROUP BY " + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName;

    /**
     * Same rows as sqlPeriodEmtpyTaskForCount, but with the product, period and expire dates and
     * the broken flag added. That makes 21 columns, so it cannot join the 17-column UNION and is
     * run on its own by queryPeriodUnUploadEmptyTaskList. buildPeriodCountTableItem needs these
     * extra columns, because it reads them by name from every row.
     */
    String sqlPeriodEmtpyTask = "SELECT "
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ", NULL AS " + PdaCountTableDao.Properties.Task_type.columnName + ", NULL AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ", NULL AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_amount.columnName + " AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_time.columnName + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","

            + TPeriodCount + PdaPeriodCountTableDao.Properties.Product_date.columnName + " AS " + PdaPeriodCountTableDao.Properties.Product_date.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Period_date.columnName + " AS " + PdaPeriodCountTableDao.Properties.Period_date.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Expire_date.columnName + " AS " + PdaPeriodCountTableDao.Properties.Expire_date.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Is_broken.columnName + " AS " + PdaPeriodCountTableDao.Properties.Is_broken.columnName + ","

            + " NULL AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_PERIOD_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Area_code.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + TPeriodCount + PdaPeriodCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_code.columnName + " IS NULL"
            + "  GROUP BY " + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName;

    /**
     * Selects not-yet-uploaded count_task_type 1 records whose task is in state 5. The join goes
     * through the goods code instead of the area, plus man code, plan, types and sequence. With no
     * aggregate, grouping by area, goods and barcode keeps one row per group, with the other
     * values from one of the group's rows. These rows carry a goods code, so markListUploaded
     * marks them with the goods-and-barcode statement for their exact area.
     */
    String sql1EmtpyTask = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","

            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","

            + T1 + PdaCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_amount.columnName + " AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_time.columnName + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_ABANDON + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=1"
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Area_code.columnName + "," + T1 + PdaCountTableDao.Properties.Goods_code.columnName + "," + T1 + PdaCountTableDao.Properties.Bar_code.columnName;

    String sql2EmtpyTask2 = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","

            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","

            + T1 + PdaCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_amount.columnName + " AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_time.columnName + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_ABANDON + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=2"
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Area_code.columnName + "," + T1 + PdaCountTableDao.Properties.Goods_code.columnName + "," + T1 + PdaCountTableDao.Properties.Bar_code.columnName;

    /**
     * Formats the current time as a 14-digit year-to-seconds string. The formatter is used once,
     * while sql2EmtpyTask is built, so the Count_time that query reports is the moment this object
     * was created, not the moment the query runs. The digits are concatenated without quotes, so
     * SQLite reads them as an integer literal.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Reads tasks rather than count records. It selects task_type 0 roll tasks (count_task_type 2)
     * in state 5 for one plan and one man code; the two ? are bound in that order. The LEFT JOIN
     * to PDA_GOODS fills the barcode and goods name, which stay NULL when no goods row matches.
     * Location and count amount are NULL. The NULL amount is what sends each row down
     * markListUploaded's task-state branch. GROUP BY goods code yields one row per goods code.
     */
    String sql2EmtpyTask = "SELECT "
            + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","

            + T2 + PdaCountTaskDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + " NULL AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + TGoods + PdaGoodsDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","

            + TGoods + PdaGoodsDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + " NULL AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + simpleDateFormat.format(new Date()) + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Task_manname.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","
            + T2 + PdaCountTaskDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TASK"
            + " LEFT JOIN PDA_GOODS ON "
            + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + TGoods + PdaGoodsDao.Properties.Goods_code.columnName + ""
            + " WHERE " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_ABANDON + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=0"
            + "  AND " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=2"
            + "  AND " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
            + "  GROUP BY " + T2 + PdaCountTaskDao.Properties.Goods_code.columnName;

    //盘点任务类型 0
    String sql0 = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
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
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Area_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " IS NOT NULL"
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Area_code.columnName + "," + T1 + PdaCountTableDao.Properties.Goods_code.columnName + "," + T1 + PdaCountTableDao.Properties.Bar_code.columnName;

    /**
     * Selects not-yet-uploaded period records that have a goods code and whose task is finished,
     * of count_task_type 3, for the same plan, area, man code and dept. Grouping by all three
     * dates, the broken flag, area, goods and barcode keeps records that differ only in a date
     * apart. Inside a group the amounts are summed and the earliest count time is kept. For
     * example, amounts 2 and 4 with the same dates come back as one row of 6.
     */
    String sqlPeriod = "SELECT "
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Product_date.columnName + " AS " + PdaPeriodCountTableDao.Properties.Product_date.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Period_date.columnName + " AS " + PdaPeriodCountTableDao.Properties.Period_date.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Expire_date.columnName + " AS " + PdaPeriodCountTableDao.Properties.Expire_date.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Is_broken.columnName + " AS " + PdaPeriodCountTableDao.Properties.Is_broken.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Dept_code.columnName + " AS " + PdaPeriodCountTableDao.Properties.Dept_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName + " AS " + PdaPeriodCountTableDao.Properties.Area_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Location_code.columnName + " AS " + PdaPeriodCountTableDao.Properties.Location_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Bar_code.columnName + " AS " + PdaPeriodCountTableDao.Properties.Bar_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_code.columnName + " AS " + PdaPeriodCountTableDao.Properties.Goods_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_name.columnName + " AS " + PdaPeriodCountTableDao.Properties.Goods_name.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Category_code.columnName + " AS " + PdaPeriodCountTableDao.Properties.Category_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Category_name.columnName + " AS " + PdaPeriodCountTableDao.Properties.Category_name.columnName + ","
            + "SUM(" + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaPeriodCountTableDao.Properties.Count_amount.columnName + ","
            + "MIN(" + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_time.columnName + ") AS " + PdaPeriodCountTableDao.Properties.Count_time.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaPeriodCountTableDao.Properties.Count_man_code.columnName + ","
            + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaPeriodCountTableDao.Properties.Count_man_name.columnName + ""
            + " FROM PDA_PERIOD_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Area_code.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_man_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Dept_code.columnName + "=" + TPeriodCount + PdaPeriodCountTableDao.Properties.Dept_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=3"
            + "  WHERE " + TPeriodCount + PdaPeriodCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_code.columnName + " IS NOT NULL"
            + "  GROUP BY " + TPeriodCount + PdaPeriodCountTableDao.Properties.Product_date.columnName
            + "," + TPeriodCount + PdaPeriodCountTableDao.Properties.Period_date.columnName
            + "," + TPeriodCount + PdaPeriodCountTableDao.Properties.Expire_date.columnName
            + "," + TPeriodCount + PdaPeriodCountTableDao.Properties.Is_broken.columnName
            + "," + TPeriodCount + PdaPeriodCountTableDao.Properties.Area_code.columnName
            + "," + TPeriodCount + PdaPeriodCountTableDao.Properties.Goods_code.columnName
            + "," + TPeriodCount + PdaPeriodCountTableDao.Properties.Bar_code.columnName;

    //盘点任务类型 1
    String sql1 = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_amount.columnName + " AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_time.columnName + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=1 ";

    //区域码 800000-899999 的卷盘盘点, 任务序号大于 0
    String sql2_maichang = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + " 888888 AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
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
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "> 0 " + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=2"
            + "  AND " + T1 + PdaCountTableDao.Properties.Area_code.columnName + " BETWEEN " + AddSequenceBean.AREA_CODE_MAICHANG + " AND " + (AddSequenceBean.AREA_CODE_MAICHANG + 99999)
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Goods_code.columnName;

    //区域码 900000-999999 的卷盘盘点, 任务序号大于 0
    String sql2_cangku = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + " 999999 AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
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
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "> 0 " + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=2"
            + "  AND " + T1 + PdaCountTableDao.Properties.Area_code.columnName + " BETWEEN " + AddSequenceBean.AREA_CODE_CANGKU + " AND " + (AddSequenceBean.AREA_CODE_CANGKU + 99999)
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Goods_code.columnName;

    //区域码 800000-899999 的卷盘盘点, 任务序号为 0
    String sql2_1_maichang = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + " 888888 AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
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
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "= 0 " + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=2"
            + "  AND " + T1 + PdaCountTableDao.Properties.Area_code.columnName + " BETWEEN " + AddSequenceBean.AREA_CODE_MAICHANG + " AND " + (AddSequenceBean.AREA_CODE_MAICHANG + 99999)
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Goods_code.columnName;

    //区域码 900000-999999 的卷盘盘点, 任务序号为 0
    String sql2_1_cangku = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + " 999999 AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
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
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "= 0 " + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Goods_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName
            + " WHERE " + T1 + PdaCountTableDao.Properties.Is_upload.columnName + "=0"
            + "  AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=2"
            + "  AND " + T1 + PdaCountTableDao.Properties.Area_code.columnName + " BETWEEN " + AddSequenceBean.AREA_CODE_CANGKU + " AND " + (AddSequenceBean.AREA_CODE_CANGKU + 99999)
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Goods_code.columnName;

    /**
     * One row per area among the given plan, dept and man code's count_task_type 0 tasks. The
     * three ? are bound in that order. queryTaskTotalCount uses only the number of rows, not their
     * contents.
     */
    String sqlTaskCountSQL1 = "SELECT * FROM PDA_COUNT_TASK"
            + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Dept_code.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + "=0"
            + "  GROUP BY " + PdaCountTaskDao.Properties.Area_code.columnName
            + " , " + PdaCountTaskDao.Properties.Count_task_type.columnName;


    /**
     * Same shape as sqlTaskCountSQL1 for count_task_type 3, giving one row per area of the user's
     * period-count tasks.
     */
    String sqlTaskCountSQL_PERIOD = "SELECT * FROM PDA_COUNT_TASK"
            + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Dept_code.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + "=3"
            + "  GROUP BY " + PdaCountTaskDao.Properties.Area_code.columnName
            + " , " + PdaCountTaskDao.Properties.Count_task_type.columnName;


    /**
     * Groups count_task_type 1 and 2 tasks together by goods code, so a goods code present in both
     * types adds one row, not two. For example, goods G with a type-1 task and a type-2 task
     * contributes a single row.
     */
    String sqlTaskCountSQL2 = "SELECT * FROM PDA_COUNT_TASK"
            + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Dept_code.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + " in(1,2)"
            + "  GROUP BY " + PdaCountTaskDao.Properties.Goods_code.columnName;


    /**
     * COUNT(*) with GROUP BY returns one row per area that has at least one uploaded
     * count_task_type 0 record. queryUploadedTaskTotalCount counts these rows, so the result is a
     * number of areas, not a number of records.
     */
    String sqlUploadTaskCountSQL1 = "SELECT COUNT(*) FROM PDA_COUNT_TABLE"
            + " WHERE " + PdaCountTableDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Dept_code.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Count_man_code.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Count_task_type.columnName + "=0"
            + "  AND " + PdaCountTableDao.Properties.Is_upload.columnName + "=1"
            + "  GROUP BY " + PdaCountTableDao.Properties.Area_code.columnName;

    /**
     * Returns one row per area holding at least one uploaded period record for the given plan,
     * dept and counter.
     */
    String sqlUploadTaskCountSQLPeriod = "SELECT COUNT(*) FROM PDA_PERIOD_COUNT_TABLE"
            + " WHERE " + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + PdaPeriodCountTableDao.Properties.Dept_code.columnName + "=?"
            + "  AND " + PdaPeriodCountTableDao.Properties.Count_man_code.columnName + "=?"
            + "  AND " + PdaPeriodCountTableDao.Properties.Is_upload.columnName + "=1"
            + "  GROUP BY " + PdaCountTableDao.Properties.Area_code.columnName;

    /**
     * Returns one row per goods code holding at least one uploaded count_task_type 1 record.
     */
    String sqlUploadTaskCountSQL2 = "SELECT COUNT(*) FROM PDA_COUNT_TABLE"
            + " WHERE " + PdaCountTableDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Dept_code.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Count_man_code.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Count_task_type.columnName + " in(1)"
            + "  AND " + PdaCountTableDao.Properties.Is_upload.columnName + "=1"
            + "  GROUP BY " + PdaCountTableDao.Properties.Goods_code.columnName;

    /**
     * Returns one row per goods code holding at least one uploaded roll record (count_task_type
     * 2).
     */
    String sqlUploadTaskCountSQL2_ROLL = "SELECT COUNT(*) FROM PDA_COUNT_TABLE"
            + " WHERE " + PdaCountTableDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Dept_code.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Count_man_code.columnName + "=?"
            + "  AND " + PdaCountTableDao.Properties.Count_task_type.columnName + " in(2)"
            + "  AND " + PdaCountTableDao.Properties.Is_upload.columnName + "=1"
            + "  GROUP BY " + PdaCountTableDao.Properties.Goods_code.columnName;


    /**
     * Counts roll tasks in state 6. The WHERE clause pins both the plan and the dept, and the
     * GROUP BY is on exactly those two columns, so the query returns at most one row. However many
     * such tasks exist, they add at most 1 to queryUploadedTaskTotalCount.
     */
    String sqlUploadTaskCountSQL2_ROLL_ABADON = "SELECT COUNT(*) FROM PDA_COUNT_TASK"
            + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Dept_code.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + "=?"
            + "  AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + " in(2)"
            + "  AND " + PdaCountTaskDao.Properties.Task_state.columnName + "=" + TASK_STATE_LOCAL_ABANDON_UPLOADED
            + "  GROUP BY " + PdaCountTaskDao.Properties.Inventory_planId.columnName + " , " + PdaCountTaskDao.Properties.Dept_code.columnName;

    //导出信息
    String queryExportAreaCodeList = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + "SUM(" + T1 + PdaCountTableDao.Properties.Count_amount.columnName + ") AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_time.columnName + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Area_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + "=0"
            + "  GROUP BY " + T1 + PdaCountTableDao.Properties.Area_code.columnName;
    /**
     * Returns the detail rows of one area whose task is finished, with no filter on the upload
     * flag. Rows with a NULL goods code are left out. The six ? are bound by queryExportList in
     * this order: plan, task type, count type, sequence, dept, area.
     */
    String queryExportList = "SELECT "
            + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AS " + PdaCountTableDao.Properties.Inventory_planId.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AS " + PdaCountTableDao.Properties.Task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AS " + PdaCountTableDao.Properties.Count_task_type.columnName + ","
            + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AS " + PdaCountTableDao.Properties.Task_sequence.columnName + ","
            + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " AS " + PdaCountTableDao.Properties.Dept_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AS " + PdaCountTableDao.Properties.Area_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Location_code.columnName + " AS " + PdaCountTableDao.Properties.Location_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Bar_code.columnName + " AS " + PdaCountTableDao.Properties.Bar_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " AS " + PdaCountTableDao.Properties.Goods_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Goods_name.columnName + " AS " + PdaCountTableDao.Properties.Goods_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_code.columnName + " AS " + PdaCountTableDao.Properties.Category_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Category_name.columnName + " AS " + PdaCountTableDao.Properties.Category_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_amount.columnName + " AS " + PdaCountTableDao.Properties.Count_amount.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_time.columnName + " AS " + PdaCountTableDao.Properties.Count_time.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + " AS " + PdaCountTableDao.Properties.Count_man_code.columnName + ","
            + T1 + PdaCountTableDao.Properties.Count_man_name.columnName + " AS " + PdaCountTableDao.Properties.Count_man_name.columnName + ","
            + T1 + PdaCountTableDao.Properties.Roll_id.columnName + " AS " + PdaCountTableDao.Properties.Roll_id.columnName
            + " FROM PDA_COUNT_TABLE"
            + " JOIN PDA_COUNT_TASK ON"
            + " " + T2 + PdaCountTaskDao.Properties.Task_state.columnName + " IN(" + TASK_STATE_LOCAL_FINISHED + "," + DIFF_TASK_STATE_LOCAL_FINISHED + ") AND"
            + " " + T2 + PdaCountTaskDao.Properties.Inventory_planId.columnName + "=" + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Count_task_type.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_sequence.columnName + "=" + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Area_code.columnName + "=" + T1 + PdaCountTableDao.Properties.Area_code.columnName + " AND"
            + " " + T2 + PdaCountTaskDao.Properties.Task_mancode.columnName + "=" + T1 + PdaCountTableDao.Properties.Count_man_code.columnName + ""
            + " WHERE " + T1 + PdaCountTableDao.Properties.Inventory_planId.columnName + " =?"
            + " AND " + T1 + PdaCountTableDao.Properties.Task_type.columnName + " =?"
            + " AND " + T1 + PdaCountTableDao.Properties.Count_task_type.columnName + " =?"
            + " AND " + T1 + PdaCountTableDao.Properties.Task_sequence.columnName + " =?"
            + " AND " + T1 + PdaCountTableDao.Properties.Dept_code.columnName + " =?"
            + " AND " + T1 + PdaCountTableDao.Properties.Area_code.columnName + " =?"
            + " AND " + T1 + PdaCountTableDao.Properties.Goods_code.columnName + " IS NOT NULL ";

    /**
     * Counts the current user's tasks of one task type and count type in any state; distinct()
     * asks for DISTINCT in the count. Compare queryFinishedTasksCount, which adds the state
     * filter.
     */
    public long queryTotalTasksCount(int taskType, int countTaskType) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        return pdaCountTaskDao.queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(taskType)
                        , PdaCountTaskDao.Properties.Count_task_type.eq(countTaskType))
                .where(filterCurrentUser(PdaCountTaskDao.Properties.Task_mancode))
                .distinct()
                .count();
    }

    /**
     * Same filters as queryTotalTasksCount, plus state 3 or 4. Both counts are taken for the same
     * user, so the two can be compared directly.
     */
    public long queryFinishedTasksCount(int taskType, int countTaskType) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        return pdaCountTaskDao.queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(taskType)
                        , PdaCountTaskDao.Properties.Count_task_type.eq(countTaskType))
                .where(PdaCountTaskDao.Properties.Task_state.in(TASK_STATE_LOCAL_FINISHED, DIFF_TASK_STATE_LOCAL_FINISHED))
                .where(filterCurrentUser(PdaCountTaskDao.Properties.Task_mancode))
                .distinct()
                .count();
    }

    /**
     * Builds an equality condition on the given task or table column against the logged-in account
     * name. The raw-SQL methods bind that same name as man code.
     */
    public WhereCondition filterCurrentUser(Property property) {
        return property.eq(getCurrentUser());
    }

    /**
     * Returns the account name from AccountManager. This value is stored as task man code and
     * counter code, so all per-user filters rely on it.
     */
    public String getCurrentUser() {
        return AccountManager.getInstance().getAccName();
    }

    /**
     * Returns up to limit not-yet-uploaded count-table rows, mapped by buildCountTableItem. sql0
     * sums count_task_type 0 records with a goods code per area, goods and barcode, keeping the
     * earliest time. sql1 adds count_task_type 1 records one by one. The four sql2_* branches
     * collapse roll records per goods code inside each area range, reporting 888888 or 999999 as
     * the area. Records whose task is not finished are never returned.
     */
    public List<PdaCountTable> queryUnUploadList(int taskType, int limit) {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaCountTable> list = new ArrayList<>();
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // UNION, not UNION ALL, drops rows identical in all 17 columns. Rows come out oldest count
        // time first, and LIMIT caps the batch. For example, with limit 50 and 120 pending rows,
        // the first call returns the 50 oldest; once those are marked, the next call returns the
        // following 50.
        String sql = sql0
                + " UNION " + sql1
                + " UNION " + sql2_maichang
                + " UNION " + sql2_cangku
                + " UNION " + sql2_1_maichang
                + " UNION " + sql2_1_cangku
                + " ORDER BY " + T1 + PdaCountTableDao.Properties.Count_time.columnName
                + " LIMIT ?";
        // rawQuery binds only strings, so the limit is passed as its decimal text for the single ?
        // after LIMIT.
        String[] args = {"" + limit};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, args);
        // moveToFirst returns false on an empty result, so no rows gives an empty list rather than
        // a read from an invalid position.
        if (cursor.moveToFirst()) {
            do {
                list.add(buildCountTableItem(cursor));
            }
            while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into an entity, so the
        // returned list does not depend on it.
        cursor.close();
        return list;
    }


    /**
     * Period counterpart of queryUnUploadList: it runs sqlPeriod alone, oldest count time first,
     * and caps the batch at limit rows. Each row is mapped by buildPeriodCountTableItem, which
     * also reads the date and broken-flag columns that sqlPeriod selects.
     */
    public List<PdaPeriodCountTable> queryPeriodUnUploadList(int taskType, int limit) {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaPeriodCountTable> list = new ArrayList<>();
        PdaPeriodCountTableDao pdaPeriodCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao();

        String sql = sqlPeriod
                + " ORDER BY " + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_time.columnName
                + " LIMIT ?";
        String[] args = {"" + limit};
        Cursor cursor = pdaPeriodCountTableDao.getDatabase().rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            do {
                list.add(buildPeriodCountTableItem(cursor));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns up to limit placeholder rows: areas counted without goods (sql0EmtpyTask), abandoned
     * count_task_type 1 records (sql1EmtpyTask), and abandoned roll tasks that have no count
     * amount (sql2EmtpyTask). If PDA_COUNT_TABLE is not present yet, an empty list is returned
     * before any SQL runs. A query naming that table would fail otherwise.
     */
    public List<PdaCountTable> queryUnUploadEmptyTaskList(int taskType, int limit) {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaCountTable> list = new ArrayList<>();

        if (!doesTableExist("PDA_COUNT_TABLE")) {
            return list;
        }
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        // sql2EmtpyTask supplies Count_time as a constant timestamp, so in the ordering its rows
        // sort as if counted when this object was created.
        String sql = sql0EmtpyTask
                + " UNION " + sql1EmtpyTask
                + " UNION " + sql2EmtpyTask
                + " ORDER BY " + T1 + PdaCountTableDao.Properties.Count_time.columnName
                + " LIMIT ?";
        // The bind order follows the placeholders in the final SQL. The first two ? sit in
        // sql2EmtpyTask (plan id, then man code); the other two branches have none. The last ? is
        // the LIMIT. Reordering the UNION branches or the array would shift these values.
        String[] args = {AccountManager.getInstance().getCurrentDeptPlanId()
                , getCurrentUser()
                , "" + limit};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            do {
                list.add(buildCountTableItem(cursor));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns up to limit period placeholder rows (areas counted without goods), or an empty list
     * when PDA_PERIOD_COUNT_TABLE is not present. The query needs only the limit argument.
     */
    public List<PdaPeriodCountTable> queryPeriodUnUploadEmptyTaskList(int taskType, int limit) {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaPeriodCountTable> list = new ArrayList<>();
        if (!doesTableExist("PDA_PERIOD_COUNT_TABLE")) {
            return list;
        }
        PdaPeriodCountTableDao pdaPeriodCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao();
        String sql = sqlPeriodEmtpyTask
                + " ORDER BY " + TPeriodCount + PdaPeriodCountTableDao.Properties.Count_time.columnName
                + " LIMIT ?";
        String[] args = {"" + limit};
        Cursor cursor = pdaPeriodCountTableDao.getDatabase().rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            do {
                list.add(buildPeriodCountTableItem(cursor));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Copies one cursor row into a new PdaCountTable by looking up each column by the count-table
     * column names. That lookup is why every branch fed to it aliases its columns with AS to those
     * names, including the period and task-based branches. A branch selecting a column under
     * another name would not be found by these reads.
     */
    private PdaCountTable buildCountTableItem(Cursor cursor) {
        PdaCountTable item = new PdaCountTable();
        item.setInventory_planId(getString(cursor, PdaCountTableDao.Properties.Inventory_planId));
        item.setTask_type(getInt(cursor, PdaCountTableDao.Properties.Task_type));
        item.setCount_task_type(getInt(cursor, PdaCountTableDao.Properties.Count_task_type));
        item.setTask_sequence(getInt(cursor, PdaCountTableDao.Properties.Task_sequence));
        item.setDept_code(getString(cursor, PdaCountTableDao.Properties.Dept_code));
        item.setArea_code(getString(cursor, PdaCountTableDao.Properties.Area_code));
        item.setBar_code(getString(cursor, PdaCountTableDao.Properties.Bar_code));
        item.setGoods_code(getString(cursor, PdaCountTableDao.Properties.Goods_code));
        item.setGoods_name(getString(cursor, PdaCountTableDao.Properties.Goods_name));
        item.setCategory_code(getString(cursor, PdaCountTableDao.Properties.Category_code));
        item.setCategory_name(getString(cursor, PdaCountTableDao.Properties.Category_name));
        item.setCount_amount(getString(cursor, PdaCountTableDao.Properties.Count_amount));
        item.setCount_time(getString(cursor, PdaCountTableDao.Properties.Count_time));
        item.setCount_man_code(getString(cursor, PdaCountTableDao.Properties.Count_man_code));
        item.setCount_man_name(getString(cursor, PdaCountTableDao.Properties.Count_man_name));
        // Roll id is read as an int. In sqlPeriodEmtpyTaskForCount it is NULL, and that query is
        // used only for counting.
        item.setRoll_id(getInt(cursor, PdaCountTableDao.Properties.Roll_id));
        return item;
    }

    /**
     * Copies one period row into a PdaPeriodCountTable. It needs the Product_date, Period_date,
     * Expire_date and Is_broken columns, which sqlPeriod and sqlPeriodEmtpyTask both select under
     * the period-table names. The period date and broken flag are read as ints.
     */
    private PdaPeriodCountTable buildPeriodCountTableItem(Cursor cursor) {
        PdaPeriodCountTable item = new PdaPeriodCountTable();
        item.setInventory_planId(getString(cursor, PdaPeriodCountTableDao.Properties.Inventory_planId));
        item.setDept_code(getString(cursor, PdaPeriodCountTableDao.Properties.Dept_code));
        item.setArea_code(getString(cursor, PdaPeriodCountTableDao.Properties.Area_code));
        item.setBar_code(getString(cursor, PdaPeriodCountTableDao.Properties.Bar_code));
        item.setGoods_code(getString(cursor, PdaPeriodCountTableDao.Properties.Goods_code));
        item.setGoods_name(getString(cursor, PdaPeriodCountTableDao.Properties.Goods_name));
        item.setCategory_code(getString(cursor, PdaPeriodCountTableDao.Properties.Category_code));
        item.setCategory_name(getString(cursor, PdaPeriodCountTableDao.Properties.Category_name));
        item.setCount_amount(getString(cursor, PdaPeriodCountTableDao.Properties.Count_amount));
        item.setCount_time(getString(cursor, PdaPeriodCountTableDao.Properties.Count_time));
        item.setCount_man_code(getString(cursor, PdaPeriodCountTableDao.Properties.Count_man_code));
        item.setCount_man_name(getString(cursor, PdaPeriodCountTableDao.Properties.Count_man_name));

        item.setProduct_date(getString(cursor, PdaPeriodCountTableDao.Properties.Product_date));
        item.setPeriod_date(getInt(cursor, PdaPeriodCountTableDao.Properties.Period_date));
        item.setExpire_date(getString(cursor, PdaPeriodCountTableDao.Properties.Expire_date));
        item.setIs_broken(getInt(cursor, PdaPeriodCountTableDao.Properties.Is_broken));
        return item;
    }

    /**
     * For each row from queryUnUploadList or queryUnUploadEmptyTaskList, it sets the upload flag
     * on the records that row summarises, or sets a task state, using one of five precompiled
     * statements. The statement is chosen by whether a goods code is present, whether the row is a
     * roll record, whether the amount is empty, and the first digit of the area code. The whole
     * list runs in one transaction, and any exception is rethrown after rollback.
     */
    public void markListUploaded(List<PdaCountTable> list) throws Exception {
        LogUtils.d(Thread.currentThread().getName() + " 标记开始" + list.size());
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        long updateCount = 0;
        try {
            // All updates for the list commit together, so a failure part way leaves no record
            // marked. That batch is then returned again by the next queryUnUploadList call.
            pdaCountTableDao.getDatabase().beginTransaction();
            // This statement matches every record of the area for the plan, types and sequence,
            // whether or not it carries a goods code. It is used for the per-area placeholder rows
            // from sql0EmtpyTask.
            String sqlByArea = "UPDATE PDA_COUNT_TABLE"
                    + " SET " + PdaCountTableDao.Properties.Is_upload.columnName + " =?"
                    + " WHERE " + PdaCountTableDao.Properties.Inventory_planId.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Count_task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_sequence.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Area_code.columnName + " =?";
            // Matches records on goods code, barcode, sequence and the exact area, which fits rows
            // from sql0 and sql1, where the area is the record's own.
            String sqlByGoodsBar = "UPDATE PDA_COUNT_TABLE"
                    + " SET " + PdaCountTableDao.Properties.Is_upload.columnName + " =?"
                    + " WHERE " + PdaCountTableDao.Properties.Inventory_planId.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Count_task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Goods_code.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Bar_code.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_sequence.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Area_code.columnName + " =?";

            //区域码 8 开头和 9 开头的卷盘记录
            String sqlByGoodsBar2 = "UPDATE PDA_COUNT_TABLE"
                    + " SET " + PdaCountTableDao.Properties.Is_upload.columnName + " =?"
                    + " WHERE " + PdaCountTableDao.Properties.Inventory_planId.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Count_task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Goods_code.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Bar_code.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_sequence.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Area_code.columnName + " BETWEEN " + AddSequenceBean.AREA_CODE_MAICHANG + " AND " + (AddSequenceBean.AREA_CODE_MAICHANG + 99999) + " ";
            // This statement and the one above match the area by the BETWEEN range used in the
            // sql2_* queries rather than by equality. Those queries report a constant area (888888
            // or 999999) instead of the stored code, so an exact match would find no record. Only
            // seven placeholders remain, because the range is literal text.
            String sqlByGoodsBar3 = "UPDATE PDA_COUNT_TABLE"
                    + " SET " + PdaCountTableDao.Properties.Is_upload.columnName + " =?"
                    + " WHERE " + PdaCountTableDao.Properties.Inventory_planId.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Count_task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Goods_code.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Bar_code.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_sequence.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Area_code.columnName + " BETWEEN " + AddSequenceBean.AREA_CODE_CANGKU + " AND " + (AddSequenceBean.AREA_CODE_CANGKU + 99999) + " ";

            // Updates the roll task by plan, types, goods code, sequence and man code, without the
            // area. It sets the state of the task that sql2EmtpyTask reported.
            String updateTaskSql = "UPDATE PDA_COUNT_TASK"
                    + " SET " + PdaCountTaskDao.Properties.Task_state.columnName + " =? "
                    + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + " =?"
                    + " AND " + PdaCountTaskDao.Properties.Task_type.columnName + " =?"
                    + " AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + " =?"
                    + " AND " + PdaCountTaskDao.Properties.Goods_code.columnName + " =?"
                    + " AND " + PdaCountTaskDao.Properties.Task_sequence.columnName + " =?"
                    + " AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + " =?";

            // Each statement is compiled once, before the loop, and reused. Every branch rebinds
            // all of its placeholders for each item, so no value from the previous item carries
            // over.
            DatabaseStatement statementByArea = pdaCountTableDao.getDatabase().compileStatement(sqlByArea);
            DatabaseStatement statementByGoodsBar = pdaCountTableDao.getDatabase().compileStatement(sqlByGoodsBar);
            DatabaseStatement statementByGoodsBar2 = pdaCountTableDao.getDatabase().compileStatement(sqlByGoodsBar2);
            DatabaseStatement statementByGoodsBar3 = pdaCountTableDao.getDatabase().compileStatement(sqlByGoodsBar3);

            DatabaseStatement statement4TaskUpdate = pdaCountTableDao.getDatabase().compileStatement(updateTaskSql);

            // statement holds whichever compiled statement the current item selects.
            DatabaseStatement statement = null;
            for (PdaCountTable item : list) {
                // TextUtils.isEmpty is true for both null and "", so a NULL goods code from
                // sql0EmtpyTask takes the by-area path.
                if (TextUtils.isEmpty(item.getGoods_code())) {
                    statement = statementByArea;
                    statement.bindLong(1, 1);
                    statement.bindString(2, item.getInventory_planId());
                    statement.bindLong(3, item.getTask_type());
                    statement.bindLong(4, item.getCount_task_type());
                    statement.bindLong(5, item.getTask_sequence());
                    statement.bindString(6, item.getArea_code());
                    // executeInsert runs the compiled UPDATE. Its return value is only added to
                    // updateCount, which is used for the log line.
                    long count = statement.executeInsert();
                    updateCount += count;
                } else {
                    // Count type 2 rows come from the sql2_* branches or from sql2EmtpyTask, and
                    // need area-range or task-state handling. Every other row is matched by exact
                    // area.
                    boolean isRollTask = item.getCount_task_type() == 2;
                    if (isRollTask) {
                        // sql2EmtpyTask reports NULL as the count amount, and that is how a roll
                        // placeholder row is told apart from an aggregated roll record that has a
                        // sum.
                        if (TextUtils.isEmpty(item.getCount_amount())) {
                            //盘点数量为空时, 将任务标记为放弃已上传
                            statement = statement4TaskUpdate;

                            // Binds follow updateTaskSql's placeholder order: state, plan, task
                            // type, count type, goods code, sequence, man code.
                            statement.bindLong(1, TASK_STATE_LOCAL_ABANDON_UPLOADED);
                            statement.bindString(2, item.getInventory_planId());
                            statement.bindLong(3, item.getTask_type());
                            statement.bindLong(4, item.getCount_task_type());
                            statement.bindString(5, item.getGoods_code());
                            statement.bindLong(6, item.getTask_sequence());
                            statement.bindString(7, item.getCount_man_code());

                            long count = statement.executeInsert();
                            updateCount += count;
                        } else {
                            // The regex checks that the area is all digits, starts with 8 or 9 and
                            // has at least two characters. For example, 888888 from sql2_maichang
                            // picks statementByGoodsBar2, 999999 from sql2_cangku picks
                            // statementByGoodsBar3, and a one-digit "8" picks neither.
                            boolean isArea8 = item.getArea_code().matches("^8\\d+$");
                            boolean isArea9 = item.getArea_code().matches("^9\\d+$");
                            DatabaseStatement theSqlStatement = null;
                            if (isArea8) {
                                theSqlStatement = statementByGoodsBar2;
                            }
                            if (isArea9) {
                                theSqlStatement = statementByGoodsBar3;
                            }
                            // A roll row whose area starts with neither 8 nor 9 is skipped. Its
                            // records keep an upload flag of 0 and are returned again in a later
                            // batch.
                            if (theSqlStatement == null) {
                                continue;
                            }
                            statement = theSqlStatement;

                            statement.bindLong(1, 1);
                            statement.bindString(2, item.getInventory_planId());
                            statement.bindLong(3, item.getTask_type());
                            statement.bindLong(4, item.getCount_task_type());
                            statement.bindString(5, item.getGoods_code());
                            statement.bindString(6, item.getBar_code());
                            statement.bindLong(7, item.getTask_sequence());
                            long count = statement.executeInsert();
                            updateCount += count;
                        }
                    } else {
                        //按货号, 条码和区域码更新
                        statement = statementByGoodsBar;
                        // Binds follow sqlByGoodsBar: flag 1, plan, task type, count type, goods
                        // code, barcode, sequence, then the exact area as the eighth value.
                        statement.bindLong(1, 1);
                        statement.bindString(2, item.getInventory_planId());
                        statement.bindLong(3, item.getTask_type());
                        statement.bindLong(4, item.getCount_task_type());
                        statement.bindString(5, item.getGoods_code());
                        statement.bindString(6, item.getBar_code());
                        statement.bindLong(7, item.getTask_sequence());
                        statement.bindString(8, item.getArea_code());
                        long count = statement.executeInsert();
                        updateCount += count;
                    }

                }
            }
            // The transaction is flagged successful only after every item has been processed. If
            // any earlier call throws, this line is skipped and the updates are rolled back.
            pdaCountTableDao.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            // The exception goes back to the caller unchanged, so the caller learns that nothing
            // was marked.
            throw e;
        } finally {
            // endTransaction always runs. It commits if the success flag was set and rolls back
            // otherwise.
            pdaCountTableDao.getDatabase().endTransaction();
        }
        LogUtils.d(Thread.currentThread().getName() + " 标记完成:" + updateCount);
    }

    /**
     * Period counterpart of markListUploaded, run in one transaction with the same
     * commit-or-rollback behaviour and rethrow. Items without a goods code are matched by plan and
     * area only. Items with one are matched by plan, goods code, barcode and area. Dates and the
     * broken flag are not part of either key.
     */
    public void markPeriodListUploaded(List<PdaPeriodCountTable> list) throws Exception {
        LogUtils.d(Thread.currentThread().getName() + " 标记开始" + list.size());
        PdaPeriodCountTableDao pdaPeriodCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao();
        long updateCount = 0;
        try {
            pdaPeriodCountTableDao.getDatabase().beginTransaction();
            // Matches every period record of the area in the plan, including those with a goods
            // code, for the placeholder rows from sqlPeriodEmtpyTask.
            String sqlByArea = "UPDATE PDA_PERIOD_COUNT_TABLE"
                    + " SET " + PdaPeriodCountTableDao.Properties.Is_upload.columnName + " =?"
                    + " WHERE " + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + " =?"
                    + " AND " + PdaPeriodCountTableDao.Properties.Area_code.columnName + " =?";
            String sqlByGoodsBar = "UPDATE PDA_PERIOD_COUNT_TABLE"
                    + " SET " + PdaPeriodCountTableDao.Properties.Is_upload.columnName + " =?"
                    + " WHERE " + PdaPeriodCountTableDao.Properties.Inventory_planId.columnName + " =?"
                    + " AND " + PdaPeriodCountTableDao.Properties.Goods_code.columnName + " =?"
                    + " AND " + PdaPeriodCountTableDao.Properties.Bar_code.columnName + " =?"
                    + " AND " + PdaPeriodCountTableDao.Properties.Area_code.columnName + " =?";

            DatabaseStatement statementByArea = pdaPeriodCountTableDao.getDatabase().compileStatement(sqlByArea);
            DatabaseStatement statementByGoodsBar = pdaPeriodCountTableDao.getDatabase().compileStatement(sqlByGoodsBar);
            DatabaseStatement statement = null;
            // count is reset for each item so that updateCount only adds what this item's
            // statement returned.
            for (PdaPeriodCountTable item : list) {
                long count = 0;
                if (TextUtils.isEmpty(item.getGoods_code())) {
                    statement = statementByArea;
                    statement.bindLong(1, 1);
                    statement.bindString(2, item.getInventory_planId());
                    statement.bindString(3, item.getArea_code());
                    // This runs the by-area UPDATE for an item without a goods code, so a single
                    // item sets the flag across its whole area.
                    count = statement.executeInsert();
                } else if (!TextUtils.isEmpty(item.getGoods_code())) {
                    statement = statementByGoodsBar;
                    statement.bindLong(1, 1);
                    statement.bindString(2, item.getInventory_planId());
                    statement.bindString(3, item.getGoods_code());
                    statement.bindString(4, item.getBar_code());
                    statement.bindString(5, item.getArea_code());
                    count = statement.executeInsert();
                } else {
                    continue;
                }
                updateCount += count;
            }
            pdaPeriodCountTableDao.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            throw e;
        } finally {
            pdaPeriodCountTableDao.getDatabase().endTransaction();
        }
        LogUtils.d(Thread.currentThread().getName() + " 标记完成:" + updateCount);
    }

    /**
     * Runs the same six-branch UNION as queryUnUploadList, without ORDER BY or LIMIT, and returns
     * the row count. The figure is the total of all batches queryUnUploadList would return. It is
     * 0 when PDA_COUNT_TABLE is not present.
     */
    public long queryUnUploadTotalCount() {
        LogUtils.d(Thread.currentThread().getName());
        if (!doesTableExist("PDA_COUNT_TABLE")) {
            return 0;
        }
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        String sql = sql0
                + " UNION " + sql1
                + " UNION " + sql2_maichang
                + " UNION " + sql2_cangku
                + " UNION " + sql2_1_maichang
                + " UNION " + sql2_1_cangku;
        String[] args = new String[]{};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, args);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts pending placeholder rows in whichever of the two tables exists, and returns 0 when
     * neither does.
     */
    public long queryUnUploadEmptyTaskTotalCount() {
        LogUtils.d(Thread.currentThread().getName());

        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        boolean isTablePdaCountExist = doesTableExist("PDA_COUNT_TABLE");
        boolean isTablePdaPeriodCountTableExist = doesTableExist("PDA_PERIOD_COUNT_TABLE");
        if (!isTablePdaCountExist && !isTablePdaPeriodCountTableExist) {
            return 0;
        }
        String sql = "";
        String[] args = null;
        AccountManager accountManager = AccountManager.getInstance();
        // With the count table present, the three count-table branches come first, and their two ?
        // (plan id, man code) are the only bind values.
        if (isTablePdaCountExist) {
            sql = sql0EmtpyTask
                    + " UNION " + sql1EmtpyTask
                    + " UNION " + sql2EmtpyTask;
            args = new String[]{accountManager.getCurrentDeptPlanId(), getCurrentUser()};
        }
        if (isTablePdaPeriodCountTableExist) {
            // Uses the 17-column period variant, not sqlPeriodEmtpyTask, because UNION needs the
            // same number of columns on each side. It has no placeholders, so args stays null when
            // the count table is absent and this is the whole query.
            sql = isTablePdaCountExist ? sql + " UNION " + sqlPeriodEmtpyTaskForCount : sqlPeriodEmtpyTaskForCount;
        }
        // Only the number of rows is used; UNION has already merged rows that are identical in
        // every column.
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, args);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts the user's task units for the current plan and dept. Each area counts once for count
     * types 0 and 3, and each goods code counts once for count types 1 and 2. The rows of the
     * three queries are combined with UNION.
     */
    public long queryTaskTotalCount() {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        AccountManager accountManager = AccountManager.getInstance();
        String inventory_planId = accountManager.getCurrentDeptPlanId();
        String currentDeptCode = accountManager.getCurrentDeptCode();
        String curManCode = accountManager.getAccName();
        String sql = sqlTaskCountSQL1
                + " UNION " + sqlTaskCountSQL_PERIOD
                + " UNION " + sqlTaskCountSQL2;
        // Each of the three sub-queries has plan, dept and man code placeholders in that order, so
        // the triple is repeated once per sub-query, nine values in all.
        String[] args = new String[]{inventory_planId, currentDeptCode, curManCode
                , inventory_planId, currentDeptCode, curManCode
                , inventory_planId, currentDeptCode, curManCode
        };
        Cursor cursor = pdaCountTaskDao.getDatabase().rawQuery(sql, args);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Adds up groups of uploaded items: areas with uploaded type-0 records, goods codes with
     * uploaded type-1 and type-2 records, at most one row for abandoned roll tasks in state 6, and
     * areas with uploaded period records. Each table's query runs only when that table exists, and
     * a missing table contributes 0.
     */
    public long queryUploadedTaskTotalCount() {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        boolean isTablePdaCountExist = doesTableExist("PDA_COUNT_TABLE");
        boolean isTablePdaPeriodCountTableExist = doesTableExist("PDA_PERIOD_COUNT_TABLE");
        AccountManager accountManager = AccountManager.getInstance();
        String inventory_planId = accountManager.getCurrentDeptPlanId();
        String currentDeptCode = accountManager.getCurrentDeptCode();
        String curManCode = accountManager.getAccName();
        int count = 0;
        // UNION ALL keeps every group row. Each row carries only its COUNT(*), so plain UNION
        // would merge groups whose counts happen to match. For example, two areas with 5 uploaded
        // records each give rows (5) and (5). UNION would leave one row, while UNION ALL keeps 2.
        String sql = sqlUploadTaskCountSQL1
                + " UNION ALL " + sqlUploadTaskCountSQL2
                + " UNION ALL " + sqlUploadTaskCountSQL2_ROLL
                + " UNION ALL " + sqlUploadTaskCountSQL2_ROLL_ABADON;
        // There are four sub-queries with three placeholders each, so the plan, dept and man code
        // triple appears four times.
        String[] args = new String[]{inventory_planId, currentDeptCode, curManCode
                , inventory_planId, currentDeptCode, curManCode
                , inventory_planId, currentDeptCode, curManCode
                , inventory_planId, currentDeptCode, curManCode
        };
        if (isTablePdaCountExist) {
            Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, args);
            count = cursor.getCount();
            cursor.close();
        }

        //PDA_PERIOD_COUNT_TABLE 中已上传的记录
        sql = sqlUploadTaskCountSQLPeriod;
        // The period query has its own three placeholders and runs only if the period table
        // exists.
        args = new String[]{inventory_planId, currentDeptCode, curManCode};
        int count2 = 0;
        if (isTablePdaPeriodCountTableExist) {
            PdaPeriodCountTableDao pdaPeriodCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao();
            Cursor cursor = pdaPeriodCountTableDao.getDatabase().rawQuery(sql, args);
            count2 = cursor.getCount();
            cursor.close();
        }

        // The two partial counts are separate row counts, so adding them gives the total number of
        // groups across both tables.
        return count + count2;
    }

    /**
     * Sets the new amount on the passed entity, then writes it to every record matching plan,
     * types, sequence, count time, goods code, barcode and area. Count time is part of the key, so
     * records of the same goods counted at different times are left unchanged. If table is null,
     * nothing happens.
     */
    public void updateCountAmount(String newCountAmount, PdaCountTable table) {
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        if (table != null) {
            table.setCount_amount(newCountAmount);
            String sql = "UPDATE PDA_COUNT_TABLE"
                    + " SET " + PdaCountTableDao.Properties.Count_amount.columnName + " =?"
                    + " WHERE " + PdaCountTableDao.Properties.Inventory_planId.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Count_task_type.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Task_sequence.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Count_time.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Goods_code.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Bar_code.columnName + " =?"
                    + " AND " + PdaCountTableDao.Properties.Area_code.columnName + " =?";
            Object[] args = new Object[]{table.getCount_amount()
                    , table.getInventory_planId()
                    , table.getTask_type()
                    , table.getCount_task_type()
                    , table.getTask_sequence()
                    , table.getCount_time()
                    , table.getGoods_code()
                    , table.getBar_code()
                    , table.getArea_code()};
            // execSQL binds the Object array in placeholder order, with the new amount first,
            // followed by the eight key values.
            pdaCountTableDao.getDatabase().execSQL(sql, args);
        }
    }

    /**
     * Counts the given man code's tasks of one task type and count type whose state is not 3, 4 or
     * 5. The area ordering has no effect on a count.
     */
    public long queryUserUnFinishTasks(int taskType, int countTaskType, String taskCode) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        return pdaCountTaskDao
                .queryBuilder()
                .where(PdaCountTaskDao.Properties.Task_type.eq(taskType))
                .where(PdaCountTaskDao.Properties.Count_task_type.eq(countTaskType))
                .where(PdaCountTaskDao.Properties.Task_state.notIn(TASK_STATE_LOCAL_FINISHED, DIFF_TASK_STATE_LOCAL_FINISHED, TASK_STATE_LOCAL_ABANDON))
                .where(PdaCountTaskDao.Properties.Task_mancode.eq(taskCode))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .distinct().count();
    }

    /**
     * Writes the passed task's own state to tasks matching its plan, types, area, man code and
     * sequence. Only that area's task changes. Compare markAllCountDiffTaskFinish, which ignores
     * the area.
     */
    public void markTaskFinish(PdaCountTask pdaCountTask) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        String updateTaskSql = "UPDATE PDA_COUNT_TASK"
                + " SET " + PdaCountTaskDao.Properties.Task_state.columnName + " =? "
                + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_type.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Area_code.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_sequence.columnName + " =?";
        Object[] args = new Object[]{pdaCountTask.getTask_state()
                , pdaCountTask.getInventory_planId()
                , pdaCountTask.getTask_type()
                , pdaCountTask.getCount_task_type()
                , pdaCountTask.getArea_code()
                , pdaCountTask.getTask_mancode()
                , pdaCountTask.getTask_sequence()
        };
        pdaCountTaskDao.getDatabase().execSQL(updateTaskSql, args);
    }

    /**
     * 将同一计划、类型、序号下本人已完成(3)的任务更新为传入任务的状态
     */
    public void markAllCountDiffTaskFinish(PdaCountTask pdaCountTask) {
        // The area is not part of the key, so every area's task with the same plan, types,
        // sequence and man code is moved. For example, passing a task in state 4 turns all
        // matching tasks at 3 into 4. Tasks in any other state keep their state.
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        String updateTaskSql = "UPDATE PDA_COUNT_TASK"
                + " SET " + PdaCountTaskDao.Properties.Task_state.columnName + " =? "
                + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_type.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_sequence.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_state.columnName + " =?";
        Object[] args = new Object[]{pdaCountTask.getTask_state()
                , pdaCountTask.getInventory_planId()
                , pdaCountTask.getTask_type()
                , pdaCountTask.getCount_task_type()
                , pdaCountTask.getTask_mancode()
                , pdaCountTask.getTask_sequence()
                , TASK_STATE_LOCAL_FINISHED
        };
        pdaCountTaskDao.getDatabase().execSQL(updateTaskSql, args);
    }


    /**
     * Writes the passed task's state to the tasks of its goods code, plan, types, man code and
     * sequence. The area is not in the key, and the current state is not checked.
     */
    public void markCount2TaskFinishWithGoodsCode(PdaCountTask pdaCountTask) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        String updateTaskSql = "UPDATE PDA_COUNT_TASK"
                + " SET " + PdaCountTaskDao.Properties.Task_state.columnName + " =? "
                + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_type.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Goods_code.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_sequence.columnName + " =?";
        Object[] args = new Object[]{pdaCountTask.getTask_state()
                , pdaCountTask.getInventory_planId()
                , pdaCountTask.getTask_type()
                , pdaCountTask.getCount_task_type()
                , pdaCountTask.getGoods_code()
                , pdaCountTask.getTask_mancode()
                , pdaCountTask.getTask_sequence()
        };
        pdaCountTaskDao.getDatabase().execSQL(updateTaskSql, args);
    }

    /**
     * 按卷盘ID将任务标记为已完成(3)
     */
    public void markAllCountRollTaskFinish(PdaCountTask pdaCountTask) {
        // Keys on roll id, with plan, types, man code and sequence. The passed task's own state is
        // not used, and the area and goods code are not part of the key.
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        String updateTaskSql = "UPDATE PDA_COUNT_TASK"
                + " SET " + PdaCountTaskDao.Properties.Task_state.columnName + " =? "
                + " WHERE " + PdaCountTaskDao.Properties.Inventory_planId.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_type.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Count_task_type.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Roll_id.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_mancode.columnName + " =?"
                + " AND " + PdaCountTaskDao.Properties.Task_sequence.columnName + " =?";
        Object[] args = new Object[]{
                TASK_STATE_LOCAL_FINISHED
                , pdaCountTask.getInventory_planId()
                , pdaCountTask.getTask_type()
                , pdaCountTask.getCount_task_type()
                , pdaCountTask.getRoll_id()
                , pdaCountTask.getTask_mancode()
                , pdaCountTask.getTask_sequence()
        };
        pdaCountTaskDao.getDatabase().execSQL(updateTaskSql, args);
    }

    /**
     * Returns the first task group of the current plan for the given man code, with groups ordered
     * by area code, or null when there is none. The state is not filtered.
     */
    public PdaCountTask queryUnFinishTasks(String taskCode) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTaskDao pdaCountTaskDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao();
        return pdaCountTaskDao
                .queryBuilder()
                .where(PdaCountTaskDao.Properties.Inventory_planId.eq(AccountManager.getInstance().getCurrentDeptPlanId()))
                .where(PdaCountTaskDao.Properties.Task_mancode.eq(taskCode))
                .where(new WhereCondition.StringCondition("1=1 GROUP BY " +
                        PdaCountTaskDao.Properties.Inventory_planId.columnName + "," +
                        PdaCountTaskDao.Properties.Task_type.columnName + "," +
                        PdaCountTaskDao.Properties.Count_task_type.columnName + "," +
                        PdaCountTaskDao.Properties.Task_sequence.columnName
                ))
                .orderAsc(PdaCountTaskDao.Properties.Area_code)
                .limit(1)
                .unique();
    }

    /**
     * Looks up every pack-barcode row with the given barcode, together with its goods data, and
     * maps each one with buildGoodsItem. The LEFT JOIN keeps a barcode whose goods code has no
     * PDA_GOODS row; the goods columns of that row are then NULL. The list is empty when the
     * barcode is unknown.
     */
    public List<PdaGoods> queryGoodsList(String barCode) {
        PdaGoodsDao pdaGoodsDao = GreenDaoManager.getInstance().getDaoSession().getPdaGoodsDao();
        List<PdaGoods> list = new ArrayList<>();
        String sql = " SELECT "
                + "T2." + PdaGoodsDao.Properties.Inventory_planId.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Goods_name.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Goods_no.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Prod_area.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Goods_spec.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Category_code.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Category_name.columnName + ","

                + "T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Pack_id.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Bar_code.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Measure_unit.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Pack_rate.columnName
                + " FROM pda_pack_barcode AS T1"
                + " LEFT JOIN PDA_GOODS AS T2 "
                + " ON T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName
                + " WHERE  T1." + PdaPackBarCodeDao.Properties.Bar_code.columnName + "=?";
        String[] args = new String[]{barCode};
        Cursor cursor = pdaGoodsDao.getDatabase().rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            do {
                list.add(buildGoodsItem(cursor));
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        LogUtils.d(" parse end:" + list.size());
        return list;
    }

    /**
     * Same join as queryGoodsList, narrowed to one goods code and capped with LIMIT 1. It returns
     * null when the pair is not found.
     */
    public PdaGoods queryGoods(String barCode, String goodsCode) {
        LogUtils.d(Thread.currentThread().getName());
        PdaGoodsDao pdaGoodsDao = GreenDaoManager.getInstance().getDaoSession().getPdaGoodsDao();
        String sql = " SELECT "
                + "T2." + PdaGoodsDao.Properties.Inventory_planId.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Goods_name.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Goods_no.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Prod_area.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Goods_spec.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Category_code.columnName + ","
                + "T2." + PdaGoodsDao.Properties.Category_name.columnName + ","

                + "T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Pack_id.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Bar_code.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Measure_unit.columnName + ","
                + "T1." + PdaPackBarCodeDao.Properties.Pack_rate.columnName
                + " FROM pda_pack_barcode AS T1"
                + " LEFT JOIN PDA_GOODS AS T2 "
                + " ON T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "=T2." + PdaGoodsDao.Properties.Goods_code.columnName
                + " WHERE  T1." + PdaPackBarCodeDao.Properties.Bar_code.columnName + "=?"
                + " AND  T1." + PdaPackBarCodeDao.Properties.Goods_code.columnName + "=? LIMIT 1 ";
        String[] args = new String[]{barCode, goodsCode};
        Cursor cursor = pdaGoodsDao.getDatabase().rawQuery(sql, args);
        PdaGoods goods = null;
        if (cursor.moveToFirst()) {
            goods = buildGoodsItem(cursor);
        }
        cursor.close();

        LogUtils.d(" parse end");
        return goods;
    }

    /**
     * Builds a PdaGoods from a row of the pack-barcode join. Goods code and barcode come from the
     * pack-barcode side, so they are filled even when no goods row matched. Whole_measure_unit and
     * Whole_pack_rate are taken from the scanned barcode's own measure unit and pack rate.
     */
    public PdaGoods buildGoodsItem(Cursor cursor) {
        PdaGoods pdaGoods = new PdaGoods();
        pdaGoods.setInventory_planId(getString(cursor, PdaGoodsDao.Properties.Inventory_planId));
        pdaGoods.setGoods_name(getString(cursor, PdaGoodsDao.Properties.Goods_name));
        pdaGoods.setGoods_no(getString(cursor, PdaGoodsDao.Properties.Goods_no));
        pdaGoods.setProd_area(getString(cursor, PdaGoodsDao.Properties.Prod_area));
        pdaGoods.setGoods_spec(getString(cursor, PdaGoodsDao.Properties.Goods_spec));
        pdaGoods.setCategory_code(getString(cursor, PdaGoodsDao.Properties.Category_code));
        pdaGoods.setCategory_name(getString(cursor, PdaGoodsDao.Properties.Category_name));

        pdaGoods.setGoods_code(getString(cursor, PdaPackBarCodeDao.Properties.Goods_code));
        pdaGoods.setBar_code(getString(cursor, PdaPackBarCodeDao.Properties.Bar_code));

        pdaGoods.setWhole_measure_unit(getString(cursor, PdaPackBarCodeDao.Properties.Measure_unit));
        pdaGoods.setWhole_pack_rate(getString(cursor, PdaPackBarCodeDao.Properties.Pack_rate));
        return pdaGoods;
    }

    /**
     * Maps a task row, joined with goods data, into a PdaCountTask2. Roll id, task state, count
     * amount, stock amount and the decimal-control flag are read only when getColumnIndex finds
     * their column. This lets one mapper serve queries that select different column sets.
     */
    public PdaCountTask2 buildTaskItem(Cursor c) {
        PdaCountTask2 pdaCountTask = new PdaCountTask2();
        pdaCountTask.setInventory_planId(getString(c, PdaCountTaskDao.Properties.Inventory_planId));
        pdaCountTask.setDept_code(getString(c, PdaCountTaskDao.Properties.Dept_code));
        pdaCountTask.setTask_type(getInt(c, PdaCountTaskDao.Properties.Task_type));
        pdaCountTask.setCount_task_type(getInt(c, PdaCountTaskDao.Properties.Count_task_type));
        pdaCountTask.setTask_sequence(getInt(c, PdaCountTaskDao.Properties.Task_sequence));
        pdaCountTask.setArea_code(getString(c, PdaCountTaskDao.Properties.Area_code));
        pdaCountTask.setTask_mancode(getString(c, PdaCountTaskDao.Properties.Task_mancode));
        pdaCountTask.setTask_manname(getString(c, PdaCountTaskDao.Properties.Task_manname));
        if (getColumnIndex(c, PdaCountTaskDao.Properties.Roll_id) != -1) {
            int roll_id = getInt(c, PdaCountTaskDao.Properties.Roll_id);
            pdaCountTask.setRoll_id(roll_id);
        }
        if (getColumnIndex(c, PdaCountTaskDao.Properties.Task_state) != -1) {
            int task_state = getInt(c, PdaCountTaskDao.Properties.Task_state);
            pdaCountTask.setTask_state(task_state);
        }
        pdaCountTask.setGoods_name(getString(c, PdaGoodsDao.Properties.Goods_name));
        pdaCountTask.setGoods_spec(getString(c, PdaGoodsDao.Properties.Goods_spec));
        pdaCountTask.setBar_code(getString(c, PdaGoodsDao.Properties.Bar_code));
        pdaCountTask.setGoods_code(getString(c, PdaGoodsDao.Properties.Goods_code));
        if (getColumnIndex(c, PdaCountTableDao.Properties.Count_amount) != -1) {
            pdaCountTask.setCount_amount(getString(c, PdaCountTableDao.Properties.Count_amount));
        }
        if (getColumnIndex(c, PdaCountStockDao.Properties.Stock_amount) != -1) {
            pdaCountTask.setStock_amount(getString(c, PdaCountStockDao.Properties.Stock_amount));
        }
        pdaCountTask.setCategory_code(getString(c, PdaGoodsDao.Properties.Category_code));
        pdaCountTask.setCategory_name(getString(c, PdaGoodsDao.Properties.Category_name));
        if (getColumnIndex(c, PdaGoodsDao.Properties.Is_decimal_control) != -1) {
            pdaCountTask.setIs_decimal_control(getInt(c, PdaGoodsDao.Properties.Is_decimal_control));
        }
        return pdaCountTask;
    }

    /**
     * Reports whether at least one count record exists for the task's plan, types, sequence and
     * goods code in the given area. The descending time order has no effect on a count.
     */
    public boolean isAreaCodeExist(String areaCode, PdaCountTask2 countTask) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        return pdaCountTableDao
                .queryBuilder()
                .where(PdaCountTableDao.Properties.Inventory_planId.eq(countTask.getInventory_planId()))
                .where(PdaCountTableDao.Properties.Task_type.eq(countTask.getTask_type()))
                .where(PdaCountTableDao.Properties.Count_task_type.eq(countTask.getCount_task_type()))
                .where(PdaCountTableDao.Properties.Task_sequence.eq(countTask.getTask_sequence()))
                .where(PdaCountTableDao.Properties.Goods_code.eq(countTask.getGoods_code()))
                .where(PdaCountTableDao.Properties.Area_code.eq(areaCode))
                .orderDesc(PdaCountTableDao.Properties.Count_time)
                .count() > 0;
    }

    /**
     * Lists the count records of the task's plan, types, sequence and goods code whose area is
     * neither NULL nor empty, oldest count time first. The NULL check and the !='' string
     * condition are passed together, so both must hold.
     */
    public List<PdaCountTable> queryCountTableListForTask(PdaCountTask pdaCountTask) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        return pdaCountTableDao
                .queryBuilder()
                .where(PdaCountTableDao.Properties.Inventory_planId.eq(pdaCountTask.getInventory_planId()))
                .where(PdaCountTableDao.Properties.Task_type.eq(pdaCountTask.getTask_type()))
                .where(PdaCountTableDao.Properties.Count_task_type.eq(pdaCountTask.getCount_task_type()))
                .where(PdaCountTableDao.Properties.Task_sequence.eq(pdaCountTask.getTask_sequence()))
                .where(PdaCountTableDao.Properties.Goods_code.eq(pdaCountTask.getGoods_code()))
                .where(PdaCountTableDao.Properties.Area_code.isNotNull(), new WhereCondition.StringCondition(PdaCountTableDao.Properties.Area_code.columnName + " !='' "))
                .orderAsc(PdaCountTableDao.Properties.Count_time)
                .list();
    }

    /**
     * Same filter as queryCountTableListForTask, limited to records whose count amount equals 0,
     * oldest first.
     */
    public List<PdaCountTable> queryCountTableListWith0ForTask(PdaCountTask2 pdaCountTask) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        return pdaCountTableDao
                .queryBuilder()
                .where(PdaCountTableDao.Properties.Inventory_planId.eq(pdaCountTask.getInventory_planId()))
                .where(PdaCountTableDao.Properties.Task_type.eq(pdaCountTask.getTask_type()))
                .where(PdaCountTableDao.Properties.Count_task_type.eq(pdaCountTask.getCount_task_type()))
                .where(PdaCountTableDao.Properties.Task_sequence.eq(pdaCountTask.getTask_sequence()))
                .where(PdaCountTableDao.Properties.Goods_code.eq(pdaCountTask.getGoods_code()))
                .where(PdaCountTableDao.Properties.Area_code.isNotNull(), new WhereCondition.StringCondition(PdaCountTableDao.Properties.Area_code.columnName + " !='' "))
                .where(PdaCountTableDao.Properties.Count_amount.eq(0))
                .orderAsc(PdaCountTableDao.Properties.Count_time)
                .list();
    }

    /**
     * Runs queryExportAreaCodeList, which returns one row per area of count_task_type 0 records
     * whose task is finished, uploaded or not, with amounts summed over the area. Rows come back
     * ordered by count time. Each row can then be passed to queryExportList to get that area's
     * records. It returns an empty list when PDA_COUNT_TABLE is not present.
     */
    public List<PdaCountTable> queryExportAreaCodeList() {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaCountTable> list = new ArrayList<>();
        if (!doesTableExist("PDA_COUNT_TABLE")) {
            return list;
        }
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        String sql = queryExportAreaCodeList
                + " ORDER BY " + T1 + PdaCountTableDao.Properties.Count_time.columnName;
        String[] args = new String[]{};
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            do {
                list.add(buildCountTableItem(cursor));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Loads the records of the area described by pdaCountTable, oldest first, to go with a row
     * from queryExportAreaCodeList.
     */
    public List<PdaCountTable> queryExportList(PdaCountTable pdaCountTable) {
        LogUtils.d(Thread.currentThread().getName());
        List<PdaCountTable> list = new ArrayList<>();
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        String sql = queryExportList
                + " ORDER BY " + T1 + PdaCountTableDao.Properties.Count_time.columnName;
        // rawQuery takes strings, so the int keys are appended to "" to give their decimal text.
        // The order matches the six ? of queryExportList.
        String[] args = new String[]{pdaCountTable.getInventory_planId()
                , pdaCountTable.getTask_type() + ""
                , pdaCountTable.getCount_task_type() + ""
                , pdaCountTable.getTask_sequence() + ""
                , pdaCountTable.getDept_code()
                , pdaCountTable.getArea_code()
        };
        Cursor cursor = pdaCountTableDao.getDatabase().rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            do {
                list.add(buildCountTableItem(cursor));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Same filter as the single-argument overload, limited to areas from areaCode to areaCode +
     * 99999 inclusive. For example, 800000 covers 800000 through 899999.
     */
    public List<PdaCountTable> queryCountTableListForTask(PdaCountTask pdaCountTask, int areaCode) {
        LogUtils.d(Thread.currentThread().getName());
        PdaCountTableDao pdaCountTableDao = GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao();
        return pdaCountTableDao
                .queryBuilder()
                .where(PdaCountTableDao.Properties.Inventory_planId.eq(pdaCountTask.getInventory_planId()))
                .where(PdaCountTableDao.Properties.Task_type.eq(pdaCountTask.getTask_type()))
                .where(PdaCountTableDao.Properties.Count_task_type.eq(pdaCountTask.getCount_task_type()))
                .where(PdaCountTableDao.Properties.Task_sequence.eq(pdaCountTask.getTask_sequence()))
                .where(PdaCountTableDao.Properties.Goods_code.eq(pdaCountTask.getGoods_code()))
                .where(PdaCountTableDao.Properties.Area_code.isNotNull(), new WhereCondition.StringCondition(PdaCountTableDao.Properties.Area_code.columnName + " !='' "))
                .where(PdaCountTableDao.Properties.Area_code.between(areaCode, areaCode + 99999))
                .orderAsc(PdaCountTableDao.Properties.Count_time)
                .list();
    }


    /**
     * Looks the name up in sqlite_master without regard to case. It returns true when at least one
     * entry has that table name, and false when there is none or the cursor is null. Callers use
     * it before querying a table that might not be present yet.
     */
    public boolean doesTableExist(String tableName) {
        Database database = GreenDaoManager.getInstance().getDaoSession().getDatabase();
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ? COLLATE NOCASE";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(tableName)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

}
