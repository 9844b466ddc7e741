package com.fenvetro.dxmarket.client.ui.autorized.base.toolbar

import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

/** What the selected-account toolbar shows: balance for cash accounts, equity for margin ones. */
sealed class ToolbarState {
    abstract val currencyCode: String
    abstract val platformType: PlatformType

    data class ToolbarStateCash(
        override val currencyCode: String,
        val balance: CharSequence,
        override val platformType: PlatformType,
    ) : ToolbarState()

    data class ToolbarStateMargin(
        override val currencyCode: String,
        val equity: CharSequence,
        override val platformType: PlatformType,
    ) : ToolbarState()
}
