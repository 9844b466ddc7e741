/*
 * Collects the app's boolean feature switches as Value objects: one debug switch held only in
 * memory and starting false, and six switches persisted in the given DataStore under fixed string
 * keys. Each persisted switch takes its default from a boolean resource of the Context, read when
 * this object is built. Callers reach every switch through its getter.
 */
package app.core;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.fenvetro.easyprefs.DataStoreValues;
import com.fenvetro.easyprefs.InMemoryValueKt;
import com.fenvetro.easyprefs.Value;

public final class FeatureFlags {
    public final DataStore dataStore;
    public final Context context;

    public final Value<Boolean> debugFlag;

    public FeatureFlags(DataStore dataStore, Context context) {
        Intrinsics.checkNotNullParameter(dataStore, "prefs");
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.dataStore = dataStore;
        this.context = context;
        // Not backed by the DataStore, so it starts at false again whenever a new FeatureFlags is
        // created.
        debugFlag = InMemoryValueKt.inMemoryValue(Boolean.FALSE);

        // All six values share one DataStore and differ only in their key and their resource
        // default.
        loginWebviewEnabled = DataStoreValues.of(this.dataStore, "debug.login.webview.enabled", this.context.getResources().getBoolean(FlagDefaults.loginWebviewEnabled));
        homeScreenEnabled = DataStoreValues.of(this.dataStore, "debug.screen.home.enabled", this.context.getResources().getBoolean(FlagDefaults.homeScreenEnabled));
        signupScreenEnabled = DataStoreValues.of(this.dataStore, "signup.screen.enabled", this.context.getResources().getBoolean(FlagDefaults.signupScreenEnabled));
        webviewHostFilteringEnabled = DataStoreValues.of(this.dataStore, "webview.host.filtering.enabled", this.context.getResources().getBoolean(FlagDefaults.webviewHostFilteringEnabled));
        envSelectorEnabled = DataStoreValues.of(this.dataStore, "env.selector.enabled", this.context.getResources().getBoolean(FlagDefaults.envSelectorEnabled));
        simplifiedLoginEnabled = DataStoreValues.of(this.dataStore, "simplified.login.enabled", this.context.getResources().getBoolean(FlagDefaults.simplifiedLoginEnabled));
    }

    public final Value<Boolean> getDebugFlag() {
        return this.debugFlag;
    }

    /**
     * Declared below the constructor but still final, so each must be assigned exactly once there.
     */
    public final Value<Boolean> loginWebviewEnabled;
    public final Value<Boolean> homeScreenEnabled;
    public final Value<Boolean> signupScreenEnabled;
    public final Value<Boolean> webviewHostFilteringEnabled;
    public final Value<Boolean> envSelectorEnabled;
    public final Value<Boolean> simplifiedLoginEnabled;

    public final Value<Boolean> getEnvSelectorEnabled() { return this.envSelectorEnabled; }
    public final Value<Boolean> getHomeScreenEnabled() { return homeScreenEnabled; }
    public final Value<Boolean> getSignupScreenEnabled() { return signupScreenEnabled; }
    public final Value<Boolean> getSimplifiedLoginEnabled() { return simplifiedLoginEnabled; }
    public final Value<Boolean> getWebviewHostFilteringEnabled() { return webviewHostFilteringEnabled; }
    public final Value<Boolean> getLoginWebviewEnabled() { return loginWebviewEnabled; }
}
