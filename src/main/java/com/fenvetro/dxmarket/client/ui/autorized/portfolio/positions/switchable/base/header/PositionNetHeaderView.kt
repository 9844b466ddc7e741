/*
 * Custom header view that inflates position_net_header into itself and shows a title, a formatted
 * net P/L amount and a close button. It holds no subscription of its own: the caller feeds states
 * through bindState, which routes Empty and Loaded to their binders, and wires the close action
 * separately through setCloseListener. Empty always hides the button, while Loaded shows it only
 * when the state is closable.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange.PositionNetState
import app.core.R
import common.SpanTextBuilder
import common.amountText
import common.gone
import common.setStyledText
import common.visible

class PositionNetHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun bindEmpty(state: PositionNetState.Empty) {
        // The title is rebuilt from resources on every bind rather than cached.
        titleView.text = getTitleText()
        amountView.setStyledText(amountText(state.value))
        closeButton.gone()
    }

    fun bindLoaded(state: PositionNetState.Loaded) {
        titleView.text = getTitleText()
        amountView.setStyledText(amountText(state.value))
        if (state.isClosable) {
            closeButton.visible()
        } else {
            closeButton.gone()
        }
    }

    fun bindState(state: PositionNetState) {
        when (state) {
            is PositionNetState.Empty -> bindEmpty(state)
            is PositionNetState.Loaded -> bindLoaded(state)
        }
    }

    fun setCloseListener(listener: () -> Unit) {
        // Each call replaces the previous click listener, so only the latest one fires.
        closeButton.setOnClickListener { listener() }
    }

    fun getTitleText(): CharSequence {
        val string = resources.getString(R.string.net_pl_title)
        return SpanTextBuilder.from(string).span("&", 14, true).result
    }

    /**
     * These are assigned in init, which runs during construction, so they are set before any bind
     * method can be called.
     */
    private val titleView: TextView
    private val amountView: TextView
    private val closeButton: Button

    init {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children; each !! throws if the layout lacks that id.
        val view = LayoutInflater.from(context).inflate(R.layout.position_net_header, this, true)
        titleView = view.findViewById(R.id.net_pl_title)!!
        amountView = view.findViewById(R.id.net_pl_value)!!
        closeButton = view.findViewById(R.id.close_button)!!
    }
}
