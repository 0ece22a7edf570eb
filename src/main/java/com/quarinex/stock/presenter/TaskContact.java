/*
 * Task list contract: the view reuses the recycler-list view and the presenter declares nothing.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerListContact;

public interface TaskContact {

    interface View extends BaseRecyclerListContact.View{

    }

    interface Presenter  {
    }


}
