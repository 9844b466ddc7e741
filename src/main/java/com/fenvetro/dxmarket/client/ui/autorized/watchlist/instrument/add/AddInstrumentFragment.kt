/*
 * Shows each failure reported by the exchange as an error notification, from onStart until the
 * view stops; the instrument search itself is left to the base fragment.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add

import app.core.AddInstrumentExchange
import app.core.UiSchedulers
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentFragment
import javax.inject.Inject

/** Instrument search that adds the checked instruments to the watchlist; failures are notified. */
class AddInstrumentFragment(private val exchange: AddInstrumentExchange) : BaseSearchInstrumentFragment(exchange) {

    @Inject
    lateinit var notifier: Notifier

    /**
     * Subscribing anew on each start and disposing on stop keeps one subscription at a time;
     * failures are moved to the main thread before the notifier, which must already be injected,
     * is called.
     */
    override fun onStart() {
        super.onStart()
        exchange.failures
            .observeOn(UiSchedulers.mainThread())
            .subscribe { notifier.error(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
