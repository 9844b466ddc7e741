/*
 * Holds the fixed values an account card header is drawn from, plus a ready-made sample of them.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

/** What an account card header shows (the arguments of AccountCardHeader), for previews. */
data class AccountCardHeaderData(
    val platformType: PlatformType,
    val cashType: CashType,
    val displayCurrency: CurrencyData,
    val accountCurrency: CurrencyData,
    val accountCode: String,
    val isSelected: Boolean,
) {
    companion object {
        /**
         * The sample is a live margin account in US dollars, displayed in US dollars and not
         * selected. Its account code is the currency code.
         */
        fun getDefaultData() = AccountCardHeaderData(
            PlatformType.LIVE,
            CashType.MARGIN,
            CurrencyData("USD", "US Dollar", 2, "#.00"),
            CurrencyData("USD", "US Dollar", 2, "#.00"),
            "USD",
            false,
        )
    }
}
