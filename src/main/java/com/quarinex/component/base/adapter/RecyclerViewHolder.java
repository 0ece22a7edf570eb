/*
 * A RecyclerView row holder that caches the views of its row by id. Every setter goes through
 * findViewById and returns this, so calls can be chained.
 */
package com.quarinex.component.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of a RecyclerView that finds its views by id once and sets their text and images.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views already looked up in this row, kept for as long as the holder lives.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerViewHolder createViewHolder(Context context, View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        // The first call for an id searches the item view and later calls return the cached view;
        // an id not in the row stays null and is searched again each time.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The caller's target type decides the cast, so an id of the wrong view type fails with
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        // The id must name a TextView, or the assignment throws.
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        // The id must name an ImageView, or the assignment throws.
        ImageView imageView = findViewById(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        findViewById(viewId).setBackground(drawable);
        return this;
    }

    public RecyclerViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        findViewById(viewId).setOnTouchListener(listener);
        return this;
    }
}
