/*
 * Picks the order entry fragment from the account's cash type. Cash accounts get the Compose cash
 * order screen; unknown and margin accounts get the order editor built from the scope's holders.
 */
@file:JvmName("CreateCashOrderFragmentKt")

package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.order.editor.CreateOrderFragment

fun createFragment(scope: QuoteDetailsFlowScope, navController: NavController): Fragment = when (scope.accountModelDataHolder.cashType) {
    CashType.CASH -> CreateCashOrderFragment()
    CashType.UNKNOWN, CashType.MARGIN -> CreateOrderFragment(scope.orderEditorDataHolder, scope.accountModelDataHolder, scope.tradeHelper) {
        // The editor's callback goes back one destination on the passed controller.
        navController.navigateUp()
    }
}
