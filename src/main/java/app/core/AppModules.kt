package app.core

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin
import org.koin.core.qualifier.named

/**
 * The modules AppComponent.Builder holds. Each provide method builds what AppComponent asks it for.
 */
class ApplicationModule(private val context: Context) {
    fun provideContext(): Context = context
}

class AuthFlowCoordinatorModule {
    fun provideAnalytics(): Analytics = EventBus.instance()
}

class EnvironmentModule {
    fun provideReporter(): Reporter = ReporterRegistry
}

class ConnectionSpecProviderModule {
    /** The application's scope: lives as long as the process; one failed job does not cancel the others. */
    fun provideApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

class AuthenticationInteractorsModule {
    fun provideVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }
}

class OrderEntryModule {
    /** The protocol version asked for while no other is selected: 35, from which every field of the TOs is sent. */
    fun provideEnvDefaults(): Int = 35
}

/**
 * Koin's data stores: "envs" keeps the servers, "resolved_sockets" the addresses resolved through a
 * balancer, "app_config" the feature flags, and "user" everything kept for the current user.
 */
class DataStoreModule {
    /** The app's own store: auth, passcode and biometric prefs live there before anyone signs in. */
    fun provideDataStore(koin: Koin): DataStore<*> = koin.get(named("app_config"))

    fun provideEnvDataStore(koin: Koin): DataStore<*> = koin.get(named("envs"))

    fun provideEnvStorageDataStore(koin: Koin): DataStore<*> = koin.get(named("resolved_sockets"))

    fun provideLoginDataStore(koin: Koin): DataStore<*> = koin.get(named("app_config"))
}

class PortfolioModule {
    fun provideUserScopedValue(context: Context, currentUserInteractor: CurrentUserInteractor) =
        UserScopedValue(context, currentUserInteractor)
}

/** Values kept for the signed-in user: the user is read when asked. */
class UserScopedValue(val context: Context, val currentUserInteractor: CurrentUserInteractor)

class AuthenticationReposModule {
    fun provideAppRepository(context: Context) = AppRepository(context)
}

/** The application's own data: its context, handed to App at start. */
class AppRepository(val context: Context)

class AuthStateModule

class ConnectionModule

class SettingsModule {
    /** The user's settings on the server (push token, profile) are kept through the user API. */
    fun provideSettingsService(client: ApiTransport) = UserApi(client)
}
