/*
 * Collection helpers that add only non-null elements, size hash-based collections for an expected
 * entry count, shrink a list to a compact read-only form, and map each element to its position.
 * The three factory methods share calculateCapacity for their initial capacity.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class CollectionUtilsKt {
    public static final void addIfNotNull(Collection collection, Object obj) {
        Preconditions.checkParameterNotNull(collection, "<this>");
        if (obj != null) {
            collection.add(obj);
        }
    }

    /**
     * Pads the expected size by one plus a third so the entries fit under HashMap's default 0.75
     * load factor. For example, 9 gives 1 + 9 + 3 = 13, and 9 ≤ 13 × 0.75 = 9.75; sizes below 3
     * get a flat 3.
     */
    public static final int calculateCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return 3;
        }
        return 1 + expectedSize + (expectedSize / 3);
    }

    public static final List optimizeReadOnlyList(ArrayList arrayList) {
        Preconditions.checkParameterNotNull(arrayList, "<this>");
        int size = arrayList.size();
        if (size > 1) {
            arrayList.trimToSize();
        }
        // Size 0 yields the shared empty list and size 1 a single-element list. Only lists of two
        // or more come back as the trimmed original.
        return size != 0 ? size != 1 ? arrayList : ListBuilderUtils.singletonList2(CollectionsKt.first(arrayList)) : CollectionsKt.emptyList();
    }

    public static final Map associateWithIndex(Iterable iterable) {
        Preconditions.checkParameterNotNull(iterable, "<this>");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int index = 0;
        for (Object obj : iterable) {
            int next = index + 1;
            // A duplicate element overwrites the stored index with its later position but keeps
            // its first insertion slot in the LinkedHashMap order.
            linkedHashMap.put(obj, Integer.valueOf(index));
            index = next;
        }
        return linkedHashMap;
    }

    public static final HashMap newHashMapWithExpectedSize(int expectedSize) {
        return new HashMap(calculateCapacity(expectedSize));
    }

    public static final HashSet newHashSetWithExpectedSize(int expectedSize) {
        return new HashSet(calculateCapacity(expectedSize));
    }

    public static final LinkedHashSet newLinkedHashSetWithExpectedSize(int expectedSize) {
        return new LinkedHashSet(calculateCapacity(expectedSize));
    }
}
