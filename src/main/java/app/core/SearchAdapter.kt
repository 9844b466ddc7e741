package app.core

import com.fenvetro.dxmarket.client.transport.search.SearchSource

/** Hands on a search source. */
interface SearchAdapter {
    fun getSearchSource(): SearchSource
}
