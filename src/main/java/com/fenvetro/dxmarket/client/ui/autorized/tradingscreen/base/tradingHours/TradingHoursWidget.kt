/*
 * Shows trading hours inside an expandable panel whose expanded state comes from the exchange's
 * hours. Between onStart and stop it subscribes to exchange.state. For each emitted state it
 * switches the list direction and spacing to match sessionStatus, hides the widget when there is
 * nothing to show, and submits the new items. Expanding or collapsing asks the exchange to
 * refresh.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimensionUtils
import app.core.OffsetItemDecoration
import app.core.R
import app.core.SpacingItemDecoration
import app.core.TradingHoursOrientation
import app.core.TradingHoursOrientationMapper
import app.core.WidgetTradingHoursFragmentBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget

internal class TradingHoursWidget(private val exchange: TradingHoursWidgetExchange) :
    ExpandableWidget(R.layout.fragment_trading_hours, exchange.hours) {

    private val binding by viewBinding(WidgetTradingHoursFragmentBinding::bind)
    private val adapter = TradingHoursAdapter()

    /**
     * The expand control, header and body are handed to the base class before its onViewCreated
     * runs; the adapter is attached afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindExpandCollapseButton(binding.expandCollapseBtn)
        bindHeader(binding.header)
        bindBody(binding.body)
        super.onViewCreated(view, savedInstanceState)
        binding.items.adapter = adapter
    }

    private fun applyDecoration(view: RecyclerView, state: TradingHoursOrientation) {
        fun Int.dpToPx() = DimensionUtils.dpToPx(this, resources)

        // Clearing every decoration first keeps repeated updates from stacking spacing on the
        // list.
        while (view.itemDecorationCount > 0) {
            view.removeItemDecorationAt(0)
        }
        // Vertical rows get a 32dp offset, horizontal rows 14dp and 4dp spacing; any other
        // orientation gets no decoration.
        if (state == TradingHoursOrientation.Vertical) {
            view.addItemDecoration(OffsetItemDecoration(32.dpToPx()))
        } else if (state == TradingHoursOrientation.Horizontal) {
            view.addItemDecoration(SpacingItemDecoration(14.dpToPx(), 0, 4.dpToPx()))
        }
    }

    /**
     * Every item gets the same state-wide sessionStatus, so the whole list shares one orientation.
     */
    private fun buildItems(state: TradingHoursWidgetExchange.State) =
        state.data.map {
            TradingHoursAdapter.Item(it, state.sessionStatus)
        }

    private fun update(state: TradingHoursWidgetExchange.State) {
        // A new layout manager is set on every emission, even when the orientation has not
        // changed.
        binding.items.layoutManager =
            LinearLayoutManager(
                requireContext(),
                TradingHoursOrientationMapper.toRecyclerOrientation(state.sessionStatus),
                false
            )
        applyDecoration(binding.items, state.sessionStatus)
        // The items are still submitted while the root is hidden, so the list is ready when data
        // comes back.
        binding.root.isVisible = !state.isEmpty
        adapter.submitItems(buildItems(state))
    }

    override fun onStart() {
        super.onStart()
        // Tied to the view lifecycle's stop, so no updates reach the views after the widget stops.
        exchange.state.subscribe {
            update(it)
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onExpanded() {
        super.onExpanded()
        exchange.refresh()
    }

    override fun onCollapsed() {
        super.onCollapsed()
        exchange.refresh()
    }
}
