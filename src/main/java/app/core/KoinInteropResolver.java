/*
 * Koin definition that asks KoinInteropModule for the InteropService and passes the result through
 * ProviderChecks.checkNotNullProvided before casting it.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class KoinInteropResolver implements ModuleDefinition {
    public static InteropService getInteropService(KoinInteropModule koinInteropModule, Koin koin) {
        return (InteropService) ProviderChecks.checkNotNullProvided(koinInteropModule.provideInteropService(koin));
    }
}
