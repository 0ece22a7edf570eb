/*
 * Shows an action as centred text with 8dp of padding on each side, and applies those action
 * attributes that are set.
 */
package com.quarinex.component.view.titlebar;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A title bar action that shows a text, drawn with the bar's action attributes.
 */
public class TextAction extends IAction {

    private final String text;

    public TextAction(String text) {
        this.text = text;
    }

    @Override
    public View getActionView(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // dp2px uses the system display density, not the density of the parent's context.
        int padding = TitleBarUtils.dp2px(8);
        textView.setPadding(padding, 0, padding, 0);
        ActionAttribute attrs = getActionAttrs();
        if (attrs != null) {
            // 0 counts as unset, so the default colour stays.
            if (attrs.getActionTextColor() != 0) {
                textView.setTextColor(attrs.getActionTextColor());
            }
            if (attrs.getActionTextSize() > 0) {
                // The size is applied as raw pixels, not as scaled text units.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrs.getActionTextSize());
            }
            // A resource id; 0 leaves the default background.
            if (attrs.getActionBackground() != 0) {
                textView.setBackgroundResource(attrs.getActionBackground());
            }
        }
        return textView;
    }

    @Override
    public void performAction(View view) {
    }
}
