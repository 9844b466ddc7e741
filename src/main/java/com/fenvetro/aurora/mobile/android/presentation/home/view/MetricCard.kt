/*
 * Renders one account metric as a home card by filling the four slots of HomeCard: a type label at
 * top start, the value, an icon at top end and an optional badge. Each slot crossfades between a
 * placeholder and real content, so a null type or null value shows a shimmer and a Loading result
 * shows a dash. Both shimmers read one remembered shimmer state. The default styles come from
 * portfolioOverviewStyles for the same type and currency, and onFlip serves as both the card's
 * click handler and the flip icon's action.
 */
package com.fenvetro.aurora.mobile.android.presentation.home.view

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.components.AutoSizeText
import com.fenvetro.aurora.mobile.android.presentation.views.DotWave
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerArea
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerField
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.rememberShimmerState
import com.valentinilk.shimmer.Shimmer as ShimmerState
import com.fenvetro.aurora.mobile.model.accounts.Account.CashType
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric.Type

import app.core.MetricValue
import app.core.MetricValueResult
import app.core.R
import app.core.format
import app.core.toValueResult

/**
 * Null arguments mean the data is not known yet; each slot handles its own null case
 * independently.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
fun MetricCard(
    type: Type?,
    value: MetricValue?,
    label: String?,
    portfolioCurrency: CashType?,
    isFlipped: Boolean?,
    modifier: Modifier = Modifier,
    styles: HomeCardStyles = portfolioOverviewStyles(type, portfolioCurrency),
    onFlip: (() -> Unit)? = null
) {
    val shimmerState = rememberShimmerState(ShimmerArea.Default)
    HomeCard(
        modifier = modifier,
        styles = styles,
        topStartContent = {
            updateTransition(targetState = type, label = "type_transition").Crossfade(
                contentKey = { it == null }
            ) {
                // Because contentKey is it == null, the fade runs only between a missing and a
                // present type; a change from one type to another redraws in place.
                when {
                    it != null -> {
                        TypeLabel(type = it, currency = portfolioCurrency)
                    }

                    else -> {
                        LabelShimmer(state = shimmerState)
                    }
                }
            }
        },
        value = {
            updateTransition(
                targetState = value?.let { toValueResult(it) },
                label = "value_transition"
            ).Crossfade(
                contentKey = { it == null }
            ) {
                // Only MarginLevel gets a suffix, so if format() yields "150" the card shows
                // "150%".
                val signum = when (type) {
                    Type.MarginLevel -> "%"
                    else -> null
                }
                when {
                    // The value transition is also keyed on null, so going from Loading to Value
                    // swaps content without a fade; any other result draws nothing.
                    it is MetricValueResult.Value -> Value(it.value, signum)
                    it == MetricValueResult.Loading -> DashPlaceholder()
                    it == null -> ValueShimmer(shimmerState)
                    else -> {}
                }
            }
        },
        topEndContent = {
            Crossfade(targetState = isFlipped) {
                // A true isFlipped wins over the type: a MarginLevel card that is flipped shows
                // the icon, not DotWave, and a null or false flag falls through to the type check.
                when {
                    // With no onFlip the icon still shows but does nothing when tapped.
                    it == true -> FlipIcon(onFlip ?: {})
                    type == Type.MarginLevel -> DotWave()
                }
            }
        },
        label = {
            Crossfade(
                targetState = label,
                content = {
                    if (it != null) TextBadge(it)
                }
            )
        },
        onClick = onFlip
    )
}

@Composable
private fun TypeLabel(
    type: Type,
    currency: CashType?
) {
    // typeLabel returns a resource id, which is resolved to text here.
    val text = stringResource(typeLabel(type, currency))

    Text(text = text)
}

/** The label of a metric of the type; the home account card is labelled by it too. */
internal fun typeLabel(type: Type, currency: CashType?): Int =
        when (type) {
            Type.Balance -> R.string.balanceLabel
            Type.Equity -> R.string.equityLabel
            Type.OpenPL -> R.string.openPlLabel
            Type.BuyingPower -> {
                // Only CashType.Cash gives the cash wording; any other currency, including null,
                // gives the margin wording.
                if (currency == CashType.Cash) R.string.cashBuyingPower else R.string.marginBuyingPower
            }

            Type.UsedMargin -> R.string.usedMarginLabel
            Type.MarginLevel -> R.string.marginLevelLabel
            Type.AllocatedFunds -> R.string.allocatedFundsLabel
            Type.AvailableBalanceForWithdrawal -> R.string.availableBalanceLabel
        }

@Composable
private fun Value(
    value: MetricValue,
    postfix: String?,
) {
    // When format() returns null, the noValue text is shown and the suffix is dropped; otherwise
    // the text is sized between the caption and h5 font sizes on a single line.
    AutoSizeText(
        text = value.format()?.let { "$it${postfix.orEmpty()}" }
            ?: stringResource(R.string.noValue),
        modifier = Modifier.height(32.dp),
        minFontSize = MaterialTheme.typography.caption.fontSize,
        maxFontSize = MaterialTheme.typography.h5.fontSize,
        alignment = Alignment.CenterStart,
        maxLines = 1,
    )
}

@Composable
private fun DashPlaceholder() {
    // Uses the same 32dp height and h5 size as Value, so the card keeps its height when Loading
    // gives way to a number.
    Text(
        text = stringResource(R.string.noValue),
        modifier = Modifier.height(32.dp),
        fontSize = MaterialTheme.typography.h5.fontSize,
        maxLines = 1
    )
}

@Composable
private fun FlipIcon(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(24.dp)
    ) {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null
        )
    }
}

@Composable
internal fun TextBadge(text: String) {
    Surface(
        shape = CircleShape,
        color = colorResource(R.color.badgeBackground)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.5.dp)
        )
    }
}

@Composable
private fun ValueShimmer(
    state: ShimmerState,
    modifier: Modifier = Modifier
) {
    // At 32dp high it matches the height of Value and DashPlaceholder, so the row does not resize
    // when real data arrives.
    ShimmerField(
        modifier = modifier
            .width(90.dp)
            .height(32.dp)
            .clip(MaterialTheme.shapes.small),
        state = state
    )
}

@Composable
private fun LabelShimmer(
    state: ShimmerState,
    modifier: Modifier = Modifier
) {
    // Smaller than the value shimmer, in keeping with the smaller label text it stands in for.
    ShimmerField(
        modifier = modifier
            .width(50.dp)
            .height(20.dp)
            .clip(MaterialTheme.shapes.small),
        state = state
    )
}

@Composable
private fun portfolioOverviewStyles(
    type: Type?,
    currency: CashType?
): HomeCardStyles {
    // This is an exhaustive when with null as an explicit case, so a new Type value must be placed
    // in one branch before this compiles.
    return when (type) {
        Type.Balance,
        Type.OpenPL,
        Type.UsedMargin,
        Type.AllocatedFunds,
        Type.AvailableBalanceForWithdrawal,
        null -> HomeCardStyles.createDefault()

        Type.Equity -> HomeCardStyles.createDefault(
            valueContentColor = colorResource(R.color.metricHighlight)
        )

        // Follows the same rule as the label in typeLabel: a cash account highlights the value,
        // and margin or unknown currency keeps the defaults.
        Type.BuyingPower -> if (currency == CashType.Cash) {
            HomeCardStyles.createDefault(valueContentColor = colorResource(R.color.metricHighlight))
        } else {
            HomeCardStyles.createDefault()
        }

        // Only the top-end colour changes here, and that slot is where DotWave appears for this
        // type.
        Type.MarginLevel -> HomeCardStyles.createDefault(topEndContentColor = colorResource(R.color.metricHighlight))
    }
}
