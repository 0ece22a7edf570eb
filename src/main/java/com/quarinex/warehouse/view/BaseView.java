/*
 * Binding contract: each view here fills itself from one model object in setData.
 */
package com.quarinex.warehouse.view;

public interface BaseView<T> {

    void setData(T data);

}
