/*
 * Adapts a WatchlistScreenView to PrivateWatchlistsExchange, turning model results into
 * WatchlistAction events on one stream and analytics posts on the EventBus. Sorting, state and
 * screen display pass straight to the model. duplicate and delete return Completables that the
 * caller must subscribe to, while rename and onCreate subscribe themselves. Each flow's error is
 * emitted as WatchlistAction.Failure and then swallowed, so callers only ever see completion.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment

import app.core.EventBus
import app.core.PrivateWatchlistsExchange
import app.core.WatchlistAction
import app.core.WatchlistRenameErrorEvent
import app.core.WatchlistRenameSuccessEvent
import app.core.WatchlistScreenView
import app.core.WatchlistSelectorCopyClick
import app.core.WatchlistSelectorDeleteErrorEvent
import app.core.WatchlistSelectorDeleteSuccessEvent
import app.core.WatchlistWithInstrumentsFactory
import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

class PrivateWatchlistsExchangeImpl(
    private val privateWatchlistsModel: WatchlistScreenView,
    private val openEdit: (EditMode) -> Unit,
) : PrivateWatchlistsExchange {

    /**
     * A PublishSubject keeps no history, so subscribers miss any action sent before they
     * subscribe.
     */
    private val subject = PublishSubject.create<WatchlistAction>()
    /**
     * hide() exposes only an Observable, so outside code cannot push actions into the subject.
     */
    override val actions = subject.hide()
    /**
     * The getter reads the model's state on every access instead of caching it.
     */
    override val state get() = privateWatchlistsModel.state

    override fun applySorting(data: ListOfWatchlistSortingDescriptors) {
        privateWatchlistsModel.applySorting(data)
    }

    override fun duplicate(watchlist: WatchlistScreenData): Completable {
        // The copy-click event is posted when duplicate is called, before the returned Completable
        // is subscribed, so it is posted even if the lookup later fails.
        EventBus.get().post(WatchlistSelectorCopyClick(watchlist.name, WatchlistType.PRIVATE))
        // map runs only for its side effect of sending Duplicated with the found item;
        // ignoreElement then discards the Unit result.
        return privateWatchlistsModel
            .getItemAt(watchlist.id)
            .map { send(WatchlistAction.Duplicated(watchlist, it)) }
            .ignoreElement()
            .onErrorComplete { error ->
                send(WatchlistAction.Failure(error))
                // Returning true makes onErrorComplete swallow every error.
                true
            }
    }

    override fun delete(watchlist: WatchlistScreenData): Completable {
        return privateWatchlistsModel.createScreenFlow(watchlist)
            .doOnComplete {
                send(WatchlistAction.Deleted(watchlist))
                EventBus.get().post(WatchlistSelectorDeleteSuccessEvent(watchlist.name))
            }.onErrorComplete { error ->
                send(WatchlistAction.Failure(error))
                // A null error message is posted as an empty string.
                EventBus.get().post(WatchlistSelectorDeleteErrorEvent(error.message ?: "", watchlist.name))
                true
            }
    }

    override fun showScreen(watchlist: WatchlistScreenData) {
        privateWatchlistsModel.showScreenData(watchlist)
    }

    override fun rename(watchlist: WatchlistScreenData, newName: String) {
        // The Disposable from subscribe is not kept.
        privateWatchlistsModel
            .createInstrumentsFlow(watchlist, newName)
            .doOnComplete {
                // Here analytics is posted before the action is sent, the reverse of delete's
                // order.
                EventBus.get().post(WatchlistRenameSuccessEvent(newName, watchlist.name))
                send(WatchlistAction.Renamed(watchlist.name, newName))
            }.onErrorComplete { error ->
                EventBus.get().post(WatchlistRenameErrorEvent(error.message ?: "", newName, watchlist.name))
                send(WatchlistAction.Failure(error))
                true
            }
            .subscribe()
    }

    // Creates a new watchlist and opens it in the editor.
    override fun onCreate() {
        privateWatchlistsModel
            .createWatchlistFlow(WatchlistWithInstrumentsFactory.create())
            .map { openEdit(EditMode.Create(it)) }
            .onErrorReturn { error ->
                send(WatchlistAction.Failure(error))
            }
            .subscribe()
    }

    private fun send(action: WatchlistAction) {
        subject.onNext(action)
    }
}
