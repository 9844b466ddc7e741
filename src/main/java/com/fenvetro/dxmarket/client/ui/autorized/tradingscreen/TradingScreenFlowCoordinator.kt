/*
 * Hosts the trading screen as a coordinator whose container switches between a quote-details child
 * flow and an indication fragment, depending on whether the symbol's details feed has data. A
 * lazily built TradingScreenFlowScope, made from initialData and the symbol argument, is shared
 * with the child through a custom fragment factory. On each start, the scope model's state is
 * mapped to a navigation direction, and navigation runs on the main thread.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.ApiFactory
import app.core.Coordinator
import app.core.CoordinatorFragmentFactory
import app.core.LayoutIds
import app.core.ScreenConfigurator
import app.core.TradingScreenArgs
import app.core.TradingScreenFlowCoordinatorDirections
import app.core.asDxDirection
import app.core.toQuoteDetailsDirection
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.transport.positions.PipestonePositionsObservablesImpl
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.coordinatorBackCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.coordinatorContainer
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class TradingScreenFlowCoordinator(
    initialData: TradingScreenFlowScope.InitialData,
    private val closeScreenCallback: () -> Unit
) : Coordinator<QuoteDetailsFlowCoordinatorImpl, DefaultIndicationFragment>() {
    override val navigationHost = coordinatorContainer(this, LayoutIds.container)
    override val backButtonCallback = coordinatorBackCallback(this)

    /**
     * Building the scope is deferred because requireArguments() and resources need the fragment to
     * have its arguments and be attached. It is first built when the factory or onStart touches
     * scope.
     */
    private val scopeDelegate = lazy {
        val symbol = TradingScreenArgs.fromBundle(requireArguments()).symbol
        TradingScreenFlowScope(initialData, symbol, resources)
    }

    private val scope: TradingScreenFlowScope by scopeDelegate
    /**
     * This must be assigned before the factory instantiates QuoteDetailsFlowCoordinatorImpl, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var apiFactory: ApiFactory

    override val fragmentFactory = lazy {
        // The coordinator class is captured here only so the exception below can name it.
        val coordinatorClass = javaClass
        object : CoordinatorFragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                when (className) {
                    QuoteDetailsFlowCoordinatorImpl::class.java.name -> {
                        // The same scope object fills four parameters. Each instantiation also
                        // creates a new PipestonePositionsObservablesImpl from scope.hasFeeds and
                        // apiFactory.
                        QuoteDetailsFlowCoordinatorImpl(
                            QuoteDetailsFlowScope.InitialData(
                                scope,
                                scope,
                                scope,
                                scope.chartDataHolder,
                                scope.orderEditorDataHolder,
                                PipestonePositionsObservablesImpl(scope.hasFeeds, apiFactory).positionsFlow,
                                scope,
                                prefs = initialData.prefs
                            ),
                            closeScreenCallback
                        )
                    }
                    DefaultIndicationFragment::class.java.name ->
                        this@TradingScreenFlowCoordinator.createIndicationFragment()
                    else -> throw IllegalFragmentInstantiateException(
                        className,
                        coordinatorClass,
                        QuoteDetailsFlowCoordinatorImpl::class.java,
                        DefaultIndicationFragment::class.java
                    )
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // Empty opens the indication, and Loaded opens quote details for the symbol read again
        // from the arguments. For example, the states Loaded and then Empty open details first and
        // then the indication. The when covers both states, so a new state would need its own
        // branch. Every onStart makes a new subscription, which is passed to disposeOnStop
        // together with the view lifecycle.
        scope.model.state.map {
            when (it) {
                PositionNetHeaderExchange.PositionNetState.Empty -> {
                    TradingScreenFlowCoordinatorDirections.showIndication().asDxDirection()
                }
                PositionNetHeaderExchange.PositionNetState.Loaded -> {
                    TradingScreenFlowCoordinatorDirections
                        .openQuoteDetails(TradingScreenArgs.fromBundle(this.requireArguments()).symbol)
                        .toQuoteDetailsDirection()
                }
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::navigate)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen configuration runs after the base class has set up the view.
        ScreenConfigurator.configure(this)
    }
}
