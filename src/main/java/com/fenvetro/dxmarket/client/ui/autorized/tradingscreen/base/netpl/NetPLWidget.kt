/*
 * Binds a position net header to the exchange's state stream. The close listener is set once when
 * the view is created, and the subscription made in onStart is disposed through the view
 * lifecycle.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netpl

import android.os.Bundle
import android.view.View
import app.core.BaseFragment
import app.core.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderView
import io.reactivex.android.schedulers.AndroidSchedulers

/** The trading screen's net P/L of the instrument's positions, with close-all when the exchange allows it. */
class NetPLWidget(private val exchange: PositionNetHeaderExchange) : BaseFragment(R.layout.widget_net_pl_fragment) {
    /**
     * The header is looked up on every access through requireView, which throws before the view is
     * created or after it is destroyed.
     */
    private val header get() = requireView().findViewById<PositionNetHeaderView>(R.id.netPlHeader)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header.setCloseListener { exchange.onCloseClick() }
    }

    override fun onStart() {
        super.onStart()
        exchange.state.observeOn(AndroidSchedulers.mainThread())
            .subscribe { header.bindState(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
