package app.core;

import android.content.Context;

/**
 * Shared app services: context, logging, network, storage and dispatchers.
 */
public interface AppComponent3 {
    Context getContext();

    LoggerComponent getLogger();

    NetworkComponent getNetwork();

    StorageComponent getStorage();

    DispatcherComponent getDispatchers();
}
