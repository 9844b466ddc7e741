/*
 * Draws a 20 dp content icon from the app's vector resources, tinted with the app's content tint
 * colour. It has a null content description, so accessibility services treat it as decorative.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import app.core.AppColors
import app.core.AppDrawables

@Composable
fun ContentDataIcon() {
    Icon(
            imageVector = ImageVector.vectorResource(AppDrawables.contentIcon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(AppColors.contentIconTint)
    )
}
