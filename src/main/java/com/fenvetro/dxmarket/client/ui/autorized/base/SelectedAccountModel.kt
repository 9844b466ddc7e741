package com.fenvetro.dxmarket.client.ui.autorized.base

import app.core.SelectedAccountModel

/** The model of the account selected in the app, as the trading screen's widgets follow it. */
fun selectedAccountModel(accountProvider: SelectedAccountModel): SelectedAccountModel = accountProvider
