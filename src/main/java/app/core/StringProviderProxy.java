/*
 * Binder proxy for a remote IStringProvider; it passes only the binder and interface descriptor to
 * BaseProxy.
 */
package app.core;

import android.os.IBinder;

public final class StringProviderProxy extends BaseProxy implements StringProvider {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
