/*
 * Shows instrument search on screen: a recycler list filled from the exchange's rows, one of four
 * panels chosen by the exchange's state, and a search toolbar built around the exchange's toolbar
 * exchange. onViewCreated sets up the list, subscribes to both streams and then builds the
 * toolbar. onResume and row clicks read that toolbar later, so it must exist before either of them
 * runs. Every subscription is disposed with the view lifecycle, and user actions on rows go back
 * to the exchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseFragment
import app.core.Colors
import app.core.Dimens
import app.core.LayoutIds
import app.core.ScreenConfigurator
import app.core.SearchExchange
import app.core.SearchInstrumentAdapter
import app.core.SearchToolbar
import app.core.StringRes
import app.core.UiSchedulers
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState.ErrorState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState.LoadingState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState.NoResultsState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState.ResultsState
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.DividerDecoration
import com.fenvetro.dxmarket.library.databinding.FragmentSearchBinding

abstract class BaseSearchInstrumentFragment(private val exchange: SearchExchange) : BaseFragment(LayoutIds.FRAGMENT_SEARCH) {

    private val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)
    /**
     * The adapter is created once per fragment, so it outlives views. A click drops search field
     * focus before the exchange sees it, which needs the toolbar from setupToolbar.
     */
    private val searchInstrumentAdapter = SearchInstrumentAdapter(onClicked = {
        toolbar.searchView.clearFocus()
        exchange.onItemClicked(it)
    }, onChecked = { item, state ->
        exchange.onItemChecked(item, state)
    })

    /**
     * Replaced with a new instance every time the view is created.
     */
    private lateinit var toolbar: SearchToolbar

    /**
     * Every argument defaults to GONE, so a call that names one view hides the other three.
     */
    private fun handleVisibility(
            resultsVisibility: Int = View.GONE,
            noResultsVisibility: Int = View.GONE,
            loadingVisibility: Int = View.GONE,
            searchingVisibility: Int = View.GONE
    ) {
        binding.recyclerView.visibility = resultsVisibility
        binding.noResultsView.visibility = noResultsVisibility
        binding.loadingView.visibility = loadingVisibility
        binding.resultsView.visibility = searchingVisibility
    }

    /**
     * ResultsState shows the recycler list and ErrorState (no query) the empty prompt,
     * resultsView.
     */
    private fun apply(state: SearchInstrumentState) {
        when (state) {
            is ResultsState -> handleVisibility(resultsVisibility = View.VISIBLE)
            is NoResultsState -> handleVisibility(noResultsVisibility = View.VISIBLE)
            is LoadingState -> handleVisibility(loadingVisibility = View.VISIBLE)
            is ErrorState -> handleVisibility(searchingVisibility = View.VISIBLE)
        }
    }

    private fun setupToolbar() {
        val hint = getString(StringRes.SEARCH_INSTRUMENT_HINT)
        toolbar = SearchToolbar(requireContext(), hint, exchange.toolbarExchange)

        // distinctUntilChanged drops a repeat of the same text, so the toolbar is updated only
        // when the text differs from the previous emission.
        exchange.toolbarExchange.textChanges()
                .distinctUntilChanged()
                .subscribe(toolbar::update)
                .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        ScreenConfigurator.setToolbar(this, toolbar)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after onViewCreated has set toolbar, so the search view is shown
        // again when the user returns to the screen.
        ScreenConfigurator.showSearchView(this, toolbar.searchView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(
                    DividerDecoration.Builder(requireContext())
                            .defaults()
                            .size(Dimens.DIVIDER_SIZE, Dimens.DIVIDER_SIZE)
                            .color(ContextCompat.getColor(requireContext(), Colors.DIVIDER))
                            .build()
            )

            adapter = searchInstrumentAdapter
        }

        // The rows and states come from the connection's thread; the views take them on the main thread.
        // Subscriptions are tied to the view lifecycle, not the fragment's, so a recreated view
        // subscribes afresh and an old view stops receiving updates.
        exchange.items
                .observeOn(UiSchedulers.mainThread())
                .subscribe(searchInstrumentAdapter::update)
                .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // State switches the panels through its own subscription, so panel changes and row updates
        // arrive as separate emissions and may be out of step for a moment.
        exchange.state
                .observeOn(UiSchedulers.mainThread())
                .subscribe(::apply)
                .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        setupToolbar()
        // Insets go to the list only, after the toolbar is configured.
        applyWindowInsets(binding.recyclerView)
    }
}
