/*
 * Hosts the net position details screen by turning its navigation arguments into a selected
 * position, building the view controller around the shared data holders, and routing the
 * controller's open and close requests to the lambdas passed in. A back press posts a close event
 * on the event bus before normal back handling continues, and the title and toolbar are set once
 * the view exists.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.position.net.details.NetPositionDetailsViewController
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import app.core.EventBus
import app.core.NetPositionDetailsFragmentArgs
import app.core.NetPositionDetailsListener
import app.core.NetPositionEvents
import app.core.NetPositionsDataHolder
import app.core.ScreenConfigurator
import app.core.ScreenTitle
import app.core.StringRes
import app.core.StyleIds
import app.core.ViewController
import app.core.ViewControllerFragment
import app.core.ViewIds

internal class NetPositionDetailsFragment(
    private val accountModelDataHolder: AccountModelDataHolder,
    private val netPositionsDataHolder: NetPositionsDataHolder,
    private val showPositionDetails: (positionIndex: Int, code: String, instrumentSymbol: String) -> Unit,
    private val closeNetPositionScreen: () -> Unit,
) : ViewControllerFragment<Any?, Any?>() {

    override val layoutResId: Int
        get() = 0

    /**
     * Must be assigned before createViewController runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notifier: Notifier

    override fun createViewController(): ViewController {
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
        val args = NetPositionDetailsFragmentArgs.fromBundle(requireArguments())
        // Selecting before the controller is constructed means the controller receives a holder
        // that already points at this code and symbol.
        netPositionsDataHolder.selectPosition(args.code, args.instrumentSymbol)
        return NetPositionDetailsViewController(
            activity,
            netPositionsDataHolder,
            accountModelDataHolder,
            notifier,
            object : NetPositionDetailsListener {
                override fun openPositionDetails(positionIndex: Int, code: String, instrumentSymbol: String) {
                    showPositionDetails(positionIndex, code, instrumentSymbol)
                }

                override fun onClose() {
                    closeNetPositionScreen.invoke()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Publishes the close event once, then hands the back press on to the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            publishCloseEvent()
            // Disabling first stops the onBackPressed call below from being dispatched back to
            // this same callback, which would post the event again and loop.
            isEnabled = false
            requireActivity().onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenConfigurator.configure(
            this,
            ScreenTitle(
                getString(StringRes.netPositionDetailsTitle),
                StyleIds.titleTextAppearance
            )
        )

        setupToolbar(view.findViewById(ViewIds.toolbar))
    }

    private fun publishCloseEvent() {
        EventBus.get().post(NetPositionEvents.close)
    }
}
