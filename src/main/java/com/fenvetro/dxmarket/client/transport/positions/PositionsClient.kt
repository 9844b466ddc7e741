package com.fenvetro.dxmarket.client.transport.positions

import io.reactivex.Observable

/** The account's open positions from the server's positions feed. */
interface PositionsClient {
    /** True once the positions feed has loaded. */
    fun positionsLoaded(): Observable<Boolean>

    /** The single positions, grouped by instrument; emits on every update of the feed. */
    fun positions(): Observable<List<PositionsSymbol>>

    /** The net (aggregated) position of each account and instrument. */
    fun aggregatedPositions(): Observable<List<Position>>

    /** The single positions of all instruments in one list. */
    fun positionList(): Observable<List<Position>> = positions().map { symbols -> symbols.flatMap { it.positions() } }

    /** Emits on every update of the positions. */
    fun observeUpdates(): Observable<List<PositionsSymbol>> = positions()
}
