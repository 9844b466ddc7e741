/*
 * A preference row that adds an info widget to the standard layout and keeps a reference to that
 * widget's text view each time the row is bound.
 */
package com.fenvetro.dxmarket.client.ui.misc.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.core.LayoutIds
import app.core.ViewIds

class PreferenceWithInfo(
    context: Context,
    attrs: AttributeSet?
) : Preference(context, attrs) {

    private var infoView: TextView? = null

    init {
        // Set in init so the widget layout is already in place when the row is first inflated.
        widgetLayoutResource = LayoutIds.infoWidget
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Looked up again on every bind, because the list may hand this preference a different
        // recycled holder.
        infoView = holder.findViewById(ViewIds.infoText) as TextView
    }
}
