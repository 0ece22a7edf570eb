package com.quarinex.warehouse.utils;

/**
 * Whether the list lets items be picked (CHOOSE) or not (NORMAL).
 */
public enum Mode{
    CHOOSE, // 选择状态
    NORMAL // 普通状态
}
