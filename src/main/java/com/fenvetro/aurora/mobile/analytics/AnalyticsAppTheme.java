package com.fenvetro.aurora.mobile.analytics;

/**
 * The app's theme as analytics reports it; c() gives the reported value.
 */
public enum AnalyticsAppTheme {
    LIGHT("light"), DARK("dark");

    private final String value;

    AnalyticsAppTheme(String value) {
        this.value = value;
    }

    public String c() {
        return value;
    }
}
