@file:JvmName("FlowRxShortNames")

package kotlinx.coroutines.rx2

import app.core.na2
import kotlinx.coroutines.flow.Flow

/** kotlinx-coroutines-rx2's Flow.asObservable under its short name, as an na2. */
fun <T : Any> Flow<T>.e(): na2<T> = na2.wrap(asObservable())
