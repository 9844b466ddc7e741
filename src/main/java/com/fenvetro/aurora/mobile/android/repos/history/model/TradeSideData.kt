package com.fenvetro.aurora.mobile.android.repos.history.model

/**
 * Side of a trade.
 */
enum class TradeSideData { UNDEFINED, BUY, SELL }
