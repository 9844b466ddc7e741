/*
 * Binds a Kotlin delegated property to one key in an RxDataStore of preferences. Reading fetches
 * that key's value through the extension helpers, and writing stores the new value under the same
 * key. Both the store and the key are required and fixed at construction.
 */
package app.core;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.rxjava2.RxDataStore;

import com.fenvetro.aurora.mobile.apollo.preferences.util.RxDataStoreExtKt;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class DataStorePreferenceDelegate implements ReadWriteProperty {
    public final RxDataStore dataStore;
    public final Preferences.Key key;

    public DataStorePreferenceDelegate(RxDataStore dataStore, Preferences.Key key) {
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(key, "key");
        this.dataStore = dataStore;
        this.key = key;
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return RxDataStoreExtKt.get(this.dataStore, this.key);
    }

    @Override
    public void setValue(Object obj, KProperty property, Object obj2) {
        Intrinsics.checkNotNullParameter(property, "property");
        // A null assignment deletes the key rather than writing a value, so null is never stored.
        if (obj2 == null) RxDataStoreExtKt.remove(this.dataStore, this.key);
        else RxDataStoreExtKt.set(this.dataStore, this.key, obj2);
    }
}
