package app.core

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.flow.Flow

/** MVIKotlin's Store under the name the stores use. */
typealias Store<Intent, State, Label> = com.arkivanov.mvikotlin.core.store.Store<Intent, State, Label>

/** MVIKotlin's StoreFactory under the name the stores use. */
typealias StoreFactory = com.arkivanov.mvikotlin.core.store.StoreFactory

/** MVIKotlin's Reducer under the name the stores use. */
interface Reducer<State, in Message> : com.arkivanov.mvikotlin.core.store.Reducer<State, Message>

/** The single action that a bootstrapper dispatches to start a store. */
object Action

/** Marks a store's public contract (its intents, state and labels). */
interface Contract

/** A coroutine executor with its type parameters in the order action, intent, message, label. */
abstract class BaseExecutor<Action : Any, Intent : Any, Message : Any, Label : Any> :
    CoroutineExecutor<Intent, Action, Any, Message, Label>()

/** A store's state: nothing loaded yet, or data. */
sealed interface State<out T> {
    object Initial : State<Nothing>

    data class Data<out T>(val data: T) : State<T>

    companion object {
        /** The state before anything is loaded, under the name some stores use. */
        val Idle: State<Nothing> get() = Initial
    }
}

/** The data state under the name some stores use. */
typealias DataState<T> = State<T>

/** Applies [transform] to the data, starting from [initial] when there is none yet. */
fun <T> State<T>.transformData(initial: T, transform: T.() -> T): State<T> =
    State.Data(((this as? State.Data<T>)?.data ?: initial).transform())

/** One example item. */
data class ExampleData(val name: String) {
    /** The item's text, under the name the tick stores read. */
    val value: String get() = name
}

/** The example item under its other name. */
typealias Example = ExampleData

/** The example API (the source the example repository is built on). */
interface ExampleApi

/** Example items: one after a delay, or a stream of them. */
interface ExampleRepo {
    suspend fun fetchData(l: Long): ExampleData

    fun fetchDataFlow(l: Long): Flow<ExampleData>
}

/** The example repository under its other name. */
typealias ExampleRepository = ExampleRepo

/** Gives one example item. */
interface GetSingleExampleUseCase {
    suspend operator fun invoke(id: Long = 1000): Example
}

/** Gives a stream of example items. */
interface GetManyExamplesUseCase {
    operator fun invoke(): Flow<Example>

    fun ticks(): Flow<Example> = invoke()
}

/** The stream use case under its other name. */
typealias ManyExamplesUseCase = GetManyExamplesUseCase
