package com.quarinex.component.base;

/**
 * Source of the pages a list screen shows.
 */
public interface ItemService<T> {

    /**
     * Loads page pageIndex of pageSize items and answers through the callback.
     */
    void getPageData(int pageIndex, int pageSize, ServiceCallback<T> callback);
}
