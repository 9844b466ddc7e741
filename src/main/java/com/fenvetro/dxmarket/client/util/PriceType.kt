package com.fenvetro.dxmarket.client.util

/** Which side of a quote a price is. */
enum class PriceType { ASK, BID }
