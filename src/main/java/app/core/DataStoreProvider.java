/*
 * Supplies the DataStore from DataStoreModule.provideDataStore with the Koin container, passing it
 * through ProvisionChecks.checkNotNull.
 */
package app.core;

import androidx.datastore.core.DataStore;

import org.koin.core.Koin;

public abstract class DataStoreProvider implements ModuleDefinition {

    public static DataStore createDataStore(DataStoreModule module, Koin koin) {
        return (DataStore) ProvisionChecks.checkNotNull(module.provideDataStore(koin));
    }

}
