package com.smart.system.commonlib;

import java.util.Collection;

public class CollectionUtils {

    /**
     * Adds a non-null item once: an item already in the collection is not added again.
     */
    public static <E> boolean add(Collection<E> collection, E item) {
        if (collection == null || item == null || collection.contains(item)) {
            return false;
        }
        return collection.add(item);
    }
}
