/*
 * Builds the parts of the screen for changing an existing cash order, wired to
 * ModifyCashOrderViewModel the same way the create screen is wired. Field edits leave as Inputs
 * through rememberCashOrderContentState, which reaches the shared function of the same name by its
 * full path. applyData pushes each Data back into the same CashOrderContentState. The header shows
 * the side, the live quote and the order type. The limit and stop forms both show a price field
 * and differ only in its label, because priceColumnText is a non-null String here.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.R
import app.core.StringRes
import app.core.displayText
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.BaseOrderForm
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.QuoteDescriptivePrice
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraPicker

/** The content state of the order being modified, its typed amounts sent to the view model. */
@Composable
fun rememberCashOrderContentState(onAction: (ModifyCashOrderViewModel.Inputs) -> Unit): CashOrderContentState =
    com.fenvetro.aurora.mobile.android.presentation.orderentry.view.rememberCashOrderContentState(
        onOrderPriceInputChanged = { onAction(ModifyCashOrderViewModel.Inputs.SetOrderPrice(it)) },
        onSpendInputChanged = { onAction(ModifyCashOrderViewModel.Inputs.SetSpendAmount(it)) },
        onReceiveInputChanged = { onAction(ModifyCashOrderViewModel.Inputs.SetReceiveAmount(it)) },
        onFieldFocused = { onAction(ModifyCashOrderViewModel.Inputs.FreezeFieldInput(it)) },
    )

/** Puts the order's amounts, hints and errors into the fields. */
fun CashOrderContentState.applyData(data: ModifyCashOrderViewModel.Data) = updateInputs(
    data.orderPrice, data.spend, data.receive,
    data.orderPriceHint, data.spendHint, data.receiveHint,
    data.orderPriceError, data.spendError, data.receiveError,
)

/** The side of the order, its price now, and its type (a tap picks another). */
@Composable
fun FormHeader(data: ModifyCashOrderViewModel.Data, contentState: CashOrderContentState) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The header reads sell when isSell is true and buy otherwise.
        Text(stringResource(if (data.isSell) StringRes.sell else StringRes.buy), style = MaterialTheme.typography.h6)
        // The quote line takes the base and quote currencies, the current price and its direction,
        // all from Data.
        QuoteDescriptivePrice(data.baseCurrency, data.quoteCurrency, data.price, data.direction)
        // The picker shows the order type's display text, with the order type label as its hint.
        AuroraPicker(
            value = data.orderType.displayText(),
            hint = stringResource(StringRes.orderTypeLabel),
            onClick = { contentState.isSubmitting = true },
        )
    }
}

/**
 * The limit price field uses the same cash_order_price label as the create screen.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LimitOrderForm(data: ModifyCashOrderViewModel.Data, contentState: CashOrderContentState, requester: BringIntoViewRequester) =
    PricedOrderForm(data, contentState, requester, stringResource(R.string.cash_order_price))

/**
 * A stop order is edited through the same form, with the price field labelled as the stop price.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StopOrderForm(data: ModifyCashOrderViewModel.Data, contentState: CashOrderContentState, requester: BringIntoViewRequester) =
    PricedOrderForm(data, contentState, requester, stringResource(StringRes.stopPrice))

/**
 * For both forms, errorMarket is false, so the error line appears only while the content state
 * holds an error. The amount fields stay editable. Every other argument is copied from Data.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PricedOrderForm(
    data: ModifyCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    requester: BringIntoViewRequester,
    priceColumnText: String,
) = BaseOrderForm(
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
    requester = requester,
    expireAt = data.expireAt,
    priceColumnText = priceColumnText,
)
