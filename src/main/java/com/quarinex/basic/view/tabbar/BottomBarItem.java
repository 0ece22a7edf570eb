/*
 * A vertical tab view built from a BottomBarModel and drawn unselected at construction.
 * BottomBarLayout calls setStatus to switch it between states.
 */
package com.quarinex.basic.view.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One tab: its icon over its text, drawn in the normal or the selected state.
 */
public class BottomBarItem extends LinearLayout {

    private final BottomBarModel model;
    private final ImageView icon;
    private final TextView text;

    public BottomBarItem(Context context, BottomBarModel model) {
        super(context);
        this.model = model;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        // 24 dp converted to pixels, so at a density of 3.0 the icon is 72 by 72 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        text = new TextView(context);
        text.setText(model.getContentText());
        addView(text);
        setStatus(false);
    }

    public void setStatus(boolean selected) {
        String color = selected ? model.getSelectedColor() : model.getTextColor();
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything else. An empty colour leaves the text colour
            // unchanged.
            text.setTextColor(Color.parseColor(color));
        }
        Drawable drawable = selected ? model.getSelectedDrawable() : model.getNormalDrawable();
        String url = selected ? model.getSelectedDrawableUrl() : model.getNormalDrawableUrl();
        // A drawable wins over an address. With neither set, the icon keeps whatever it showed
        // before. Glide loads the address asynchronously into the view.
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(icon);
        }
    }
}
