/*
 * Exposes one Boolean preference, kept in the given DataStore under the key "bio.enabled" and
 * created with false passed as its default.
 */
package app.core;

import androidx.datastore.core.DataStore;

import com.fenvetro.easyprefs.Value;

public final class BiometricPrefs {
    public final DataStore prefs;
    public final Value<Boolean> bioEnabled;

    public BiometricPrefs(DataStore prefs) {
        Preconditions.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        this.bioEnabled = com.fenvetro.easyprefs.DataStoreValues.of(prefs, "bio.enabled", false);
    }

    public final Value<Boolean> getBioEnabled() {
        return this.bioEnabled;
    }
}
