package com.fenvetro.aurora.mobile.analytics;

/**
 * An account's platform type as analytics reports it.
 */
public enum AnalyticsPlatformType {
    DEMO, LIVE, UNKNOWN
}
