/*
 * Contract for supplying a non-null map of cached values keyed by string.
 */
package com.quarinex.component;

import android.support.annotation.NonNull;

import java.util.Map;

public interface IUiCacheProvider {
    @NonNull
    Map<String,Object> provideCache();
}
