/*
 * View extensions for VISIBLE and GONE; show, hide, showIf and setVisible all end in makeVisible
 * or makeGone.
 */
package app.core

import android.view.View

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) = if (visible) makeVisible() else makeGone()

fun View.show() = makeVisible()

fun View.hide() = makeGone()

fun View.showIf(condition: Boolean) = setVisible(condition)
