/*
 * Sets up the order editor for a new order by filling the shared OrderEditorDataHolder from
 * TradeHelper.paramsForNewOrder, using the symbol and side in the navigation arguments, before
 * handing over to OrderEditorFragment; each resume reports the symbol on the EventBus.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import app.core.CreateCashOrderArgs
import app.core.EventBus
import app.core.OrderEditorDataHolder
import app.core.SymbolSelectedEvent
import app.core.TradeHelper

/**
 * [Fragment] to edit details for new orders on the symbol given in the navigation arguments.
 */
class CreateOrderFragment(
    private val orderEditorDataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    private val tradeHelper: TradeHelper,
    closeOrderEditor: () -> Unit,
) : OrderEditorFragment(
    orderEditorDataHolder = orderEditorDataHolder,
    accountModelDataHolder = accountModelDataHolder,
    closeOrderEditor = closeOrderEditor,
) {

    val args: CreateCashOrderArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The holder is filled only while it has no editor, so an editor it already holds is kept
        // instead of being rebuilt.
        if (orderEditorDataHolder.orderEditor == null) {
            val orderEditorParams = tradeHelper.paramsForNewOrder(args.symbol, args.isBuy)
            orderEditorDataHolder.orderEditor = orderEditorParams.orderEditor
            orderEditorDataHolder.orderData = orderEditorParams.orderData
            orderEditorDataHolder.editorSettings = orderEditorParams.editorSettings
        }
        // Called after the holder is filled so the base onCreate finds the editor, data and
        // settings already set.
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen tracks the symbol again.
        EventBus.instance().trackEvent(SymbolSelectedEvent(args.symbol))
    }
}
