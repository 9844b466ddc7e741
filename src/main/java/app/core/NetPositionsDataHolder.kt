package app.core

import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The positions behind one net position: the latest positions feed data, narrowed to the selected
 * instrument. The net details screen reads it; the positions feed writes it through update.
 */
class NetPositionsDataHolder(private val component: DxMarketAppComponent) {

    private val selection = BehaviorSubject.create<Pair<String, String>>()
    private val responses = BehaviorSubject.create<PositionResponseTO>()

    /** The net position shown: its code and its instrument's symbol. */
    fun selectPosition(code: String, instrumentSymbol: String) {
        selection.onNext(code to instrumentSymbol)
    }

    fun update(response: PositionResponseTO) {
        responses.onNext(response)
    }

    fun selectedSymbol(): String? = selection.value?.second

    /** The selected instrument's positions, in feed order; emits again on each update or selection. */
    fun positions(): Observable<List<PositionTO>> =
        Observable.combineLatest(selection, responses) { (_, symbol), response ->
            response.positions.filter { it.instrument.symbol == symbol }
        }
}
