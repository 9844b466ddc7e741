package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlin.reflect.KProperty

/*
 * The amount fields of the cash order screens: the text a field holds, typed by the user or set
 * from the order's state, and a gate that is closed while typed text waits for the state.
 */

/**
 * The text of an amount field. Typing keeps digits and one decimal point, at most [scale] decimals,
 * and reports the new text to [onValueChange]; an external update replaces it without a report.
 */
class InputState(private val onValueChange: (String) -> Unit) {
    var scale: Int? = null
    var currentValue: TextFieldValue? by mutableStateOf(null)
        private set

    val value: TextFieldValue get() = currentValue ?: TextFieldValue()

    fun update(value: TextFieldValue, external: Boolean) {
        val old = currentValue?.text ?: ""
        if (external) {
            currentValue = value
            return
        }
        val text = value.text.filter { it.isDigit() || it == '.' }
        val point = text.indexOf('.')
        val allowed = point < 0 || (text.indexOf('.', point + 1) < 0 && (scale ?: Int.MAX_VALUE).let { text.length - point - 1 <= it })
        if (!allowed || text != value.text) return
        currentValue = value
        if (text != old) onValueChange(text)
    }
}

operator fun InputState.getValue(thisRef: Any?, property: KProperty<*>): TextFieldValue = value

operator fun InputState.setValue(thisRef: Any?, property: KProperty<*>, value: TextFieldValue) = update(value, false)

fun InputState.clearSelection() {
    currentValue?.let { update(it.copy(selection = TextRange(it.text.length)), true) }
}

/** The number as a field shows it: plain digits, nothing for a value that is not a number. */
fun ClientDecimal.toInputText(): String = (this as? DecimalNumber)?.value?.stripTrailingZeros()?.toPlainString() ?: ""

/** Open unless closed; [await] returns once it is open. */
class Gate {
    private val open = MutableStateFlow(true)

    fun close() {
        open.value = false
    }

    fun open() {
        open.value = true
    }

    suspend fun await() {
        open.first { it }
    }
}

@Composable
fun expirationLabel(expiration: OrderData.Expiration): String = stringResource(
    when (expiration) {
        OrderData.Expiration.DAY -> R.string.expiration_day
        OrderData.Expiration.GTC -> R.string.expiration_gtc
        OrderData.Expiration.GTD -> R.string.expiration_gtd
        OrderData.Expiration.IOC -> R.string.expiration_ioc
        OrderData.Expiration.FOK -> R.string.expiration_fok
        else -> R.string.order_type_undefined
    }
)

@Composable
fun textRes(type: OrderData.Type): String = stringResource(
    when (type) {
        OrderData.Type.MARKET -> R.string.order_type_market
        OrderData.Type.LIMIT -> R.string.order_type_limit
        OrderData.Type.STOP -> R.string.order_type_stop
        OrderData.Type.STOP_LIMIT -> R.string.order_type_stop_limit
        OrderData.Type.TRAIL_STOP -> R.string.order_type_trail_stop
        OrderData.Type.TRAIL_STOP_LIMIT -> R.string.order_type_trail_stop_limit
        OrderData.Type.CANCEL -> R.string.order_type_cancel
        OrderData.Type.UNDEFINED -> R.string.order_type_undefined
    }
)

@Composable
fun OrderData.Type.displayText(): String = textRes(this)
