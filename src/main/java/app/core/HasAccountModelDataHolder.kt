package app.core

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

/** A scope that holds the accounts the trading screens show. */
interface HasAccountModelDataHolder {
    val accountModelDataHolder: AccountModelDataHolder
}
