/*
 * Tracks an analytics event once each time the calling composable enters the composition.
 */
package com.fenvetro.aurora.mobile.android.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.core.Analytics
import app.core.AnalyticsEvent

@Composable
fun Analytics.logScreen(event: AnalyticsEvent) {
    // The constant key stops recompositions from logging the event again.
    LaunchedEffect(null) {
        trackEvent(event)
    }
}
