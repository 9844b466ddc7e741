package com.fenvetro.aurora.mobile.android.presentation.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.core.ViewStateProvider

/**
 * isEnabled is always false; the class holds no state. The menu draws its own toolbar, so the
 * shell gets no view, title or icons from it.
 */
internal class MenuChromeOptions : ViewStateProvider {
    override fun isEnabled(): Boolean = false

    override fun createView(context: Context): View? = null

    override fun getAlpha(context: Context): Float? = null

    override fun getDisabledIcon(context: Context): Drawable? = null

    override fun getNormalIcon(context: Context): Drawable? = null

    override fun getSelectedIcon(context: Context): Drawable? = null

    override fun getTitle(): CharSequence? = null

    override fun isChecked(): Boolean = false

    override fun isSelectable(): Boolean = false

    override fun isVisible(): Boolean = false
}
