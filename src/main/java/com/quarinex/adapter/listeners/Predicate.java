/*
 * Tests one item against a filter constraint, which may be null.
 */
package com.quarinex.adapter.listeners;

import android.support.annotation.Nullable;

public interface Predicate<Model> {
    boolean filter(Model item, @Nullable CharSequence constraint);
}
