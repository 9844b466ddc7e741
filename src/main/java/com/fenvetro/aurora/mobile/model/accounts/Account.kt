/*
 * Holds one trading account with its platform and cash kinds; each of the two enums includes an
 * Unknown case.
 */
package com.fenvetro.aurora.mobile.model.accounts

import app.core.Currency

/**
 * A trading account as the common layer sees it.
 */
data class Account(
    val accountId: Long,
    val accountName: String,
    val platformType: PlatformType,
    val cashType: CashType,
    val displayCurrency: Currency,
) {
    /**
     * These getters only read constructor fields, so they add nothing to equals, hashCode or copy.
     */
    val id: Long get() = accountId
    val name: String get() = accountName
    val defaultCurrency: Currency get() = displayCurrency

    enum class PlatformType { Demo, Live, Unknown }

    enum class CashType { Cash, Margin, Unknown }
}
