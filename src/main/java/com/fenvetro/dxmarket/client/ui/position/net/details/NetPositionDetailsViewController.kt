/*
 * Shows one row per position for a net position, built in code inside a scroll view. onStart
 * subscribes to the data holder's position stream and observes it on the main thread. Each
 * emission replaces every row. onStop disposes of that subscription. A tap hands the row's account
 * id, position code and symbol to the listener.
 */
package com.fenvetro.dxmarket.client.ui.position.net.details

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.core.NetPositionDetailsListener
import app.core.NetPositionsDataHolder
import app.core.ViewController
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Net position details: one row per position behind the net position (code, size, open price,
 * P/L). A tap on a row opens that position's details.
 */
class NetPositionDetailsViewController(
    context: Context?,
    private val dataHolder: NetPositionsDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder,
    private val notifier: Notifier,
    private val listener: NetPositionDetailsListener,
) : ViewController(context) {

    /**
     * Null before createView and after onDestroy; emissions are ignored then.
     */
    private var rows: LinearLayout? = null
    private var subscription: Disposable? = null

    override fun createView(parent: ViewGroup?): View {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rows = list
        return ScrollView(context).apply { addView(list) }
    }

    override fun onStart() {
        super.onStart()
        subscription = dataHolder.positions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showPositions) { notifier.error(it) }
    }

    override fun onStop() {
        subscription?.dispose()
        subscription = null
        super.onStop()
    }

    override fun onDestroy() {
        rows = null
        super.onDestroy()
    }

    private fun showPositions(positions: List<PositionTO>) {
        val list = rows ?: return
        // Rows are rebuilt from scratch, never patched.
        list.removeAllViews()
        positions.forEachIndexed { index, position ->
            list.addView(TextView(context).apply {
                text = rowText(position)
                setPadding(PADDING, PADDING, PADDING, PADDING)
                setOnClickListener {
                    // Captures this row's position, so the tap opens the row that was shown.
                    listener.openPositionDetails(position.accountKey.id, position.code, position.instrument.symbol)
                }
            })
        }
    }

    companion object {
        private const val PADDING = 24

        /** "code  size @ open price  P/L", the decimals as the server sent them. */
        fun rowText(position: PositionTO): String =
            "${position.code}  ${Decimal.format(position.quantity)} @ ${Decimal.format(position.openPrice)}" +
                "  ${Decimal.format(position.plOpen)}"
    }
}
