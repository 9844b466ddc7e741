package app.core;

/**
 * Default values of the feature flags, as boolean resources.
 */
public final class FlagDefaults {
    public static final int envSelectorEnabled = R.bool.envSelectorEnabled;
    public static final int homeScreenEnabled = R.bool.homeScreenEnabled;
    public static final int loginWebviewEnabled = R.bool.loginWebviewEnabled;
    public static final int signupScreenEnabled = R.bool.signupScreenEnabled;
    public static final int simplifiedLoginEnabled = R.bool.simplifiedLoginEnabled;
    public static final int webviewHostFilteringEnabled = R.bool.webviewHostFilteringEnabled;

    /**
     * What EmptyListProvider2 hands out: an empty list, like its sibling EmptyListProvider.
     */
    public static java.util.List<Object> create() {
        return java.util.Collections.emptyList();
    }

    private FlagDefaults() {
    }
}
