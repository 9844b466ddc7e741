/*
 * Ties MVI stores to Android view models. StoreViewModel starts its store when constructed, reads
 * state and labels from it as flows, forwards intents to it, and disposes it in onCleared, so the
 * store lives as long as the view model. The three subclasses only fix the type parameters.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.feature.example.ExampleContract
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleStore
import com.fenvetro.aurora.mobile.feature.exampletwo.ExampleStoreTwo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs one store for as long as the view model lives: started when made, disposed when cleared.
 */
abstract class StoreViewModel<in Intent : Any, out S : Any, out Label : Any>(
    private val store: Store<Intent, S, Label>,
) : ViewModel() {
    init {
        store.init()
    }

    /**
     * Because this is a getter, every access reads store.stateFlow again and keeps nothing in a
     * field.
     */
    val state: StateFlow<S> get() = store.stateFlow

    val labels: Flow<Label> get() = store.labels

    fun accept(intent: Intent) = store.accept(intent)

    override fun onCleared() = store.dispose()
}

/**
 * The contract is cast to a Store with these type arguments. The generic arguments are not
 * checked, and a contract that is not a Store fails with ClassCastException at construction.
 */
@Suppress("UNCHECKED_CAST")
class ExampleViewModel(store: ExampleContract) :
    StoreViewModel<ExampleContract.ExampleEvent, State<ExampleContract.ExampleData>, ExampleContract.ExampleEffect>(
        store as Store<ExampleContract.ExampleEvent, State<ExampleContract.ExampleData>, ExampleContract.ExampleEffect>
    )

class ExampleStoreViewModel(store: ExampleStore) :
    StoreViewModel<ExampleStore.ExampleIntent, State<ExampleStore.ExampleState>, ExampleStore.Label>(store)

class ExampleStoreTwoViewModel(store: ExampleStoreTwo) :
    StoreViewModel<ExampleStoreTwo.Intent, State<ExampleStoreTwo.Data>, ExampleStoreTwo.Label>(store)
