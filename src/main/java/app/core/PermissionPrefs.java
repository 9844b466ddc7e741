/*
 * Wraps a preferences DataStore and exposes one boolean value stored under the notification
 * rationale-declined key, created with default false.
 */
package app.core;

import androidx.datastore.core.DataStore;

import com.fenvetro.easyprefs.Value;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionPrefs {
    public final DataStore prefs;
    public final Value<Boolean> rationaleDeclined;

    public PermissionPrefs(DataStore preferencesDataStore) {
        Intrinsics.checkNotNullParameter(preferencesDataStore, "prefs");
        this.prefs = preferencesDataStore;
        // Bound once in the constructor, so every call to getRationaleDeclined returns this same
        // Value object.
        this.rationaleDeclined = com.fenvetro.easyprefs.DataStoreValues.of(preferencesDataStore, "permissions.notifications.rationale.declined", false);
    }

    public final Value<Boolean> getRationaleDeclined() {
        return this.rationaleDeclined;
    }
}
