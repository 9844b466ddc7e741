package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import app.core.EventBus
import app.core.FullWatchlistExchange
import app.core.InstrumentSelected
import app.core.UiSchedulers
import app.core.WatchlistToolbarExchange as ToolbarExchange
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.WatchlistExpandCollapseState
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.WatchlistItemState
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import java.util.concurrent.TimeUnit

class FullWatchlistExchangeImpl(
    override val toolbarExchange: ToolbarExchange,
    private val fullWatchlistModel: FullWatchlistModel,
    private val openAddInstrument: () -> Unit,
    private val openInstrumentDetails: (String) -> Unit,
    private val openAllWatchlists: () -> Unit
) : FullWatchlistExchange {
    /**
     * The when has no else branch, so a new toolbar state will not compile until it is mapped
     * here.
     */
    override val expandCollapseState = toolbarExchange.expandStates().map {
        when (it) {
            ToolbarExchange.State.Expanded -> WatchlistExpandCollapseState.Expanded
            ToolbarExchange.State.Collapsed -> WatchlistExpandCollapseState.Collapsed
        }
    }
    /**
     * This is a getter, so every read calls observeScreenData() again; the fragment reads it twice
     * on each start.
     */
    // The screen binds its views from these, so they arrive on the main thread.
    override val screenData get() = fullWatchlistModel.observeScreenData().observeOn(UiSchedulers.mainThread())

    override fun addInstrument() {
        openAddInstrument()
    }

    override fun showAllWatchlists() {
        openAllWatchlists()
    }

    override fun onItemSelected(item: WatchlistItemState) {
        // Waits up to a second for the current watchlist before opening the instrument
        fullWatchlistModel.observeWatchlist().firstElement()
            .timeout(1, TimeUnit.SECONDS)
            .onErrorComplete()
            .subscribe {
                // Runs only if a watchlist arrives in time. On timeout, onErrorComplete turns the
                // error into plain completion, so no details open and no event is sent.
                openInstrumentDetails((item.quote.value as QuoteTO).instrument.symbol)
                EventBus.get().trackEvent(
                    InstrumentSelected(it.name, (item.quote.value as QuoteTO).instrument.symbol)
                )
            }
    }
}
