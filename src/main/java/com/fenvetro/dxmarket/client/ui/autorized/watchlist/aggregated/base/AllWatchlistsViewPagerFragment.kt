package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AllWatchlistModel
import app.core.R
import app.core.UiSchedulers
import app.core.WatchlistItemBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope

/**
 * The watchlists of the account: the private ones in their own flow (create, rename, duplicate,
 * delete, reorder), below them the public ones, the active one marked; a tap on a public watchlist
 * makes it the active one and closes the selector.
 */
class AllWatchlistsViewPagerFragment(
    private val model: AllWatchlistModel,
    private val privateFlow: PrivateWatchlistsFlowScope.InitialData,
) : Fragment() {
    private val adapter = Adapter { selected ->
        model.selectWatchlist(selected.id)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == PrivateWatchlistsFlowCoordinator::class.java.name) PrivateWatchlistsFlowCoordinator(privateFlow)
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FragmentContainerView(inflater.context).apply { id = R.id.privateWatchlistsContainer },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = this@AllWatchlistsViewPagerFragment.adapter
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.privateWatchlistsContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.privateWatchlistsContainer, PrivateWatchlistsFlowCoordinator(privateFlow))
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        model.watchlists
            .map { list -> list.filter { it.type == WatchlistType.PUBLIC } }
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
