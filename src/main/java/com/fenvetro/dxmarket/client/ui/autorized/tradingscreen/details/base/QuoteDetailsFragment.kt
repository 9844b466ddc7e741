/*
 * Fragment for the quote details screen that drives its toolbar and trading resources from the
 * injected dependencies. Each start unlocks orientation, builds a fresh toolbar whose listeners,
 * one-click binding and presenter state subscription are collected into one bag tied to the view
 * lifecycle, and registers the scroll view. Each stop locks portrait and resets the toolbar, while
 * the trading resources are closed only on destroy.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView
import app.core.BaseFragment
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.core.DisposableUtils
import app.core.ActionDisposable
import io.reactivex.disposables.Disposable
import app.core.LayoutIds
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import app.core.QuoteDetailsDependencies
import app.core.ScreenConfigurator
import app.core.ViewIds
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.bind
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar

@StabilityInferred(parameters = 0)
class QuoteDetailsFragment(
    private val exchange: QuoteDetailsDependencies,
) : BaseFragment(LayoutIds.QUOTE_DETAILS) {

    override fun onDestroy() {
        // Closed here rather than in onStop because every onStart rebinds the one-click view to
        // these same resources.
        exchange.tradingResources().close()
        super.onDestroy()
    }

    override fun onStart() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // A new toolbar is built on every start, so its bag must be released on the view lifecycle
        // to keep listeners and subscriptions from piling up.
        setupToolbar().disposeOnStop(viewLifecycleOwner.lifecycle)
        // The view can be null here, in which case null is passed on.
        setScrollView(view?.findViewById<NestedScrollView>(ViewIds.SCROLL_VIEW))
        super.onStart()
    }

    override fun onStop() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onStop()
        ScreenConfigurator.resetToolbar(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the current orientation once per view creation.
        exchange.presenter().onOrientationChanged(requireActivity().resources.configuration.orientation)
    }

    private fun setupToolbar(): Disposable {
        val bag = DisposableBag()
        val toolbar = QuoteDetailsToolbar(requireContext()) { exchange.presenter().onBack() }
        toolbar.backButton().setOnClickListener(this::onBackClick)
        // Detach the back click listener when the bag is disposed
        DisposableUtils.addTo(ActionDisposable { toolbar.backButton().setOnClickListener(null) }, bag)
        toolbar.closeButton().setOnClickListener { exchange.presenter().onClose() }
        val oneClickView: OneClickTradingView? = toolbar.oneClickTradingView()
        if (oneClickView != null) {
            // bind can return null, and only a non-null binding is added to the bag.
            val binding = oneClickView.bind(exchange.tradingResources())
            if (binding != null) {
                DisposableUtils.addTo(binding, bag)
            }
        }
        // State is observed on the main thread because toolbar.update changes views.
        val subscription = exchange
            .presenter()
            .state
            .observeOn(MainScheduler.mainThread())
            .subscribe { toolbar.update(it) }
        DisposableUtils.addTo(subscription, bag)
        ScreenConfigurator.setToolbar(this, toolbar)
        // Disposing this bag clears the back listener, the binding and the subscription, but the
        // close listener stays set.
        return bag
    }

    private fun onBackClick(view: View) {
        exchange.presenter().onBack()
    }
}
