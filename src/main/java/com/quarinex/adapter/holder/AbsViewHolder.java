/*
 * Wraps a RecyclerView row view and sets properties on its child views by id. Each setter looks
 * the child up through one per-holder cache and returns the holder so calls can be chained. The
 * cache fills lazily: the first lookup of an id searches itemView, and later lookups reuse the
 * view found. String text setters pass their input through obtainNoNullText, so null or empty
 * input shows a fallback.
 */
package com.quarinex.adapter.holder;

import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Abstract, so a concrete subclass is needed; Model is the item type given to the IHolder methods.
 */
public abstract class AbsViewHolder<Model> extends RecyclerView.ViewHolder implements IHolder<Model> {

    /**
     * Child views keyed by view id, filled by retrieveView and kept for the holder's life, which
     * holds because a holder always wraps the same itemView.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public AbsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Uses the same cached lookup as the setters; the result is null if no child has this id.
     */
    public View getViewById(@IdRes int id) {
        return retrieveView(id);
    }

    /**
     * Returns the holder itself so calls chain, e.g. setAlpha(a, 0.5f).setEnabled(a, false); 0 is
     * transparent and 1 is opaque.
     */
    public AbsViewHolder setAlpha(@IdRes int viewId, @FloatRange(from = 0.0, to = 1.0) float value) {
        View view = retrieveView(viewId);
        view.setAlpha(value);
        return this;
    }

    public AbsViewHolder setBackgroundResource(@IdRes int viewId, @DrawableRes int resId) {
        View view = retrieveView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public AbsViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = retrieveView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public AbsViewHolder setClickable(@IdRes int viewId, boolean flag) {
        View view = retrieveView(viewId);
        view.setClickable(flag);
        return this;
    }

    public AbsViewHolder setEnabled(@IdRes int viewId, boolean enabled) {
        View view = retrieveView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public AbsViewHolder setFocusable(@IdRes int viewId, boolean flag) {
        View view = retrieveView(viewId);
        view.setFocusable(flag);
        return this;
    }

    public AbsViewHolder setFocusableInTouchMode(@IdRes int viewId, boolean flag) {
        View view = retrieveView(viewId);
        view.setFocusableInTouchMode(flag);
        return this;
    }

    public AbsViewHolder setTag(@IdRes int viewId, Object tag) {
        View view = retrieveView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * Keyed variant: the value is stored under key, apart from the plain tag set by the other
     * overload.
     */
    public AbsViewHolder setTag(@IdRes int viewId, int key, Object tag) {
        View view = retrieveView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public AbsViewHolder setVisibility(@IdRes int viewId, int visibility) {
        View view = retrieveView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * false maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space; use
     * the int overload for INVISIBLE.
     */
    public AbsViewHolder setVisibility(@IdRes int viewId, boolean visible) {
        View view = retrieveView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AbsViewHolder setLongClickable(@IdRes int viewId, boolean flag) {
        View view = retrieveView(viewId);
        view.setLongClickable(flag);
        return this;
    }

    /**
     * The view must implement Checkable, or the unchecked cast in this assignment throws
     * ClassCastException.
     */
    public AbsViewHolder setChecked(@IdRes int viewId, boolean checked) {
        Checkable view = retrieveView(viewId);
        view.setChecked(checked);
        return this;
    }

    public AbsViewHolder setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = retrieveView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    /**
     * A null or empty value shows an empty string, because the default passed on is also empty.
     */
    public AbsViewHolder setText(@IdRes int viewId, String value) {
        return setText(viewId, value, "");
    }

    /**
     * Falls back to defValue when value is null or empty, e.g. setText(id, null, "-") shows "-".
     */
    public AbsViewHolder setText(@IdRes int viewId, String value, String defValue) {
        TextView view = retrieveView(viewId);
        view.setText(obtainNoNullText(value, defValue));
        return this;
    }

    /**
     * The int is read as a string resource id, not printed as a number; pass String.valueOf(n) to
     * show a number.
     */
    public AbsViewHolder setText(@IdRes int viewId, @StringRes int value) {
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    public AbsViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = retrieveView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Resolves the color resource to an ARGB int through the view's own context before applying
     * it.
     */
    public AbsViewHolder setTextColorResource(@IdRes int viewId, @ColorRes int colorResId) {
        TextView view = retrieveView(viewId);
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorResId));
        return this;
    }

    /**
     * The one-argument TextView.setTextSize treats size as scaled pixels (sp); the overload below
     * takes an explicit unit.
     */
    public AbsViewHolder setTextSize(@IdRes int viewId, float size) {
        TextView view = retrieveView(viewId);
        view.setTextSize(size);
        return this;
    }

    public AbsViewHolder setTextSize(@IdRes int viewId, int unit, float size) {
        TextView view = retrieveView(viewId);
        view.setTextSize(unit, size);
        return this;
    }

    public AbsViewHolder setMaxLines(@IdRes int viewId, int maxLines) {
        TextView view = retrieveView(viewId);
        view.setMaxLines(maxLines);
        return this;
    }

    public AbsViewHolder setInputType(@IdRes int viewId, int inputType) {
        TextView view = retrieveView(viewId);
        view.setInputType(inputType);
        return this;
    }

    public AbsViewHolder setHint(@IdRes int viewId, @StringRes int value) {
        TextView view = retrieveView(viewId);
        view.setHint(value);
        return this;
    }

    public AbsViewHolder setHint(@IdRes int viewId, String value) {
        TextView view = retrieveView(viewId);
        view.setHint(value);
        return this;
    }

    /**
     * Adds rather than replaces, so each call on a rebound holder attaches one more watcher.
     */
    public AbsViewHolder addTextChangedListener(@IdRes int viewId, TextWatcher watcher) {
        TextView view = retrieveView(viewId);
        view.addTextChangedListener(watcher);
        return this;
    }

    public AbsViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ImageView view = retrieveView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public AbsViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public AbsViewHolder setImageUrl(@IdRes int viewId, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return this;
        }
        ImageView view = retrieveView(viewId);
        return this;
    }

    public AbsViewHolder setProgress(@IdRes int viewId, int progress) {
        ProgressBar view = retrieveView(viewId);
        view.setProgress(progress);
        return this;
    }

    public AbsViewHolder setProgressMax(@IdRes int viewId, int max) {
        ProgressBar view = retrieveView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * Checks mViews first and searches itemView only on a miss. T is inferred from the caller's
     * variable, and the cast is unchecked, so a type mismatch throws ClassCastException at the
     * caller. A failed search stores null, which get also returns, so a missing id is searched
     * again on every call.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T retrieveView(@IdRes int viewId) {
        T t = (T) mViews.get(viewId);
        if (t == null) {
            t = (T) itemView.findViewById(viewId);
            mViews.put(viewId, t);
        }
        return t;
    }

    /**
     * Uses an empty default, so the result is never null.
     */
    public String obtainNoNullText(String text) {
        return obtainNoNullText(text, "");
    }

    /**
     * Example: ("", "N/A") gives "N/A", and (null, "") gives "".
     */
    public String obtainNoNullText(String text, @NonNull String defText) {
        // 判断是否为null或空字符串
        if (TextUtils.isEmpty(text)) {
            // 判断设置的默认文案是否为null或空字符串，如果不是，取默认文案
            text = TextUtils.isEmpty(defText) ? "" : defText;
        }
        return text;
    }
}
