/*
 * Contract between the settings screen and its presenter: the view shows key codes and the
 * keyboard toggle, and the presenter edits both.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.BSBaseView;

import java.util.List;

public interface SettingsContact {

    interface View extends BSBaseView{

        void setAdapter(List<Integer> list);

        void setSoftKeyboardEnable(boolean enable);

        void update();

    }

    interface Presenter {
        void setSoftKeyboardEnable(boolean enable);

        void addKeyCode(int count);
        void removeKeyCode(int keyCode);
    }

}
