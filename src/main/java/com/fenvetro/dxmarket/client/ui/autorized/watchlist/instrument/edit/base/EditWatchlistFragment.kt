/*
 * Shows a watchlist's instruments in a list that can be reordered and checked, and passes each
 * move and check to the exchange, which holds the pending edits and emits the current names. The
 * exchange's mode decides the toolbar (a title, or a name editor for rename and create), whether
 * the edit menu appears, and which events go to the event bus when the view is created and
 * destroyed. The view sets up the drag helper and the wrapped adapter. onStop applies the pending
 * changes. onDestroyView releases the adapter and then posts the closing event.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar.Message.Type.FAILURE
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbarView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar.RenameToolbarExchange
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.ListDividerDecoration
import com.fenvetro.dxmarket.library.R
import com.fenvetro.dxmarket.library.databinding.FragmentEditWatchlistBinding
import app.core.AdapterUtils
import app.core.DragAndDropHelper
import app.core.EditWatchlistExchange
import app.core.EventBus
import app.core.NoChangeItemAnimator
import app.core.StringRes
import app.core.TitleViewState
import app.core.UiSchedulers
import app.core.WatchlistCreateOpened
import app.core.WatchlistCreated
import app.core.WatchlistEditScreen
import app.core.WatchlistNameEditor
import app.core.WatchlistUpdated
import app.core.showToolbar

class EditWatchlistFragment(private val exchange: EditWatchlistExchange) : Fragment(R.layout.fragment_edit_watchlist) {
    private val binding by viewBinding(FragmentEditWatchlistBinding::bind)

    /**
     * Both fields exist only from onViewCreated to onDestroyView. The adapter field holds the
     * drag-and-drop wrapper, not the item adapter itself.
     */
    private var adapterHelper: DragAndDropHelper? = null
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Releases the helper and the wrapper and then nulls both fields, so nothing kept here points
     * at objects of a destroyed view when the view is created again.
     */
    private fun releaseAdapter() {
        adapterHelper?.release()
        adapter?.let { AdapterUtils.release(it) }
        adapter = null
        adapterHelper = null
    }

    /**
     * Runs on every onStart, so the toolbar matches the mode again after returning to the screen.
     * In Rename and Create the toolbar exchange is cast to RenameToolbarExchange, and that cast
     * throws if it is another type. The editor's close action is an ordinary activity back press.
     */
    fun setToolbar() {
        val toolbar = when (val mode = exchange.mode) {
            EditMode.Default -> {
                TitleViewState(getString(R.string.edit_watchlist_title), R.color.watchlist_toolbar_color)
            }
            is EditMode.Edit -> {
                TitleViewState(mode.watchlist.name, R.color.watchlist_toolbar_color)
            }
            is EditMode.Rename -> {
                WatchlistNameEditor(
                    requireContext(),
                    getString(R.string.watchlist_name_title),
                    exchange.toolbarExchange as RenameToolbarExchange,
                    {
                        requireActivity().onBackPressed()
                    })
            }
            is EditMode.Create -> {
                WatchlistNameEditor(
                    requireContext(),
                    getString(R.string.watchlist_name_title),
                    exchange.toolbarExchange as RenameToolbarExchange,
                    {
                        requireActivity().onBackPressed()
                    })
            }
        }
        showToolbar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Rename and Create show the name editor instead of a title, so they get no edit action.
        if (exchange.mode !is EditMode.Rename && exchange.mode !is EditMode.Create) {
            inflater.inflate(R.menu.menu_edit_watchlist, menu)
            // The edit action does not toggle anything; it navigates back through the exchange,
            // like the bottom button outside Create.
            menu.findItem(R.id.editAction).setOnMenuItemClickListener(::onActionClick)
        }
    }

    override fun onDestroyView() {
        releaseAdapter()
        exchange.mode.apply {
            when (this) {
                is EditMode.Create -> {
                    // The name entered; a blank one stays the placeholder, as the creation takes it.
                    val entered = (exchange.toolbarExchange as RenameToolbarExchange).newName
                    EventBus.getInstance().post(WatchlistCreated(entered.ifBlank { watchlist.name }))
                }
                is EditMode.Edit -> {
                    // Reports the name held by the Edit mode's watchlist, not a name typed in this
                    // screen.
                    EventBus.getInstance().post(WatchlistUpdated(watchlist.name))
                }
                else -> {}
            }
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // The drag helper is paused before the fragment itself pauses.
        adapterHelper?.pause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        setToolbar()
    }

    override fun onStop() {
        super.onStop()
        // Pending edits are applied each time the fragment stops; a refusal (such as a taken name
        // at create) is shown over the screen the user goes on to, as the selector shows its own.
        applyChanges {}
    }

    private fun applyChanges(onApplied: () -> Unit) {
        val root = requireActivity().findViewById<View>(android.R.id.content)!!
        // onApplied runs on the main thread only on success. On error a FAILURE snackbar shows the
        // error's message, or the generic error string when the message is null.
        exchange.applyChanges().observeOn(UiSchedulers.mainThread()).subscribe(onApplied) { error ->
            AllWatchlistSnackbarView(root).show(AllWatchlistSnackbar.Message(error.localizedMessage ?: root.context.getString(StringRes.generic_error), type = FAILURE))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is attached to the list before wrapping the adapter, so the wrapper it
        // returns serves that same list.
        adapterHelper = DragAndDropHelper().apply {
            attach(binding.editWatchlistList)
            autoscroll = true
            longPressDragEnable = false
            scrollerTaskDelay = 200
        }
        // Moves and checks are only forwarded by position; the list changes when the exchange
        // emits new names.
        val adapter = EditWatchlistAdapter(
            { from, to ->
                exchange.onMoveItem(from, to)
            },
            { position, checked ->
                exchange.onItemChecked(position, checked)
            })
        // The list shows the drag-and-drop wrapper around the item adapter
        this.adapter = adapterHelper?.wrapAdapter(adapter)
        binding.editWatchlistList.addItemDecoration(
            ListDividerDecoration.Builder(requireContext())
                .setColor(ContextCompat.getColor(requireContext(), R.color.watchlist_divider_color))
                .showLastDivider()
                .build()
        )
        binding.editWatchlistList.layoutManager = LinearLayoutManager(requireContext())
        binding.editWatchlistList.adapter = this.adapter
        binding.editWatchlistList.itemAnimator = NoChangeItemAnimator()
        // Each emission sets visibility: no names hides the list and shows the hint; three names
        // in Rename hide both the list and the hint; three names in Edit show the list and hide
        // the hint. The subscription is disposed with the view's lifecycle.
        exchange.names.subscribe {
            binding.editWatchlistList.isVisible = it.isNotEmpty() && exchange.mode !is EditMode.Rename
            binding.addSymbolsHintContainer.isGone = it.isNotEmpty()
            // This is the local item adapter, not the wrapper kept in the field.
            adapter.replaceItems(it)
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)
        binding.button.setOnClickListener(::onNavigationClick)
        // Runs each time a view is created, so returning from the back stack posts these events
        // again.
        exchange.mode.apply {
            when (this) {
                is EditMode.Create -> {
                    EventBus.getInstance().post(WatchlistCreateOpened)
                }
                is EditMode.Edit -> {
                    EventBus.getInstance().post(WatchlistEditScreen(watchlist.name))
                }
                else -> {}
            }
        }
    }

    private fun onActionClick(item: MenuItem): Boolean {
        exchange.onNavigateBack()
        // Returning true marks the click as handled.
        return true
    }

    /** A watchlist being created is created first: its search adds to it, and a refused name keeps the editor. */
    private fun onNavigationClick(view: View) {
        // Outside Create, navigation is immediate and the pending edits are applied later by
        // onStop.
        if (exchange.mode is EditMode.Create) applyChanges(exchange::onNavigateBack) else exchange.onNavigateBack()
    }
}
