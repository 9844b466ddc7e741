/*
 * Hosts the cash order entry screen as Compose content inside a fragment. The view model first
 * receives the symbol and side from the navigation arguments. After that, the content renders each
 * state and sends user actions straight back to the view model's input handler, while a single
 * effects flow carries one-off events to it. Once the view exists, the fragment turns its toolbar
 * off.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.BaseFragment
import app.core.CreateCashOrderArgs
import app.core.ScreenConfigurator
import app.core.DefaultToolbarConfiguration
import kotlinx.coroutines.flow.filterIsInstance
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view.CreateCashOrderContent
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme

class CreateCashOrderFragment : BaseFragment() {

    /**
     * Read lazily inside the composition, so the fragment must already hold its arguments when the
     * content first runs.
     */
    private val args by navArgs<CreateCashOrderArgs>()
    /**
     * Scoped to this fragment, so recompositions and new views reuse the same instance.
     */
    private val viewModel by viewModels<CreateCashOrderViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view tree's lifecycle rather than to the view detaching.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContent {
                // Keyed on the view model, so the arguments go in once per composition, not on
                // each recomposition. The side is inverted here: isBuy = true gives isSell =
                // false.
                LaunchedEffect(viewModel) {
                    viewModel.inputHandler(CreateCashOrderViewModel.Input.Arguments(
                        symbol = args.symbol,
                        isSell = !args.isBuy
                    ))
                }
                // One flow for the composition: the effects channel allows one collector, and a new flow
                // on each recomposition cancelled it (so "Place order" sent nothing).
                val effects = remember(viewModel) { viewModel.effects.asFlow().filterIsInstance<CreateCashOrderViewModel.Effect>() }
                AuroraTheme {
                    // The trailing lambda receives each state to render.
                    Screen(viewModel, findNavController()) { state ->
                        CreateCashOrderContent(
                            state = state,
                            onAction = viewModel.inputHandler,
                            effects = effects
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applies a toolbar configuration that reports itself disabled.
        ScreenConfigurator.configure(fragment = this, screenConfig = CreateCashOrderScreenConfig())
    }

    class CreateCashOrderScreenConfig : DefaultToolbarConfiguration() {
        override fun isEnabled() = false
    }
}
