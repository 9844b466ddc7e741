package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** A metric's cell: its value over its name. */
@Composable
fun Metric(value: @Composable () -> Unit, name: @Composable () -> Unit) {
    Column {
        value()
        name()
    }
}
