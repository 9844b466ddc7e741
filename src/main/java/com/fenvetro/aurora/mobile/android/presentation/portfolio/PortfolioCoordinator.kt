/*
 * Hosts the portfolio navigation flow: this fragment coordinator builds its own child screens and
 * turns model events into navigation. One PortfolioScope, made from the initial data, is shared by
 * all of them. The three open lambdas given to PortfolioFragment hand the chosen item to
 * scope.model, and each details flow receives the same scope. The custom FragmentFactory must be
 * installed in onCreate so child fragments get their constructor arguments. While the coordinator
 * is started, scope.model.events is mapped to directions and navigated on the main thread.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.backPressedCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.bindToolbar
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowScope

import app.core.AuroraFlowFragmentCoordinator
import app.core.PortfolioDirections
import app.core.R
import app.core.ScreenConfigurator
import app.core.UiSchedulers
import app.core.toDXDirections
import app.core.toRootDXDirections

class PortfolioCoordinator(portfolioInitialData: PortfolioScope.InitialData) :
        AuroraFlowFragmentCoordinator() {

    /**
     * Single scope instance shared by the portfolio fragment callbacks, the event subscription and
     * every details flow created below.
     */
    private val scope = PortfolioScope(portfolioInitialData)

    private val toolbar = bindToolbar(this, R.layout.a_toolbar)

    override fun toolbarBinding() = toolbar

    // On the portfolio root screen back sends the app to the background instead of navigating up.
    private val backButtonCallback = lazy {
        // The callback is built only when first requested. If the coordinator has no activity,
        // pressing back on the root screen does nothing.
        backPressedCallback {
            if (navController.currentDestination?.id == R.id.portfolio_screen) {
                activity?.moveTaskToBack(true)
            } else {
                navController.navigateUp()
            }
        }
    }

    override fun onBackPressedCallback(): Lazy<OnBackPressedCallback> = backButtonCallback

    /**
     * None of these lambdas navigate. In this class, navigation happens only when
     * scope.model.events emits, as set up in onStart.
     */
    val openPositionDetails: (PositionData) -> Unit = { position: PositionData ->
        scope.model.publishPosition(position)
    }

    val openNetPositionDetails: (AggregatedPositionData) -> Unit = { position ->
        scope.model.publishAggregatedPosition(position)
    }

    val openOrderDetails: (OrderGroupData) -> Unit = { order ->
        scope.model.publishOrderGroup(order)
    }

    private val fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            // Matches on fully qualified class names, so each listed fragment is built with its
            // callbacks and scope rather than by reflection.
            return when (className) {
                PortfolioFragment::class.java.name -> PortfolioFragment(
                        openPositionDetails = openPositionDetails,
                        openNetPositionsDetails = openNetPositionDetails,
                        openOrderDetails = openOrderDetails
                )
                // The shared scope fills all three InitialData roles. The flow's finish callback
                // pops back with navigateUp.
                PositionDetailsFlowCoordinatorImpl::class.java.name -> PositionDetailsFlowCoordinatorImpl(
                        PositionDetailsFlowScope.InitialData(scope, scope, scope),
                        { navController.navigateUp() })
                NetPositionDetailsFlowCoordinator::class.java.name -> NetPositionDetailsFlowCoordinator(
                        NetPositionDetailsFlowScope.InitialData(scope, scope, scope),
                        { navController.navigateUp() }
                )
                OrderDetailsFlowCoordinatorImpl::class.java.name -> OrderDetailsFlowCoordinatorImpl(
                        OrderDetailsFlowScope.InitialData(scope, scope, scope),
                        { navController.navigateUp() })

                else -> super.instantiate(classLoader, className)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is set before super.onCreate so that any child fragment created during the
        // superclass call already goes through it. The superclass receives null rather than the
        // saved bundle.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(null)
    }

    override fun onStart() {
        super.onStart()
        // The stream is subscribed on every start and disposed on stop of the view lifecycle, so
        // events are only acted on while the coordinator is started. OcoOrderDetails reuses the
        // plain order-details direction with the same three fields. Any event type not listed, for
        // example a plain portfolio event, resets navigation to the portfolio root through
        // toRootDXDirections. Mapping runs on the emitting thread, and observeOn moves only
        // navigate onto the main thread.
        scope.model.events
                .map { event ->
                    when (event) {
                        is PortfolioEvents.PortfolioEvent.PositionDetails -> toDXDirections(
                                PortfolioDirections.openPositionDetails(
                                        event.accountId,
                                        event.code,
                                        event.instrumentSymbol
                                )
                        )
                        is PortfolioEvents.PortfolioEvent.OrderDetails -> toDXDirections(
                                PortfolioDirections.openOrderDetails(
                                        event.instrumentSymbol,
                                        event.orderGroupId,
                                        event.orderId
                                )
                        )
                        is PortfolioEvents.PortfolioEvent.OcoOrderDetails -> toDXDirections(
                                PortfolioDirections.openOrderDetails(
                                        event.instrumentSymbol,
                                        event.orderGroupId,
                                        event.orderId
                                )
                        )
                        is PortfolioEvents.PortfolioEvent.NetPositionDetails -> toDXDirections(
                                PortfolioDirections.openNetPositionDetails(
                                        event.accountId,
                                        event.code,
                                        event.instrumentSymbol
                                )
                        )
                        else -> toRootDXDirections(PortfolioDirections.openPortfolio())
                    }
                }
                .observeOn(UiSchedulers.mainThread())
                .subscribe(::navigate)
                .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated, so the view exists when the screen is configured with
        // this coordinator's navController.
        ScreenConfigurator.configure(this, navController)
    }
}
