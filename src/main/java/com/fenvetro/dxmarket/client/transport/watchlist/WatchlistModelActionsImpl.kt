/*
 * Turns watchlist edits (create, rename, delete, update, copy) into request TOs and sends them
 * through an OrderPerformer from the matching factory. Each RequestResult is then mapped to an
 * ActionResult. A response succeeds only when its error equals ErrorTO.EMPTY, and any other error
 * becomes a Failure carrying the server message. Lost always gives a Failure. Timeout gives a
 * Failure in delete and rename but throws RuntimeException inside map in update, create and copy.
 * In every Failure message built from Lost or Timeout, "$it" is the request TO passed into let,
 * not the result.
 */
package com.fenvetro.dxmarket.client.transport.watchlist

import app.core.ActionResult
import app.core.OrderPerformer
import app.core.Watchlist
import app.core.WatchlistMappers
import app.core.WatchlistModelActions
import app.core.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.extensions.RequestResult
import com.fenvetro.dxmarket.client.extensions.performAsSingle
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.utils.NameNotUniqueException
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.StringListTO

/**
 * Each constructor parameter is a factory. It is invoked once per action call to get the performer
 * for that request.
 */
internal abstract class WatchlistModelActionsImpl(
    private val createAction: () -> OrderPerformer<WatchlistCreateRequestTO, WatchlistCreateResponseTO>,
    private val renameAction: () -> OrderPerformer<WatchlistRenameRequestTO, WatchlistRenameResponseTO>,
    private val deleteAction: () -> OrderPerformer<WatchlistDeleteRequestTO, WatchlistDeleteResponseTO>,
    private val updateAction: () -> OrderPerformer<WatchlistUpdateRequestTO, WatchlistUpdateResponseTO>,
    private val copyAction: () -> OrderPerformer<WatchlistCopyRequestTO, WatchlistCopyResponseTO>
) : WatchlistModelActions {

    /**
     * The request is built from the caller's watchlist, with the id converted to a string.
     */
    override fun deleteWatchlist(
        watchlist: Watchlist
    ) = WatchlistDeleteRequestTO(watchlist.toWatchlistTO())
        .let { deleteAction().performAsSingle(it).map { result ->
            when (result) {
                is RequestResult.Lost -> ActionResult.Failure(Throwable("Lost: $it"))
                is RequestResult.Timeout -> ActionResult.Failure(Throwable("Timeout: $it"))
                is RequestResult.Response -> if (result.response.error == ErrorTO.EMPTY) {
                    // Success returns the caller's watchlist object, because nothing is read back
                    // from the response.
                    ActionResult.Success(watchlist)
                } else {
                    ActionResult.Failure(Throwable(result.response.error.message))
                }
            }
        }}

    /**
     * Update sends the whole watchlist together with its instrument list, so the server receives
     * the full content and not a diff.
     */
    override fun updateWatchlist(
        instrumentsDescription: WatchlistWithInstruments
    ) = WatchlistUpdateRequestTO(instrumentsDescription.toWatchlistWithContentTO())
        .let { updateAction().performAsSingle(it).map { result ->
            when (result) {
                is RequestResult.Lost -> ActionResult.Failure(Throwable("Lost: $it"))
                is RequestResult.Timeout -> throw RuntimeException()
                is RequestResult.Response -> if (result.response.error == ErrorTO.EMPTY) {
                    // Here it is the request TO, so the returned Watchlist is rebuilt from what
                    // was sent and not from the response.
                    ActionResult.Success(WatchlistMappers.toWatchlist(it.watchlistWithContent.watchlist))
                } else {
                    ActionResult.Failure(Throwable(result.response.error.message))
                }
            }
        }}

    /**
     * Create differs from the other actions in two ways: it maps success from the server's
     * returned watchlist, and it singles out the unique-name error.
     */
    override fun createWatchlist(
        instrumentsDescription: WatchlistWithInstruments
    ) = WatchlistCreateRequestTO(instrumentsDescription.toWatchlistWithContentTO())
        .let { createAction().performAsSingle(it).map { result ->
            when (result) {
                is RequestResult.Lost -> ActionResult.Failure(Throwable("Lost: $it"))
                is RequestResult.Timeout -> throw RuntimeException()
                is RequestResult.Response -> if (result.response.error == ErrorTO.EMPTY) {
                    ActionResult.Success(WatchlistMappers.toWatchlist(result.response.watchlist))
                } else if (result.response.error.message == "Watchlist was not created - watchlist name must be unique") {
                    // This branch is chosen only when the server message matches this text
                    // exactly. Any change in wording falls through to the generic RuntimeException
                    // branch.
                    ActionResult.Failure(NameNotUniqueException())
                } else {
                    ActionResult.Failure(RuntimeException(result.response.error.message))
                }
            }
        }}

    /**
     * copy gives a new Watchlist with the new name, and the caller's watchlist is left unchanged.
     * For example, renaming a watchlist named A to B sends a TO named B with the same id and type.
     */
    override fun renameWatchlist(
        watchlist: Watchlist,
        newWatchlistName: String
    ) = WatchlistRenameRequestTO(watchlist.copy(name = newWatchlistName).toWatchlistTO())
        .let { renameAction().performAsSingle(it).map { result ->
            when (result) {
                is RequestResult.Lost -> ActionResult.Failure(Throwable("Lost: $it"))
                is RequestResult.Timeout -> ActionResult.Failure(Throwable("Timeout: $it"))
                is RequestResult.Response -> if (result.response.error == ErrorTO.EMPTY) {
                    // The success result carries newWatchlistName, as the request did.
                    ActionResult.Success(watchlist.copy(name = newWatchlistName))
                } else {
                    ActionResult.Failure(Throwable(result.response.error.message))
                }
            }
        }}

    /**
     * Only the source id is sent, as a string. The new watchlist, including the id the server
     * gives it, comes back in response.watchlist.
     */
    override fun copyWatchlist(
        id: Int
    ) = WatchlistCopyRequestTO(id.toString())
        .let { copyAction().performAsSingle(it).map { result ->
            when (result) {
                is RequestResult.Lost -> ActionResult.Failure(Throwable("Lost: $it"))
                is RequestResult.Timeout -> throw RuntimeException()
                is RequestResult.Response -> if (result.response.error == ErrorTO.EMPTY) {
                    ActionResult.Success(WatchlistMappers.toWatchlist(result.response.watchlist))
                } else {
                    ActionResult.Failure(RuntimeException(result.response.error.message))
                }
            }
        }}


    /**
     * Every field is sent as a string: the id via toString, and the type via its name property.
     */
    private fun Watchlist.toWatchlistTO() = WatchlistTO(id.toString(), name, type.name)

    /**
     * The instrument list is wrapped in StringListTO as it is, with no filtering or deduplication.
     */
    private fun WatchlistWithInstruments.toWatchlistWithContentTO() = WatchlistWithContentTO(watchlist.toWatchlistTO(), StringListTO(instruments))
}
