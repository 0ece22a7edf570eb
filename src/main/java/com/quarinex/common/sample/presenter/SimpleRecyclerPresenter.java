/*
 * Generates the sample rows in place and answers the callback at once, so each request completes
 * synchronously.
 */
package com.quarinex.common.sample.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.base.refresh.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample list: three pages of twenty numbered rows.
 */
public class SimpleRecyclerPresenter extends BaseRecyclerRefreshPresenter<SimpleRecyclerContract.View, String> {

    private static final int PAGES = 3;
    private static final int PAGE_SIZE = 20;

    @Override
    public void requestData(int page, RequestCallback<String> callback) {
        List<String> rows = new ArrayList<>();
        // A page past 3 yields an empty list, which makes the base presenter turn load-more off.
        for (int i = 1; page <= PAGES && i <= PAGE_SIZE; i++) {
            // Example: page 2 gives rows numbered 21 to 40.
            rows.add("例子 " + ((page - 1) * PAGE_SIZE + i));
        }
        callback.onSuccess(rows);
    }
}
