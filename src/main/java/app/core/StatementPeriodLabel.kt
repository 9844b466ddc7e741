/*
 * Maps each statement period to its localized label.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.StatementPeriod

/** The label of a statement period in the period list. */
val StatementPeriod.periodLabel: String
    /**
     * Being Composable, the getter can only be read during composition, and stringResource follows
     * the current locale; the when has no else, so its three branches must cover every period.
     */
    @Composable get() = when (this) {
        StatementPeriod.LAST_WEEK -> stringResource(R.string.period_last_week)
        StatementPeriod.LAST_MONTH -> stringResource(R.string.period_last_month)
        StatementPeriod.LAST_QUARTER -> stringResource(R.string.period_last_quarter)
    }
