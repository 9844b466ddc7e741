package com.fenvetro.aurora.mobile.android.presentation.accounts

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData

// A missing frozen accounts count is reported as -1
internal suspend fun combine(i: Int?, d: AccountListData): AccountsViewModel.Data {
    // Accounts and both currency fields are passed through from d unchanged; only the count is
    // defaulted.
    return AccountsViewModel.Data(
        items = d.accounts,
        currency = d.displayMetricsCurrency,
        availableCurrencies = d.availableMetricsDisplayCurrencies,
        frozenAccounts = i ?: -1
    )
}
