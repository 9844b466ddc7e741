package com.fenvetro.aurora.mobile.android.presentation.menu

import app.core.ViewStateProvider

/**
 * isEnabled is always false; the class holds no state.
 */
internal class MenuChromeOptions : ViewStateProvider {
    override val isEnabled: Boolean
        get() = false
}
