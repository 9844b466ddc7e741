/*
 * Keeps the app's dependency graph and session state. The Hilt application component is built from
 * an ApplicationModule over this Application, and the app is injected in onCreate before the
 * platform's onCreate runs. App-wide objects are served from that component. The scope of the
 * signed-in session is held here: b sets it, a clears it, and getAuthorizedScope throws while none
 * is held.
 */
package app.core

import android.app.Application
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.fenvetro.aurora.wl.App
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's part of the Application: builds AppComponent, injects App, and keeps the app scope and the
 * scope of the signed-in session.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any>, HasAppScope, HasAuthorizedScope,
    AuthorizedScopeHost, DxMarketAppComponent, HasOrdersRepo {
    /**
     * Hilt's manager builds the component on the first generatedComponent call and returns that
     * same component afterwards.
     */
    private val componentManager = ApplicationComponentManager {
        AppComponent.builder().applicationModule(ApplicationModule(this)).build()
    }

    lateinit var appRepository: AppRepository
    lateinit var portfolioSession: UserScopedValue

    /**
     * Created on the first getAppScope call, and every later call returns the same AppScope.
     */
    private val sharedAppScope by lazy { AppScope(this, (generatedComponent() as AppSingletonComponent).apiTransport()) }
    private var authorizedScope: AuthorizedScope? = null

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as AppSingletonComponent).injectApp(this as App)
        // Injection comes before the platform's onCreate, as in Hilt's generated application.
        super.onCreate()
    }

    override fun getAppScope(): AppScope = sharedAppScope

    /**
     * Fetched from the component on every read, not cached in this class.
     */
    override val ordersRepo: com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
        get() = (generatedComponent() as AppSingletonComponent).ordersRepo()

    /** Throws while nobody is signed in. */
    override fun getAuthorizedScope(): AuthorizedScope = checkNotNull(authorizedScope)

    override fun a() {
        // After this, getAuthorizedScope throws until b is called again.
        authorizedScope = null
    }

    override fun b(scope: AuthorizedScope) {
        // Replaces any scope already held, with no check that it was cleared first.
        authorizedScope = scope
    }

    override fun hideKeyboard(view: View) {
        // Does nothing when the service is missing; flag 0 asks for no extra hide conditions.
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
