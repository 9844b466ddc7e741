package core

import com.fenvetro.dxmarket.client.transport.oneclick.InputData
import com.fenvetro.dxmarket.client.transport.oneclick.Quotes
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/** The one-click model's news as states: the quantity input, availability, an order on its way, the quotes. */
interface OneClickObservables {
    val orderState: StateSubject<InputData>
    val available: StateSubject<Boolean>
    val loading: StateSubject<Boolean>
    val quotes: StateSubject<Quotes>

    fun detach()
}

/** A state: its latest value, told again to each new subscriber. */
class StateSubject<T : Any> private constructor(private val subject: BehaviorSubject<T>) : Observable<T>() {
    val value: T?
        get() = subject.value

    fun onNext(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    companion object {
        fun <T : Any> createDefault(value: T) = StateSubject(BehaviorSubject.createDefault(value))

        fun <T : Any> create() = StateSubject(BehaviorSubject.create<T>())
    }
}

fun QuoteTO.convert(): Quotes = Quotes(bid, ask, instrument.precision)
