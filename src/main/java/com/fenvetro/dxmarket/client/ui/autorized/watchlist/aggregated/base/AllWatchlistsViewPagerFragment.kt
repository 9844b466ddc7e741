package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AllWatchlistModel
import app.core.UiSchedulers
import app.core.WatchlistItemBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop

/**
 * All watchlists of the account, the active one marked; a tap makes a watchlist the active one and
 * closes the selector.
 */
class AllWatchlistsViewPagerFragment(private val model: AllWatchlistModel) : Fragment() {
    private val adapter = Adapter { selected ->
        model.selectWatchlist(selected.id)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@AllWatchlistsViewPagerFragment.adapter
        }

    override fun onStart() {
        super.onStart()
        model.watchlists
            .observeOn(UiSchedulers.mainThread())
            .subscribe(adapter::submit)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    private class Adapter(private val onSelect: (WatchlistScreenData) -> Unit) : RecyclerView.Adapter<Adapter.Holder>() {
        private var items: List<WatchlistScreenData> = emptyList()

        fun submit(items: List<WatchlistScreenData>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(WatchlistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            with(holder.binding) {
                watchlistName.text = item.name
                instrumentCount.visibility = View.GONE
                dragHandle.visibility = View.GONE
                copyButton.visibility = View.GONE
                activeMark.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
                root.setOnClickListener { onSelect(item) }
            }
        }

        class Holder(val binding: WatchlistItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
