package com.fenvetro.standin

/** The stand-in's quotes held still, and the amounts a test compares the screen with (its state is package-private). */
object MarketProbe {
    /** Stops the quotes' moves, so that the server's amounts stay what the screen shows. */
    fun hold(server: StandInServer) = server.market.stop()

    /** The open P/L of the user's account in its currency, as the server values it. */
    fun openPl(server: StandInServer, user: String, account: Int = 0) =
        synchronized(server) { server.trading.openPl(server.users.getValue(user).accounts[account]) }

    /** The amount in another currency at the quotes, rounded to cents as the server sends amounts. */
    fun convert(server: StandInServer, amount: Double, from: String, to: String) = Trading.round2(server.market.convert(amount, from, to))
}
