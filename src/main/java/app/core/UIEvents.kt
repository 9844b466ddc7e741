package app.core

/** The name the trading screens use for a UI event. */
typealias UIEvent = UiEvent

fun UiEvent.process(processor: UIEventProcessor): Boolean = accept(processor)

/** Something that takes UI events: a screen, a controller, a view holder. */
interface UIEventReceiver {
    /** True when the event was handled. */
    fun onEvent(event: UIEvent): Boolean
}

/** A screen that can be asked to close. */
interface ScreenFragment {
    fun onCloseRequest()
}

/**
 * Hands posted events to its receivers, in the order they registered, until one handles the
 * event.
 */
class EventPerformer {
    private val receivers = mutableListOf<UIEventReceiver>()

    fun register(receiver: UIEventReceiver) {
        if (receiver !in receivers) receivers += receiver
    }

    fun unregister(receiver: UIEventReceiver) {
        receivers -= receiver
    }

    fun post(event: UIEvent): Boolean = receivers.toList().any { it.onEvent(event) }
}
