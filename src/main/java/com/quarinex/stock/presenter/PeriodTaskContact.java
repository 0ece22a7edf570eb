/*
 * Empty Presenter marker and a View reusing the recycler list contract.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerListContact;

public interface PeriodTaskContact {
    interface Presenter{

    }

    interface View extends BaseRecyclerListContact.View{

    }
}
