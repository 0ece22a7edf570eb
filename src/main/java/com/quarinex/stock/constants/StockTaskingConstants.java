/*
 * Shared integer codes: four count task type values from 0 to 3, and one task type value.
 */
package com.quarinex.stock.constants;

public interface StockTaskingConstants {
    int COUNT_TASK_TYPE_1 = 0;
    int COUNT_TASK_TYPE_2 = 1;
    int COUNT_TASK_TYPE_ROLL = 2;
    int COUNT_TASK_TYPE_PERIOD = 3;

    int TASK_TYPE_COUNT = 0; //盘点
}
