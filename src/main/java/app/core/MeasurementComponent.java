/*
 * Gives access to the Android context plus the logger, network, storage and dispatcher components.
 */
package app.core;

import android.content.Context;

public interface MeasurementComponent {
    Context getContext();

    LoggerComponent getLogger();

    NetworkComponent getNetwork();

    StorageComponent getStorage();

    DispatcherComponent getDispatchers();
}
