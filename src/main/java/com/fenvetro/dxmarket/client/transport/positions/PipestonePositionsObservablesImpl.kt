package com.fenvetro.dxmarket.client.transport.positions

import app.core.ApiFactory
import app.core.ChartFeedKeys
import app.core.HasFeeds
import io.reactivex.Observable
import app.core.toObservable
import com.fenvetro.dxmarket.client.extensions.FeedResult
import com.fenvetro.dxmarket.client.extensions.supplierToObservable

/**
 * Position lists come from apiFactory, while load state comes from the client's positions feed.
 */
class PipestonePositionsObservablesImpl(
    private val client: HasFeeds,
    private val apiFactory: ApiFactory,
) : PositionsClient {

    /**
     * Emits true only once the feed holds data; every other load state emits false.
     */
    override fun positionsLoaded(): Observable<Boolean> = supplierToObservable {
        client.getFeed<Any>(ChartFeedKeys.POSITIONS)
    }.map { it is FeedResult.Data }

    /**
     *  Positions observable
     *
     *  @return - list of position DTO
     */
    override fun positions(): Observable<List<PositionsSymbol>> = apiFactory
        .forexPositions
        .positions()
        .toObservable()
        .map { positionsResponseTO ->
            // Grouped by instrument in response order; an empty response gives an empty list.
            positionsResponseTO.positions.groupBy { it.instrument.symbol }.map { (symbol, positionTOs) ->
                PositionsSymbol(symbol, positionTOs.first().instrument.id, positionTOs.map { Position(it) })
            }
        }

    /**
     *  Aggregated positions observable
     *
     *  @return - list of aggregated position DTO
     */
    override fun aggregatedPositions(): Observable<List<Position>> = apiFactory
        .forexPositions
        .netPositions()
        .toObservable()
        .map { positionsResponseTO ->
            positionsResponseTO.aggregatedPositions.map { positionTO ->
                Position(positionTO)
            }
        }
}
