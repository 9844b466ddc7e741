/*
 * Base view model for screens whose state is Loading, Data holding a D, or Error with a title,
 * optional text and optional cause, all parcelable so a state can be written to and restored from
 * a Parcel. emitData, emitLoading and emitError replace the state through setState. data(stateFun)
 * and lastData act only on Data and otherwise report an IllegalStateException through reporter,
 * leaving the state unchanged. Flows can be collected straight into Data, and onData suspends
 * until a Data state arrives. errorI18n and reporter must be assigned before error emission or the
 * reporting paths run.
 */
package com.fenvetro.aurora.mobile.android.presentation.base.vm

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.core.ErrorI18N
import app.core.Reporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Suppress("RedundantSuspendModifier", "RemoveExplicitTypeArguments", "LiftReturnOrAssignment")
/**
 * @param D the data shown in the Data state
 * @param I the input the screen sends to the model
 * @param O the output (events) the model sends to the screen
 */
abstract class ScreenViewModel<D : ScreenViewModel.DataState, I, O>(
    initial: State<D> = State.Loading
) : StateViewModel<ScreenViewModel.State<D>, O>(initial) {

    /**
     * Starts directly in the Data state with initialData instead of Loading.
     */
    constructor(initialData: D) : this(State.Data(initialData))

    /**
     * Turns a Throwable into the title and text of an Error state; it must be assigned before
     * emitError runs.
     */
    lateinit var errorI18n: ErrorI18N

    /**
     * Receives the IllegalStateException raised when data(stateFun) or lastData runs outside the
     * Data state.
     */
    lateinit var reporter: Reporter

    // Falls back to the given state when the current state holds no data
    suspend inline fun <T> Flow<T>.collectLatestToData(state: D, crossinline map: (T, D) -> D) {
        // A Data current state is passed to map; otherwise state seeds it. For example, while
        // Loading, value v yields Data(map(v, state)), and a previous Error is likewise replaced
        // by Data.
        collectLatestToState { value, current ->
            State.Data(map(value, (current as? State.Data)?.data ?: state))
        }
    }

    /**
     * Collects [flow] into the data, as the extension form does.
     */
    @JvmName("collectLatestToDataOf")
    suspend fun <T> collectLatestToData(flow: Flow<T>, state: D, map: (T, D) -> D) =
        flow.collectLatestToData(state, map)

    inline fun emitData(state: D) {
        setState(State.Data(state))
    }

    /**
     * Same as [emitData].
     */
    fun sendData(state: D) = emitData(state)

    /**
     * Same as [emitData]; callable as a collector (`collect(::data)`).
     */
    fun data(state: D) = emitData(state)

    /**
     * Same as [emitError]; callable as an error handler (`::error`).
     */
    fun error(e: Throwable) = emitError(e)

    /**
     * Replaces the data by [stateFun] of the current data (receiver and parameter alike), as
     * [data] with a function does.
     */
    fun updateData(stateFun: D.(D) -> D) = data(stateFun)

    inline fun data(crossinline stateFun: D.(D) -> D) {
        updateState {
            // The same data is passed as receiver and argument, so stateFun may use this or it. In
            // Loading or Error the update is dropped and the old state is returned.
            when (it) {
                is State.Data -> State.Data(stateFun(it.data, it.data))
                is State.Error -> {
                    reporter.report(IllegalStateException("ViewModel is in Error state, instead of data state"))
                    it
                }
                State.Loading -> {
                    reporter.report(IllegalStateException("ViewModel is in Loading state, instead of data state"))
                    it
                }
            }
        }
    }

    inline fun emitError(e: Throwable) {
        // The result of describe is destructured into title and text, and the original throwable
        // is kept in the state as its cause.
        val (title, text) = errorI18n.describe(e)
        setState(State.Error(title, text, e))
    }

    inline fun lastData(crossinline stateFun: suspend D.(D) -> Unit) {
        // Runs stateFun on the latest data without changing the state; outside Data it only
        // reports.
        withLatestState {
            when (it) {
                is State.Data -> stateFun(it.data, it.data)
                is State.Error -> reporter.report(IllegalStateException("ViewModel is in Error state, instead of data state"))
                State.Loading -> reporter.report(IllegalStateException("ViewModel is in Loading state, instead of data state"))
            }
        }
    }

    inline fun emitLoading() {
        setState(State.Loading)
    }

    suspend inline fun onData(crossinline state: suspend (D) -> Unit) {
        // Suspends until stateFlow yields a Data state and handles only that one; later changes
        // are not observed.
        val data = stateFlow.first { it is State.Data }
        state((data as State.Data).data)
    }

    suspend inline fun onDataEmit(crossinline state: suspend (D) -> D) {
        onData {
            // The transformed data replaces the whole state, even if the state changed while state
            // was suspended.
            emitData(state(it))
        }
    }

    // region <Data types>
    interface DataState : Parcelable

    sealed class State<out T> : Parcelable {

        /**
         * A singleton. Parceling writes a marker int that createFromParcel reads back, so reads
         * stay aligned with writes and always return the same Loading object.
         */
        object Loading : State<Nothing>(), Parcelable {

            @JvmField
            val CREATOR: Parcelable.Creator<Loading> = object : Parcelable.Creator<Loading> {

                override fun createFromParcel(`in`: Parcel): Loading? {
                    `in`.readInt()
                    return Loading
                }

                override fun newArray(size: Int): Array<Loading?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

        }

        data class Data<out T : DataState>(
            var data: @UnsafeVariance T
        ) : State<T>(), Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Data<*>> = object : Parcelable.Creator<Data<*>> {

                    override fun createFromParcel(`in`: Parcel): Data<DataState> {
                        // Reads with the class loader of Data; the !! turns a null parcelable into
                        // a NullPointerException.
                        return Data(`in`.readParcelable<DataState>(Data::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<Data<*>?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(data, flags)
            }

        }

        data class Error(
            val title: CharSequence,
            val text: CharSequence? = null,
            val exception: Throwable? = null
        ) : State<Nothing>(), Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {

                    // Fields are read in the order writeToParcel writes them (title, text, then
                    // the serialized exception), and text may come back null.
                    override fun createFromParcel(`in`: Parcel): Error? = Error(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                        `in`.readSerializable() as Throwable?
                    )

                    override fun newArray(size: Int): Array<Error?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                TextUtils.writeToParcel(title, parcel, flags)
                TextUtils.writeToParcel(text, parcel, flags)
                // The exception goes through Java serialization, so writing fails if it holds a
                // field that is not serializable.
                parcel.writeSerializable(exception)
            }

        }

    }
    // endregion
}
