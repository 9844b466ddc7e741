/*
 * Sets up the order editor for an existing order: on creation it fills the shared
 * OrderEditorDataHolder from TradeHelper.paramsForOrder with the order in the navigation
 * arguments, then hands over to OrderEditorFragment.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import app.core.EditOrderArgs
import app.core.OrderEditorDataHolder
import app.core.TradeHelper

/**
 * [Fragment] to edit details for the existing order given in the navigation arguments.
 */
class EditOrderFragment(
    private val orderEditorDataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    private val tradeHelper: TradeHelper,
    closeOrderEditor: () -> Unit,
) : OrderEditorFragment(
    orderEditorDataHolder = orderEditorDataHolder,
    accountModelDataHolder = accountModelDataHolder,
    closeOrderEditor = closeOrderEditor,
) {

    val args: EditOrderArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Skipped when the holder already has an editor, so that editor and its data are kept
        // rather than rebuilt from the argument order.
        if (orderEditorDataHolder.orderEditor == null) {
            val orderEditorParams = tradeHelper.paramsForOrder(args.order)
            orderEditorDataHolder.orderEditor = orderEditorParams.orderEditor
            orderEditorDataHolder.orderData = orderEditorParams.orderData
            orderEditorDataHolder.editorSettings = orderEditorParams.editorSettings
        }
        // Comes after the holder is filled so the base onCreate sees the populated state.
        super.onCreate(savedInstanceState)
    }
}
