/*
 * Draws the filled close icon for the order cancellation sheet, without a content description, so
 * accessibility services treat it as decorative.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/** The dismiss cross of the cancel sheet. */
@Composable
internal fun CancelOrdersBottomSheetIcon() {
    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
}
