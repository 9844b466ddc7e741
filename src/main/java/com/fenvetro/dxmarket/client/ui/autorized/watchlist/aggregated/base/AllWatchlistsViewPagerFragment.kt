/*
 * Shows the private watchlists flow in a child fragment above a RecyclerView of public watchlists.
 * A PublicWatchlistsFlowScope is built from the controller's public start data. The adapter's
 * callbacks route drags to the touch helper, new orders to saveSorting, taps to select-and-close
 * and copy clicks to copy. The public list is subscribed while the fragment is started. A copy's
 * outcome appears in a snackbar.
 */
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
import app.core.ActionResult
import app.core.EventBus
import app.core.R
import app.core.StringRes
import app.core.UiSchedulers
import app.core.WatchlistAdapter
import app.core.WatchlistSelectorCopyClick
import app.core.WatchlistTouchHelper
import com.fenvetro.aurora.mobile.analytics.Events
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar.Message.Type.FAILURE
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar.Message.Type.SUCCESS
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbarView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope

/**
 * The watchlists of the account: the private ones in their own flow (create, rename, duplicate,
 * delete, reorder), below them the public ones (WatchlistAdapter), the active one marked; a tap on
 * a public watchlist makes it the active one and closes the selector, its copy button copies it into
 * a new private one, and a drag by its handle saves the public order.
 */
class AllWatchlistsViewPagerFragment(
    private val controller: AggregatedWatchlistsController,
) : Fragment() {
    /**
     * Built once per fragment instance; the adapter callbacks and onStart all use this one scope.
     */
    private val publicFlow = PublicWatchlistsFlowScope(controller.publicFlow)
    /**
     * Shared by the adapter, whose handle press starts a drag, and the RecyclerView it is attached
     * to in onCreateView.
     */
    private val touchHelper = WatchlistTouchHelper.create()
    /**
     * The callbacks in turn start a drag, save an order given as ids, select a watchlist and copy
     * one.
     */
    private val adapter = WatchlistAdapter(
        object : Function1<RecyclerView.ViewHolder, Unit> {
            override fun invoke(holder: RecyclerView.ViewHolder) = touchHelper.startDrag(holder)
        },
        object : Function1<List<Int>, Unit> {
            override fun invoke(ids: List<Int>) = publicFlow.saveSorting(ids)
        },
        object : Function1<WatchlistScreenData, Unit> {
            // Makes the tapped watchlist the active one before the selector closes.
            override fun invoke(selected: WatchlistScreenData) {
                publicFlow.select(selected)
                controller.close()
            }
        },
        object : Function1<WatchlistScreenData, Unit> {
            override fun invoke(watchlist: WatchlistScreenData) = copy(watchlist)
        },
    )

    /**
     * The factory must be set before super.onCreate, because that call re-creates restored child
     * fragments. Only this factory passes controller.privateFlow to
     * PrivateWatchlistsFlowCoordinator.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == PrivateWatchlistsFlowCoordinator::class.java.name) PrivateWatchlistsFlowCoordinator(controller.privateFlow)
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the private list the space that the wrapping public
            // list leaves.
            addView(FragmentContainerView(inflater.context).apply { id = R.id.privateWatchlistsContainer },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(RecyclerView(inflater.context).apply {
                id = R.id.publicWatchlists
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = this@AllWatchlistsViewPagerFragment.adapter
                // Attaching the helper enables drag-to-reorder on this list.
                touchHelper.attachToRecyclerView(this)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the coordinator only when the container is empty, so a restored one is reused
        // rather than stacked. commitNow makes it present at once.
        if (childFragmentManager.findFragmentById(R.id.privateWatchlistsContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.privateWatchlistsContainer, PrivateWatchlistsFlowCoordinator(controller.privateFlow))
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        // The getter builds a new combined stream each time. It is disposed on stop, and each
        // emission replaces the adapter's rows on the main thread.
        publicFlow.watchlists
            .observeOn(UiSchedulers.mainThread())
            .subscribe(adapter::submitWatchlists)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    /** The copy is a new private watchlist; the private list shows it, and a snackbar tells of it. */
    private fun copy(watchlist: WatchlistScreenData) {
        // Posts the analytics event for the copy tap before the request is sent.
        EventBus.get().post(WatchlistSelectorCopyClick(watchlist.name, Events.Watchlist.Selector.WatchlistType.PUBLIC))
        // Captured now, because the snackbar and its strings need the view when the result arrives
        // later.
        val root = requireView()
        // onErrorReturn turns a request error into a Failure, so every outcome ends in a snackbar
        // instead of an error in the stream. On success the message names both the source and the
        // copy. On failure it uses the error's localized message, or a generic text when there is
        // none.
        publicFlow.copy(watchlist)
            .onErrorReturn { ActionResult.Failure(it) }
            .observeOn(UiSchedulers.mainThread())
            .subscribe { result ->
                val text = when (result) {
                    is ActionResult.Success -> root.context.getString(StringRes.watchlist_duplicated_message, watchlist.name, result.watchlist.name)
                    is ActionResult.Failure -> result.error.localizedMessage ?: root.context.getString(StringRes.generic_error)
                }
                AllWatchlistSnackbarView(root).show(AllWatchlistSnackbar.Message(text, type = if (result is ActionResult.Success) SUCCESS else FAILURE))
            }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
    }
}
