/*
 * Builds the watchlist action set from the client's performers: each of the five actions is given
 * as a lambda that fetches the matching performer by its provider instance, so lookup happens only
 * when a lambda is invoked.
 */
package com.fenvetro.dxmarket.client.transport.watchlist

import app.core.HasFeeds
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateActionProvider

/**
 * The client is held only so these lambdas can capture it.
 */
internal class PipestoneWatchlistModelActionsImpl(
    private val client: HasFeeds,
) : WatchlistModelActionsImpl(
    createAction = { client.getPerformer(WatchlistCreateActionProvider.INSTANCE) },
    renameAction = { client.getPerformer(WatchlistRenameActionProvider.INSTANCE) },
    deleteAction = { client.getPerformer(WatchlistDeleteActionProvider.INSTANCE) },
    updateAction = { client.getPerformer(WatchlistUpdateActionProvider.INSTANCE) },
    copyAction = { client.getPerformer(WatchlistCopyActionProvider.INSTANCE) },
)
