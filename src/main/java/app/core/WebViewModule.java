/*
 * Dependency module whose static factory builds a WebViewViewModel from the feature flags and
 * settings repository it is given.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;

public abstract class WebViewModule implements ModuleDefinition {
    public static WebViewViewModel createWebViewViewModel(FeatureFlags featureFlags, SettingsRepo repository) {
        return new WebViewViewModel(featureFlags, repository);
    }
}
