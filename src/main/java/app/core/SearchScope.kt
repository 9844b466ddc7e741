package app.core

import com.fenvetro.dxmarket.client.transport.search.SearchSource

/** A scope that gives the instrument search. */
interface HasSearchSource {
    val searchSource: SearchSource
}

/** The same capability where the edit flow names it. */
typealias HasSearchObservables = HasSearchSource

/** The search source as a scope capability. */
val SearchSource.hasSearchSource: HasSearchSource
    get() = object : HasSearchSource {
        override val searchSource: SearchSource = this@hasSearchSource
    }

/** The server connection's feeds of a client-model scope. */
val HasClientModel.feeds: HasFeeds
    get() = c().b()

/** Gives back its argument; passing a when to it makes the when an expression that must be exhaustive. */
fun <T> identity(value: T): T = value
