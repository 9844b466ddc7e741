package com.fenvetro.aurora.mobile.android.presentation.cash_balances

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.ContentData
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.view.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding

// Shared composable lambdas for the cash balances screen content
object ComposableSingletonsCashBalancesContentKt {
    // Loading placeholder with vertical screen padding
    val lambda1: @Composable () -> Unit = { ContentLoading(Modifier.screenPadding(top = 17.dp, bottom = 17.dp)) }

    // Loaded content for the given data
    val lambda2: @Composable (CashBalancesViewModel.Data) -> Unit = { data -> ContentData(data, Modifier.screenPadding()) }
}
