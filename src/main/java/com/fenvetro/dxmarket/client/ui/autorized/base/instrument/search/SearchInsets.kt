package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** The list keeps clear of the keyboard and the navigation bar. */
internal fun applyWindowInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
        v.updatePadding(bottom = bottom)
        insets
    }
}
