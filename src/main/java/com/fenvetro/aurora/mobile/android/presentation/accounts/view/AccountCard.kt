/*
 * Renders one account as a clickable card: a background image chosen by platform type, with a
 * padded inner layout holding a header and a body chosen by cash type. The header receives the
 * selection flag, platform, cash type, currencies and code, and each body receives the account
 * metrics. A tap on the card goes to onClick, while onBodyClick is passed only to the cash body.
 * An empty account draws nothing at all.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.core.ResourceIds
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

/**
 * The opt-in is needed because the Material Card overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountCard(
    data: AccountData,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    elevation: Dp = 9.dp,
    onClick: () -> Unit = {},
    onBodyClick: () -> Unit = {},
) {
    // Empty data produces no placeholder, so the caller's layout gets nothing from this call.
    if (!data.isEmpty) {
        // Clearing the elevation overlay stops Material from tinting the card surface by elevation
        // in dark theme, so the background image shows its own colors at any elevation.
        CompositionLocalProvider(LocalElevationOverlay provides null) {
            Card(
                onClick = onClick,
                modifier = modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                elevation = elevation,
            ) {
                // The outer layout lets the image take its size from the inner content rather than
                // from the image itself.
                ConstraintLayout {
                    val (background, cardData) = createRefs()

                    // DEMO accounts get their own background, and every other platform type shares
                    // the regular one.
                    Image(
                        painter = painterResource(
                            id = if (data.platformType == PlatformType.DEMO) ResourceIds.bgAccountCardDemo else ResourceIds.bgAccountCard,
                        ),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.constrainAs(background) {
                            centerTo(parent)
                            // Filling to constraints while centered in the parent sizes the image
                            // to the card, and FillBounds stretches it without keeping its aspect
                            // ratio.
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        },
                    )

                    // Padding comes before constrainAs, so the 16 dp and 12 dp insets count toward
                    // the wrapped size that the card and background take on.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .constrainAs(cardData) {
                                centerTo(parent)
                                height = Dimension.wrapContent
                                width = Dimension.wrapContent
                            }
                            .semantics(mergeDescendants = false) {
                                // These fixed description strings, with merging off, keep each
                                // part separately addressable in the semantics tree.
                                contentDescription = "account_card"
                            },
                    ) {
                        val (header, body) = createRefs()

                        AccountCardHeader(
                            modifier = Modifier
                                .constrainAs(header) {
                                    top.linkTo(parent.top)
                                    width = Dimension.matchParent
                                }
                                .semantics(mergeDescendants = false) {
                                    contentDescription = "account_card_header"
                                },
                            isSelected = isSelected,
                            platformType = data.platformType,
                            cashType = data.cashType,
                            displayCurrency = data.displayCurrency,
                            accountCurrency = data.accountCurrency,
                            accountCode = data.keyCode,
                        )
                        // With UNKNOWN cash type, only the header is shown.
                        when (data.cashType) {
                            CashType.CASH -> {
                                CashAccountCardBody(
                                    modifier = Modifier
                                        .constrainAs(body) {
                                            // The cash body matches the parent width and sits 16
                                            // dp below the header.
                                            top.linkTo(header.bottom, margin = 16.dp)
                                            width = Dimension.matchParent
                                        }
                                        .semantics(mergeDescendants = false) {
                                            contentDescription = "cash_account_card_body"
                                        },
                                    onClick = onBodyClick,
                                    metrics = data.accountMetrics,
                                )
                            }

                            CashType.MARGIN -> {
                                MarginAccountCardBody(
                                    modifier = Modifier
                                        .constrainAs(body) {
                                            // No width is set here, so the margin body wraps its
                                            // content instead of matching the parent width as the
                                            // cash body does.
                                            top.linkTo(header.bottom, margin = 16.dp)
                                        }
                                        .semantics(mergeDescendants = false) {
                                            contentDescription = "margin_account_card_body"
                                        },
                                    metrics = data.accountMetrics,
                                )
                            }

                            CashType.UNKNOWN -> Unit
                        }
                    }
                }
            }
        }
    }
}
