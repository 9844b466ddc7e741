package app.core;

import android.os.Bundle;

/** Applies the consent settings that the app hands the SDK. */
public class ConsentHandler {
    public final ScionHost host;
    public Bundle consent;
    public int source;
    public long timestamp;

    public ConsentHandler(ScionHost host) {
        this.host = host;
    }

    public void applyConsent(Bundle params, int source, long timestamp) {
        this.consent = params;
        this.source = source;
        this.timestamp = timestamp;
    }
}
