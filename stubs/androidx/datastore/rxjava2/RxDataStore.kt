/*
 * Stand-in for RxDataStore of androidx.datastore:datastore-rxjava2, which no repository here serves:
 * an RxJava 2 face over a real DataStore, with only the members the app calls.
 */
package androidx.datastore.rxjava2

import androidx.datastore.core.DataStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

class RxDataStore<T : Any>(
    private val delegate: DataStore<T>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    /** The stored data: the current value first, then each change. */
    fun data(): Flowable<T> = delegate.data.asFlowable(scope.coroutineContext)

    /** Stores what [transform] makes of the current data, and gives the stored data. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> =
        rxSingle(scope.coroutineContext) { delegate.updateData { transform.apply(it).await() } }
}
