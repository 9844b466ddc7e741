/*
 * Shows the details of one order by connecting the reactive streams of a
 * SingleOrderDetailsExchange to views once the view exists. onViewCreated finds the child views
 * and subscribes to the header, order-action, details-block, protection and error streams, and
 * sends the two button clicks back to the exchange. Each subscription is disposed with the view
 * lifecycle, so a recreated view subscribes again. The exchange comes through the constructor, and
 * notifier must be assigned before any error message arrives.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.OrderActionContainer
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockMapper
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl
import com.fenvetro.dxmarket.library.R
import app.core.BaseFragment
import app.core.OrderDetailsFragmentBinding
import app.core.ScreenConfig
import app.core.SingleOrderDetailsExchange
import by.kirich1409.viewbindingdelegate.viewBinding
import app.core.applyScreenStyle
import app.core.configureScreen
import app.core.makeGone
import app.core.makeVisible
import app.core.setVisible
import app.core.setupContent

class SingleOrderDetailsFragment(private val singleOrderDetailsExchange: SingleOrderDetailsExchange) :
    BaseFragment(R.layout.order_details_fragment) {

    /**
     * Read only in the error subscriber, so an error emitted before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notifier: Notifier

    /**
     * Binds lazily from requireView(), so it is only usable while the fragment has a view.
     */
    private val binding by viewBinding<Fragment, OrderDetailsFragmentBinding> { fragment: Fragment ->
        OrderDetailsFragmentBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureScreen(ScreenConfig(getString(R.string.order_details_title), R.drawable.ic_navigation))
        applyScreenStyle()

        // Each `!!` turns a missing id in the layout into a NullPointerException here, before any
        // subscription is made.
        val header: DetailsChartHeader = view.findViewById(R.id.detailsChartView)!!
        val cardContent: CardContentView = view.findViewById(R.id.cardContentView)!!
        val detailsContainerView: DynamicContentBlocksView = view.findViewById(R.id.detailsFields)!!
        val detailsProtectionView: DetailsProtectionView = view.findViewById(R.id.detailsProtect)!!
        val btnExecute: Button = view.findViewById(R.id.executeButton)!!
        val btnTrade: Button = view.findViewById(R.id.tradeButton)!!
        val welcomeMessage: DefaultIndicationViewImpl = view.findViewById(R.id.welcomeMessage)!!
        // Indication stays visible until the first order action state arrives
        welcomeMessage.makeVisible()

        // disposeOnDestroy uses viewLifecycleOwner rather than the fragment, so subscriptions end
        // when the view is destroyed even though the fragment may live on.
        singleOrderDetailsExchange.chartHeader().headerStates().subscribe {
            header.update(it)
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        singleOrderDetailsExchange.orderActions().subscribe { state ->
            val actionContainer = binding.overlayIndication.fragmentOverlayIndication
            // ActiveOrderAction only toggles the overlay and leaves the buttons and card as an
            // earlier state set them. OrderActionDetails changes nothing, so if it arrives first
            // the welcome indication stays visible.
            when (state) {
                is OrderActionContainer.OrderAction.ActiveOrderAction -> {
                    welcomeMessage.makeGone()
                    if (state.isOverlayVisible) {
                        actionContainer.makeVisible()
                    } else {
                        actionContainer.makeGone()
                    }
                }

                is OrderActionContainer.OrderAction.OrderActionEmpty -> {
                    welcomeMessage.makeGone()
                    actionContainer.makeGone()

                    // Both buttons share one visibility flag.
                    btnExecute.setVisible(state.buttonsVisible)
                    btnTrade.setVisible(state.buttonsVisible)
                    cardContent.bind(state.content)
                }

                is OrderActionContainer.OrderAction.OrderActionDetails -> {}
            }
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Each block state passes through MultiBlockMapper before the view receives it.
        singleOrderDetailsExchange.detailsBlocks().state.subscribe {
            detailsContainerView.setState(MultiBlockMapper.map(it))
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        singleOrderDetailsExchange.protection().protectionStates().subscribe {
            // An empty Optional reaches the view as null.
            detailsProtectionView.update(if (it.isPresent) it.value else null)
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        btnTrade.setOnClickListener {
            singleOrderDetailsExchange.onTradeClick()
        }

        btnExecute.setOnClickListener {
            singleOrderDetailsExchange.onExecuteClick()
        }

        singleOrderDetailsExchange.errorMessages().subscribe {
            // Resolved against the current context, and the same text is used as both the body and
            // the title.
            val message = it.resolve(requireContext()).toString()
            notifier.error(message, title = message)
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        setupContent(binding.contentRoot)
    }
}
