package com.fenvetro.standin

import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum

/** What job tests make happen on the stand-in server and read back from it (its state is package-private). */
object StandInState {
    /** A market order of the user's first (or that) account, filled at once as the server fills it; the position's code. */
    fun buy(server: StandInServer, user: String, symbol: String, quantity: Double, account: Int = 0): String = synchronized(server) {
        val order = server.trading.newOrder(server.users[user]!!.accounts[account], server.market.instruments[symbol]!!, OrderTypeEnum.MARKET, quantity)
        server.trading.fill(order).code
    }

    /** The same market order on the user's account at [account] (0 the demo, 1 the live one). */
    fun buyOn(server: StandInServer, user: String, account: Int, symbol: String, quantity: Double): String = synchronized(server) {
        val order = server.trading.newOrder(server.users[user]!!.accounts[account], server.market.instruments[symbol]!!, OrderTypeEnum.MARKET, quantity)
        server.trading.fill(order).code
    }

    /** Whether a session of the user listens for its events, as the app does once signed in. */
    fun listensForEvents(server: StandInServer, user: String) = server.sessions.values
        .any { s -> s.user?.name == user && s.feeds.values.any { StandInServer.named(it[0] as String, "event") } }

    /** The signed quantities of the user's open positions in the symbol, over all accounts. */
    fun positions(server: StandInServer, user: String, symbol: String) = synchronized(server) {
        server.users[user]!!.accounts.flatMap { it.positions.values }.filter { it.instrument.symbol == symbol }.map { it.quantity }
    }

    /** The ids of the user's working orders in the symbol, over all accounts. */
    fun orders(server: StandInServer, user: String, symbol: String) = synchronized(server) {
        server.users[user]!!.accounts.flatMap { it.orders.values }.filter { it.instrument.symbol == symbol }.map { it.id }
    }

    /** Whether a client has connected to the server. */
    fun hasSessions(server: StandInServer) = server.sessions.isNotEmpty()

    fun balance(server: StandInServer, user: String, account: Int = 0) = server.users[user]!!.accounts[account].balance

    fun hasUser(server: StandInServer, user: String) = server.users.containsKey(user)

    fun accountCodes(server: StandInServer, user: String) = server.users[user]!!.accounts.map { it.code() }

    /** Closes all the user's accounts, as a server does; the accounts feed then sends an empty list. */
    fun emptyAccounts(server: StandInServer, user: String) = synchronized(server) { server.users[user]!!.accounts.clear() }

    fun newsTitles(server: StandInServer) = synchronized(server) { server.portal.news.map { it.title } }

    fun newsLink(server: StandInServer, title: String) = synchronized(server) { server.portal.news.first { it.title == title }.link }

    fun menuNames(server: StandInServer, user: String) = server.portal.menuItems(server.users[user]!!, null).map { it.name }.filter { it.isNotEmpty() }

    fun menuUrl(server: StandInServer, user: String, name: String) = server.portal.menuItems(server.users[user]!!, null).first { it.name == name }.url

    fun portalBase(server: StandInServer) = server.portal.base()

    /** The user's registered push devices: "token deviceId" of each. */
    fun pushDevices(server: StandInServer, user: String) = server.users[user]!!.pushSettings.values.map { it.token + " " + it.deviceId }

    fun userId(server: StandInServer, user: String) = server.users[user]!!.id
}
