/*
 * A set of static helpers: building a screen title from an order type code, parsing numbers with a
 * zero fallback, deleting a file or directory tree, checking a typed value against an expected one
 * with sound feedback through AudioUtils, setting visibility on several views at once, and turning
 * a null server string into an empty one.
 */
package com.quarinex.wms.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

public class Utils {

    public static String getTitle(String baseTitle, int type, int itemType) {
        String title = baseTitle;
        // Only codes 1, 2, 3, 4, 7, 8, 9 and 18 add a suffix, and any other type returns baseTitle
        // unchanged. For 8, 9 and 18, itemType 1 or 2 picks a more specific suffix and any other
        // value picks the plain one, e.g. getTitle("X", 8, 2) gives "X-调拨出库-散件".
        switch (type) {
            case 1:
                title += "-采购入库";
                break;
            case 2:
                title += "-调拨入库";
                break;
            case 3:
                title += "-退货入库(线下)";
                break;
            case 4:
                title += "-退货入库(线上)";
                break;
            case 7:
                title += "-线上销售";
                break;
            case 8:
                if (itemType == 1) {
                    title += "-调拨出库-整件";
                } else if (itemType == 2) {
                    title += "-调拨出库-散件";
                } else {
                    title += "-调拨出库";
                }
                break;
            case 9:
                if (itemType == 1) {
                    title += "-退供应商-整件";
                } else if (itemType == 2) {
                    title += "-退供应商-散件";
                } else {
                    title += "-退供应商";
                }
                break;
            case 18:
                if (itemType == 1) {
                    title += "-门店配送-整件";
                } else if (itemType == 2) {
                    title += "-门店配送-散件";
                } else {
                    title += "-门店配送";
                }
                break;
        }
        return title;
    }

    public static int getIntFromString(String num) {
        int intNum = 0;
        try {
            // Any failure, including null, blank or "1.5", gives 0, so a result of 0 does not show
            // whether the text was valid.
            intNum = Integer.parseInt(num);
        } catch (Exception e) {
        }
        return intNum;
    }

    public static double getDoubleFromString(String num) {
        double doubleNum = 0.0d;
        try {
            // A null argument throws NullPointerException here, and the generic catch turns that
            // into 0.0 as well.
            doubleNum = Double.parseDouble(num);
        } catch (Exception e) {
        }
        return doubleNum;
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param filePath 将要删除的文件目录
     * @return boolean Returns "true" if the path is empty, does not exist, or the file/directory itself was deleted.
     */
    public static boolean deleteFile(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return true;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            // Depth-first: children are removed before their directory. A child that fails to
            // delete is not reported, but it leaves the directory non-empty, so the final delete
            // returns false.
            File[] files = file.listFiles();
            for (File subFile : files) {
                if (subFile.isFile()) {
                    subFile.delete();
                } else if (subFile.isDirectory()) {
                    deleteFile(subFile.getAbsolutePath());
                }
            }
            return file.delete();
        } else {
            // Reached when the path exists but is neither a regular file nor a directory.
            return false;
        }
    }

    /**
     * 本地核对ean,skuId,pid
     *
     * @param editText
     * @param real
     * @return
     */
    public static boolean localInputCheck(EditText editText,TextView real) {
        String realStr = real.getText().toString();
        // With no expected value there is nothing to compare, so the check passes and plays the
        // success sound.
        if (TextUtils.isEmpty(realStr)) {
            AudioUtils.getInstance().successAudio();
            return true;
        }
        String editTextStr = editText.getText().toString();
        if (TextUtils.isEmpty(editTextStr)) {
            AudioUtils.getInstance().errorAudio();
            return false;
        }
        // Exact, case-sensitive comparison; audioIsSuccess plays the matching sound and returns
        // the same boolean.
        return AudioUtils.getInstance().audioIsSuccess(editTextStr.equals(realStr));
    }

    /**
     * 显示多个View
     */
    public static void visibleViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏多个View
     */
    public static void inVisibleViews(View... views) {
        for (View view : views) {
            // INVISIBLE keeps the views' layout space, whereas goneViews below removes them from
            // layout.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏多个View
     */
    public static void goneViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * loader server data.
     *
     * @param value the data from server .
     * @return
     */
    public static String getStringValueFromServerData(String value) {

        if (value == null) {
            return "";
        }

        return value;
    }

    public static boolean isNotXSXS(int orderType) {
        // 7 is the same code as case 7 in getTitle.
        return 7 != orderType;
    }
}
