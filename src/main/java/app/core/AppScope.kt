package app.core

import android.content.Context

/** Gives the context the scope lives in. */
interface HasContext {
    fun d(): Context

    fun context(): Context = d()

    val appContext: Context
        get() = context().applicationContext
}

/** A scope that can build the platform's clients (the app scope). */
interface HasVendorFactory

/** Gives the current activity's owner; the app scope is one. */
interface ActivityProvider

/** Gives the client model of the server connection. */
interface HasClientModel {
    fun c(): ClientModel
}

/** A scope that holds the account observables. */
interface HasAccountObservables

/** The server connection as the scopes use it: its feeds and performers. */
class ClientModel(private val pipes: ApiTransport) {
    fun b(): HasFeeds = pipes
}

/**
 * The application-wide scope: the application context and the client of the server connection.
 * It lives as long as the Application, which hands it out through [HasAppScope].
 */
class AppScope(context: Context, pipes: ApiTransport) : HasContext, HasVendorFactory, ActivityProvider {
    private val context: Context = context.applicationContext
    private val clientModel = ClientModel(pipes)

    override fun d(): Context = context

    fun a(): ActivityProvider = this

    fun b(): ClientModel = clientModel

    /** The order editor feeds of the server connection. */
    fun orders(): OrdersScope = OrdersScope(clientModel.b())
}

/** Implemented by the Application. */
interface HasAppScope {
    fun getAppScope(): AppScope
}

val Context.appScope: AppScope
    get() = getAppScope()
