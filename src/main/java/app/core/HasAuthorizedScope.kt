package app.core

import android.content.Context
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope

/** Implemented by the Application: the scope of the signed-in session. */
interface HasAuthorizedScope {
    fun getAuthorizedScope(): AuthorizedScope
}

/**
 * Implemented by the Application, which keeps the current [AuthorizedScope]: a() drops it, b()
 * installs a new one (see AuthorizedScope.create).
 */
interface AuthorizedScopeHost {
    fun a()

    fun b(scope: AuthorizedScope)
}

/**
 * Throws ClassCastException unless the Application implements HasAuthorizedScope.
 */
fun Context.getAuthorizedScope(): AuthorizedScope {
    return (applicationContext as HasAuthorizedScope).getAuthorizedScope()
}
