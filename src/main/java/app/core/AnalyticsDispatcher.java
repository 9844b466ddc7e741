/*
 * Receives analytics events as bundles through BundleChannel.Listener.onResult, unpacks an event
 * name and a parameter bundle, and forwards them to one of two AnalyticsSink fields. The sink is
 * chosen by the params' "_o" value. The sinks are set through the setters or directly through the
 * public fields, and while the chosen sink is unset, dispatch silently does nothing.
 */
package app.core;

import android.os.Bundle;

import java.util.Locale;

/**
 * Routes analytics events received as bundles to one of two listeners.
 */
public class AnalyticsDispatcher implements BundleChannel.Listener {

    public AnalyticsSink defaultListener;
    public AnalyticsSink clxListener;

    public static void dispatchToListener(AnalyticsSink listener,
                                          String name,
                                          Bundle params) {
        if (listener == null) return;
        listener.onEvent(name, params);
    }

    @Override
    public void onResult(int requestId, Bundle extras) {
        com.google.firebase.crashlytics.internal.Logger.getLogger().i(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
                requestId,
                extras));
            if (extras == null) return;
            String eventName = extras.getString("name");
            if (eventName == null) return;
            Bundle params = extras.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            dispatchEvent(eventName, params);
    }

    public final void dispatchEvent(String name, Bundle params) {
        // Events tagged with "_o" = "clx" go to the clx listener
        dispatchToListener("clx".equals(params.getString("_o")) ? clxListener : defaultListener, name, params);
    }

    public void setDefaultListener(AnalyticsSink analyticsListener) {
        this.defaultListener = analyticsListener;
    }
    public void setClxListener(AnalyticsSink analyticsListener) {
        this.clxListener = analyticsListener;
    }
}
