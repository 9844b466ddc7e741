/*
 * List helpers for creating and finishing Kotlin ListBuilder instances, making a singleton list,
 * copying an array to a plain Object[] and clearing one array slot.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.builders.ListBuilder;

public abstract class ListBuilderUtils {
    /**
     * The argument must really be a ListBuilder, otherwise the cast throws ClassCastException.
     */
    public static final List build(List listBuilder) {
        Preconditions.checkNotNullParameter(listBuilder, "builder");
        return ((ListBuilder) listBuilder).build();
    }

    public static final Object[] copyArray(Object[] array, boolean canReuse) {
        Object[] result = array;
        Preconditions.checkNotNullParameter(result, "<this>");
        // The same array is returned only when reuse is allowed and its runtime type is exactly
        // Object[]; a String[] is always copied into a new Object[] of equal length, so storing
        // any Object into the result cannot throw ArrayStoreException.
        if (!canReuse || !Preconditions.areEqual(array.getClass(), Object[].class)) {
            result = Arrays.copyOf(array, array.length, Object[].class);
            Preconditions.checkNotNullExpressionValue(result, "copyOf(...)");
        }
        return result;
    }

    public static final List createListBuilder() {
        return new ListBuilder<>();
    }

    public static final List createListBuilderWithCapacity(int capacity) {
        return new ListBuilder<>(capacity);
    }

    public static final List singletonList2(Object element) {
        List singletonList = Collections.singletonList(element);
        Preconditions.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    public static final Object[] clearAt(int index, Object[] array) {
        Preconditions.checkNotNullParameter(array, "array");
        // An index at or past the end is ignored instead of throwing, but a negative index still
        // throws.
        if (index < array.length) {
            array[index] = null;
        }
        return array;
    }
}
