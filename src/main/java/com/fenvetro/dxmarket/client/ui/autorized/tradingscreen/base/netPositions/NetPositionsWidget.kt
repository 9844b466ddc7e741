/*
 * Lists one instrument's positions in the selected account, joining the positions grouped by
 * symbol with the selected account's id. The widget rebuilds its rows on each emission, and taps
 * open the details or close a position through the exchange's callbacks. With two or more
 * positions, a tap on the title opens the net position. bindRows, shared with the orders widget,
 * inflates one row per TradingRow and hides the whole widget while the list is empty.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.SelectedAccountModel
import app.core.BaseFragment
import app.core.DecimalUtils
import app.core.R
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.dxmarket.client.transport.positions.PositionsSymbol
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The instrument's positions of the selected account on the trading screen: details and close. */
interface NetPositionsWidgetExchange {
    val state: Observable<List<Position>>

    /** The title of two or more positions: their net position's details. */
    fun onNetPositionClick(positions: List<Position>)

    fun onPositionClick(position: Position)

    fun onCloseClick(position: Position)
}

class NetPositionsWidgetExchangeImpl(
    positions: Observable<List<PositionsSymbol>>,
    private val instrumentSymbol: String,
    accountProvider: SelectedAccountModel,
    private val openNetPositionDetails: (accountId: Int, positionCode: String, symbol: String) -> Unit,
    private val openPositionDetails: (accountId: Int, positionCode: String, symbol: String) -> Unit,
    private val closePosition: (Position) -> Unit
) : NetPositionsWidgetExchange {

    override val state: Observable<List<Position>> = Observable.combineLatest(
        positions.map { symbols -> symbols.filter { it.symbol() == instrumentSymbol }.flatMap { it.positions() } },
        accountProvider.observeSelectedAccount().filterPresent().map { it.key.id }
    ) { all, accountId -> all.filter { it.accountId() == accountId } }

    override fun onNetPositionClick(positions: List<Position>) {
        // An empty list opens nothing. Otherwise the first position's account and code identify
        // the net position.
        val first = positions.firstOrNull() ?: return
        openNetPositionDetails(first.accountId(), first.code(), instrumentSymbol)
    }

    override fun onPositionClick(position: Position) = openPositionDetails(position.accountId(), position.code(), instrumentSymbol)

    override fun onCloseClick(position: Position) = closePosition(position)
}

class NetPositionsWidget(private val exchange: NetPositionsWidgetExchange) : BaseFragment(R.layout.widget_trading_rows) {
    override fun onStart() {
        super.onStart()
        exchange.state.observeOn(AndroidSchedulers.mainThread()).subscribe { positions ->
            val title = requireView().findViewById<TextView>(R.id.tradingRowsTitle)!!
            title.text = getString(R.string.positionsTab)
            // The listener is replaced on each emission and holds that emission's list. With zero
            // or one position a tap does nothing.
            title.setOnClickListener { if (positions.size > 1) exchange.onNetPositionClick(positions) }
            bindRows(requireView(), R.string.closePosition, positions.map { position ->
                TradingRow(
                    "${DecimalUtils.formatOrDash(position.size())} @ ${DecimalUtils.formatOrDash(position.openPrice())}   ${DecimalUtils.formatOrDash(position.pl())}",
                    { exchange.onPositionClick(position) },
                    { exchange.onCloseClick(position) }
                )
            })
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}

/** A row of a trading screen list: its text, a tap on it and a tap on its action. */
class TradingRow(val text: String, val onClick: () -> Unit, val onAction: () -> Unit)

/** Shows the rows under the widget's title; the widget is hidden while it has none. */
fun bindRows(view: View, action: Int, rows: List<TradingRow>) {
    val list = view.findViewById<LinearLayout>(R.id.tradingRows)!!
    /**
     * Each call replaces the rows instead of appending to them.
     */
    list.removeAllViews()
    rows.forEach { row ->
        val item = LayoutInflater.from(view.context).inflate(R.layout.item_trading_row, list, false)
        item.findViewById<TextView>(R.id.tradingRowText)!!.apply {
            text = row.text
            setOnClickListener { row.onClick() }
        }
        item.findViewById<TextView>(R.id.tradingRowAction)!!.apply {
            // action is a string resource id, so every row shows the same action text.
            setText(action)
            setOnClickListener { row.onAction() }
        }
        list.addView(item)
    }
    /**
     * view is the widget's root, so the title hides with the rows. For example, no positions means
     * GONE.
     */
    view.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
}
