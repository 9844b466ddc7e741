/*
 * Hosts the net position details flow and turns the flow model's state into navigation. The scope
 * is built on first use from the fragment arguments plus the initial data. A custom
 * FragmentFactory gives child fragments their dependencies through their constructors. While the
 * fragment is started, a NetDetailsState posts a screen event and then opens the net details, and
 * a PositionDetailsState opens a single position's details.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentFactory
import app.core.DirectionsFactory
import app.core.EventBus
import app.core.FlowCoordinatorFragment
import app.core.LayoutIds
import app.core.NetPositionDetailsFlowCoordinatorArgs
import app.core.NetPositionDetailsFlowCoordinatorDirections
import app.core.PositionNetDetailsScreen
import app.core.ScreenConfigurator
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.backButtonCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.coordinatorDelegate
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.defaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.android.schedulers.AndroidSchedulers

internal class NetPositionDetailsFlowCoordinator(
    initialData: NetPositionDetailsFlowScope.InitialData,
    private val closeNetPositionFlow: () -> Unit,
) : FlowCoordinatorFragment() {

    /**
     * Built lazily because requireArguments throws until the fragment's arguments are attached.
     */
    private val scope by lazy {
        val args = NetPositionDetailsFlowCoordinatorArgs.fromBundle(requireArguments())
        NetPositionDetailsFlowScope(
            initialData, args.instrumentId, args.code, args.instrumentSymbol
        )
    }

    private val headerCoordinator =
        coordinatorDelegate(
            this,
            LayoutIds.flowContainer,
        )

    /**
     * Known class names are built with the dependencies they need. Any other name falls back to
     * the default reflective creation, which requires a no-argument constructor.
     */
    private val fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String) =
            when (className) {
                PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                    // The same scope object fills all three InitialData parameters.
                    PositionDetailsFlowCoordinatorImpl(
                        PositionDetailsFlowScope.InitialData(
                            scope,
                            scope,
                            scope,
                        ),
                        closeNetPositionFlow,
                    )
                }

                NetPositionDetailsFragment::class.java.name -> {
                    NetPositionDetailsFragment(
                        scope.accountModelDataHolder,
                        scope.netPositionsDataHolder,
                        scope.model::openPositionDetails,
                        closeNetPositionFlow,
                    )
                }

                DefaultIndicationFragment::class.java.name -> {
                    defaultIndicationFragment(
                        this@NetPositionDetailsFlowCoordinator
                    )
                }

                else ->
                    super.instantiate(classLoader, className)
            }
    }

    private val contentCoordinator =
        backButtonCallback(this)

    override fun getCoordinatorDelegate() = headerCoordinator

    override fun getBackButtonCallback() = contentCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must happen before super.onCreate, because that call restores saved child
        // fragments, and the child manager creates them through this factory.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The subscription is recreated on every start and disposed through disposeOnStop, so
        // navigation only reacts while the fragment is started.
        scope.model.state.map { state ->
            when (state) {
                is NetPositionDetailsFlow.NetPositionDetailsState.NetDetailsState -> {
                    // This side effect runs inside map, on the upstream thread, before observeOn
                    // switches to the main thread.
                    postNetDetailsEvent(state)
                    DirectionsFactory.create(
                        NetPositionDetailsFlowCoordinatorDirections.openNetPositionDetails(
                            state.instrumentId,
                            state.code,
                            state.instrumentSymbol
                        )
                    )
                }

                is NetPositionDetailsFlow.NetPositionDetailsState.PositionDetailsState -> {
                    DirectionsFactory.createWithOptions(
                        NetPositionDetailsFlowCoordinatorDirections.openPositionDetails(
                            state.instrumentId,
                            state.code,
                            state.instrumentSymbol
                        )
                    )
                }
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::navigate)
            .disposeOnStop(
                viewLifecycleOwner.lifecycle
            )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenConfigurator.configure(
            this
        )

    }

    private fun postNetDetailsEvent(state: NetPositionDetailsFlow.NetPositionDetailsState.NetDetailsState) {
        EventBus.getInstance().post(
            PositionNetDetailsScreen(
                state.instrumentSymbol
            )
        )
    }
}
