/*
 * Draws the account statement screen purely from the model's state and keeps no state of its own.
 * Every tap becomes an AccountStatementViewModel.Action handed to onAction. The toolbar's back
 * arrow sends Back, an error view offers Retry, and the data shows the accounts, the periods and a
 * Generate button in one scrolling column. Which rows are marked comes only from the selected
 * account and period in the state, so a tap shows as selected once the model emits new data.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.account_statement.view.AccountOption
import com.fenvetro.aurora.mobile.android.presentation.account_statement.view.PeriodOption
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

/**
 * The statement screen: the accounts, the periods and the button that downloads the statement.
 */
@Composable
fun AccountStatementContent(
    state: ScreenViewModel.State<AccountStatementViewModel.Data>,
    onAction: (AccountStatementViewModel.Action) -> Unit,
) {
    // The scaffold's paddings go to the crossfade so the body does not slide under the toolbar.
    Scaffold(
        topBar = {
            AuroraBasicToolbar(
                title = { Text(stringResource(R.string.accountStatement)) },
                navigationIcon = {
                    IconButton(onClick = { onAction(AccountStatementViewModel.Action.Back) }) {
                        // The arrow has no content description, so screen readers get no label for
                        // it.
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { paddings ->
        StateCrossfade(
            state = state,
            modifier = Modifier.padding(paddings),
            error = { AuroraContentError(it, onRetry = { onAction(AccountStatementViewModel.Action.Retry) }) },
        ) { data ->
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The title and both section headers share one style and padding so they line up.
                Text(
                    text = stringResource(R.string.statement_accounts),
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
                // Rows are matched by keyId rather than by equality, so the selection stays marked
                // when a refreshed account object arrives with the same key but other values.
                data.accounts.forEach { account ->
                    AccountOption(
                        option = account,
                        selected = account.keyId == data.selectedAccount.keyId,
                        onClick = { onAction(AccountStatementViewModel.Action.SelectAccount(account)) },
                    )
                }
                // The divider separates the account list from the period list.
                Divider()
                Text(
                    text = stringResource(R.string.statement_period),
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
                // Periods are enum values, so plain equality marks the selected one; the list
                // comes from the state, which holds every period in declaration order by default.
                data.periods.forEach { period ->
                    PeriodOption(
                        option = period,
                        selected = period == data.selectedPeriod,
                        onClick = { onAction(AccountStatementViewModel.Action.SelectPeriod(period)) },
                    )
                }
                // The button carries no account or period. The model reads both from its current
                // state when it handles Generate.
                AuroraButton(
                    text = stringResource(R.string.statement_generate),
                    onClick = { onAction(AccountStatementViewModel.Action.Generate) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                )
            }
        }
    }
}
