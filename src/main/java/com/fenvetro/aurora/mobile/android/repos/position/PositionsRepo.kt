/*
 * Turns the position API's streams into sorted lists and sends close requests through the same
 * API. positions and aggregatedPositions map each response from their Flow into converted data and
 * re-sort every emission in full. close and closeAll suspend until a reply arrives, then pass it
 * to resultOrThrow with its error field.
 */
package com.fenvetro.aurora.mobile.android.repos.position

import app.core.PositionsApi
import app.core.toAggregatedPositionData
import app.core.toPositionData
import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountKeyTO
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.aurora.mobile.android.repos.utils.resultOrThrow
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO
import kotlinx.coroutines.flow.map

class PositionsRepo(private val positionsApi: PositionsApi) {

    /**
     * The whole positions list of a response goes to each aggregated entry's conversion. The
     * results are then sorted ascending by sortKey.
     */
    fun aggregatedPositions() = positionsApi.netPositions()
        .toFlow()
        .map { response ->
            response.aggregatedPositions.map { it.toAggregatedPositionData(response.positions) }.sortedWith(AggregatedPositionComparator())
        }

    /**
     * Sends the position's whole quantity and its code, so a call closes all of this position and no other.
     */
    suspend fun close(position: PositionData) {
        positionsApi.close()
            .sendAndAwait(
                ClosePositionRequestTO(
                    position.account.toAccountKeyTO(),
                    position.instrument.id,
                    position.quantity
                ).apply { setPositionCode(position.code) }
            )
            .resultOrThrow { it.error }
    }

    /**
     * Closes all positions of the given account with one request. Only the account key is sent,
     * with no per-position data.
     */
    suspend fun closeAll(accountKey: AccountKey) {
        positionsApi.closeAll()
            .sendAndAwait(CloseAllPositionRequestTO(accountKey.toAccountKeyTO()))
            .resultOrThrow { it.error }
    }

    /**
     * Sorted descending, opposite to aggregatedPositions, so the highest sortKey comes first.
     */
    fun positions() = positionsApi.positions()
        .toFlow()
        .map { response ->
            response.positions.map { it.toPositionData() }.sortedWith(PositionDataComparator())
        }

    // Descending by sort key.
    private class PositionDataComparator : Comparator<PositionData> {
        override fun compare(p1: PositionData, p2: PositionData): Int {
            // The arguments are swapped to sort descending. With keys 3 and 7, compareValues(7, 3)
            // is positive, so the position keyed 7 is placed first.
            return compareValues(p2.sortKey, p1.sortKey)
        }
    }

    // Ascending by sort key.
    private class AggregatedPositionComparator : Comparator<AggregatedPositionData> {
        override fun compare(p1: AggregatedPositionData, p2: AggregatedPositionData): Int {
            // With keys 3 and 7, compareValues(3, 7) is negative, so 3 comes first. sortedWith is
            // stable, so equal keys keep the response's order.
            return compareValues(p1.sortKey, p2.sortKey)
        }
    }
}
