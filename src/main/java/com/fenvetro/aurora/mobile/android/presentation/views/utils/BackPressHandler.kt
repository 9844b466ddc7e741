package com.fenvetro.aurora.mobile.android.presentation.views.utils

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Takes the system back press while composed and calls [onBack] instead of leaving. */
@Composable
fun BackPressHandler(onBack: () -> Unit) {
    BackHandler(onBack = onBack)
}
