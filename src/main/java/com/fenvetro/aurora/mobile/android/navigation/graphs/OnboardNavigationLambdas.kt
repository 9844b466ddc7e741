/*
 * Defines onboardLambda, a composable that takes Unit and renders nothing.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable

val onboardLambda: @Composable (Unit) -> Unit = {  }
