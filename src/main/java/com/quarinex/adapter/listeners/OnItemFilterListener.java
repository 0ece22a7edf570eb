/*
 * Receives the constraint and the matching items after filtering, both possibly null, and a reset
 * notice.
 */
package com.quarinex.adapter.listeners;

import android.support.annotation.Nullable;

import java.util.List;

public interface OnItemFilterListener<Model> {

    void onItemFiltered(@Nullable CharSequence constraint, @Nullable List<Model> results);

    void onResetFilter();
}
