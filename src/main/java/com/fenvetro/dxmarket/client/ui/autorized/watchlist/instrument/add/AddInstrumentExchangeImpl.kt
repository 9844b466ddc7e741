package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add

import app.core.AddInstrumentExchange
import app.core.AddInstrumentModel
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Search for instruments to add: a checked row is added to the watchlist, an unchecked one taken
 * out; rows already in the watchlist are marked and cannot be added twice.
 */
class AddInstrumentExchangeImpl private constructor(
    watchlistContent: Observable<List<String>>,
    searchInstrumentModel: SearchContract,
    addInstrumentModel: AddInstrumentModel,
    private val failureSubject: PublishSubject<Throwable>,
) : BaseSearchInstrumentExchange(
    watchlistContent,
    searchInstrumentModel,
    allowAdd = true,
    onInstrumentStateClicked = {},
    onInstrumentStateChecked = { item, checked ->
        val action = if (checked) addInstrumentModel.addInstrument(item.symbol) else addInstrumentModel.removeInstrument(item.symbol)
        action.subscribe({}, failureSubject::onNext)
    },
), AddInstrumentExchange {

    constructor(
        watchlistContent: Observable<List<String>>,
        searchInstrumentModel: SearchContract,
        addInstrumentModel: AddInstrumentModel,
    ) : this(watchlistContent, searchInstrumentModel, addInstrumentModel, PublishSubject.create())

    override val failures: Observable<Throwable> = failureSubject
}
