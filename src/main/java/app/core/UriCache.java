/*
 * Looks up a string in a two-level SimpleArrayMap, first by the URI's string form and then by key.
 */
package app.core;

import android.net.Uri;

import androidx.collection.SimpleArrayMap;

public final class UriCache {

    public final SimpleArrayMap cache;

    public UriCache(SimpleArrayMap cache) {
        this.cache = cache;
    }

    public final String lookupCachedValue(Uri uri, String scheme, String authority, String key) {
        // A null URI or an unknown URI string returns null. The key is converted by string
        // concatenation, so a null key is looked up as "null".
        if (uri != null) {
            String uriString = uri.toString();
            SimpleArrayMap cachedValues = (SimpleArrayMap) cache.get(uriString);

            if (cachedValues == null)
                return null;

            return (String) cachedValues.get("" + key);
        } else
            return null;

    }

}
