/*
 * Reports whether one-click trading can be used for the current account, and reads and writes the
 * user's on/off setting through the settings repo. Availability and the setting are separate flows
 * and are not combined here.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class OneClickTradingInteractor(
    private val currentAccount: CurrentAccountInteractor,
    private val settingsRepo: SettingsRepo
) {

    fun oneClickTradingAvailable(): Flow<Boolean> {
        // True for every cash type except CASH; repeats are dropped when an account change keeps
        // the same answer.
        return currentAccount.currentAccount.map { it.cashType != CashType.CASH }.distinctUntilChanged()
    }

    suspend fun setOneClickTrading(isEnabled: Boolean) {
        settingsRepo.oneClickTradingEnabled.set(isEnabled)
    }

    fun observeOneClickTrading(): Flow<Boolean> {
        return settingsRepo.oneClickTradingEnabled.get()
    }
}
