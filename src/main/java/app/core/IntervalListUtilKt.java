/*
 * Supplies default bounds for forEach. A non-null handler is rejected. Mask bit 1 sets the start
 * to 0, and mask bit 2 sets the end to the last index. Example: for a list of size 5, mask 3 calls
 * forEach(0, 4, action), which covers every item.
 */
package app.core;

import androidx.compose.foundation.lazy.layout.IntervalList;

public abstract class IntervalListUtilKt {

    // Each set bit in mask replaces the matching index argument with its default value.
    public static void forEachInRange(IntervalList intervalList,
                                      int i,
                                      int j,
                                      kotlin.jvm.functions.Function1 action,
                                      int mask,
                                      Object handler) {
        if(handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forEach");
        } else {
            if((mask & 1) != 0)
                i = 0;
            if((mask & 2) != 0)
                j = intervalList.getSize() - 1;
            intervalList.forEach(i, j, action);
            return;
        }
    }
}
