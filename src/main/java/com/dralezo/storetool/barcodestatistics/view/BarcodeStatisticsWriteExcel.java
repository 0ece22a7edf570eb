/*
 * Writes a list of barcodes into a one-sheet .xls workbook with the JXL library, in a folder built
 * from a fixed save path and the current account name. exportData makes a fresh instance, opens
 * the file and sheet through create, writes a header cell and then one barcode per row in the
 * first column, and flushes the workbook with close before closing the file stream. create must
 * run before addString or addInt; until then those calls do nothing because the sheet is null.
 */
package com.dralezo.storetool.barcodestatistics.view;

import com.dralezo.storetool.barcodestatistics.model.GoodsBarcodeTable;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.utils.BSExtraName;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class BarcodeStatisticsWriteExcel {

    private WritableWorkbook mWritableWorkbook;
    private WritableSheet mWritableSheet;
    private FileOutputStream mOutputStream;
    /**
     * Builds the per-account folder path from the save path constant and the account name; the
     * folder is not created here.
     */
    public static String getCurrentDirPath() {
        return BSExtraName.SAVE_FILE_PATH + "/" + AccountManager.getInstance().getAccName();
    }

    public String exportData(List<GoodsBarcodeTable> list) throws WriteException, IOException {
        String filename = getCurrentDirPath() +"/商品条码统计.xls";
        // The export runs on a separate instance, so the fields of the instance it is called on
        // are left untouched.
        BarcodeStatisticsWriteExcel e = new BarcodeStatisticsWriteExcel();
        WritableSheet sheet = e.create(filename);
        // create returns null when opening the file throws an IOException, and that case is
        // reported as an IOException here.
        if (sheet == null)
            throw new IOException("无法创建文件: " + filename);
        try {
            // Row 0 holds the header, so three barcodes land in rows 1, 2 and 3.
            int rowIndex = 0;
            e.addString(0, rowIndex, "商品条码");
            for(GoodsBarcodeTable table : list) {
                rowIndex++;
                e.addString(0, rowIndex, table.getBarcode());
            }
            e.close();
        } finally {
            // Closes the file stream even when a write fails; on success this runs after the
            // workbook has been written and closed.
            e.mOutputStream.close();
        }
        return filename;
    }

    public WritableSheet create(String filename) {
        try {
            mOutputStream = new FileOutputStream(filename);
            mWritableWorkbook = Workbook.createWorkbook(mOutputStream);
            mWritableSheet = mWritableWorkbook.createSheet("商品条码统计", 0);
            return mWritableSheet;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * write must come before close so the cells reach the stream; the FileOutputStream itself
     * stays open for the caller to close.
     */
    public void close() throws IOException, WriteException {
        mWritableWorkbook.write();
        mWritableWorkbook.close();
    }
    /**
     * Label takes the column first and the row second, so the first argument picks the column and
     * the second the row; nothing is written before create has set the sheet.
     */
    public void addString(int rowIndex, int colIndex, String value) throws WriteException {
        if(null == mWritableSheet)
            return;
        Label lab = new Label(rowIndex, colIndex, value);
        mWritableSheet.addCell(lab);
    }
    /**
     * Same as addString but writes a numeric cell, and it is skipped in the same way while there
     * is no sheet.
     */
    public void addInt(int rowIndex, int colIndex, int value) throws WriteException {
        if(null == mWritableSheet)
            return;
        jxl.write.Number num = new jxl.write.Number(rowIndex, colIndex, value);
        mWritableSheet.addCell(num);
    }
}
