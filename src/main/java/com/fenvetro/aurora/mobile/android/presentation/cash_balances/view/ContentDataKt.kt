/*
 * Renders the loaded cash-balances screen in Jetpack Compose: a heading with a count badge, then a
 * card that lists one row per currency entry. ContentData hands the metrics count to BalanceTitle
 * and the whole data object to BalancesContent. BalancesContent draws a platform-dependent image
 * under a lazy list, builds each row with BalanceItem, and BalanceItem splits the row into three
 * Metric columns. Nothing here keeps state; every value is read from CashBalancesViewModel.Data on
 * each composition.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import app.core.AppColors
import app.core.AppDrawables
import app.core.AppStrings
import app.core.formatOrDash

import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel
import com.fenvetro.aurora.mobile.android.repos.account.model.MultiCurrencyMetrics
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

@Composable
fun ContentData(data: CashBalancesViewModel.Data, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge number is data.metrics.size, so it matches the number of rows the card lists;
        // for example, three currency entries show "3". The padding gives 17dp above the heading
        // and 12dp below it.
        BalanceTitle(count = data.metrics.size, modifier = Modifier.padding(0.dp, 17.dp, 0.dp, 12.dp))
        BalancesContent(data = data)
    }
}


@Composable
private fun BalanceTitle(count: Int, modifier: Modifier = Modifier) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // A ConstraintLayout is used so the badge can be placed relative to the title's edges
        // rather than in a simple row.
        val (titleRef, countRef) = createRefs()
        Text(
            text = stringResource(AppStrings.cashBalancesTitle),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = AppColors.textPrimary)
        )
        // Because background comes before padding in the chain, the rounded badge colour also
        // fills the padding: 6dp each side and 1dp above and below the digits.
        Text(
            text = "$count",
            modifier = Modifier
                .background(
                    color = colorResource(id = AppColors.badgeBackground),
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 6.dp, vertical = 1.dp)
                .constrainAs(countRef) {
                    // Top and bottom are both linked to the title, and the 3dp top margin pushes
                    // the badge slightly below the title's vertical centre. The start link places
                    // it 6dp after the title's end.
                    top.linkTo(titleRef.top, 3.dp)
                    start.linkTo(titleRef.end, 6.dp)
                    bottom.linkTo(titleRef.bottom)
                },
            style = MaterialTheme.typography.subtitle2,
            fontSize = 16.sp,
            color = colorResource(id = AppColors.badgeText)
        )
    }
}

@Composable
private fun BalancesContent(data: CashBalancesViewModel.Data, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
        ) {
            val (imageRef, listRef) = createRefs()
            // The image is declared before the list, so it is drawn underneath it. Its size comes
            // from the parent constraints with FillBounds scaling, which stretches it behind the
            // rows without keeping its aspect ratio. The DEMO platform type selects demoIcon; any
            // other platform type uses icon.
            Image(
                modifier = Modifier.constrainAs(imageRef) {
                    centerTo(parent)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
                painter = painterResource(id =
                    if (data.platformType == PlatformType.DEMO) AppDrawables.demoIcon else AppDrawables.icon),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // The list sets the size of the ConstraintLayout and so of the image behind it. It is
            // linked to all four parent edges, and its 8dp horizontal and 12dp vertical padding
            // keep the rows inset from the card.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp)
                    .constrainAs(listRef) {
                        linkTo(parent.start, parent.top, parent.end, parent.bottom)
                    },
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // No key is given, so rows are identified by position. An empty metrics list
                // leaves the card with only its padding and image.
                items(data.metrics) {
                    BalanceItem(metrics = it)
                }
            }
        }
    }
}

/**
 * Each row shows the currency text above three columns.
 */
@Composable
private fun BalanceItem(metrics: MultiCurrencyMetrics, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = metrics.currency,
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.subtitle2,
            color = colorResource(id = AppColors.textPrimary)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each Metric has weight(1f), so the three columns split the row width into equal
            // thirds, whatever the length of each text. Values are turned into strings by
            // formatOrDash before display.
            Metric(
                value = metrics.nlv.formatOrDash(),
                label = stringResource(AppStrings.nlvLabel),
                modifier = Modifier.weight(1f)
            )
            Metric(
                value = metrics.cash.formatOrDash(),
                label = stringResource(AppStrings.cashLabel),
                modifier = Modifier.weight(1f)
            )
            Metric(
                value = metrics.available.formatOrDash(),
                label = stringResource(AppStrings.availableLabel),
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * The value is drawn in medium weight and the primary text colour, with its label below in the
 * secondary colour; both use the caption style.
 */
@Composable
private fun Metric(value: String, label: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.caption,
            fontWeight = FontWeight.Medium,
            color = colorResource(id = AppColors.textPrimary)
        )
        Text(
            text = label,
            style = MaterialTheme.typography.caption,
            color = colorResource(id = AppColors.textSecondary)
        )
    }
}
