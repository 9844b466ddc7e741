/*
 * Draws a flat top app bar with a back button, a platform badge and a cash account badge, with the
 * badges placed just above the account code. Toolbar sets the bar's background colour and zero
 * elevation, then hands its arguments to Content. Content lays the four children out in a
 * ConstraintLayout in which the title is the anchor and the other views are positioned relative to
 * it.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fenvetro.aurora.mobile.android.presentation.views.badges.AccountTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.badges.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

import app.core.ResourceIds3

@Composable
fun Toolbar(
    platformType: PlatformType,
    accountCode: String,
    onBackPressed: () -> Unit
) {
    TopAppBar(
        backgroundColor = colorResource(ResourceIds3.toolbarBackground),
        elevation = 0.dp,
    ) {
        Content(platformType, accountCode, onBackPressed)
    }
}

@Composable
private fun Content(
    platformType: PlatformType,
    accountCode: String,
    onBackPressed: () -> Unit
) {
    ConstraintLayout {
        // All four references are created up front, so the icon can be constrained to the title
        // even though the title is declared later.
        val (icon, platformBadge, accountBadge, title) = createRefs()

        IconButton(
            onClick = onBackPressed,
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start)
                // Linking both the top and the bottom centres the button within the title's
                // height, and the 4dp margin moves that band down.
                top.linkTo(title.top, margin = 4.dp)
                bottom.linkTo(title.bottom)
            },
            content = {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        )

        PlatformTypeBadge(
            platformType = platformType,
            modifier = Modifier.constrainAs(platformBadge) {
                // The platform badge sits directly above the title, so the badge row adds to the
                // content height above the text.
                bottom.linkTo(title.top)
                start.linkTo(title.start)
            },
        )

        // The badge always shows CASH, whatever platform type or account code is passed in.
        AccountTypeBadge(
            cashType = CashType.CASH,
            modifier = Modifier.constrainAs(accountBadge) {
                start.linkTo(platformBadge.end, margin = 6.dp)
                top.linkTo(platformBadge.top)
                bottom.linkTo(platformBadge.bottom)
            },
        )

        Text(
            text = accountCode,
            color = colorResource(ResourceIds3.toolbarText),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.h5,
            modifier = Modifier.constrainAs(title) {
                bottom.linkTo(parent.bottom)
                // The title begins where the back button ends, and the badges start at the title's
                // start, so they line up with the text rather than with the button.
                start.linkTo(icon.end)
                width = Dimension.wrapContent
            },
        )
    }
}
