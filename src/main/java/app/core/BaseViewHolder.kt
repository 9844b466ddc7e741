package app.core

import android.content.Context
import android.view.View

/** What a view holder of an order screen asks of its controller: the server's feeds and the screen's events. */
interface OrderEditorListener {
    fun feeds(): HasFeeds

    fun dispatcher(): EventPerformer
}

/**
 * One part of a controller's view: it picks out of the controller's data what it shows
 * ([toResponse]) and shows it ([bind]). Events it does not handle stay unhandled.
 */
abstract class BaseViewHolder<T>(
    val context: Context?,
    val view: View,
    private val listener: OrderEditorListener?,
) : UIEventReceiver {
    /** A holder of a list row: no controller. */
    constructor(view: View) : this(view.context, view, null)

    /** Throws when the holder was made without a controller. */
    val controller: OrderEditorListener
        get() = checkNotNull(listener) { "$this has no controller" }

    val dispatcher: EventPerformer
        get() = controller.dispatcher()

    /** The part of [result] this holder shows, or null when [result] is none of its business. */
    open fun toResponse(result: Any?): T? = null

    open fun bind(result: T?) {}

    /** Where the holder's views post their events; the list that holds it listens. */
    val eventBus = ViewEventBus()

    /** The context the holder's texts are read from. */
    fun getResourceContext(): Context = checkNotNull(context)

    fun handleData(data: Any?) {
        toResponse(data)?.let { bind(it) }
    }

    override fun onEvent(event: UIEvent): Boolean = false
}

/** Hands the events that a holder's views post to the one listener set. */
class ViewEventBus {
    var listener: ((java.util.EventObject) -> Unit)? = null

    fun post(event: java.util.EventObject) {
        listener?.invoke(event)
    }
}
