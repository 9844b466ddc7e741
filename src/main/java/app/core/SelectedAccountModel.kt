package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import io.reactivex.Observable

/** The account selected in the app, for the legacy screens. */
interface SelectedAccountModel {
    /** Cash type of the selected account as last seen by [observeSelectedAccount]. */
    val cashType: CashType

    /** Currency code of the selected account as last seen by [observeSelectedAccount]. */
    val accountNumber: String

    /** The selected account's cash type, as the instrument details read it. */
    val account: CashType get() = cashType

    /** The selected account's currency. */
    val currency: String get() = accountNumber

    /** The selected account, again on each change; absent when it is not in the account list. */
    fun observeSelectedAccount(): Observable<OptionalValue<AccountData>>
}

/**
 * The cached cash type, filled while the selected account is observed; until then read from the
 * account list, which fills the cache. At most 5 s: with no account list (the connection gone) the
 * screen's thread must not wait for ever.
 */
fun SelectedAccountModel.readCashType(): CashType = cashType.takeIf { it != CashType.UNKNOWN }
    ?: observeSelectedAccount().take(5, java.util.concurrent.TimeUnit.SECONDS).blockingFirst(OptionalValue(null))
        .let { if (it.isPresent) it.value.cashType else CashType.UNKNOWN }

/** Gives the selected-account model. */
interface HasSelectedAccountModel {
    fun e(): SelectedAccountModel

    fun accountProvider(): SelectedAccountModel = e()
}
