package com.quarinex.component.base;

import com.quarinex.component.function.net.KidException;

import java.util.List;

/**
 * Answer of an ItemService page request.
 */
public interface ServiceCallback<T> {

    void onStart();

    /**
     * currentPage is the page delivered, totalPage the number of pages there are.
     */
    void onSuccess(int currentPage, int totalPage, List<T> data);

    void onFail(KidException e);
}
