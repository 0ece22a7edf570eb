/*
 * Holds the Bundle keys for a menu screen's title and items, and the View calls its presenter
 * makes to bind, refresh and title the list.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.MenuItem;

import java.util.List;

public interface InventoryMenuContact {

    public static final String KEY_TITLE = "title";
    public static final String KEY_MENUS = "menus";
    interface Presenter {

    }

    interface View extends BSBaseView{

        void setAdapter(List<MenuItem> list);

        void update();

        void setTitle(String title);
    }
}
