package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** A stream of events a screen observes. */
typealias EventStream<T> = Observable<T>

/** The indication a flow shows while it waits for its first data: a progress indicator. */
enum class IndicationDefaults(val value: IndicationEvent) {
    Default(IndicationEvent.Show(IndicationType("", true))),
}

/** The main screen's toolbar as a screen leaves it: shown, with no title or icon of its own. */
open class DefaultToolbarConfiguration : ViewStateProvider {
    override fun createView(context: Context): View? = null
    override fun getAlpha(context: Context): Float? = null
    override fun getDisabledIcon(context: Context): Drawable? = null
    override fun getNormalIcon(context: Context): Drawable? = null
    override fun getSelectedIcon(context: Context): Drawable? = null
    override fun getTitle(): CharSequence? = null
    override fun isChecked(): Boolean = false
    override fun isEnabled(): Boolean = true
    override fun isSelectable(): Boolean = false
    override fun isVisible(): Boolean = true
}

/** Takes one event of a child flow. */
fun interface EventCallback<T> {
    fun onEvent(event: T)
}

object UiSchedulers {
    fun mainThread(): io.reactivex.Scheduler = AndroidSchedulers.mainThread()
}

typealias SchedulerProvider = UiSchedulers
