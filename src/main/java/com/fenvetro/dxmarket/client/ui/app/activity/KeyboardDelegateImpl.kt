package com.fenvetro.dxmarket.client.ui.app.activity

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.core.KeyboardDelegate

/**
 * The window is resized for the keyboard, so the bottom of a screen stays reachable while typing.
 * A keyboard left open by one screen is closed when another is attached.
 */
class KeyboardDelegateImpl(window: Window) : KeyboardDelegate {

    init {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun attachTo(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
