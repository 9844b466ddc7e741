/*
 * Shows financing entries for an instrument in an expandable widget whose list switches between a
 * horizontal row and a vertical column. Each state emitted by the exchange drives update, which
 * shows the matching view group, resets the list margins, installs a new LinearLayoutManager and
 * spacing decoration for the orientation, then submits the items to the adapter. The subscription
 * is made in onStart and handed to disposeOnStop with the view lifecycle, and both expanding and
 * collapsing report a selection back to the exchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AggregatedFinancingItem
import app.core.DimensUtils
import app.core.ItemSpaceDecoration
import app.core.ItemSpacingDecoration
import app.core.LayoutIds
import app.core.Orientation
import app.core.OrientationMapper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget
import com.fenvetro.dxmarket.library.databinding.WidgetFinancingFragmentBinding

class FinancingWidget(exchange: FinancingWidgetExchange) :
    ExpandableWidget(LayoutIds.widget_financing_fragment,exchange.expandCollapseExchange) {

    /**
     * Kept as a field because onStart and the expand and collapse callbacks use it after
     * construction.
     */
    private val exchange = exchange
    private val binding by viewBinding(WidgetFinancingFragmentBinding::bind)
    /**
     * One adapter per widget; it is attached in onViewCreated and reused for every state.
     */
    private val adapter = FinancingWidgetAdapter()

    private fun dpToPx(dp: Int): Int {
        return DimensUtils.dpToPx(dp, resources)
    }

    private fun clearItemDecorations(recyclerView: RecyclerView) {
        // Removes from index 0 until none remain, so decorations from an earlier state never stack
        // up and double the spacing.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    private fun applyItemDecoration(
        recyclerView: RecyclerView,
        orientation: Orientation
    ) {
        clearItemDecorations(recyclerView)
        // Horizontal items get a single 8dp space, while vertical ones get three values: 14dp, 0
        // and 4dp.
        when (orientation) {
            Orientation.Horizontal -> {
                val spaceDecoration = ItemSpaceDecoration(dpToPx(8))
                recyclerView.addItemDecoration(spaceDecoration)
            }

            Orientation.Vertical -> {
                val spacingDecoration = ItemSpacingDecoration(
                    dpToPx(14),
                    0,
                    dpToPx(4)
                )
                recyclerView.addItemDecoration(spacingDecoration)
            }
        }
    }

    private fun applyListMargins(orientation: Orientation) {
        val layoutParams = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        when (orientation) {
            Orientation.Horizontal -> {
                layoutParams.topMargin = 0
                layoutParams.leftMargin = dpToPx(16)
            }

            Orientation.Vertical -> {
                layoutParams.topMargin = dpToPx(14)
                layoutParams.leftMargin = 0
            }
        }
        // Reassigning the params makes the view pick up the changed margins.
        binding.recyclerView.layoutParams = layoutParams
    }

    private fun updateGroupVisibility(orientation: Orientation) {
        binding.groupHorizontal.visibility =
            if (orientation == Orientation.Horizontal) View.VISIBLE else View.GONE
        binding.groupVertical.visibility =
            if (orientation == Orientation.Vertical) View.VISIBLE else View.GONE
    }

    private fun List<AggregatedFinancingItem>.toItems(
        orientation: Orientation
    ): List<FinancingWidgetAdapter.Item> =
        map { item ->
            FinancingWidgetAdapter.Item(item, orientation)
        }

    private fun update(state: FinancingWidgetExchange.State) {
        updateGroupVisibility(state.orientation)
        applyListMargins(state.orientation)

        // A fresh layout manager for every state lets the list change direction when the
        // orientation changes.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            OrientationMapper.toLayoutManagerOrientation(state.orientation),
            /* reverseLayout */ false
        )

        applyItemDecoration(binding.recyclerView, state.orientation)

        // Every item carries the orientation so that the adapter can choose its view type.
        adapter.submit(state.items.toItems(state.orientation))
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the foreground, so a new subscription is made each time.
        exchange.state.subscribe {
            update(it)
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button, header and body are handed to the base class before its onViewCreated runs.
        setExpandCollapseButton(binding.expandCollapseBtn);
        setHeaderView(binding.header)
        setBodyView(binding.body)
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
    }

    /**
     * Toggling the widget either way counts as a selection of the instrument.
     */
    override fun onExpanded() {
        super.onExpanded()
        exchange.onSelected()
    }

    override fun onCollapsed() {
        super.onCollapsed()
        exchange.onSelected()
    }
}
