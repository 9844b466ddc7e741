/*
 * Runs a navigation flow for one position across six screen types: details, close-by, modify,
 * close-type selector, close and indication. A lazily built scope reads the position id, code and
 * symbol from the fragment arguments. The fragment factory then hands each screen its exchange or
 * data holder from that scope, so arguments must be set before the first screen is created. While
 * started, the flow closes itself when the scope reports the position closed. It also opens the
 * details screen each time the back stack reaches the flow start destination. The show methods
 * navigate inside the flow, and close passes control to the supplied closeFlow.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createBackPressedCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createCoordinatorDelegate
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseSelector
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.ModifyPositionFragment
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import app.core.CoordinatorFragmentFactory
import app.core.LayoutIds
import app.core.NavCommands
import app.core.PositionDetailsFlowArgs
import app.core.PositionDetailsFlowCoordinator
import app.core.PositionDetailsFlowDirections
import app.core.SixFragmentBase
import app.core.ViewIds

internal class PositionDetailsFlowCoordinatorImpl(
    initialData: PositionDetailsFlowScope.InitialData,
    private val closeFlow: () -> Unit = {},
) :
    PositionDetailsFlowCoordinator,
    SixFragmentBase<
            PositionDetailsFragment,
            PositionCloseByFragment,
            ModifyPositionFragment,
            PositionCloseSelector,
            PositionCloseFragment,
            DefaultIndicationFragment,
            >() {

    // Built on first access. requireArguments throws if the fragment has no arguments. The
    // coordinator passes itself in, so screens can reach the show and close methods through the
    // scope.
    private val scope: PositionDetailsFlowScope by lazy {
        val args = requireArguments().let {
            PositionDetailsFlowArgs.fromBundle(it)
        }

        PositionDetailsFlowScope(
            initialData,
            args.positionId,
            args.code,
            args.instrumentSymbol,
            resources,
            this
        )
    }

    override val coordinatorDelegate =
        createCoordinatorDelegate(
            this,
            LayoutIds.coordinatorContainer
        )

    // Only the details destination leaves the flow. Every other screen steps back within the
    // flow's own navController.
    override val backButtonCallback: Lazy<OnBackPressedCallback> = lazy {
        createBackPressedCallback {
            // On the root screen of the flow, back leaves the flow through the parent's navigation
            when (navController.currentDestination?.id) {
                ViewIds.positionDetailsDestination -> {
                    // With no parent fragment the safe calls skip navigation, so back does nothing
                    // here.
                    parentFragment?.findNavController()?.navigateUp()
                }
                else -> {
                    navController.navigateUp()
                }
            }
        }
    }

    override val fragmentFactory: Lazy<CoordinatorFragmentFactory> = lazy {
        object : CoordinatorFragmentFactory() {
            /**
             * The system calls this by class name when it creates or restores a fragment. Each
             * known name gets a constructor with its part of the scope, and the first such call
             * builds the scope. An unknown name throws.
             */
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                when (className) {
                    // The details screen gets only the details exchange and no closeFlow.
                    PositionDetailsFragment::class.java.name ->
                        PositionDetailsFragment(scope.positionDetailsExchange)
                    PositionCloseByFragment::class.java.name ->
                        PositionCloseByFragment(
                            scope.positionDetailsDataHolder,
                            scope.accountModelDataHolder,
                            closeFlow
                        )
                    ModifyPositionFragment::class.java.name ->
                        ModifyPositionFragment(
                            scope.orderEditorDataHolder,
                            scope.accountModelDataHolder,
                            closeFlow
                        )
                    PositionCloseSelector::class.java.name ->
                        PositionCloseSelector(scope.positionCloseSelectorExchange)
                    PositionCloseFragment::class.java.name ->
                        PositionCloseFragment(scope.positionCloseExchange)
                    DefaultIndicationFragment::class.java.name ->
                        createIndicationFragment(this@PositionDetailsFlowCoordinatorImpl)
                    // The close-by question, made anew by the system, comes without its exchange and closes.
                    PositionCloseByConfirmationDialog::class.java.name -> PositionCloseByConfirmationDialog()
                    else -> {
                        throw IllegalFragmentInstantiateException(
                            className,
                            this@PositionDetailsFlowCoordinatorImpl::class.java,
                            PositionDetailsFragment::class.java,
                            PositionCloseByFragment::class.java,
                            ModifyPositionFragment::class.java,
                            PositionCloseFragment::class.java,
                            DefaultIndicationFragment::class.java
                        )
                    }
                }
        }
    }

    override fun showCloseTypeDialog() {
        navigateTo(NavCommands.from(PositionDetailsFlowDirections.openPositionCloseTypeDialog()))
    }

    override fun showModifyPosition() {
        navigateTo(NavCommands.fromDirect(PositionDetailsFlowDirections.openModifyPosition()))
    }

    override fun close() {
        // closeFlow defaults to an empty lambda, so without one supplied this call has no effect.
        closeFlow()
    }

    override fun showPositionClose() {
        navigateTo(NavCommands.from(PositionDetailsFlowDirections.openPositionClose()))
    }

    // Holds the collector started in onStart, so onStop can cancel it.
    private var detailsNavigationJob: Job? = null

    override fun onStart() {
        super.onStart()
        // The arguments are read again here to pass the same id, code and symbol to
        // showPositionDetails.
        val args = requireArguments().let {
            PositionDetailsFlowArgs.fromBundle(it)
        }
        scope.positionDetailsCloseObservable
            .subscribe { close() }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // Reopen the position details whenever the flow's start destination is reached
        detailsNavigationJob = lifecycleScope.launch {
            // combine emits nothing until both flows have produced a value, then emits again
            // whenever either one changes. For example, if the back stack sits at the start
            // destination and new, unequal account data arrives, the details screen is opened once
            // more. distinctUntilChanged keeps equal account values from doing this.
            combine(
                flow = navController.currentBackStackEntryFlow,
                flow2 = scope.getClient().accountData().distinctUntilChanged().asFlow()
            ) { a, b ->
                if (a.destination.id == ViewIds.flowStartDestination)
                    showPositionDetails(args.positionId, args.code, args.instrumentSymbol)
            }.collect()
        }
    }

    override fun onStop() {
        // Cancelling stops navigation from being triggered while the fragment is stopped. The next
        // onStart launches a fresh collector.
        detailsNavigationJob?.cancel()
        detailsNavigationJob = null
        super.onStop()
    }

    override fun showPositionCloseBy(positionId: Int, positionCode: String, symbol: String) {
        navigateTo(
            NavCommands.from(
                PositionDetailsFlowDirections.openPositionCloseBy(
                    positionId,
                    positionCode,
                    symbol
                )
            )
        )
    }

    // Internal rather than an override, so only code in this module can call it; the collector in
    // onStart is its caller here.
    internal fun showPositionDetails(positionId: Int, positionCode: String, symbol: String) {
        navigateTo(
            NavCommands.from(
                PositionDetailsFlowDirections.openPositionDetails(
                    positionId,
                    positionCode,
                    symbol
                )
            )
        )
    }
}
