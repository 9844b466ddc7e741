package com.fenvetro.dxmarket.client.ui.misc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout

/**
 * A layout that shows its content only while expanded. [updateExpansion] asks its [Listener]
 * whether it is; the [DEFAULT_LISTENER] expands it while the switch just before it is on.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface Listener {
        fun isExpanded(layout: ExpandableLayout): Boolean
    }

    /** Told when the layout opens or closes. */
    interface AnimationCallback {
        fun onExpansionChanged(layout: ExpandableLayout, expanded: Boolean) {}
    }

    private var listener: Listener = DEFAULT_LISTENER
    private var animationCallback: AnimationCallback? = null

    var isExpanded: Boolean = false
        private set

    fun setListener(listener: Listener) {
        this.listener = listener
        updateExpansion()
    }

    fun setAnimationCallback(callback: AnimationCallback?) {
        animationCallback = callback
    }

    fun updateExpansion() {
        val expanded = listener.isExpanded(this)
        visibility = if (expanded) View.VISIBLE else View.GONE
        if (expanded != isExpanded) {
            isExpanded = expanded
            animationCallback?.onExpansionChanged(this, expanded)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_LISTENER = Listener { layout ->
            val parent = layout.parent as? ViewGroup
            val index = parent?.indexOfChild(layout) ?: -1
            (if (index > 0) parent?.getChildAt(index - 1) else null).let { it is CompoundButton && it.isChecked }
        }
    }
}
