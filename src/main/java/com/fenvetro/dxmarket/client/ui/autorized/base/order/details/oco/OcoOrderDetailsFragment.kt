/*
 * Shows an OCO order's details screen, driven entirely by the exchange passed in. onViewCreated
 * sets up the view with a loading indication and forwards button clicks to the exchange. onStart
 * then subscribes to the chart header, the screen state, both title panels and error messages,
 * each disposed when the view lifecycle stops. Details states fill the labels, names, title and
 * rows, while active actions toggle an overlay over them.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import android.os.Bundle
import android.view.View
import app.core.BaseScreenFragment
import app.core.IconIds
import app.core.LayoutIds
import app.core.OrderOcoDetailsFragmentBinding
import app.core.StringRes
import app.core.ToolbarConfig
import app.core.ViewIds
import app.core.configureScreen
import app.core.configureToolbar
import app.core.hide
import app.core.show
import app.core.showIf
import app.core.viewBindingFragment
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.OrderActionContainer
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockMapper

/**
 * The exchange is taken through the constructor; notifier must be assigned before any error
 * message arrives.
 */
class OcoOrderDetailsFragment(ocoOrderDetailsExchange: OcoOrderDetailsExchange) : BaseScreenFragment(LayoutIds.orderOcoDetailsFragment) {
    lateinit var notifier: Notifier
    private val exchange = ocoOrderDetailsExchange
    private val binding by viewBindingFragment(OrderOcoDetailsFragmentBinding::bind)

    override fun onStart() {
        super.onStart()
        // Subscriptions are made in onStart and disposed on stop, so every start resubscribes and
        // the exchange sends its selection analytics again.
        exchange.chart().observeState().subscribe(binding.chartListHeader::update).disposeOnStop(viewLifecycleOwner.lifecycle)
        exchange.observeScreenState().subscribe { action ->
            when (action) {
                is OrderActionContainer.OrderAction.OrderActionDetails -> {
                    // The first details state replaces the loading indication and clears any
                    // overlay.
                    binding.defaultIndication.hide()
                    binding.overlayIndication.fragmentOverlayIndication.hide()
                    // Modify and cancel share the cancelable flag, so both buttons show or both
                    // hide.
                    binding.cancelOrderBtn.showIf(action.isCancelable())
                    binding.modifyOrderBtn.showIf(action.isCancelable())
                    binding.titleText.text = action.title()
                    binding.firstLabel.text = action.info().firstLabel()
                    binding.secondLabel.text = action.info().secondLabel()
                    binding.firstName.text = action.info().firstName()
                    binding.secondName.text = action.info().secondName()
                    binding.detailRows.setRows(action.rows())
                }
                is OrderActionContainer.OrderAction.ActiveOrderAction -> {
                    // The overlay follows the active flag; hiding the loading indication here as
                    // well covers an active action that arrives before any details.
                    binding.defaultIndication.hide()
                    binding.overlayIndication.fragmentOverlayIndication.also {
                        if (action.isActive()) it.show() else it.hide()
                    }
                }
                is OrderActionContainer.OrderAction.OrderActionEmpty -> {
                }
            }
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
        // The left panel fills the top blocks and the right panel fills the bottom blocks.
        exchange.titleExchange.getLeftPanel().subscribe { content ->
            binding.topBlocks.setState(MultiBlockMapper.map(content))
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
        exchange.titleExchange.getRightPanel().subscribe { content ->
            binding.bottomBlocks.setState(MultiBlockMapper.map(content))
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
        exchange.observeMessage().subscribe { message: StringContainer ->
            val text = message.resolve(requireContext()).toString()
            // The same resolved text is used as both the title and the body of the error.
            notifier.error(text, title = text)
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar(ToolbarConfig(getString(StringRes.ocoOrderDetailsTitle), IconIds.toolbarIcon))
        configureScreen(this)
        // The loading indication stays until the first details or active state hides it.
        binding.defaultIndication.show()
        // Clicks go to the exchange, which ignores them until a details state has been built.
        binding.modifyOrderBtn.setOnClickListener { exchange.onModifyClick() }
        binding.cancelOrderBtn.setOnClickListener { exchange.onCancelClick() }
        bindChartView(view.findViewById(ViewIds.chartView))
    }
}
