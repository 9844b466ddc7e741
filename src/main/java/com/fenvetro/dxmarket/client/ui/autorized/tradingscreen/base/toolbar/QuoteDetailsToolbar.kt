/*
 * Inflates the details toolbar layout into itself and binds its four text views once. update
 * copies a State's symbol, description, bid and ask into those views. The back and close buttons
 * are looked up on each call, for the caller to wire.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.R
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView

/** The toolbar of an instrument's details screen: back, the instrument, its bid and ask, close. */
class QuoteDetailsToolbar(context: Context, private val onBack: () -> Unit) : LinearLayout(context) {

    /**
     * Holds text that is already formatted; compact hides the subtitle whatever the description
     * holds.
     */
    data class State(
        val symbol: String,
        val description: String,
        val bid: String,
        val ask: String,
        val compact: Boolean
    )

    /**
     * Must stay above the view fields, since Kotlin runs initializers in declaration order; a
     * lookup before inflation would find nothing and !! would throw.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.quote_details_toolbar, this, true)
    }

    private val title: TextView = findViewById(R.id.quoteToolbarTitle)!!
    private val subtitle: TextView = findViewById(R.id.quoteToolbarSubtitle)!!
    private val bid: TextView = findViewById(R.id.quoteToolbarBid)!!
    private val ask: TextView = findViewById(R.id.quoteToolbarAsk)!!

    /**
     * The layout must contain this view, or !! throws on the call.
     */
    fun backButton(): View = findViewById(R.id.quoteToolbarBack)!!

    fun closeButton(): View = findViewById(R.id.quoteToolbarClose)!!

    /** The toolbar's own one-click panel; this layout has none (the details screen shows OneClickTradingFragment). */
    fun oneClickTradingView(): OneClickTradingView? = findViewById(R.id.oneClickTradingView)

    fun update(state: State) {
        title.text = state.symbol
        subtitle.text = state.description
        // Hidden in compact mode or when there is no description, e.g. compact=false with an empty
        // description gives GONE.
        subtitle.visibility = if (state.compact || state.description.isEmpty()) View.GONE else View.VISIBLE
        bid.text = state.bid
        ask.text = state.ask
    }
}
