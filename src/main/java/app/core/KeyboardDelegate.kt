package app.core

import android.view.View

/** Soft keyboard handling of the host screen. */
interface KeyboardDelegate {
    /** Binds the keyboard to the window of [view], closing it if it is open. */
    fun attachTo(view: View)
}
