/*
 * Callback contract for recording a named event with its origin, Bundle parameters and timestamp.
 */
package app.core;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String origin, String name, Bundle params, long timestamp);
}
