/*
 * Parses a quantity string into a BigDecimal, returning zero for null or empty text and also for
 * text BigDecimal cannot parse, which gets logged.
 */
package com.quarinex.warehouse.utils;

import android.text.TextUtils;

import com.quarinex.framework.log.LogUtils;

import java.math.BigDecimal;

public class AmountUtils {

    public static BigDecimal getAmount(String count) {

        if(TextUtils.isEmpty(count)){
            return BigDecimal.ZERO;
        }

        BigDecimal amount = BigDecimal.ZERO;
        try{
            amount = new BigDecimal(count);
        }catch (Exception e){
            LogUtils.d("getAmount",e);
        }
        return amount;
    }
}
