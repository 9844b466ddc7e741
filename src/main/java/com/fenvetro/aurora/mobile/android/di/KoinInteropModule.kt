/*
 * Starts Koin with the app context and a set of callbacks, then returns the global Koin instance.
 * Call koin() first; each resolve or provide method fetches its declared return type from the Koin
 * passed in, with koin.get.
 */
package com.fenvetro.aurora.mobile.android.di

import android.content.Context
import app.core.ApiFactory
import app.core.CurrentAccountRepo
import app.core.GetCurrentUserUseCase
import app.core.InteropService
import org.koin.core.context.GlobalContext as KoinGlobal
import app.core.ModuleDefinition
import app.core.ModuleFactory
import app.core.GetAccountsUseCase
import app.core.SetCurrentUserUseCase
import app.core.SetCurrentAccountUseCase
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.di.startAndroidKoin
import org.koin.core.Koin

class KoinInteropModule {
    fun resolveSetCurrentAccountUseCase(koin: Koin): SetCurrentAccountUseCase {
        return koin.get<SetCurrentAccountUseCase>()
    }


    fun resolveGetCurrentUserUseCase(koin: Koin): GetCurrentUserUseCase {
        return koin.get<GetCurrentUserUseCase>()
    }

    /**
     * Despite its name, returns the SetCurrentUserUseCase binding.
     */
    fun resolveRemoteCallable(koin: Koin): SetCurrentUserUseCase {
        return koin.get<SetCurrentUserUseCase>()
    }

    fun resolveCurrentAccountRepo(koin: Koin): CurrentAccountRepo {
        return koin.get<CurrentAccountRepo>()
    }

    /**
     * Despite its name, returns the GetAccountsUseCase binding.
     */
    fun resolveProvider(koin: Koin): GetAccountsUseCase {
        return koin.get<GetAccountsUseCase>()
    }

    fun provideInteropService(koin: Koin): InteropService {
        return koin.get<InteropService>()
    }

    fun koin(
        ctx: Context,
        apiFactoryProvider: ModuleDefinition<ApiFactory>,
        currUserInteractor: ModuleDefinition<CurrentUserInteractor>,
    ): Koin {
        // The lambdas defer the get() calls on both providers, and the module creation, to
        // whenever startAndroidKoin invokes them; the datastore migrations callback receives a
        // userId and builds migrations for that user.
        startAndroidKoin(
            appCtx = ctx,
            apiFactory = {
                apiFactoryProvider.get()
            },
            currentUserId = {
                currUserInteractor.get().getCurrentUser()
            },
            lastUserMigrationsProvider = {
                ModuleFactory.createAndroidModules(ctx)
            },
            userDatastoreMigrationsProvider = { userId ->
                ModuleFactory.createMigrations(userId = userId, context = ctx)
            },
        )

        // Reads the global instance, so startAndroidKoin must have started Koin globally before
        // this line.
        return KoinGlobal.get()
    }
}
