/*
 * Declares the view callbacks shared by the count screens: resetting input with or without a hint,
 * returning a result, triggering a scan, handling input and showing a goods list.
 */
package com.quarinex.stock.presenter;

import android.content.Intent;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface BaseCountView extends BSBaseView {

    /**
     * Request codes for the scan and view-details screens.
     */
    int REQUEST_CODE_SAN = 1;
    int REQUEST_CODE_VIEW_DETAILS = 2;

    void resetInput(String hint);

    void setResult(int code, Intent data);

    void onScanPress();

    void resetInput();

    void handleInput(String input);

    void showGoodsList(List<PdaGoods> list);


}
