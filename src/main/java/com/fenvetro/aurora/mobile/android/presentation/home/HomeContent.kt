/*
 * Lays out the home screen as a full-width column with the accounts widget on top and a padded
 * two-column grid below holding the account metrics widget. Both view models come from Koin unless
 * passed in, and only the accounts widget gets the notifier.
 */
package com.fenvetro.aurora.mobile.android.presentation.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.account_metrics_widget.AccountMetricsWidget
import com.fenvetro.aurora.mobile.android.presentation.accounts_widget.AccountsWidget
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.views.grid.Grid
import org.koin.androidx.compose.koinViewModel

@Composable
fun HomeContent(
    notifier: Notifier,
    homeViewModel: HomeViewModel = koinViewModel(),
    metricsViewModel: AccountMetricsViewModel = koinViewModel()
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        AccountsWidget(notifier, homeViewModel.accounts)
        // The grid is inset 8 dp at the sides and bottom and spaces cells 8 dp apart in both
        // directions, while the accounts widget above gets no padding.
        Grid(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 8.dp),
            columns = 2,
            verticalSpacing = 8.dp,
            horizontalSpacing = { Arrangement.spacedBy(8.dp) },
        ) {
            AccountMetricsWidget(metricsViewModel.metrics)
        }
    }
}
