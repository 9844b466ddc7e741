/*
 * Static helpers for a LazyLayoutItemProvider: no position has a custom key, no key maps to an
 * index (-1), and getDefaultKey delegates to Compose's default key for position i.
 */
package app.core;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.Lazy_androidKt;

public abstract class LazyItemKeys {

    public static Object getItemKey(LazyLayoutItemProvider lazyLayoutItemProvider, int i) {
        return null;
    }

    public static int getItemIndex(LazyLayoutItemProvider lazyLayoutItemProvider, Object obj) {
        return -1;
    }

    public static Object getDefaultKey(LazyLayoutItemProvider lazyLayoutItemProvider, int i) {
        return Lazy_androidKt.getDefaultLazyLayoutKey(i);
    }
}
