/*
 * Builds a title-bar action whose view is a single text label. The text given at construction is
 * applied each time the view is built, and performing the action does nothing.
 */
package com.quarinex.stock.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.component.view.titlebar.IAction;
import com.quarinex.stock.R;

public class CountAction extends IAction {
    private String actionText;
    /**
     * Holds the label of the view built last; it stays null until getActionView runs.
     */
    protected TextView textView;

    public CountAction(String actionText) {
        this.actionText = actionText;
    }

    @Override
    public View getActionView(ViewGroup viewGroup) {
        // Inflating with a null parent means the root's layout_ attributes are not applied from
        // viewGroup.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stocktaking_layout_count2_details_action, null);
        textView = view.findViewById(R.id.tv_action);
        textView.setText(actionText);
        return view;
    }

    @Override
    public void performAction(View view) {

    }

}
