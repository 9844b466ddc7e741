/*
 * Lays out the stop-order variant of the cash order form by passing fields of the view model's
 * Data straight into BaseOrderForm, together with fixed flags. Nothing is computed here: the
 * caller supplies the content state and, optionally, the bring-into-view requester.
 */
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
 * The opt-in covers BringIntoViewRequester. The default requester is remembered, so one instance
 * is kept across recompositions, while passing one in lets the caller share it.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun StopOrderForm(
    data: CreateCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    // The amounts take input; the price column is labelled as the stop price.
    BaseOrderForm(
        contentState = contentState,
        errorMarket = false,
        sourceCurrency = data.spendCurrency,
        spendAvailable = data.spendAvailable,
        targetCurrency = data.receiveCurrency,
        receiveAvailable = data.receiveAvailable,
        orderMetrics = data.orderEntryMetrics,
        marketCashOrderModifiable = true,
        expiration = data.expiration,
        sellButtonTitle = null,
        modifier = modifier,
        priceColumnText = stringResource(StringRes.stopPrice),
        requester = bringIntoViewRequester,
        expireAt = data.expireAt,
    )
}
