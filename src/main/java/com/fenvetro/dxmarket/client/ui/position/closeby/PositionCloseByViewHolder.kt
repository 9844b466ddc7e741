/*
 * Shows a position with the positions it can be closed by, a profit total for the selected
 * counterpart and a close button. bind stores the response, fills the symbol and list, and
 * recomputes the total. position_details change events refresh the summary, list and total, and
 * enable the button only while positionCloseBy is non-empty. Pressing close creates the
 * confirmation dialog once, reuses it, and posts it for display. Confirming posts a close-by event
 * built from the feed's current response.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.core.BaseViewHolder
import app.core.ChartFeedKeys
import app.core.ColorFormatter
import app.core.OrderEditorListener
import app.core.PositionDetailsDataHolder
import app.core.SectionedList
import app.core.StringRes
import app.core.UIEvent
import app.core.UIEventProcessor
import app.core.ValueFormatter
import app.core.ViewIds
import app.core.process
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationExchangeImpl
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO

internal class PositionCloseByViewHolder(
        context: Context?, view: View,
        listener: OrderEditorListener?,
        private val dataHolder: PositionDetailsDataHolder,
        private val accountModelDataHolder: AccountModelDataHolder
) : BaseViewHolder<PositionCloseByResponseTO>(context, view, listener) {
    private val summaryText: TextView = view.findViewById(ViewIds.summaryText)!!
    private val totalText: TextView = view.findViewById(ViewIds.totalText)!!
    private val positionList: PositionCloseByListView = view.findViewById(ViewIds.positionList)!!
    private val instrumentText: TextView = view.findViewById(ViewIds.instrumentText)!!
    private val closeButton: Button = view.findViewById(ViewIds.closeButton)!!

    private var response: PositionCloseByResponseTO? = null
    private var confirmationDialog: PositionCloseByConfirmationDialog? = null

    /**
     * Handles only position_details changes; anything else returns false, so onEvent falls through
     * to the base class.
     */
    private val eventProcessor: UIEventProcessor = object : DefaultUIEventProcessor() {
        override fun onDataHolderChanged(event: DataHolderChangedEvent): Boolean {
            // Only react to changes of the position details data
            if ("position_details" == event.key) {
                summaryText.setText(StringRes.positionCloseBySummary)
                positionList.adapter.notifyDataSetChanged()
                updateTotalText()

                closeButton.isEnabled = dataHolder.positionCloseBy.isNotEmpty()
                return true
            }

            return false
        }
    }

    init {
        positionList.performer.register(this)
        dataHolder.addListener(this)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog is created on the first click only; later clicks post the same
                // instance, whose exchange keeps the holder and feed captured then.
                if (confirmationDialog == null) {
                    confirmationDialog = PositionCloseByConfirmationDialog.create(
                            PositionCloseByConfirmationExchangeImpl(
                                    dataHolder,
                                    controller.feeds().getFeed<Any>(ChartFeedKeys.POSITION_CLOSE_BY).asDataObservable()
                            ) {
                                // Runs on confirmation and reads the feed's latest response at
                                // that moment rather than the bound one; with no response, nothing
                                // is posted.
                                val closeByResult = controller.feeds().getFeed<Any>(ChartFeedKeys.POSITION_CLOSE_BY).currentValue() as PositionCloseByResponseTO?
                                if (closeByResult != null) {
                                    dispatcher.post(
                                            CloseByPositionEvent(
                                                    this,
                                                    closeByResult.position,
                                                    closeByResult.positions.firstOrNull {
                                                        (it as PositionTO).code == dataHolder.positionCloseBy
                                                    } as PositionTO? ?: PositionTO.EMPTY
                                            )
                                    )
                                }
                            }
                    )
                }
                dispatcher.post(ShowDialogFragmentEvent(this, confirmationDialog))
            }
        })
    }

    /**
     * Any result that is not a PositionCloseByResponseTO, null included, maps to null.
     */
    override fun toResponse(result: Any?): PositionCloseByResponseTO? = when (result) {
        is PositionCloseByResponseTO -> result
        else -> null
    }

    override fun bind(result: PositionCloseByResponseTO?) {
        response = result
        // A null result clears the symbol and passes null positions to SectionedList.of.
        instrumentText.text = result?.position?.instrument?.symbol
        positionList.adapter.items = SectionedList.of(result?.positions)
        updateTotalText()
    }

    /**
     * The local processor gets the first chance; the base class sees the event only when that
     * returns false.
     */
    override fun onEvent(event: UIEvent) = event.process(eventProcessor) || super.onEvent(event)

    /**
     * Looks up the position's account by id; an unknown account or missing currency gives an empty
     * code.
     */
    private fun getCurrencyCode(positionTO: PositionTO): String {
        val account = accountModelDataHolder.accountsProvider()?.findAccountById(positionTO.accountKey.id)
        return account?.currency?.code ?: ""
    }

    /**
     * profits is read by the same index as positions, so the two must line up. If positions[2] has
     * the selected code, profits[2] is shown with a space and the account currency as suffix. With
     * no response or no match, the total falls back to a formatted zero.
     */
    private fun updateTotalText() {
        response?.let {
            val positions = it.positions
            for (i in 0 until positions.size) {
                val positionTO = positions[i] as PositionTO
                if (positionTO.code == dataHolder.positionCloseBy) {
                    totalText.text = ColorFormatter.format(
                            context,
                            it.profits[i],
                            "",
                            " ${getCurrencyCode(positionTO)}"
                    )
                    return
                }
            }
        }
        totalText.text = ValueFormatter.format(0L)
    }
}
