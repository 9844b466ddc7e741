package app.core

import android.view.View

/** Takes events one at a time. */
fun interface EventConsumer<T> {
    fun accept(event: T)
}

/** What an indication shows: a message, with a progress indicator beside it or not. */
data class IndicationType(val message: CharSequence, val showIndicator: Boolean)

/** Asks an indication view to show or to hide [indicationType]. */
sealed class IndicationEvent {
    abstract val indicationType: IndicationType

    data class Show(override val indicationType: IndicationType) : IndicationEvent()

    data class Hide(override val indicationType: IndicationType) : IndicationEvent()
}

/** A view that shows and hides indications. */
interface IndicationView {
    fun show(indicationType: IndicationType)

    fun hide(indicationType: IndicationType)
}

object IndicationViews {
    /** A consumer that hands each event to [view] as a show or a hide. */
    fun eventConsumer(view: IndicationView): EventConsumer<IndicationEvent> = EventConsumer { event ->
        when (event) {
            is IndicationEvent.Show -> view.show(event.indicationType)
            is IndicationEvent.Hide -> view.hide(event.indicationType)
        }
    }
}

object VisibilityUtils {
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
