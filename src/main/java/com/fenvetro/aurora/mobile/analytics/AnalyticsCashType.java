package com.fenvetro.aurora.mobile.analytics;

/**
 * An account's cash type as analytics reports it.
 */
public enum AnalyticsCashType {
    UNKNOWN, CASH, MARGIN
}
