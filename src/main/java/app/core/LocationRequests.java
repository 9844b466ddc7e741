/*
 * Static pass-through to LocationManager.getCurrentLocation, which requests a single location fix
 * from the given provider. The result is delivered to consumer on executor, and cancellationSignal
 * can stop the request.
 */
package app.core;

import android.location.LocationManager;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public abstract class LocationRequests {

    public static void requestCurrentLocation(final LocationManager locationManager,
                                              final String provider,
                                              final CancellationSignal cancellationSignal, final Executor executor,
                                              final Consumer consumer) {
        locationManager.getCurrentLocation(provider, cancellationSignal, executor, consumer);
    }
}
