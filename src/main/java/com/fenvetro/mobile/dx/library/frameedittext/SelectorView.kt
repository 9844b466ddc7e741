/*
 * Inflates one layout into this FrameLayout and exposes its info label, value label and icon.
 * These are styled once from attributes at construction and afterwards only through the exposed
 * views.
 */
package com.fenvetro.mobile.dx.library.frameedittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.R

class SelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.selectorViewStyle) : FrameLayout(context, attrs, defStyleAttr) {

    private val root: View
    val info: TextView
    val value: TextView
    val icon: ImageView

    /**
     * The JVM name avoids a clash with the getter generated for the value property.
     */
    @JvmName("valueView")
    fun getValue(): TextView = value

    init {
        // The lookups are asserted non-null, so construction fails if the layout lacks any of the
        // three ids.
        root = LayoutInflater.from(context).inflate(R.layout.selector_view, this)
        info = root.findViewById<TextView>(R.id.info)!!
        value = root.findViewById<TextView>(R.id.value)!!
        icon = root.findViewById<ImageView>(R.id.icon)!!

        readAttributes(attrs, defStyleAttr)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Absent attributes give null drawables (no background or icon), null texts and colors of
        // -1. The array is recycled before returning.
        val styleArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SelectorView, defStyleAttr, 0)

        value.background = styleArray.getDrawable(R.styleable.SelectorView_valueBackground)
        value.setTextColor(styleArray.getColor(R.styleable.SelectorView_valueTextColor, -1))
        value.text = styleArray.getText(R.styleable.SelectorView_value)

        info.text = styleArray.getText(R.styleable.SelectorView_info)
        info.setTextColor(styleArray.getColor(R.styleable.SelectorView_infoTextColor, -1))

        icon.setImageDrawable(styleArray.getDrawable(R.styleable.SelectorView_icon))

        styleArray.recycle()
    }
}
