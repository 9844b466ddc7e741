package app.core

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.pipestone.api.util.ErrorTO

/** The answer to one request sent: the server's response, or none. */
interface OrderRequestCallback {
    fun onFailure(request: Any?)

    fun onResponse(request: Any?, response: Any?)
}

/** Sends one request of a type. */
fun interface RequestSender {
    fun send(request: Any, callback: OrderRequestCallback)
}

/** A listener of a feed that hears nothing unless a method is overridden. */
interface FeedListener : OrderEditorListener2 {
    open class Adapter : FeedListener {
        override fun onOrderFailed(feed: Feed<*>?, error: ErrorTO?) {}

        override fun onOrderSubmitted(feed: Feed<*>?) {}

        override fun onOrderAccepted(feed: Feed<*>?) {}

        override fun onOrderCancelled(feed: Feed<*>?) {}
    }
}

/** A dialog of the order editor. */
open class EditorDialogFragment : DialogFragment()

/** Hands analytics events to the app's event bus. */
class EventReporter private constructor() {
    fun report(event: Any) = EventBus.get().post(event)

    companion object {
        private val INSTANCE = EventReporter()

        @JvmStatic
        fun getInstance(): EventReporter = INSTANCE
    }
}

class CreateOrderEvent(params: Map<String, Any?>) : AnalyticsEvent("order_create", params)

class ModifyPositionEvent(params: Map<String, Any?>, instrument: String) :
    AnalyticsEvent("position_modify", params + ("instrument" to instrument))

/** Whether an item is kept. */
fun interface ItemFilter<T> {
    fun accept(context: Context, item: T): Boolean
}

object ListFilter {
    @JvmStatic
    fun <T> filter(items: List<T>, context: Context, filter: ItemFilter<T>): List<T> = items.filter { filter.accept(context, it) }
}

/** Keeps the order types the server named. */
class OrderEntryTypeFilter : ItemFilter<OrderEntryTypeTO> {
    override fun accept(context: Context, item: OrderEntryTypeTO): Boolean = item.type != OrderEntryTypeEnum.UNDEFINED
}
