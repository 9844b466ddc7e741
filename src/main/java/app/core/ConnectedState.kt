package app.core

import com.fenvetro.aurora.mobile.pipes.PipesConnection

/** A server session that is connected and waits for a login request on [connection]. */
class ConnectedState(val connection: PipesConnection)
