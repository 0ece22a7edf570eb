package com.quarinex.wms.ui.activity.offline.store.model;

import android.view.View;

/**
 * A tile of a home grid: its icon, its title and what a tap does.
 */
public class MenuAction {

    private int icon;
    private String title;
    private View.OnClickListener listener;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
