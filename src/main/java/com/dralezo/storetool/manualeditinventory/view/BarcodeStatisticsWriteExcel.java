/*
 * Exports a list of inventory rows to an .xls workbook with the jxl library, one barcode per row
 * under a header cell, in a folder named after the current account. exportData drives a fresh
 * instance through create, addString, close and closeStream in that order. The fields hold the
 * stream, workbook and sheet between those calls.
 */
package com.dralezo.storetool.manualeditinventory.view;

import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTable;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.utils.BSExtraName;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class BarcodeStatisticsWriteExcel {
    private WritableSheet mWritableSheet;
    private WritableWorkbook mWritableWorkbook;
    private FileOutputStream mOutputStream;

    /**
     * The folder is the shared save path plus the logged-in account name, so each account's
     * exports stay apart.
     */
    public static String getCurrentDirPath() {
        return BSExtraName.SAVE_FILE_PATH + "/" + AccountManager.getInstance().getAccName();
    }

    /**
     * Returns the written file path. For three rows the header lands in cell (0,0) and the
     * barcodes in column 0, rows 1 to 3. The work runs on a separate instance, not on this
     * object's fields.
     */
    public String exportData(List<ManualEditInventoryTable> objs) throws WriteException, IOException {
        String path = getCurrentDirPath() + "/商品条码统计.xls";
        BarcodeStatisticsWriteExcel ex = new BarcodeStatisticsWriteExcel();
        if (ex.create(path) == null) {
            throw new IOException("无法创建文件: " + path);
        }
        try {
            ex.addString(0, 0, "商品条码");
            for (int i = 0; i < objs.size(); i++) {
                ManualEditInventoryTable obj = objs.get(i);
                ex.addString(0, i + 1, obj.getBarcode());
            }
            // close writes the workbook out, so it has to run before closeStream releases the
            // underlying stream.
            ex.close();
        } finally {
            // Runs even when writing throws, so the file handle is released on every path.
            ex.closeStream();
        }
        return path;
    }

    /**
     * Returns null, with the stream already closed, when the file cannot be opened or the workbook
     * cannot be created. exportData turns that into an IOException.
     */
    public WritableSheet create(String path) {
        try {
            mOutputStream = new FileOutputStream(path);
            mWritableWorkbook = Workbook.createWorkbook(mOutputStream);
            mWritableSheet = mWritableWorkbook.createSheet("商品条码统计", 0);
            return mWritableSheet;
        } catch (IOException e) {
            e.printStackTrace();
            closeStream();
            return null;
        }
    }

    public void close() throws IOException, WriteException {
        mWritableWorkbook.write();
        mWritableWorkbook.close();
    }

    private void closeStream() {
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException ignored) {
            }
            mOutputStream = null;
        }
    }

    public void addString(int column, int row, String s) throws WriteException {
        // Silently skips the cell when no sheet exists, that is, when create has not succeeded.
        if (mWritableSheet == null) {
            return;
        }
        WritableCellFormat format = new WritableCellFormat();
        Label labelNumberCF = new Label(column, row, s);
        mWritableSheet.addCell(labelNumberCF);
    }

    public void addInt(int column, int row, int number) throws WriteException {
        if (mWritableSheet == null) {
            return;
        }
        jxl.write.Number number1 = new jxl.write.Number(column, row, number);
        mWritableSheet.addCell(number1);
    }
}
