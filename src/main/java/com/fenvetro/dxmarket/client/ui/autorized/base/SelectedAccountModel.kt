package com.fenvetro.dxmarket.client.ui.autorized.base

import app.core.AccountProvider2

/** The model of the account selected in the app, as the trading screen's widgets follow it. */
fun selectedAccountModel(accountProvider: AccountProvider2): AccountProvider2 = accountProvider
