/*
 * Hosts a watchlist editing flow that switches between the edit screen and the add-instrument
 * screen according to a state stream. The scope is built lazily from the initial data and the mode
 * found in the fragment arguments. It hands exchanges to the child fragments through the fragment
 * factory and supplies the model whose state drives navigation. The factory, title and back
 * callback are exposed as Lazy values, so each is built only on first request.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.core.CoordinatorFragmentFactory
import app.core.FlowArgs
import app.core.FlowCoordinator
import app.core.FlowDirections
import app.core.LayoutIds
import app.core.ScreenConfigurator
import app.core.SchedulerProvider
import app.core.ViewIds
import app.core.wrap
import app.core.wrapNavigation
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.backPressedCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.titleOf
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowModel.PositionNetState
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistFragment

class EditWatchlistFlowCoordinator(
    initial: EditWatchlistFlowScope.InitialData,
    private val closeScreenCallback: () -> Unit
) : FlowCoordinator() {

    private val coordinatorTitle: Lazy<CharSequence?> = titleOf(LayoutIds.editWatchlistFlow)

    private val backButtonCallback: Lazy<OnBackPressedCallback> = lazy {
        backPressedCallback {
            // Leave the nested destination first; close the flow from anywhere else.
            if (navController.currentDestination?.id == ViewIds.nestedDestination) {
                navController.navigate(ViewIds.returnAction)
            } else {
                closeScreenCallback()
            }
        }
    }

    /**
     * Only these two fragment classes can be created in this flow, each with its exchange taken
     * from the scope; any other class name, including one the system tries to restore, throws with
     * both supported classes listed.
     */
    private val fragmentFactory: Lazy<CoordinatorFragmentFactory> = lazy {
        object : CoordinatorFragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                when (className) {
                    EditWatchlistFragment::class.java.name -> EditWatchlistFragment(scope.editWatchlistExchange)
                    AddInstrumentFragment::class.java.name -> AddInstrumentFragment(scope.addInstrumentExchange)
                    else -> throw IllegalFragmentInstantiateException(
                        className,
                        this@EditWatchlistFlowCoordinator.javaClass,
                        EditWatchlistFragment::class.java,
                        AddInstrumentFragment::class.java
                    )
                }
        }
    }

    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments, so nothing
     * may touch scope, and hence the factory or onStart, before arguments are set; the lazy
     * delegate then builds it once per coordinator instance.
     */
    private val scope: EditWatchlistFlowScope by lazy {
        EditWatchlistFlowScope(initial, FlowArgs.fromBundle(requireArguments()).mode)
    }

    override fun fragmentFactory(): Lazy<CoordinatorFragmentFactory> = fragmentFactory

    override fun getCoordinatorTitle(): Lazy<CharSequence?> = coordinatorTitle

    override fun getBackButtonCallback(): Lazy<OnBackPressedCallback> = backButtonCallback

    override fun onStart() {
        super.onStart()
        // A new subscription is opened on every start and bound to the view lifecycle through
        // disposeOnStop; each state is mapped to a direction, for example Loaded to the
        // add-instrument screen, and navigation runs on the main thread.
        scope.model.state
            .map {
                when (it) {
                    PositionNetState.Loaded -> FlowDirections.openAddInstrument().wrap()
                    PositionNetState.Empty -> FlowDirections.openEditWatchlist().wrapNavigation()
                }
            }
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(this::navigate)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenConfigurator.configure(this)
    }
}
