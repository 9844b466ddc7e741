package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorActions
import com.fenvetro.dxmarket.client.transport.ordereditor.PositionNetHeaderExchange.PositionNetState
import com.fenvetro.dxmarket.client.transport.chart.MiniChartData
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.message.MessageTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.dxmarket.client.transport.ordereditor.MessageData
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList

/** Texts of the order editor's errors. */
interface StringProvider {
    fun messageFor(error: ErrorTO): CharSequence = error.message.orEmpty()

    /** Titles and labels of an order's stop: [full] gives the long title. */
    fun stopTitle(full: Boolean): String = if (full) "Stop loss" else "SL"

    fun alternateStopTitle(full: Boolean): String = if (full) "Protective stop" else "PS"

    fun stopLabel(): String = "Stop"

    fun alternateStopLabel(): String = "Protective stop"
}

/** Shows the instrument's lot size message as plain text. */
interface LotSizeFormatter {
    fun formatLotSize(message: MessageData): CharSequence = message.message
}

/** The editor's settings of the lot size text. */
class EditorParamsHolder : LotSizeFormatter

/** An order the server answered for an editor: the editor's id and how it went. */
class Order(val editorId: String, val result: Result) {
    class Result(val errorMessage: CharSequence, val successMessage: String) {
        fun hasError(): Boolean = errorMessage.isNotEmpty()
    }
}

/** The margin the order as entered takes, as the server computed it. */
class MarginOrder(val marginString: String)

/** What an order editor's model tells: answers to orders, margins, model and order changes. */
abstract class OrderListener {
    open fun onOrder(order: Order) {}

    open fun onMarginOrder(order: MarginOrder) {}

    open fun onOrderContext(model: OrderContext) {}

    open fun onModelChanged(model: OrderEditorModel) {}

    open fun onOrderChanged(order: OrderData) {}
}

/** The order being entered in an editor. */
abstract class OrderData {
    /** The step the size moves in ("1000", "0.01"). */
    abstract fun sizeIncrement(): String

    abstract fun isValid(): Boolean
}

/**
 * The order that closes a position, fully or in part: the size to close, the server's limits of
 * it and its answer to the size.
 */
class CloseOrderData(
    private val position: PositionTO,
    private val sizePattern: Regex,
    private val errors: StringProvider,
) : OrderData() {
    /** The size to close as entered; empty closes the whole position (sent as no quantity). */
    var size: String = ""
        private set

    var limits: SizedOrderValidationParamsTO = SizedOrderValidationParamsTO()

    /** The server's verdict on the size, EMPTY when it may be sent. */
    var error: ErrorTO = ErrorTO.EMPTY

    var marginString: String = "0"

    /** Takes [text] as the size when it is a number the editor accepts. */
    fun trySetSize(text: String): Boolean {
        if (!sizePattern.matches(text)) return false
        // The server's verdict was on the size before; the new one is asked of it anew.
        if (text != size) error = ErrorTO.EMPTY
        size = text
        return true
    }

    fun quantity(): Long = if (size.isEmpty()) Decimal.absEncoded(position.quantity) else Decimal.parse(size)

    override fun sizeIncrement(): String = if (limits.quantityStep == 0L) "1" else Decimal.format(limits.quantityStep)

    override fun isValid(): Boolean = error == ErrorTO.EMPTY && (size.isEmpty() || Decimal.signum(quantity()) > 0)

    fun errorText(): CharSequence = errors.messageFor(error)

    /** The close request of the size; [issue] marks it as the one to carry out. */
    fun buildOrder(issue: Boolean): OrderEditorRequest = OrderEditorRequest().also {
        it.context = OrderEditorContextTO().apply {
            action = OrderEditorActionEnum.CLOSE_POSITION.name
            symbol = position.instrument.symbol
            accountKey = position.accountKey
            positionCode = position.code
        }
        it.template = OrderTemplateTO().apply {
            entryType = OrderEntryTypeTO().apply { type = OrderEntryTypeEnum.CLOSE_POSITION }
            quantity = quantity()
        }
        it.issue = issue
    }
}

/** The editor's model: the instrument, its settings, the order and its details. */
class EditorModel(
    val position: PositionTO,
    val orderData: CloseOrderData,
) {
    val instrument: InstrumentTO get() = position.instrument
    var instrumentSettings = InstrumentSettings()
    val details = OrderDetails()
}

class InstrumentSettings(val lotSizeMessage: MessageTO = MessageTO())

class OrderDetails(val comment: String = "")

/** Makes the editor models of the order screens. */
class OrderEditorModelFactory(
    private val orderDataFactory: OrderEntryProvider,
    private val fullErrors: StringProvider,
    private val shortErrors: StringProvider,
) {
    /** A model that closes [position]; sizes take up to 8 fraction digits. */
    fun newModelForModifyPosition(position: PositionTO): EditorModel =
        EditorModel(position, CloseOrderData(position, Regex(orderDataFactory.getEntryLabel(8)), fullErrors))
}

/** An order editor's model: what it shows, and sending its order. */
interface OrderEditorModel {
    val lotSizeString: CharSequence

    fun params(): OrderEditorParams

    fun submit(): Observable<*>

    fun changePositionSize(positionSize: String): Boolean

    fun orderData(): OrderData = params().model.orderData
}

/** What the close-position screen reads of its editor. */
interface PositionCloseModel {
    val positions: Observable<Position>
    val settings: Observable<MiniChartData>

    fun positionData(): Observable<Position> = positions

    fun getAccountStream(): Stream<AccountData>

    fun addListener(listener: OrderListener)

    fun removeListener(listener: OrderListener)

    /** Closes the position with the entered size; emits how the close goes. */
    fun getCloseActions(): Stream<com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorEvents.Event>

    /** Starts asking the server about the order as entered. */
    fun requestRefresh()

    fun dispose()

    fun matches(order: Order): Boolean

    fun isOwnOrder(order: OrderData): Boolean

    fun updateSize(size: String)

    fun sizeLabel(): CharSequence
}

typealias PositionCloseOrderEditorModel = PositionCloseModel

/**
 * The editor model over the server's editor feed: each answer updates the order's limits, verdict
 * and margin and is told to the listeners; the close goes out as the editor action.
 */
abstract class BaseOrderEditorModel(
    private val orderEditorObservables: OrderEditorObservables,
) : PositionCloseModel, OrderEditorModel {
    private val listeners = CopyOnWriteArrayList<OrderListener>()
    private var feedSubscription: Disposable? = null

    private val position: PositionTO get() = params().model.position
    private val editorId: String get() = params().model.orderData.buildOrder(false).context.editorId

    override val positions: Observable<Position> by lazy {
        orderEditorObservables.positionObservable(position.accountKey.id, position.instrument.symbol, position.code)
    }

    override val settings: Observable<MiniChartData> by lazy {
        orderEditorObservables.miniChartObservable(params().action.name, position.instrument.symbol).map { MiniChartData(it.quote, it.chart) }
    }

    override fun getAccountStream(): Stream<AccountData> = orderEditorObservables.accountObservable(position.accountKey.id)

    override fun addListener(listener: OrderListener) {
        listeners += listener
    }

    override fun removeListener(listener: OrderListener) {
        listeners -= listener
    }

    override fun requestRefresh() {
        if (feedSubscription == null) {
            feedSubscription = params().orderObservable.subscribe(::onResponse)
        }
        sendForValidation()
    }

    override fun dispose() {
        feedSubscription?.dispose()
        feedSubscription = null
    }

    override fun matches(order: Order): Boolean = order.editorId == editorId

    override fun isOwnOrder(order: OrderData): Boolean = order === params().model.orderData

    /** Asks the server about a size once: the answers to it (each feeding the size back here) ask nothing again. */
    override fun updateSize(size: String) {
        if (size != params().model.orderData.size && changePositionSize(size)) sendForValidation()
    }

    override fun sizeLabel(): CharSequence = lotSizeString

    override fun getCloseActions(): Stream<com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorEvents.Event> =
        submit().map { result ->
            val data = params().model.orderData
            when (result) {
                PositionNetState.Success -> tell(Order(editorId, Order.Result("", "Position closed")))
                is PositionNetState.Loaded -> tell(Order(editorId, Order.Result(result.message.resObj ?: "", "")))
                is OrderEditorActions.Error.Message -> tell(Order(editorId, Order.Result(result.message.resObj ?: data.errorText(), "")))
                else -> {}
            }
            if (result == PositionNetState.Success) {
                com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorEvents.Event.Refreshed
            } else {
                com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorEvents.Event.Submitted
            }
        }

    private fun sendForValidation() {
        orderEditorObservables.getOrderFeed(params().action.name, position.instrument.symbol)
            .setRequest(params().model.orderData.buildOrder(false))
    }

    private fun tell(order: Order) = listeners.forEach { it.onOrder(order) }

    private fun onResponse(response: OrderEditorResponse) {
        val data = params().model.orderData
        (response.orderEditor.validationParams as? SizedOrderValidationParamsTO)?.let { data.limits = it }
        // An error is known by its code; the answer's own error comes before the validation's.
        data.error = listOf(response.error, response.validationDetails.error).firstOrNull { !it.code.isNullOrEmpty() } ?: ErrorTO.EMPTY
        data.marginString = Decimal.format(response.issueDetails.margin)
        listeners.forEach {
            it.onModelChanged(this)
            it.onOrderChanged(data)
            it.onMarginOrder(MarginOrder(data.marginString))
        }
    }
}

/** A position's details: the position and its account. */
interface DetailsExchange {
    val position: Stream<Position>
    val account: Stream<AccountData>
}

class DetailsExchangeImpl(
    override val position: Stream<Position>,
    override val account: Stream<AccountData>,
    private val resources: android.content.res.Resources,
) : DetailsExchange
