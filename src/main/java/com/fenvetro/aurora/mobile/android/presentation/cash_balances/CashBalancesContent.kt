package com.fenvetro.aurora.mobile.android.presentation.cash_balances

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.Toolbar
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

/**
 * The cash balances screen: a toolbar with the account, then its per-currency balances. Back
 * (toolbar arrow or key) sends Load, which the model answers by leaving the screen; the error view
 * retries.
 */
@Composable
internal fun CashBalancesContent(
    state: ScreenViewModel.State<CashBalancesViewModel.Data>,
    onAction: (CashBalancesViewModel.Input) -> Unit,
) {
    BackPressHandler { onAction(CashBalancesViewModel.Input.Load) }
    Scaffold(
        topBar = {
            val data = (state as? ScreenViewModel.State.Data)?.data
            if (data != null) {
                Toolbar(data.platformType, data.accountCode) { onAction(CashBalancesViewModel.Input.Load) }
            }
        }
    ) { paddings ->
        StateCrossfade(
            state = state,
            modifier = Modifier.padding(paddings),
            loading = ComposableSingletonsCashBalancesContentKt.lambda1,
            error = { error ->
                AuroraContentError(error) { onAction(CashBalancesViewModel.Input.Retry) }
            },
            data = ComposableSingletonsCashBalancesContentKt.lambda2,
        )
    }
}
