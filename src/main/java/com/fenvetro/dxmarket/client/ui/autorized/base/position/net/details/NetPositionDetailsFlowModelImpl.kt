/*
 * Merges two sources of navigation state for one instrument. Every positions update maps to a
 * NetDetailsState built from the constructor values, and openPositionDetails pushes a
 * PositionDetailsState through a subject.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import com.fenvetro.dxmarket.client.transport.positions.PositionsClient
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class NetPositionDetailsFlowModelImpl(
    instrumentId: Int,
    code: String,
    instrumentSymbol: String,
    positionsObservables: PositionsClient
) : NetPositionDetailsFlow {

    private val actionSubject = PublishSubject.create<NetPositionDetailsFlow.NetPositionDetailsState>()

    private val feedState =
        positionsObservables.observeUpdates()
            .map {
                NetPositionDetailsFlow.NetPositionDetailsState.NetDetailsState(
                    instrumentId,
                    code,
                    instrumentSymbol
                )
            }.distinctUntilChanged()

    override val state = Observable.merge(
        actionSubject,
        feedState
    )

    override fun openPositionDetails(
        id: Int,
        code: String,
        instrumentSymbol: String
    ) {
        // A PublishSubject delivers only to current subscribers, so a call made with no one
        // subscribed to state is lost.
        actionSubject.onNext(
            NetPositionDetailsFlow.NetPositionDetailsState.PositionDetailsState(
                id,
                code,
                instrumentSymbol
            )
        )
    }
}
