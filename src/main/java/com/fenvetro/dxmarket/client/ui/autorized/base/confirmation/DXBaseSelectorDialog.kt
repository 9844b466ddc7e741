/*
 * A bottom-sheet selector over a SelectorExchange: the base onCreateView builds the list with this
 * adapter, then the rows follow the exchange's itemsFlow from onViewCreated until onDestroyView.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import android.os.Bundle
import android.view.View
import app.core.SelectorExchange
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** Lists the exchange's rows, again on each change, with the selected one checked; a tap selects and closes. */
class DXBaseSelectorDialog(private val exchange: SelectorExchange) : BottomConfirmationSelectorDialog(exchange) {
    /**
     * Live only between onViewCreated and onDestroyView.
     */
    private var rows: Disposable? = null

    override fun createAdapter(): ConfirmationAdapter = ConfirmationListAdapter(object : Function1<Any, Unit> {
        override fun invoke(item: Any) {
            exchange.select(item as ConfirmationItemViewHolder.ConfirmationItem)
            dismiss()
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding exists here because the base onCreateView ran first; rows are moved to the main
        // thread before they touch the adapter.
        rows = exchange.itemsFlow.observeOn(AndroidSchedulers.mainThread())
            .subscribe { (binding.list.adapter as ConfirmationAdapter).updateItems(it) }
    }

    override fun onDestroyView() {
        rows?.dispose()
        super.onDestroyView()
    }
}
