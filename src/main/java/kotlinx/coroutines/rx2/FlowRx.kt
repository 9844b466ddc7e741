@file:JvmName("FlowRxShortNames")

package kotlinx.coroutines.rx2

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

/** kotlinx-coroutines-rx2's Flow.asObservable under its short name, as an Observable. */
fun <T : Any> Flow<T>.e(): Observable<T> = asObservable()
