package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The screens of the edit flow: Loaded opens the instrument search, Empty the editor. */
interface EditWatchlistFlowModel {
    enum class PositionNetState { Loaded, Empty }
}

/** Where the edit flow goes next. */
interface EditWatchlistModel {
    val state: Observable<EditWatchlistFlowModel.PositionNetState>

    fun openAddInstruments()

    fun openEditor()
}

/** Requests reach only the subscribers of the moment. */
class EditWatchlistModelImpl : EditWatchlistModel {
    private val events = PublishSubject.create<EditWatchlistFlowModel.PositionNetState>()

    override val state: Observable<EditWatchlistFlowModel.PositionNetState> = events

    override fun openAddInstruments() = events.onNext(EditWatchlistFlowModel.PositionNetState.Loaded)

    override fun openEditor() = events.onNext(EditWatchlistFlowModel.PositionNetState.Empty)
}
