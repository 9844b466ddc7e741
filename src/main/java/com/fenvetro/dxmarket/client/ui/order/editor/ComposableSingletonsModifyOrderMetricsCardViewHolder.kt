/*
 * Supplies a shared composable lambda that lays out one OrderMetrics entry as a Metric, passing
 * its value and its name renderers as two separate slots.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import com.fenvetro.aurora.mobile.android.presentation.views.Metric
import app.core.R

internal object ComposableSingletonsModifyOrderMetricsCardViewHolderKt {

    // Metric card content: the value, then the name drawn in the label color
    internal val metricsLambda: @Composable (OrderMetrics) -> Unit = { metrics: OrderMetrics ->
        Metric(
            { metrics.renderValue() },
            {
                // Only the name slot gets the label color; the value slot keeps whatever content
                // color it inherits.
                CompositionLocalProvider(LocalContentColor provides colorResource(R.color.metric_label)) {
                    metrics.renderName()
                }
            }
        )
    }
}
