package app.core;

import android.os.Bundle;

/**
 * Receives an analytics event by name with its parameters (AnalyticsDispatcher).
 */
public interface AnalyticsSink {
    void onEvent(String name, Bundle params);
}
