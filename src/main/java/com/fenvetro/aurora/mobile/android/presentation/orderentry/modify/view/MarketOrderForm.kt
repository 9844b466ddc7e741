/*
 * Builds the market-order variant of the modify-order form by passing the fields of
 * ModifyCashOrderViewModel.Data unchanged to BaseOrderForm. Only the two market flags and the
 * button title are fixed here; every other argument comes from data or the caller.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.BaseOrderForm
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState

/**
 * The requester defaults to one held by remember, so it survives recomposition unless the caller
 * passes its own to share with other views.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarketOrderForm(
    data: ModifyCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() }
) {
    // Both errorMarket and marketCashOrderModifiable are always false here, whatever data holds.
    BaseOrderForm(
        contentState = contentState,
        errorMarket = false,
        sourceCurrency = data.spendCurrency,
        spendAvailable = data.spendAvailable,
        targetCurrency = data.receiveCurrency,
        receiveAvailable = data.receiveAvailable,
        orderMetrics = data.orderEntryMetrics,
        marketCashOrderModifiable = false,
        expiration = data.expiration,
        sellButtonTitle = stringResource(StringRes.market_order_button_title),
        modifier = modifier,
        requester = requester,
        expireAt = data.expireAt
    )
}
