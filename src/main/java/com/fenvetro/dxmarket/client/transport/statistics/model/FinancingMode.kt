package com.fenvetro.dxmarket.client.transport.statistics.model

/** How a night's financing is charged: once, or three times on the night that covers the weekend. */
enum class FinancingMode(val nights: Int) {
    STANDARD(1),
    WEEKEND(3);

    companion object {
        fun of(nights: Int) = if (nights > 1) WEEKEND else STANDARD
    }
}
