/*
 * Shows each account in the state as a card in a horizontal pager, with a dots indicator laid over
 * the pager's bottom edge. The pager opens on the selected account, and later swipes are sent back
 * as ChangeAccount actions through a snapshot flow of the current page. Each card's controls send
 * ToggleMetricVisibility or SetDisplayCurrency for that card's account. Data comes in only through
 * AccountsState, and every change goes out only through onIntent.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts_widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.account_card.AccountCard
import com.fenvetro.aurora.mobile.android.presentation.account_card.DotsIndicator
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsState
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@Composable
fun ContentData(data: AccountsState, onIntent: (AccountsAction) -> Unit) {
    // indexOfFirst gives -1 when no account matches selectedAccountId; takeIf turns that into null
    // so the pager falls back to page 0. If the selected account is third in the list, the pager
    // starts on page 2.
    val initialPage = data.accounts.indexOfFirst { it.accountId == data.selectedAccountId }.takeIf { it != -1 } ?: 0
    val pagerState = rememberPagerState(initialPage = initialPage)

    // The effect below is keyed only on pagerState and does not restart, so it reads the current
    // list through this state rather than the list from first composition.
    val latestAccounts = rememberUpdatedState(data.accounts)

    LaunchedEffect(pagerState) {
        // drop(1) skips the page value emitted when collection starts, so opening the widget sends
        // no ChangeAccount for the page already shown. distinctUntilChanged stops repeats of the
        // same page.
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .distinctUntilChanged()
            .collect {
                onIntent(AccountsAction.ChangeAccount(latestAccounts.value[it]))
            }
    }

    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        HorizontalPager(
            count = data.accounts.size,
            state = pagerState,
        ) { page ->
            val account = data.accounts[page]

            AccountCard(
                platformType = account.platformType,
                cashType = account.cashType,
                metric = account.mainMetric,
                metricType = account.mainMetricType,
                currency = account.metricCurrency,
                isCurrencyEnabled = account.isDefaultCurrency(),
                availableCurrencies = account.availableCurrencies,
                isMetricVisible = account.isMetricVisible(),
                onMetricVisibilityClick = { onIntent(AccountsAction.ToggleMetricVisibility(account.accountId)) },
                onCurrencyChosen = { chosenCurrency ->
                    onIntent(AccountsAction.SetDisplayCurrency(account.accountId, chosenCurrency.symbol))
                },
            )
        }
        // pageCount comes from the count passed to the pager, which is data.accounts.size, so
        // there is one dot per account.
        DotsIndicator(
            count = pagerState.pageCount,
            selected = pagerState.currentPage,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
        )
    }
}
