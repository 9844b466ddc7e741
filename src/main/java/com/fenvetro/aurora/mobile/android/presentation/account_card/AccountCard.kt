/*
 * Draws an account summary card: a gradient-backed card with a right-aligned row of platform,
 * cash-type and currency controls, then a metric label and the metric value with an eye toggle.
 * Each piece of data arrives as a nullable parameter, and each null slot is filled by a shimmer
 * element that shares one shimmer state. The card keeps no state of its own. Taps leave through
 * onMetricVisibilityClick and onCurrencyChosen, and the card only changes when the caller passes
 * back a new isMetricVisible or currency.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_card

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenvetro.aurora.mobile.android.presentation.components.AutoSizeText
import com.fenvetro.aurora.mobile.android.presentation.components.ShimmerLabel
import com.fenvetro.aurora.mobile.android.presentation.home.view.typeLabel
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerField
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric

import app.core.ColorRes
import app.core.Currency
import app.core.DrawableRes
import app.core.MetricValue
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerArea as ShimmerMode
import app.core.StringRes
import app.core.format
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.rememberShimmerState

/**
 * isCurrencyEnabled reaches the currency picker as its selected flag, and availableCurrencies is
 * used only once currency is non-null. A null metricType falls back to the balance label, and a
 * null metric disables the eye button.
 */
@Composable
fun AccountCard(
    platformType: Account.PlatformType?,
    cashType: Account.CashType?,
    metric: MetricValue?,
    metricType: AccountMetric.Type?,
    currency: Currency?,
    isCurrencyEnabled: Boolean,
    availableCurrencies: List<Currency>,
    isMetricVisible: Boolean,
    modifier: Modifier = Modifier,
    onMetricVisibilityClick: () -> Unit,
    onCurrencyChosen: (Currency) -> Unit,
) {
    // A single shimmer state is remembered across recompositions and handed to every placeholder,
    // up to four at once (three labels and the value field).
    val shimmerState = rememberShimmerState(ShimmerMode.Default)

    // Padding comes after height in the chain, so the 8dp margin is taken out of the fixed 250dp
    // rather than added to it.
    Card(
        modifier = modifier
            .height(250.dp)
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(24.dp),
        elevation = 9.dp
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The image is declared first in the Box, so it is drawn beneath the Column.
            // FillBounds stretches the gradient to the card's size without keeping its aspect
            // ratio.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = DrawableRes.gradient),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )

            Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With Arrangement.End the three items sit against the right edge. Each one
                // carries 4dp of end padding, so the last keeps a 4dp gap from that edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Values that are not loaded yet are shown as shimmer placeholders.
                    if (platformType != null) {
                        PlatformTypeLabel(
                            modifier = Modifier.padding(
                                end = 4.dp,
                            ),
                            platformType = platformType
                        )
                    } else {
                        ShimmerLabel(
                            shimmerState,
                            Modifier.padding(
                                end = 4.dp,
                            ),
                        )
                    }

                    if (cashType != null) {
                        CashTypeLabel(
                            modifier = Modifier.padding(
                                end = 4.dp,
                            ),
                            cashType = cashType
                        )
                    } else {
                        ShimmerLabel(
                            shimmerState,
                            Modifier.padding(
                                end = 4.dp,
                            ),
                        )
                    }

                    if (currency != null) {
                        // The chosen currency is passed straight to onCurrencyChosen. The card
                        // shows the new choice only after the caller supplies it as currency.
                        CurrencyPicker(
                            modifier = Modifier.padding(
                                end = 4.dp,
                            ),
                            metricsCurrency = currency,
                            onCurrencyChosen = onCurrencyChosen,
                            selected = isCurrencyEnabled,
                            availableCurrencies = availableCurrencies
                        )
                    } else {
                        ShimmerLabel(
                            shimmerState,
                            Modifier.padding(
                                end = 4.dp,
                            ),
                        )
                    }
                }

                // A fixed 45dp gap separates the top row from the metric label.
                Spacer(
                    modifier = Modifier.height(45.dp)
                )

                // The 16dp start padding matches the balance row below, so the label and value
                // line up. The label names the metric shown (Balance while it loads).
                Text(
                    text = stringResource(id = metricType?.let { typeLabel(it, cashType) } ?: StringRes.AccountBalance),
                    style = TextStyle(
                        color = colorResource(id = ColorRes.cardText),
                        fontWeight = FontWeight.Normal,
                    ),
                    modifier = Modifier.padding(start = 16.dp))

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Three outcomes are possible: a null metric gives the shimmer whatever the
                    // visibility flag, a hidden metric gives the hidden-value string, and a
                    // visible one gives its formatted text.
                    if (metric != null) {
                        val metricText = if (isMetricVisible) {
                            // When format() returns null, the default metric string is shown in
                            // place of an empty line.
                            metric.format() ?: stringResource(id = StringRes.DefaultMetricValue)
                        } else {
                            stringResource(id = StringRes.HiddenMetricValue)
                        }

                        // weight(1f) gives the text whatever row width is left after the eye
                        // button, which takes 32dp (8dp padding plus 24dp size). The text is kept
                        // to one line, with its size bounded between 14sp and 39sp.
                        // animateContentSize animates the change when the text switches between
                        // the value and the hidden string.
                        AutoSizeText(
                            text = metricText,
                            style = TextStyle(
                                color = colorResource(id = ColorRes.cardText),
                                fontWeight = FontWeight.Medium,
                            ),
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .animateContentSize()
                                .weight(1f),
                            fontSize = 14.sp,
                            maxFontSize = 39.sp,
                            maxLines = 1,
                        )
                    } else {
                        // The placeholder uses the same start padding and weight as the text, so
                        // the row keeps its layout when the metric arrives. Inside a weighted slot
                        // the width comes from the remaining row space, so mainly the 48dp height
                        // takes effect. The clip rounds it with the theme's small shape.
                        ShimmerField(
                            Modifier
                                .padding(start = 16.dp)
                                .animateContentSize()
                                .weight(1f)
                                .size(
                                    width = 256.dp,
                                    height = 48.dp,
                                )
                                .clip(MaterialTheme.shapes.small),
                            shimmerState,
                        )
                    }

                    // The button is disabled while the metric is null, so visibility cannot be
                    // toggled during loading. Its icon still follows isMetricVisible.
                    IconButton(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(24.dp),
                        onClick = onMetricVisibilityClick,
                        enabled = metric != null,
                    ) {
                        // The open eye shows when the value is visible and the crossed eye when it
                        // is hidden. No content description is given, so accessibility services
                        // get no label for the button.
                        Icon(
                            imageVector = if (isMetricVisible) Icons.Rounded.Visibility
                            else Icons.Rounded.VisibilityOff,
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}
