package com.fenvetro.dxmarket.client.transport.positions

import app.core.ApiFactory
import app.core.ChartFeedKeys
import app.core.HasFeeds
import app.core.Observable
import app.core.observable
import app.core.toAggregatedPositionClient
import app.core.toPositionClient
import com.fenvetro.dxmarket.client.extensions.LoadResult
import com.fenvetro.dxmarket.client.extensions.supplierToObservable

/**
 * Position lists come from apiFactory, while load state comes from the client's positions feed.
 */
class PipestonePositionsObservablesImpl(
    private val client: HasFeeds,
    private val apiFactory: ApiFactory,
) : PositionsClient {

    /**
     * Emits true only for a Loaded result; every other load state emits false.
     */
    override fun positionsLoaded(): Observable<Boolean> = supplierToObservable {
        client.getFeed(ChartFeedKeys.POSITIONS)
    }.map { it is LoadResult.Loaded }

    /**
     *  Positions observable
     *
     *  @return - list of position DTO
     */
    override fun positions(): Observable<List<ForexPositionClient>> = apiFactory
        .forexPositions
        .positions()
        .observable
        .map { positionsResponseTO ->
            positionsResponseTO.positions.map {
                // Converted one to one in response order; an empty response gives an empty list.
                positionTO -> positionTO.toPositionClient()
            }
        }

    /**
     *  Aggregated positions observable
     *
     *  @return - list of aggregated position DTO
     */
    override fun aggregatedPositions(): Observable<List<AggregatedPositionClient>> = apiFactory
        .forexPositions
        .netPositions()
        .observable
        .map { positionsResponseTO ->
            positionsResponseTO.aggregatedPositions.map { positionTO ->
                positionTO.toAggregatedPositionClient()
            }
        }
}
