package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify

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
import kotlinx.coroutines.flow.filterIsInstance
import app.core.BaseFragment
import app.core.ModifyCashOrderFragmentArgs
import app.core.ScreenConfig
import app.core.ScreenConfigurator
import app.core.DefaultToolbarConfiguration
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view.ModifyCashOrderContent
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme

class ModifyCashOrderFragment : BaseFragment() {

    private val args: ModifyCashOrderFragmentArgs by navArgs()
    private val viewModel by viewModels<ModifyCashOrderViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return ComposeView(context).apply {

            // Dispose the composition when the view tree's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Fills the container in both directions so the Compose content takes the whole
            // fragment area.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            ScreenConfigurator.configure(this@ModifyCashOrderFragment, ScreenConfig())
            setContent {
                // Keyed on the fragment-scoped view model, so Initialize is sent once per
                // composition; a recreated view starts a new composition and sends it again to the
                // same view model, which takes only the first.
                LaunchedEffect(viewModel) {
                    viewModel.onAction(ModifyCashOrderViewModel.Inputs.Arguments(args.orderId))
                }
                // One flow for the composition: the effects channel is collected once, and a new flow on each
                // recomposition restarted the collection, which cancelled the channel (so "Send order" sent nothing).
                val effects = remember(viewModel) { viewModel.effects.asFlow().filterIsInstance<ModifyCashOrderViewModel.Effect>() }
                AuroraTheme {
                    Screen(
                        viewModel = viewModel,
                        navController = findNavController()
                    ) { state ->
                        ModifyCashOrderContent(
                            dataState = state,
                            onAction = viewModel.onAction,
                            effects = effects
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs after onCreateView, so this call always follows the ScreenConfig one
        // made there.
        ScreenConfigurator.configure(this, ScreenBarConfig())
    }

    class ScreenBarConfig : DefaultToolbarConfiguration() {
        /**
         * Always false; this provider reports no enabled state.
         */
        override fun isEnabled(): Boolean = false
    }
}
