/*
 * Renders the cash order creation screen from the view model's screen state and sends user actions
 * back through onAction. The Scaffold shows a toolbar only in the Data state, while StateCrossfade
 * switches the body between the error and data views. The data view first binds the loaded data
 * into the shared CashOrderContentState, then passes that state, onAction and the effects flow to
 * ContentData. The toolbar close button and the system back press both send Input.Submit.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import app.core.ColorRes
import kotlinx.coroutines.flow.Flow
import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.theme.StatusBarColor
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.utils.BackPressHandler

/**
 * contentState defaults to a remembered holder built from onAction; a caller that passes its own
 * instance has ContentData work on that holder instead.
 */
@Composable
fun CreateCashOrderContent(
    state: ScreenViewModel.State<CreateCashOrderViewModel.Data>,
    onAction: (CreateCashOrderViewModel.Input) -> Unit,
    effects: Flow<CreateCashOrderViewModel.Effect>,
    contentState: CashOrderContentState = rememberCashOrderContentState(onAction),
) {
    // Uses the same screenBackground color as the Scaffold and toolbar, so the status bar matches
    // the screen.
    StatusBarColor(colorResource(ColorRes.screenBackground))

    // The body takes Scaffold's paddingValues, so the content sits below the toolbar when one is
    // shown; loading and error states have no toolbar.
    Scaffold(
        topBar = {
            // The toolbar is shown only once data has been loaded
            if (state is ScreenViewModel.State.Data) {
                // Closing the toolbar sends Submit, the same input as the back press handler
                // below.
                ModalToolbar(
                    title = stringResource(StringRes.cashOrderTitle),
                    backgroundColor = colorResource(ColorRes.screenBackground),
                    contentColor = colorResource(ColorRes.toolbarContent),
                    onClose = {
                        onAction(CreateCashOrderViewModel.Input.Submit)
                    }
                )
            }
        },
        backgroundColor = colorResource(ColorRes.screenBackground),
        content = { paddingValues ->
            val modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()

            StateCrossfade(
                state = state,
                modifier = modifier,
                error = { error ->
                    AuroraContentError(
                        error = error,
                        onRetry = {
                            onAction(CreateCashOrderViewModel.Input.Continue)
                        }
                    )
                },
                data = { data ->
                    contentState.bindData(data)
                    ContentData(data, contentState, onAction, effects)
                }
            )
        }
    )

    BackPressHandler {
        // Routes the system back press to the same Submit input as the toolbar close button.
        onAction(CreateCashOrderViewModel.Input.Submit)
    }
}
