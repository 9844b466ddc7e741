/*
 * Maps the symbol details feed to Loaded or Empty and emits only on a change. For example, the
 * feed results Data, Data, Empty produce Loaded, Empty.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import app.core.Feed
import com.fenvetro.dxmarket.client.extensions.FeedResult
import com.fenvetro.dxmarket.client.extensions.asObservable

class TradingScreenFlowModelImpl(
    symbolDetailsFeed: Feed<*>
) : PositionNetHeaderExchange {
    override val state = symbolDetailsFeed.asObservable().map {
        when (it) {
            is FeedResult.Data -> PositionNetHeaderExchange.PositionNetState.Loaded
            is FeedResult.Empty -> PositionNetHeaderExchange.PositionNetState.Empty
        }
    }.distinctUntilChanged()

}
