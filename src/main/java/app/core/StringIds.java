/*
 * Holds the int ids of string resources, not their text: a caller passes one to getString or
 * stringResource to get the string for the current locale.
 */
package app.core;

/**
 * String resources that the code reads as StringIds.<name>.
 */
public final class StringIds {
    /**
     * Each constant is named after, and equal to, its R.string entry, listed alphabetically
     * ignoring case.
     */
    public static final int closeAll = R.string.closeAll;
    public static final int logout = R.string.logout;
    public static final int netPl = R.string.netPl;
    public static final int oneClickTradingDescription = R.string.oneClickTradingDescription;
    public static final int order_caption = R.string.order_caption;
    public static final int platformDemo = R.string.platformDemo;
    public static final int platformLive = R.string.platformLive;
    public static final int platformUnknown = R.string.platformUnknown;
    public static final int plNegativePrefix = R.string.plNegativePrefix;
    public static final int plPositivePrefix = R.string.plPositivePrefix;
    public static final int plZeroPrefix = R.string.plZeroPrefix;
    public static final int settingsLicenses = R.string.settingsLicenses;
    public static final int settingsLogoutGroup = R.string.settingsLogoutGroup;
    public static final int settingsOneClickTrading = R.string.settingsOneClickTrading;
    public static final int settingsResetPasscode = R.string.settingsResetPasscode;
    public static final int settingsSecurity = R.string.settingsSecurity;
    public static final int settingsTheme = R.string.settingsTheme;
    public static final int settingsTradingMode = R.string.settingsTradingMode;
    public static final int settingsUseFingerprint = R.string.settingsUseFingerprint;
    public static final int settingsUsePasscode = R.string.settingsUsePasscode;
    public static final int themeDark = R.string.themeDark;
    public static final int themeLight = R.string.themeLight;
    public static final int themeSystem = R.string.themeSystem;

    /**
     * Private so the class serves only as a holder of constants and is never instantiated.
     */
    private StringIds() {
    }
}
