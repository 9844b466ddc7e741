package com.fenvetro.dxmarket.client

/** The application as the trading screens' holders take it. */
typealias DXMarketApplication = app.core.DxMarketAppComponent
