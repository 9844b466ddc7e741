package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.BaseOrderForm
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState

/**
 * Stop order form, built on BaseOrderForm with the price column labelled as the stop price. The
 * default requester is remembered so it survives recomposition.
 */
@Composable
fun StopOrderForm(
    data: CreateCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    // Most arguments are positional, so their order must follow BaseOrderForm's parameter list.
    // The two true flags are fixed for this form.
    BaseOrderForm(
        contentState,
        true,
        data.side,
        data.quantity,
        data.price,
        data.priceLimits,
        data.instrument,
        true,
        data.metrics,
        modifier,
        priceColumnText = stringResource(StringRes.stopPrice),
        bringIntoViewRequester = bringIntoViewRequester,
        onEvent = data.onEvent,
    )
}
