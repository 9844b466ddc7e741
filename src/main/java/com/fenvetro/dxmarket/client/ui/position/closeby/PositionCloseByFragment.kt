/*
 * Hosts the close-by screen. When its controller is created, it reads the navigation arguments,
 * starts loading position details into the shared data holder, and builds a
 * PositionCloseByViewController over that holder, the account holder and the notifier. The view is
 * bound to the positionCloseByContent container. UI events go to a nested processor that shows
 * dialog events as child fragments. notifier is lateinit, so it must be assigned before
 * createViewController runs, or Kotlin throws on access.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.os.Bundle
import android.view.View
import app.core.PositionCloseByFragmentArgs
import app.core.PositionDetailsDataHolder
import app.core.ScreenConfigurator
import app.core.ScreenFragment
import app.core.StringRes
import app.core.ToolbarConfig
import app.core.UIEvent
import app.core.ViewController
import app.core.ViewControllerFragment
import app.core.ViewIds
import app.core.process
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class PositionCloseByFragment(
        private val positionDetailsDataHolder: PositionDetailsDataHolder,
        private val accountModelDataHolder: AccountModelDataHolder,
        private val onClosePositionCloseByScreen: () -> Unit
) : ViewControllerFragment<Any, Any>(), ScreenFragment {
    private val eventProcessor = EventProcessor(this)

    lateinit var notifier: Notifier

    /**
     * Overrides only dialog events: it shows the dialog through the child fragment manager under a
     * fixed tag and returns true to mark the event consumed.
     */
    class EventProcessor(val fragment: PositionCloseByFragment) : DefaultUIEventProcessor() {
        override fun onShowDialog(event: ShowDialogFragmentEvent): Boolean {
            event.dialog.show(fragment.childFragmentManager, "CloseByConfirmation")
            return true
        }
    }

    override fun createViewController(): ViewController {
        val args = PositionCloseByFragmentArgs.fromBundle(requireArguments())
        // The holder is asked to load the account, position and instrument named in the arguments
        // before the view controller that reads it is constructed.
        positionDetailsDataHolder.load(args.accountId, args.positionId, args.instrumentId)
        return PositionCloseByViewController(
                activity, this,
                positionDetailsDataHolder,
                accountModelDataHolder,
                notifier
        )
    }

    override fun onEvent(event: UIEvent) = event.process(eventProcessor)

    override fun layoutId() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenConfigurator.configure(this, ToolbarConfig(
                getString(StringRes.positionCloseByTitle)
        ))

        bindView(view.findViewById(ViewIds.positionCloseByContent))
    }

    override fun onCloseRequest() = onClosePositionCloseByScreen()
}
