/*
 * Exports count records to an .xls file under SAVE_FILE_PATH with the jxl library. Row 0 holds 18
 * header cells, and each record fills one row below it in the same column order. exportData works
 * on a new WriteExcel instance. create must run before any addString or addInt, then close writes
 * the workbook. The file stream is closed last in a finally block.
 */
package com.quarinex.stock.utils;

import com.quarinex.common.utils.BSExtraName;
import com.quarinex.stock.module.PdaCountTable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class WriteExcel {


    private WritableWorkbook mWritableWorkbook;
    private WritableSheet mWritableSheet;
    private FileOutputStream mFileOutputStream;
    /**
     * Keeps the IOException from create so exportData can attach it as the cause.
     */
    private IOException mCreateError;

    public String exportData(List<PdaCountTable> pdaCountTables, String fileName) throws WriteException, IOException {
        // Example: fileName "plan01" gives SAVE_FILE_PATH/plan01.xls; an existing file of that
        // name is overwritten by FileOutputStream.
        String outFile = BSExtraName.SAVE_FILE_PATH + "/" + fileName + ".xls";
        // A fresh instance holds the workbook state, so the fields of the instance exportData is
        // called on stay unused.
        WriteExcel excel = new WriteExcel();
        WritableSheet sheet = excel.create(outFile);
        try {
        // A null sheet means create failed; the stored error becomes the cause.
        if (sheet == null) {
            throw new IOException("Cannot create " + outFile, excel.mCreateError);
        }

        excel.addString(0, 0, "盘点计划单号");
        excel.addString(1, 0, "作业任务类型");
        excel.addString(2, 0, "盘点作业类型");
        excel.addString(3, 0, "任务序列");

        excel.addString(4, 0, "部门编码");
        excel.addString(5, 0, "区域编码");
        excel.addString(6, 0, "储位编码");
        excel.addString(7, 0, "商品条码");

        excel.addString(8, 0, "商品编码");
        excel.addString(9, 0, "商品名称");
        excel.addString(10, 0, "商品分类编码");
        excel.addString(11, 0, "商品分类名称");

        excel.addString(12, 0, "盘点数量");
        excel.addString(13, 0, "盘点时刻");
        excel.addString(14, 0, "盘点人编码");
        excel.addString(15, 0, "盘点人名称");
        excel.addString(16, 0, "是否已上传");
        excel.addString(17, 0, "滚盘ID");

        // Data starts at row 1 because row 0 holds the headers: record i goes to row i + 1.
        for (int i = 0; i < pdaCountTables.size(); i++) {
            PdaCountTable pdaCountTable = pdaCountTables.get(i);
            excel.addString(0, i + 1, pdaCountTable.getInventory_planId());
            excel.addInt(1, i + 1, pdaCountTable.getTask_type());
            excel.addInt(2, i + 1, pdaCountTable.getCount_task_type());
            excel.addInt(3, i + 1, pdaCountTable.getTask_sequence());

            excel.addString(4, i + 1, pdaCountTable.getDept_code());
            excel.addString(5, i + 1, pdaCountTable.getArea_code());
            excel.addString(6, i + 1, pdaCountTable.getLocation_code());
            excel.addString(7, i + 1, pdaCountTable.getBar_code());


            excel.addString(8, i + 1, pdaCountTable.getGoods_code());
            excel.addString(9, i + 1, pdaCountTable.getGoods_name());
            excel.addString(10, i + 1, pdaCountTable.getCategory_code());
            excel.addString(11, i + 1, pdaCountTable.getCategory_name());

            // The count amount goes in as a text label, not as a numeric cell like the type and
            // sequence columns.
            excel.addString(12, i + 1, pdaCountTable.getCount_amount());
            excel.addString(13, i + 1, pdaCountTable.getCount_time());
            excel.addString(14, i + 1, pdaCountTable.getCount_man_code());
            excel.addString(15, i + 1, pdaCountTable.getCount_man_name());
            excel.addInt(16, i + 1, pdaCountTable.getIs_upload());
            excel.addInt(17, i + 1, pdaCountTable.getRoll_id());

        }
        // Writes the workbook into the stream; this must happen before the finally block closes
        // the stream.
        excel.close();
        } finally {
            // Runs even when adding cells throws, so the file handle is released; in that case the
            // workbook is never written.
            if (excel.mFileOutputStream != null) {
                excel.mFileOutputStream.close();
            }
        }
        return outFile;

    }


    /**
     * On failure returns null and records the error; the stream field may already be open, which
     * is why exportData closes it in finally.
     */
    public WritableSheet create(String outputFile) {
        //        打开文件
        try {
            mFileOutputStream = new FileOutputStream(outputFile);
            mWritableWorkbook = Workbook.createWorkbook(mFileOutputStream);
//            生成工作表，参数0表示这是第一页
            mWritableSheet = mWritableWorkbook.createSheet("盘点清单", 0);

            return mWritableSheet;
        } catch (IOException e) {
            mCreateError = e;
            e.printStackTrace();
        }
        return null;
    }


    public void close() throws IOException, WriteException {
        //        写入数据
        mWritableWorkbook.write();
        //        关闭文件
        mWritableWorkbook.close();

    }


    public void addString(int column, int row, String value) throws WriteException {
        // Without a sheet, cells are skipped silently instead of throwing.
        if (mWritableSheet == null) {
            return;
        }

        Label cellRecord = new Label(column, row, value);

        mWritableSheet.addCell(cellRecord);
    }

    public void addInt(int column, int row, int value) throws WriteException {
        if (mWritableSheet == null) {
            return;
        }

        // Fully qualified to tell jxl's numeric cell apart from java.lang.Number.
        jxl.write.Number cellRecord = new jxl.write.Number(column, row, value);
        mWritableSheet.addCell(cellRecord);
    }

}
