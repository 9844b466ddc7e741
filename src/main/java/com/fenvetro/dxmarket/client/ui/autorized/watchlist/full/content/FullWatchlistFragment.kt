/*
 * Shows one watchlist as a list, with a toolbar for expand/collapse, card or list mode and
 * editing, plus buttons to add an instrument or open all watchlists. onViewCreated builds the
 * toolbar and wires each click to the exchange along with an analytics event. onStart then
 * subscribes to the exchange's streams and binds the views from them. Each of those subscriptions
 * is disposed when the view lifecycle stops, so every start subscribes again. The toolbar field is
 * lateinit and is first read in onStart, so onViewCreated must have run before it.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.core.AllWatchlistsClicked
import app.core.EditWatchlistClicked
import app.core.EventBus
import app.core.ExpandAllClicked
import app.core.FullWatchlistExchange
import app.core.ScreenConfigurator
import app.core.ScreenOpened
import app.core.UiSchedulers
import app.core.FullWatchlistAdapter as WatchlistAdapter
import app.core.WatchlistToolbar
import com.fenvetro.aurora.mobile.analytics.Events
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import com.fenvetro.dxmarket.library.R
import com.fenvetro.dxmarket.library.databinding.FragmentWatchlistBinding

class FullWatchlistFragment(
    private val exchange: FullWatchlistExchange
) : Fragment(R.layout.fragment_watchlist) {
    /**
     * Created with the fragment rather than with the view, so the same adapter is attached again
     * whenever the view is rebuilt; item taps go straight to the exchange.
     */
    private val adapter = WatchlistAdapter(exchange::onItemSelected)
    private val binding by viewBinding(FragmentWatchlistBinding::bind)
    private lateinit var toolbar: WatchlistToolbar

    override fun onStart() {
        super.onStart()
        EventBus.get().trackEvent(ScreenOpened)
        // The adapter changes views, so expand and collapse states are switched to the main thread
        // before they reach it.
        exchange.expandCollapseState.observeOn(UiSchedulers.mainThread())
            .subscribe(adapter::expandCollapse)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        exchange.toolbarExchange.getState().observeOn(UiSchedulers.mainThread())
            .subscribe { toolbar.setState(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // screenData already arrives on the main thread, so no observeOn is needed here.
        exchange.screenData
            .subscribe {
                // With no items, the hint shows and the list and add button hide. With items, the
                // list shows, and the add button shows only for a PRIVATE watchlist.
                binding.addInstrumentHintContainer.visibility = if (it.items.isEmpty()) View.VISIBLE else View.GONE
                binding.watchlistView.visibility = if (it.items.isEmpty()) View.GONE else View.VISIBLE
                binding.fabAddInstrument.visibility =
                    if (it.watchlist.type != WatchlistType.PRIVATE || it.items.isEmpty()) View.GONE else View.VISIBLE
                adapter.setItems(it.items)
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // Only the watchlist part is watched, and distinctUntilChanged drops repeats, so the
        // subtitle and edit button are rebound only when the watchlist changes, not on every item
        // update.
        exchange.screenData.map { it.watchlist }.distinctUntilChanged()
            .subscribe { data ->
                binding.subtitle.setText(data.name)
                toolbar.setEditable(data.type == WatchlistType.PRIVATE)
                toolbar.editButton.setOnClickListener(null)
                // The listener captures this emission's watchlist, so edit mode always opens for
                // the watchlist most recently shown.
                toolbar.editButton.setOnClickListener {
                    exchange.toolbarExchange.openEditMode(EditMode.Edit(data))
                    EventBus.get().trackEvent(EditWatchlistClicked(data.name))
                }
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // Called after the subscriptions, once the toolbar built in onViewCreated exists.
        ScreenConfigurator.applyToolbar(this, toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.card.transitionName = getString(R.string.watchlist_transition_name)
        toolbar = WatchlistToolbar(requireContext()).apply {
            expandButton.setOnClickListener {
                exchange.toolbarExchange.expandCollapse().toggle()
                EventBus.get().trackEvent(ExpandAllClicked)
            }
            cardButton.setOnClickListener {
                exchange.toolbarExchange.showCards()
                // The analytics name is read from the subtitle, which holds the name last set by
                // the watchlist subscription in onStart.
                EventBus.get().trackEvent(
                    Events.Watchlist.Main.ModeChange(
                        binding.subtitle.text.toString(),
                        Events.Watchlist.Main.ModeChange.Mode.CARD
                    )
                )
            }
            listButton.setOnClickListener {
                exchange.toolbarExchange.showList()
                EventBus.get().trackEvent(
                    Events.Watchlist.Main.ModeChange(
                        binding.subtitle.text.toString(),
                        Events.Watchlist.Main.ModeChange.Mode.LIST
                    )
                )
            }
        }
        binding.fabAddInstrument.setOnClickListener {
            exchange.addInstrument()
            EventBus.get().trackEvent(
                Events.Watchlist.Main.InstrumentAdd(
                    binding.subtitle.text.toString(),
                    Events.Watchlist.Main.InstrumentAdd.Source.FLOATING
                )
            )
        }
        binding.card.setOnClickListener {
            exchange.showAllWatchlists()
            EventBus.get().trackEvent(AllWatchlistsClicked(binding.subtitle.text.toString()))
        }
        binding.watchlistView.layoutManager = LinearLayoutManager(requireContext())
        binding.watchlistView.adapter = adapter
        // This button sits in the empty-list hint, so the event is tagged EMPTY, while the
        // floating button above tags FLOATING.
        binding.button.setOnClickListener {
            exchange.addInstrument()
            EventBus.get().trackEvent(
                Events.Watchlist.Main.InstrumentAdd(
                    binding.subtitle.text.toString(),
                    Events.Watchlist.Main.InstrumentAdd.Source.EMPTY
                )
            )
        }
    }
}
