package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The positions behind one net position: the positions feed of the app's server connection,
 * narrowed to the selected instrument.
 */
class NetPositionsDataHolder(private val component: DxMarketAppComponent) {

    private val selection = BehaviorSubject.create<Pair<String, String>>()

    /** The feed's data, its latest first; the feed's request is sent on first use. */
    private val responses: Observable<PositionResponseTO> by lazy {
        val feed = (component as HasAppScope).getAppScope().b().b().getFeed<Any>(ChartFeedKeys.POSITIONS)
        if (feed.currentRequest() == null) feed.setRequest(PositionsRequestTO())
        val updates: Observable<Any> = feed.asDataObservable()
        (feed.data?.let { updates.startWith(it) } ?: updates).ofType(PositionResponseTO::class.java)
    }

    /** The net position shown: its code and its instrument's symbol. */
    fun selectPosition(code: String, instrumentSymbol: String) {
        selection.onNext(code to instrumentSymbol)
    }

    fun selectedSymbol(): String? = selection.value?.second

    /** The selected instrument's positions, in feed order; emits again on each update or selection. */
    fun positions(): Observable<List<PositionTO>> =
        Observable.combineLatest(selection, responses) { (_, symbol), response ->
            response.positions.filter { it.instrument.symbol == symbol }
        }
}
