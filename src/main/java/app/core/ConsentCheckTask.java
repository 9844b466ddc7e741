/*
 * Runnable that applies consent parameters through ConsentHandler.applyConsent, passing 0 and the
 * captured timestamp, but only when the host has no Google app id.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

public final class ConsentCheckTask implements Runnable {
    public final ConsentHandler service;
    public final Bundle params;
    public final long timestamp;

    public ConsentCheckTask(ConsentHandler service, Bundle params, long timestamp) {
        this.service = service;
        this.params = params;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // TextUtils.isEmpty is true for null or "", so a missing id also takes this branch; a
        // non-empty id only logs an info line and skips applyConsent.
        if (TextUtils.isEmpty(this.service.host.getAppIdentity().getGoogleAppId())) {
            this.service.applyConsent(this.params, 0, this.timestamp);
        } else {
            this.service.host.getLog().info().log("Using developer consent only; google app id found");
        }
    }
}
