package com.fenvetro.standin

/** What a user's first account holds on the stand-in: its positions, as a test reads them. */
class CashAccountProbe(private val server: StandInServer, private val user: String) {
    private val account get() = server.users.getValue(user).accounts[0]

    /** Signed quantity and open price of each open position on [symbol]. */
    fun positions(symbol: String): List<Pair<Double, Double>> =
        synchronized(server) { account.positions.values.filter { it.instrument.symbol == symbol }.map { it.quantity to it.openPrice } }

}
