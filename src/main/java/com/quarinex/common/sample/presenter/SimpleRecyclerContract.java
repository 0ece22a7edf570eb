package com.quarinex.common.sample.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/**
 * Sample refreshable list of strings.
 */
public interface SimpleRecyclerContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }
}
