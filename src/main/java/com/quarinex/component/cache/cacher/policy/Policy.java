package com.quarinex.component.cache.cacher.policy;

import com.quarinex.component.cache.cacher.action.Action;

/**
 * Where and how a cache keeps its values.
 */
public interface Policy {

    void put(Action action);

    /**
     * True when the value was found and read into the action.
     */
    boolean get(Action action);

    boolean remove(Action action);

    void clear();
}
