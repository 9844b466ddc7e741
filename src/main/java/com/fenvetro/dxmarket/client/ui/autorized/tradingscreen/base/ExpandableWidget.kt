package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base

import android.os.Bundle
import android.view.View
import app.core.BaseFragment
import app.core.ExpandCollapseExchange
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A trading screen widget with a header that expands and collapses its body. Subclasses hand over
 * the button, header and body before super.onViewCreated; a tap on the header toggles the state kept
 * in the exchange, and each change after the first calls onExpanded/onExpand or onCollapsed/onCollapse.
 */
abstract class ExpandableWidget(layoutId: Int, private val expandCollapse: ExpandCollapseExchange) : BaseFragment(layoutId) {
    private var button: View? = null
    private var header: View? = null
    private var body: View? = null
    private var shown: Boolean? = null

    fun bindExpandCollapseButton(view: View) { button = view }
    fun setExpandCollapseButton(view: View) = bindExpandCollapseButton(view)
    fun bindHeader(view: View) { header = view }
    fun setHeaderView(view: View) = bindHeader(view)
    fun setHeader(view: View) = bindHeader(view)
    fun bindBody(view: View) { body = view }
    fun setBodyView(view: View) = bindBody(view)
    fun setBody(view: View) = bindBody(view)

    open fun onExpanded() = Unit
    open fun onCollapsed() = Unit
    open fun onExpand() = Unit
    open fun onCollapse() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shown = null
        header?.setOnClickListener { expandCollapse.toggle() }
    }

    override fun onStart() {
        super.onStart()
        expandCollapse.expanded.observeOn(AndroidSchedulers.mainThread()).subscribe { expanded ->
            body?.visibility = if (expanded) View.VISIBLE else View.GONE
            button?.rotation = if (expanded) 0f else 180f
            val previous = shown
            shown = expanded
            if (previous != null && previous != expanded) {
                if (expanded) { onExpanded(); onExpand() } else { onCollapsed(); onCollapse() }
            }
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
