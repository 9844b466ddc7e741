package com.fenvetro.dxmarket.client.ui.generic

import android.content.Context
import android.view.View
import app.core.BaseOrderEditorController

/**
 * Shows a controller's indication views (progress) while it has no data from the server yet and
 * hides them once it has.
 */
class IndicationHelper(private val context: Context?, private val provider: Provider) {

    /** Names the indication views and gives the helper. */
    interface Provider {
        fun getIndicationIds(): IntArray

        fun getIndicationHelper(): IndicationHelper
    }

    private var controller: BaseOrderEditorController? = null

    fun attach(controller: BaseOrderEditorController) {
        this.controller = controller
    }

    fun refresh() {
        val controller = controller ?: return
        val view = controller.view ?: return
        val waiting = controller.feed?.data == null
        provider.getIndicationIds().forEach { id ->
            view.findViewById<View>(id)?.visibility = if (waiting) View.VISIBLE else View.GONE
        }
    }
}
