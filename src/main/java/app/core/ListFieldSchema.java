/*
 * Freezes and merges list-typed fields of a message object, reading and writing the field at a raw
 * offset through UnsafeAccess. makeImmutable swaps a mutable list for a read-only view, or freezes
 * a ManagedList in place. mergeList appends the source object's list onto the target's. It first
 * replaces a read-only or lazy target list with a mutable copy sized for both lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends ListSchema {
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ListFieldSchema(SchemaConfig schemaConfig) {
        super(null);
    }

    @Override
    public final void makeImmutable(Object object, long j) {
        List list = (List) UnsafeAccess.getObject(object, j);
        List immutableList;
        if (list instanceof UnmodifiableList) {
            immutableList = ((UnmodifiableList) list).getUnmodifiableView();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            // A ManagedList is frozen in place and keeps its reference. One that is already frozen
            // is left untouched.
            if ((list instanceof ListMarker) && (list instanceof ManagedList)) {
                ManagedList managedList = (ManagedList) list;
                if (managedList.isModifiable()) {
                    managedList.makeImmutable();
                    return;
                }
                return;
            }
            immutableList = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(object, j, immutableList);
    }

    @Override
    public final void mergeList(Object object, Object object2, long j) {
        List merged;
        List list = (List) UnsafeAccess.getObject(object2, j);
        int size = list.size();
        List list2 = (List) UnsafeAccess.getObject(object, j);
        if (list2.isEmpty()) {
            if (list2 instanceof UnmodifiableList) {
                merged = new ArrayListWrapper(size);
            } else if ((list2 instanceof ListMarker) && (list2 instanceof ManagedList)) {
                merged = ((ManagedList) list2).mutableCopyWithCapacity(size);
            } else {
                merged = new ArrayList(size);
            }
            UnsafeAccess.putObject(object, j, merged);
        } else {
            // Replace the stored list by a mutable one large enough for both lists
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list2.getClass())) {
                merged = new ArrayList(list2.size() + size);
                merged.addAll(list2);
                UnsafeAccess.putObject(object, j, merged);
                list2 = merged;
            } else if (list2 instanceof LazyList) {
                merged = new ArrayListWrapper(list2.size() + size);
                merged.addAll(merged.size(), (LazyList) list2);
                UnsafeAccess.putObject(object, j, merged);
                list2 = merged;
            } else if ((list2 instanceof ListMarker) && (list2 instanceof ManagedList)) {
                ManagedList managedList = (ManagedList) list2;
                if (!managedList.isModifiable()) {
                    list2 = managedList.mutableCopyWithCapacity(list2.size() + size);
                    UnsafeAccess.putObject(object, j, list2);
                }
            }
        }
        // Worked cases: target [x] with source [a] ends as [x, a] in a mutable list. Target [x]
        // with an empty source stays unchanged. An empty target ends up holding the source list
        // object itself, so both objects refer to one list.
        int size1 = list2.size();
        int size2 = list.size();
        if (size1 > 0 && size2 > 0) {
            list2.addAll(list);
        }
        if (size1 <= 0) {
            list2 = list;
        }
        UnsafeAccess.putObject(object, j, list2);
    }
}
