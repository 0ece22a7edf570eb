/*
 * Helpers that accept null or empty collections: callback-driven iteration that can stop early, a
 * get with a clamped index, and a copy into a new list.
 */
package com.quarinex.component.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class KWCollectionUtils {

    public interface IterateCallback<T>{
        boolean call(T item, int index, Iterator<T> itr);
    }

    /**
     * Null or empty input makes no calls. The callback returns true to stop. It also receives the
     * iterator, so it can call remove where the collection supports it.
     */
    public static <T> void iterateList(Collection<T> targetCollection, IterateCallback iterateCallback) {
        if (targetCollection == null || targetCollection.isEmpty()) return;
        int index = 0;
        for (Iterator<T> itr = targetCollection.iterator(); itr.hasNext(); ) {
            final T item = itr.next();
            if (iterateCallback.call(item, index++, itr)) break;
        }
    }

    public static <T> T get(List<T> targetList, int position) {
        if (targetList == null || targetList.isEmpty()) return null;
        // The index is clamped into range. For example, with size 3, position 5 gives index 2 and
        // -1 gives index 0. A null or empty list returns null.
        return targetList.get(Math.max(0, Math.min(position, targetList.size() - 1)));
    }

    public static <T> List<T> newList(List<T> targetList){
        // Always returns a new ArrayList, and null input gives an empty one.
        return new ArrayList<>(targetList==null?new ArrayList<T>():targetList);
    }

}
