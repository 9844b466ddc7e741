package com.fenvetro.aurora.mobile.android.presentation.base.vm

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.core.ErrorI18n
import app.core.Reporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Suppress("RedundantSuspendModifier", "RemoveExplicitTypeArguments", "LiftReturnOrAssignment")
abstract class ScreenViewModel(
    initial: State<DataState> = State.Loading
) : StateViewModel<ScreenViewModel.DataState>(initial) {

    /**
     * Starts the screen with data instead of the default Loading state.
     */
    constructor(initial: DataState) : this(State.Data(initial))

    lateinit var errorI18n: ErrorI18n

    lateinit var reporter: Reporter

    // Falls back to the given state when the current state holds no data
    suspend inline fun <T> Flow<T>.collectLatestToData(state: DataState, crossinline map: (T, DataState) -> DataState) {
        collectLatestToState { value, current ->
            State.Data(map(value, (current as? State.Data)?.data ?: state))
        }
    }

    inline fun emitData(state: DataState) {
        setState(State.Data(state))
    }

    /**
     * Applies stateFun only in Data state; in Error or Loading the state stays as it is and the
     * mismatch is sent to reporter, which must be set by then.
     */
    inline fun data(crossinline stateFun: (DataState) -> DataState) {
        updateState {
            when (it) {
                is State.Data -> State.Data(stateFun(it.data))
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

    /**
     * errorI18n must be set before the first error, or the lateinit access throws.
     */
    inline fun emitError(e: Throwable) {
        val (title, text) = errorI18n.map(e)
        setState(State.Error(title, text, e))
    }

    /**
     * Runs stateFun only when the latest state is Data; otherwise it only reports, so the action
     * is dropped.
     */
    inline fun lastData(crossinline stateFun: suspend (DataState) -> Unit) {
        withLatestState {
            when (it) {
                is State.Data -> stateFun(it.data)
                is State.Error -> reporter.report(IllegalStateException("ViewModel is in Error state, instead of data state"))
                State.Loading -> reporter.report(IllegalStateException("ViewModel is in Loading state, instead of data state"))
            }
        }
    }

    inline fun emitLoading() {
        setState(State.Loading)
    }

    /**
     * Suspends until the first Data state; if the flow completes without one, first throws
     * NoSuchElementException.
     */
    suspend inline fun onData(crossinline state: suspend (DataState) -> Unit) {
        val data = collect<State<DataState>>().first { it is State.Data }
        state((data as State.Data).data)
    }

    suspend inline fun onDataEmit(crossinline state: suspend (DataState) -> DataState) {
        onData {
            emitData(state(it))
        }
    }

    // region <Data types>
    interface DataState : Parcelable

    sealed class State<out T> : Parcelable {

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

            /**
             * Writes a placeholder int so the parcel holds some data for Loading; createFromParcel
             * reads it back before returning the singleton, keeping reads and writes in step.
             */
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
                        // The !! throws if the parcel holds a null payload, so Data always carries
                        // a non-null DataState.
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

                    // Reads in the same order writeToParcel wrote: title, text, exception.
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

            /**
             * Write order must match the read order in createFromParcel: title, text, then
             * exception.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                TextUtils.writeToParcel(title, parcel, flags)
                TextUtils.writeToParcel(text, parcel, flags)
                parcel.writeSerializable(exception)
            }

        }

    }
    // endregion
}
