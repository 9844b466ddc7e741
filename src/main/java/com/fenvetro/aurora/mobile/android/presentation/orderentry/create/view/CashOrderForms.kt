/*
 * Builds the parts of the new cash order screen and connects the shared order form to
 * CreateCashOrderViewModel. Field edits and focus changes leave as view model inputs through
 * rememberCashOrderContentState. That function calls the shared function of the same name in the
 * view package by its full path, because that function is not imported here. Each new Data comes
 * back into the same CashOrderContentState through bindData. The market and limit forms differ
 * only in whether a price field is shown. The issue button and the instrument header read the same
 * Data.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.R
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.BaseOrderForm
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton

/** The content state of the new cash order, its typed amounts sent to the view model as inputs. */
@Composable
fun rememberCashOrderContentState(onAction: (CreateCashOrderViewModel.Input) -> Unit): CashOrderContentState =
    com.fenvetro.aurora.mobile.android.presentation.orderentry.view.rememberCashOrderContentState(
        onOrderPriceInputChanged = { onAction(CreateCashOrderViewModel.Input.SetOrderPrice(it)) },
        onSpendInputChanged = { onAction(CreateCashOrderViewModel.Input.SetSpendAmount(it)) },
        onReceiveInputChanged = { onAction(CreateCashOrderViewModel.Input.SetReceiveAmount(it)) },
        onFieldFocused = { onAction(CreateCashOrderViewModel.Input.FreezeFieldInput(it)) },
    )

/** Puts the order's amounts, hints and errors into the fields. */
fun CashOrderContentState.bindData(data: CreateCashOrderViewModel.Data) = updateInputs(
    data.orderPrice, data.spend, data.receive,
    data.orderPriceHint, data.spendHint, data.receiveHint,
    data.orderPriceError, data.spendError, data.receiveError,
)

/**
 * Passing null as the price label makes BaseOrderForm leave out the price field. A market order is
 * therefore entered through the spend and receive amounts only.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarketOrderForm(data: CreateCashOrderViewModel.Data, state: CashOrderContentState, bringIntoViewRequester: BringIntoViewRequester) =
    PricedOrderForm(data, state, bringIntoViewRequester, null)

/**
 * The price label read from resources is never null, so the form shows a price field with that
 * label above the amounts.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LimitOrderForm(data: CreateCashOrderViewModel.Data, state: CashOrderContentState, bringIntoViewRequester: BringIntoViewRequester) =
    PricedOrderForm(data, state, bringIntoViewRequester, stringResource(R.string.cash_order_price))

/**
 * Both forms use the same fixed settings. errorMarket is false, so the error line shows only while
 * the content state holds an error. The amount fields stay enabled, and no sell title is drawn.
 * Currencies, available balances, metrics and expiration are passed straight from Data.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PricedOrderForm(
    data: CreateCashOrderViewModel.Data,
    state: CashOrderContentState,
    requester: BringIntoViewRequester,
    priceColumnText: String?,
) = BaseOrderForm(
    contentState = state,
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

/** Places the order; off while it is being placed. */
@Composable
fun IssueOrderButton(data: CreateCashOrderViewModel.Data, onIssueOrderClicked: () -> Unit) {
    // A click goes straight to onIssueOrderClicked. While Data reports the order as being issued,
    // the button is disabled, so taps don't reach the callback until the view model clears that
    // flag.
    AuroraButton(
        text = stringResource(R.string.cash_order_issue),
        onClick = onIssueOrderClicked,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        enabled = !data.isOrderBeingIssued,
    )
}

/** The instrument the order is on: its symbol and name. */
@Composable
fun InstrumentInfo(data: CreateCashOrderViewModel.Data, isScrolled: Boolean, modifier: Modifier = Modifier) {
    // Elevation is 4 dp when isScrolled is true and 0 dp otherwise, so the header casts a shadow
    // only once the content under it has scrolled. The caller's modifier comes first, and full
    // width is added after it.
    Surface(modifier.fillMaxWidth(), elevation = if (isScrolled) 4.dp else 0.dp) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // The symbol is the large title, and the instrument name sits below it as a caption.
            Text(data.symbol, style = MaterialTheme.typography.h6)
            Text(data.instrumentName, style = MaterialTheme.typography.caption)
        }
    }
}
