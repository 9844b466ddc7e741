package com.fenvetro.standin

/** What a user's first account holds on the stand-in: its positions and working orders, as a test reads them. */
class CashAccountProbe(private val server: StandInServer, private val user: String) {
    private val account get() = server.users.getValue(user).accounts[0]

    /** Signed quantity and open price of each open position on [symbol]. */
    fun positions(symbol: String): List<Pair<Double, Double>> =
        synchronized(server) { account.positions.values.filter { it.instrument.symbol == symbol }.map { it.quantity to it.openPrice } }

    /** Id, signed quantity and price of each working order on [symbol]. */
    fun orders(symbol: String): List<Triple<String, Double, Double>> =
        synchronized(server) { account.orders.values.filter { it.instrument.symbol == symbol }.map { Triple(it.id, it.quantity, it.price) } }

    /** Puts a working limit order for [quantity] (signed) at [price] on the account, as a placed one stands. */
    fun placeLimit(symbol: String, quantity: Double, price: Double): String = synchronized(server) {
        val order = server.trading.newOrder(account, server.market.instruments.getValue(symbol), com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum.LIMIT, quantity)
        order.price = price
        account.orders[order.id] = order
        order.id
    }

    /** The total a cash order of [quantity] at [price] comes to: its value and the commission the server takes. */
    fun total(symbol: String, quantity: Double, price: Double): Double = synchronized(server) {
        quantity * price + Trading.round2(server.trading.cost(account, server.market.instruments.getValue(symbol), quantity, price)[1])
    }

    fun ask(symbol: String): Double = server.market.instruments.getValue(symbol).ask()
}
