/*
 * Defines the toolbar's model and an implementation that turns the instrument's details feed into
 * toolbar State. Each SymbolDetailsResponseTO is mapped to a symbol, a description and formatted
 * prices, then combined with the latest orientation. Until the first details arrive, a placeholder
 * with only the constructor's symbol is shown. Back and close both run the close callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar

import android.content.res.Configuration
import android.content.res.Resources
import app.core.ApiFactory
import app.core.Feed
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResponseTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

/** The toolbar of an instrument's details screen: its state and the taps on it. */
interface QuoteDetailsToolbarExchange {
    val state: Observable<QuoteDetailsToolbar.State>

    fun onBack()

    fun onClose()

    fun onOrientationChanged(orientation: Int)
}

/**
 * The instrument's name and its bid and ask, from the instrument's details feed
 * ("chart_details_<symbol>"); in landscape the toolbar shows the symbol alone.
 */
class QuoteDetailsToolbarExchangeImpl(
    private val symbol: String,
    symbolDetailsFeed: Feed<*>,
    private val notifier: Notifier,
    private val apiFactory: ApiFactory,
    private val resources: Resources,
    private val createOrder: (String, Boolean) -> Unit,
    private val close: () -> Unit = {}
) : QuoteDetailsToolbarExchange {
    // Starts as portrait so that combineLatest can emit before the view reports any orientation.
    private val orientation = BehaviorSubject.createDefault(Configuration.ORIENTATION_PORTRAIT)

    // combineLatest emits only once both sources have a value, so startWith and the default
    // orientation make the first emission immediate; a landscape value then gives compact=true.
    override val state: Observable<QuoteDetailsToolbar.State> = Observable.combineLatest(
        symbolDetailsFeed.asDataObservable()
            .ofType(SymbolDetailsResponseTO::class.java)
            .map { toState(it) }
            .startWith(QuoteDetailsToolbar.State(symbol, "", "", "", false)),
        orientation
    ) { state, orientation ->
        state.copy(compact = orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onBack() = close()

    override fun onClose() = close()

    override fun onOrientationChanged(orientation: Int) = this.orientation.onNext(orientation)

    // Falls back to the constructor's symbol when the instrument has none, and to an empty
    // description.
    private fun toState(details: SymbolDetailsResponseTO): QuoteDetailsToolbar.State {
        val instrument = details.instrument
        val precision = instrument.precision
        return QuoteDetailsToolbar.State(
            instrument.symbol ?: symbol,
            instrument.description ?: "",
            formatPrice(details.quote.bid, precision),
            formatPrice(details.quote.ask, precision),
            false
        )
    }

    // A NaN value becomes empty text. Otherwise the precision, clamped to 0..10, sets the number
    // of decimals, so precision 5 gives five digits and a negative precision gives none. Locale.US
    // keeps the separator a dot on every device locale.
    private fun formatPrice(price: Long, precision: Int): String {
        val value = Decimal.toDouble(price)
        return if (value.isNaN()) "" else String.format(Locale.US, "%.${precision.coerceIn(0, 10)}f", value)
    }
}
