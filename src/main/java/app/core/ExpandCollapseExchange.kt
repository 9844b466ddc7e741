package app.core

import io.reactivex.subjects.BehaviorSubject

/** Whether a trading screen widget shows its body; it starts expanded. */
interface ExpandCollapseExchange {
    val expanded: io.reactivex.Observable<Boolean>

    fun toggle()
}

class ExpandCollapseExchangeImpl : ExpandCollapseExchange {
    private val subject = BehaviorSubject.createDefault(true)

    override val expanded: io.reactivex.Observable<Boolean> = subject.distinctUntilChanged()

    override fun toggle() = subject.onNext(!subject.value!!)
}
