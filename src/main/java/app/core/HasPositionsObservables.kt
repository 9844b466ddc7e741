package app.core

import com.fenvetro.dxmarket.client.transport.positions.PositionsActions
import com.fenvetro.dxmarket.client.transport.positions.PositionsClient

/** A scope that holds the positions of the session. */
interface HasPositionsObservables {
    val positionsObservables: PositionsClient

    fun positionsClient(): PositionsClient = positionsObservables

    val positionsClient: PositionsClient
        get() = positionsObservables
}

/** A scope that can close positions. */
interface HasPositionsActions {
    fun positionsActions(): PositionsActions
}
