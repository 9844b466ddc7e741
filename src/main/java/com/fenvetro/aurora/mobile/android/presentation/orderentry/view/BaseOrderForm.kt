/*
 * Lays out the fields shared by the create and modify cash order screens, and has no view model of
 * its own. Each text field reads its value from CashOrderContentState and writes every keystroke
 * back into it. Each field also reports focus changes through a handler that the state provides,
 * so the state is what turns edits into view model inputs. Labels, currencies, balances, fee and
 * total come in as plain arguments. MetricRow formats each amount together with its currency code.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.core.R
import app.core.StringRes
import app.core.expirationLabel
import app.core.formatOrDash
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraPicker
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraTextInputField
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.LocalDateTime

/**
 * The fields of a cash order: the price (when [priceColumnText] labels one), the amount spent and
 * the amount received with what is available of each, the expiration, the fee and the total. The
 * amounts take input only while [marketCashOrderModifiable]; a field's error shows under them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BaseOrderForm(
    contentState: CashOrderContentState,
    errorMarket: Boolean,
    sourceCurrency: String,
    spendAvailable: ClientDecimal,
    targetCurrency: String,
    receiveAvailable: ClientDecimal,
    orderMetrics: OrderEntryMetricsData,
    marketCashOrderModifiable: Boolean,
    expiration: OrderData.Expiration,
    sellButtonTitle: String?,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester,
    expireAt: LocalDateTime?,
    priceColumnText: String? = null,
) {
    // A single decimal keyboard setting is shared by all three amount fields.
    val numbers = KeyboardOptions(keyboardType = KeyboardType.Decimal)
    // The bringIntoViewRequester modifier ties the whole column to the caller's requester, so a
    // request on it scrolls the entire form into view. Children are spaced 8 dp apart.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).bringIntoViewRequester(requester),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The sell title is drawn as a caption only when it is non-null. The create and modify
        // forms both pass null.
        sellButtonTitle?.let { Text(it, style = MaterialTheme.typography.caption) }
        // A null label means no price field at all. Any non-null text, even an empty one, shows
        // the field.
        if (priceColumnText != null) {
            // The price field is not tied to marketCashOrderModifiable, unlike the spend and
            // receive fields below it.
            AuroraTextInputField(
                value = contentState.orderPriceInput,
                onValueChange = { contentState.orderPriceInput = it },
                label = AnnotatedString(priceColumnText),
                modifier = Modifier.fillMaxWidth().testTag("orderPrice").onFocusChanged(contentState.orderPriceFocusChanged),
                keyboardOptions = numbers,
            )
        }
        // The label joins the spend string and the source currency with a space. The supporting
        // text fills cash_order_available with the balance, passed through formatOrDash, and the
        // currency.
        AuroraTextInputField(
            value = contentState.spendInput,
            onValueChange = { contentState.spendInput = it },
            label = AnnotatedString("${stringResource(R.string.cash_order_spend)} $sourceCurrency"),
            modifier = Modifier.fillMaxWidth().testTag("spend").onFocusChanged(contentState.spendFocusChanged),
            enabled = marketCashOrderModifiable,
            supportingText = AnnotatedString(stringResource(R.string.cash_order_available, spendAvailable.formatOrDash(), sourceCurrency)),
            keyboardOptions = numbers,
        )
        // Mirrors the spend field for the received amount in the target currency, with its own
        // test tag and focus handler.
        AuroraTextInputField(
            value = contentState.receiveInput,
            onValueChange = { contentState.receiveInput = it },
            label = AnnotatedString("${stringResource(R.string.cash_order_receive)} $targetCurrency"),
            modifier = Modifier.fillMaxWidth().testTag("receive").onFocusChanged(contentState.receiveFocusChanged),
            enabled = marketCashOrderModifiable,
            supportingText = AnnotatedString(stringResource(R.string.cash_order_available, receiveAvailable.formatOrDash(), targetCurrency)),
            keyboardOptions = numbers,
        )
        // liveError is read once, so the null check and the shown text use the same value.
        val error = contentState.liveError
        // When errorMarket is true, the error line is drawn even with no error, as empty text.
        // Otherwise it appears only while liveError is non-null.
        if (errorMarket || error != null) {
            Text(error ?: "", color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
        // The value is the expiration label, followed by a space and expireAt in LocalDateTime's
        // ISO text form when a date is set. A tap only sets isSheetOpen on the content state.
        AuroraPicker(
            value = expirationLabel(expiration) + (expireAt?.let { " $it" } ?: ""),
            hint = stringResource(StringRes.expiration),
            onClick = { contentState.isSheetOpen = true },
        )
        // Fee and total are both shown in the metrics' own currency code, not in the spend or
        // receive currency.
        MetricRow(stringResource(R.string.cash_order_fee), orderMetrics.tradeFee, orderMetrics.currency.currencyCode)
        MetricRow(stringResource(R.string.cash_order_total), orderMetrics.totalSpend, orderMetrics.currency.currencyCode)
    }
}

/**
 * Draws one label-and-value row. The value text is the amount passed through formatOrDash, then a
 * space and the currency code.
 */
@Composable
private fun MetricRow(title: String, value: ClientDecimal, currency: String) {
    // SpaceBetween places the title at the start of the full-width row and the amount at its end.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, style = MaterialTheme.typography.body2)
        Text("${value.formatOrDash()} $currency", style = MaterialTheme.typography.body2)
    }
}
