/*
 * Hosts the order editor screen: it creates an OrderEditorViewController with the injected data
 * holders and notifier, passing itself as the controller's OrderEditorView. The controller then
 * calls back into this fragment to close the editor, reload the order context and open selector
 * dialogs. Every dialog is shown on the child fragment manager under its own fixed tag. When the
 * view is created, the toolbar takes the instrument as its title and three click areas are
 * wrapped.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.ExpirationExchange
import app.core.OrderEditorDataHolder
import app.core.OrderEditorView
import app.core.OrderTypeExchange
import app.core.ToolbarConfig
import app.core.ViewController
import app.core.ViewControllerFragment
import app.core.ViewIds
import app.core.configureToolbar
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.DXBaseSelectorDialog
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

open class OrderEditorFragment(
    private val orderEditorDataHolder: OrderEditorDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder,
    private val closeOrderEditor: () -> Unit
) : ViewControllerFragment<Any, Any>(), OrderEditorView {
    /**
     * Must be assigned before createViewController runs, because the controller receives it there
     * and reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var notifier: Notifier

    /**
     * The controller gets this fragment as its view, so the OrderEditorView overrides below are
     * how it drives the screen.
     */
    override fun createViewController(): ViewController =
        OrderEditorViewController(
            activity, this, orderEditorDataHolder, accountModelDataHolder, notifier
        )

    override val layoutResId: Int get() = 0

    /**
     * Closing is delegated to the callback passed in by the constructor's caller; the fragment
     * does not remove itself.
     */
    override fun onClose() {
        closeOrderEditor()
    }

    /** Asks the server for the editor's model again, for the order as entered. */
    override fun reload() {
        orderEditorDataHolder.getOrderContext().reload()
    }

    override fun showExpirationDateTimeSelector(fragment: DialogFragment) {
        // The caller builds the date-time dialog, and showing it on the child fragment manager
        // ties it to this fragment's lifecycle.
        fragment.show(childFragmentManager, EXPIRATION_DATE_TIME_TAG)
    }

    override fun showExpirationSelector(exchange: ExpirationExchange) {
        DXBaseSelectorDialog(exchange).show(childFragmentManager, EXPIRATION_SELECTOR_TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The instrument from the data holder is used directly as the toolbar title.
        val title = orderEditorDataHolder.getInstrument()
        configureToolbar(ToolbarConfig(title))
        wrapViewClick(view.findViewById(ViewIds.primaryClickArea))
        wrapViewClick(view.findViewById(ViewIds.secondaryClickArea))
        wrapViewClick(view.findViewById(ViewIds.tertiaryClickArea))
    }

    override fun showOrderTypeSelector(exchange: OrderTypeExchange) {
        DXBaseSelectorDialog(exchange).show(childFragmentManager, ORDER_TYPE_SELECTOR_TAG)

    }

    companion object {
        /**
         * A distinct tag for each dialog lets the fragment manager tell the three selectors apart.
         */
        private const val EXPIRATION_DATE_TIME_TAG = "ExpirationDateTimeSelector"
        private const val EXPIRATION_SELECTOR_TAG = "ExpirationSelector"
        private const val ORDER_TYPE_SELECTOR_TAG = "OrderTypeSelector"
    }
}
