/*
 * Lays out the modify-cash-order screen as a Scaffold whose body crossfades over the view model's
 * state. For each data value, it pushes the value into contentState and then draws ContentData.
 * One scroll state is shared by the toolbar and ContentData. The toolbar's confirm action and the
 * system back press both send Inputs.Confirm, so leaving the screen either way goes through the
 * same input.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import app.core.ColorRes
import kotlinx.coroutines.flow.Flow
import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.theme.StatusBarColor
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraModalToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.isScrolledState
import com.fenvetro.aurora.mobile.android.presentation.views.utils.BackPressHandler

@Composable
fun ModifyCashOrderContent(
    dataState: ScreenViewModel.State<ModifyCashOrderViewModel.Data>,
    onAction: (ModifyCashOrderViewModel.Inputs) -> Unit,
    effects: Flow<ModifyCashOrderViewModel.Effect>,
    contentState: CashOrderContentState = rememberCashOrderContentState(onAction)
) {
    // This is created at screen level, outside the crossfade, so the toolbar and ContentData both
    // read the same scroll position.
    val scrollState = rememberScrollState()

    // This is held as a State and only read as isScrolled.value inside topBar, so scrolling
    // recomposes the toolbar with the new flag.
    val isScrolled = scrollState.isScrolledState()
    StatusBarColor(color = colorResource(id = ColorRes.screen_background))
    Scaffold(
        topBar = {
            if (dataState is ScreenViewModel.State.Data<*>) {
                AuroraModalToolbar(
                    title = stringResource(id = StringRes.modify_order_title),
                    confirmAction = { onAction(ModifyCashOrderViewModel.Inputs.Confirm) },
                    isScrolled = isScrolled.value
                )
            }
        },
        backgroundColor = colorResource(id = ColorRes.screen_background)
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade(dataState) { data ->
                // Keep the form state in sync with the latest data before drawing it
                contentState.applyData(data)
                ContentData(data, contentState, scrollState, onAction, effects)
            }
        }
    }
    // This is registered after the Scaffold and sends the same Confirm input as the toolbar's
    // confirm action.
    BackPressHandler(
        onBack = { onAction(ModifyCashOrderViewModel.Inputs.Confirm) }
    )
}
