/*
 * Declares a readable and writable integer total count, total_num, for implementing types.
 */
package com.quarinex.warehouse.model;

public interface ListHeaderBean {
    int getTotal_num();

    void setTotal_num(int total_num);
}
