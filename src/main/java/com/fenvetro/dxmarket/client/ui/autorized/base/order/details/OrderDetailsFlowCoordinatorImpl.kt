/*
 * Hosts the order details flow as a coordinator fragment with its own nav controller. Its fragment
 * factory builds each screen from models held by a lazily created flow scope. While the indication
 * screen is current, order updates route to single or OCO details based on the group id. It also
 * routes the modify action by account cash type. The scope must be created before args is read,
 * because args is only set inside the scope's initializer.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createBackButtonCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createToolbarHandler
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.EditOrderFragment
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import app.core.FlowFragmentFactory
import app.core.FragmentCoordinator
import app.core.LayoutIds
import app.core.OrderDetailsFlowArgs
import app.core.OrderDetailsFlowDirections
import app.core.ScreenConfigurator
import app.core.ViewIds
import app.core.asNavigateCommand
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

internal class OrderDetailsFlowCoordinatorImpl(
    initialData: OrderDetailsFlowScope.InitialData,
    private val closeOrderDetailsFlow: () -> Unit,
) : FragmentCoordinator<SingleOrderDetailsFragment, OcoOrderDetailsFragment, EditOrderFragment, DefaultIndicationFragment, ModifyCashOrderFragment>() {
/**
 * Reading this before scope is first accessed throws UninitializedPropertyAccessException.
 */
lateinit var args: OrderDetailsFlowArgs
    /**
     * No synchronization is used, so the first access must not race. It calls requireArguments, so
     * it must first be touched after the fragment's arguments are attached. openModifyScreen is
     * passed in as the callback that child screens use to start modification.
     */
    private val scope: OrderDetailsFlowScope by lazy(LazyThreadSafetyMode.NONE) {
         args = OrderDetailsFlowArgs.fromBundle(requireArguments())
        OrderDetailsFlowScope(
            initialData = initialData,
            orderId = args.orderId,
            symbol = args.instrumentSymbol,
            closeFlow = closeOrderDetailsFlow,
            openModifyOrderScreen = ::openModifyScreen,
            resources = resources
        )
    }

    override val toolbarHandler = createToolbarHandler(LayoutIds.orderDetailsToolbar)

    override val backButtonCallback = lazy {
        createBackButtonCallback {
            // From the flow's root screens, back leaves the whole flow
            if (navController.currentDestination?.id == ViewIds.orderDetailsFragment || navController.currentDestination?.id == ViewIds.ocoOrderDetailsFragment) {
                // If there is no parent fragment, the safe calls make back do nothing.
                parentFragment?.findNavController()?.navigateUp()
            } else {
                navController.navigateUp()
            }
        }
    }

    /**
     * The first detail or editor fragment this creates also builds the scope, and with it args.
     * The indication and cash-modify fragments get no scope data.
     */
    override val fragmentFactory = lazy {
        object : FlowFragmentFactory() {

            override fun instantiate(
                classLoader: ClassLoader,
                className: String
            ): Fragment = when (className) {
                SingleOrderDetailsFragment::class.java.name -> SingleOrderDetailsFragment(scope.singleOrderDetailsModel)

                OcoOrderDetailsFragment::class.java.name -> OcoOrderDetailsFragment(scope.ocoOrderDetailsModel)

                EditOrderFragment::class.java.name -> EditOrderFragment(scope.editOrderModel, scope.account,
                    scope.editOrderParams, closeOrderDetailsFlow)

                DefaultIndicationFragment::class.java.name -> createIndicationFragment()

                ModifyCashOrderFragment::class.java.name -> ModifyCashOrderFragment()

                else -> throw IllegalFragmentInstantiateException(
                    className,
                    this@OrderDetailsFlowCoordinatorImpl.javaClass,
                    SingleOrderDetailsFragment::class.java,
                    OcoOrderDetailsFragment::class.java,
                    EditOrderFragment::class.java,
                    ModifyCashOrderFragment::class.java

                )
            }
        }
    }
    fun openDetailsForGroup() {
        // An empty group id means a standalone order; any other value opens the OCO group view.
        if (args.orderGroupId.isEmpty()) {
            openSingleOrderDetails()
        } else {
            openOcoOrderDetails()
        }
    }
    fun openSingleOrderDetails() {
        val command = OrderDetailsFlowDirections.openOrderDetails().asNavigateCommand()
        navigate(command)
    }

    fun openOcoOrderDetails() {
        val command = OrderDetailsFlowDirections.openOcoOrderDetails().asNavigateCommand()
        navigate(command)
    }

    /**
     * Kept so that onStop can cancel the collector, and each onStart then runs exactly one.
     */
    private var startCollectorJob: Job? = null

    override fun onStart() {
        super.onStart()
        // combine emits only after both sources have emitted once. After that it emits on each new
        // back stack entry or each distinct order update. distinctUntilChanged drops consecutive
        // equal updates. Routing happens only while the indication screen is current, so once the
        // user is past it, later updates do not navigate again. collect() only drives the lambda.
        startCollectorJob = lifecycleScope.launch {
            navController.currentBackStackEntryFlow.combine(
                scope.orderModel.updates.distinctUntilChanged().asFlow(),
            ) { entry, _ ->
                if (entry.destination.id == ViewIds.indicationFragment) {
                    openDetailsForGroup()
                }
            }
                .collect()
        }
    }

    override fun onStop() {
        // Cancelling here stops navigation from firing while the fragment is stopped.
        startCollectorJob?.cancel()
        startCollectorJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenConfigurator.configure(this)
    }

    fun openModifyScreen(order: OrderTO) {
        val account = scope.account
        // Cash accounts get the cash modify screen, which receives only the order id. Margin and
        // unknown accounts get the generic editor with the whole order. Any other cash type does
        // nothing.
        when (account.cashType) {
            CashType.CASH -> {
                val command =
                    OrderDetailsFlowDirections.openModifyCashOrder(order.id)
                        .asNavigateCommand()
                navigate(command)
            }
            CashType.MARGIN, CashType.UNKNOWN -> {
                val command =
                    OrderDetailsFlowDirections.openModifyOrder(order).asNavigateCommand()
                navigate(command)
            }
            else -> {}
        }

    }
}
