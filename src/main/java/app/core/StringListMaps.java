/*
 * Combines two UserDataSource lookups into one that returns both lists for a key.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class StringListMaps {

    /**
     * The combined source queries both inputs on every lookup, first before second: a key mapping
     * to [a] in the first and [b, c] in the second gives [a, b, c].
     */
    public static final UserDataSource plus(UserDataSource userDataSource, UserDataSource userDataSource2) {
        Intrinsics.g(userDataSource, "<this>");
        Intrinsics.g(userDataSource2, "other");
        return str -> concatValues(userDataSource, userDataSource2, str);
    }

    public static final List concatValues(UserDataSource userDataSource, UserDataSource userDataSource2, String str) {
        Intrinsics.g(userDataSource, "$this_plus");
        Intrinsics.g(userDataSource2, "$other");
        Intrinsics.g(str, "it");
        return CollectionsKt.plus(userDataSource.get(str), userDataSource2.get(str));
    }
}
