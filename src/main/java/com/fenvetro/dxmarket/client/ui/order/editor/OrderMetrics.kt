/*
 * Models the rows of an order's metric card: each metric wraps one order value and draws it in
 * Compose as a localized label and a formatted value. Every variant implements the same two
 * composables, so a caller can lay out any list of metrics without knowing their kinds. Value
 * rendering ranges from plain toString output to sign-dependent colors and string resources.
 * OrderMetricsItem passes a single metric to metricsLambda for drawing.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.core.ColorRes
import app.core.StringRes
import core.abs
import core.dateTimeFormatter
import core.selectBySign
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData.Type.*
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import java.time.LocalDateTime
import java.util.Locale

/**
 * Both methods must be called from a composable scope. renderName gives the label and renderValue
 * gives the formatted value of the same metric.
 */
interface OrderMetrics {
    @Composable
    fun renderName()

    @Composable
    fun renderValue()

    data class FilledSize(val size: ClientDecimal) : OrderMetrics {

        @Composable
        override fun renderName() {
            Text(stringResource(id = StringRes.filledSizeName))
        }

        @Composable
        override fun renderValue() {
            // The decimal is shown as its toString output, with no locale formatting or color.
            // RemainingSize below does the same.
            Text(size.toString())
        }
    }

    data class RemainingSize(val size: ClientDecimal) : OrderMetrics {

        @Composable
        override fun renderName() {
            Text(stringResource(id = StringRes.remainingSizeName))
        }

        @Composable
        override fun renderValue() {
            Text(size.toString())
        }
    }

    data class Type(val value: OrderData.Type) : OrderMetrics {

        @Composable
        override fun renderName() {
            Text(stringResource(id = StringRes.typeName))
        }

        @Composable
        override fun renderValue() {
            // Because this when is used as an expression, it must cover every OrderData.Type
            // constant. A new constant will not compile until it gets a string resource here.
            val resourceId = when (value) {
                UNDEFINED -> StringRes.typeUndefined
                CANCEL -> StringRes.typeCancel
                MARKET -> StringRes.typeMarket
                LIMIT -> StringRes.typeLimit
                STOP -> StringRes.typeStop
                STOP_LIMIT -> StringRes.typeStopLimit
                TRAIL_STOP -> StringRes.typeTrailStop
                TRAIL_STOP_LIMIT -> StringRes.typeTrailStopLimit
            }
            Text(stringResource(id = resourceId))
        }
    }

    data class LastModified(val timestamp: LocalDateTime) : OrderMetrics {
        @Composable
        override fun renderName() {
            Text(stringResource(id = StringRes.lastModifiedName))
        }

        @Composable
        override fun renderValue() {
            // The local shadows the property. The time is formatted with whatever pattern
            // dateTimeFormatter() supplies.
            val timestamp = timestamp.format(dateTimeFormatter())
            Text(timestamp)
        }
    }

    data class Quantity(val value: ClientDecimal) : OrderMetrics {

        @Composable
        override fun renderName() {
            Text(stringResource(id = StringRes.quantityName))
        }

        /**
         * Zero is drawn as plain text, while each signed case uses its own resource and color. The
         * negative case passes abs(value), so for -5 the resource receives 5 and the direction is
         * shown only by the resource and color.
         */
        @Composable
        override fun renderValue() {
            // Picks the content by the sign of the quantity and shows it
            value.selectBySign(
                ifZero = { Text(value.toString()) },
                ifPositive = {
                    Text(
                        stringResource(id = StringRes.quantityPositiveValue, value),
                        color = colorResource(id = ColorRes.quantityPositive)
                    )
                },
                ifNegative = {
                    Text(
                        stringResource(id = StringRes.quantityNegativeValue, abs(value)),
                        color = colorResource(id = ColorRes.quantityNegative)
                    )
                },
            )()
        }
    }

    data class MarginImpact(val value: String,
                            val currency: String?) : OrderMetrics {
        @Composable
        override fun renderName() {
            Text(stringResource(id = StringRes.marginImpactName))
        }

        @Composable
        override fun renderValue() {
            Text(
                text = buildAnnotatedString {
                    // The string is parsed as a decimal only to choose the color. Zero and
                    // positive values share the non-negative color, so "0" and "12.5" look alike
                    // and "-3" differs.
                    val color = DecimalNumber(value).compareTo(DecimalNumber.zero).let {
                        if (it >= 0) ColorRes.marginImpactNonNegative else ColorRes.marginImpactNegative
                    }
                    pushStyle(SpanStyle(color = colorResource(id = color)))
                    append(value.capitalize(Locale.getDefault()))
                    // Popping here limits the style to the value text, so the currency appended
                    // below keeps the default color.
                    pop()
                    // A null currency shows the value alone, with no trailing space.
                    if (currency != null) {
                        append(" ")
                        append(currency)
                    }
                }
            )
        }
    }
}

/** One metric's cell: its value, then its name. */
@Composable
fun OrderMetricsItem(metric: OrderMetrics) = ComposableSingletonsModifyOrderMetricsCardViewHolderKt.metricsLambda(metric)
