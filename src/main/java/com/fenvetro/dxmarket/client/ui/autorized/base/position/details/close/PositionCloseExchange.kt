package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import app.core.TextValue
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import app.core.DetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeaderSource
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockContent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** What the close-position screen shows and does: the size to close, its state, confirming. */
interface PositionCloseExchange {
    fun getSizeExchange(): PositionCloseSizeExchange

    fun getState(): Observable<PositionCloseState>

    fun requestClose()

    fun getChartHeader(): DetailsChartHeaderSource

    fun getDetailsExchange(): DetailsExchange

    fun getErrorMessages(): Observable<PositionNetState>

    /** The server's answers to closes (shown under the form). */
    fun statusUpdates(): Observable<out CharSequence>

    /** The position's size, price and P/L. */
    fun blocksModel(): BlocksModel

    fun onConfirmClick() = requestClose()

    fun positionNetState(): Observable<PositionNetState> = getErrorMessages()

    fun sizeInputModel(): SizeInputModel = object : SizeInputModel {
        override fun onTextChanged(text: String) = getSizeExchange().submitInput(text)

        override fun getState(): Observable<out PositionCloseSizeExchange.NumericEditorState> = getSizeExchange().state
    }

    interface SizeInputModel {
        fun onTextChanged(text: String)

        fun getState(): Observable<out PositionCloseSizeExchange.NumericEditorState>
    }

    interface BlocksModel {
        fun getState(): Observable<MultiBlockContent>
    }

    sealed class PositionCloseState {
        object Hidden : PositionCloseState()

        object Loading : PositionCloseState()

        /** The form: the margin the close frees, the size ("5 of 10") and the last answer. */
        data class Content(val marginImpact: TextValue, val currentSize: String, val hint: String?) : PositionCloseState()
    }

    /** The last close's error, or none. */
    sealed class PositionNetState {
        object Empty : PositionNetState()

        data class Loaded(val message: StringContainer) : PositionNetState()
    }
}

/** The size to close as typed, with what the input takes. */
interface PositionCloseSizeExchange {
    val state: Observable<out NumericEditorState>

    fun submitInput(input: String)

    open class NumericEditorState(val text: String, val config: PositionCloseSizeOptions)

    class PositionCloseSizeResult(text: String, config: PositionCloseSizeOptions) : NumericEditorState(text, config)

    /** The input's info line, its input type, the position's size and the hint's string id. */
    data class PositionCloseSizeOptions(
        val info: CharSequence,
        val inputType: Int,
        val positionSize: String,
        val hint: Int,
    )
}

/** Subscribes on the main thread, where the screen's views are. */
internal fun <T : Any> Observable<T>.X(onNext: (T) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe(onNext)
