/*
 * Shows the user's private watchlists in a reorderable list and sends list, popup and dialog
 * actions to the exchange. onViewCreated builds the snackbar, the adapter and drag support.
 * onStart subscribes to the exchange's state, which refreshes the rows and the cached names, and
 * to its action results, which it shows as snackbars; both subscriptions are disposed on stop.
 * Each row's popup offers rename, duplicate and delete, which open a dialog or call the exchange
 * and post events to EventBus.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar.Message.Type.FAILURE
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar.Message.Type.SUCCESS
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbarView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistPresenter
import com.fenvetro.dxmarket.library.databinding.FragmentPrivateWatchlistsBinding
import app.core.BaseFragment
import app.core.DeleteConfirmationData
import app.core.DeleteConfirmationDialog
import app.core.EventBus
import app.core.LayoutRes
import app.core.PopupWatchlistBinding
import app.core.PrivateWatchlistsAdapter
import app.core.PrivateWatchlistsExchange
import app.core.StringRes
import app.core.WatchlistAction
import app.core.WatchlistDeleteRequestEvent
import app.core.WatchlistDuplicatedEvent
import app.core.WatchlistRenameCancelEvent
import app.core.WatchlistRenameRequestEvent
import app.core.WatchlistSelectorDeleteCancelEvent
import app.core.WatchlistTouchHelper
import app.core.toPx
import app.core.UiSchedulers

class PrivateWatchlistsFragment(
    private val exchange: PrivateWatchlistsExchange
) : BaseFragment(LayoutRes.fragment_private_watchlists) {

    private val binding by viewBinding(FragmentPrivateWatchlistsBinding::bind)
    /**
     * Nullable because onDestroyView clears it; the state subscription calls it with ?. so an
     * emission without a view changes no rows.
     */
    private var adapter: PrivateWatchlistsAdapter? = null
    private var snackbar: AllWatchlistSnackbar? = null
    /**
     * Inflated once on first use and reused for every popup; showPopup sets new click listeners
     * each time, so the buttons act on the row that opened the popup.
     */
    private val popupBinding by lazy { PopupWatchlistBinding.inflate(layoutInflater) }
    /**
     * Set just before the popup is shown and reset only by its dismiss listener.
     */
    private var popupShown = false
    /**
     * Names from the latest state emission, passed to the rename presenter; it stays empty until
     * the first emission arrives.
     */
    private var existingNames = emptyList<String>()

    /**
     * Dropping the adapter and snackbar here makes later state or action emissions no-ops through
     * their ?. calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        snackbar = null
    }

    override fun onStart() {
        super.onStart()
        // Uses viewLifecycleOwner, so the view must exist; onViewCreated has already run and set
        // the adapter.
        exchange.state.map { it.watchlists }
            .observeOn(UiSchedulers.mainThread())
            .subscribe { adapter?.setItems(it); existingNames = it.map { watchlist -> watchlist.name } }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // Each action result is turned into a snackbar message by showMessage.
        exchange.actions
            .observeOn(UiSchedulers.mainThread())
            .subscribe { showMessage(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbar = AllWatchlistSnackbarView(binding.content)
        // The touch helper is created first so the adapter's onDragStart can point at its
        // startDrag; it is attached after the adapter is set on the RecyclerView.
        WatchlistTouchHelper.create().also { touchHelper ->
            adapter = PrivateWatchlistsAdapter(
                onDragStart = touchHelper::startDrag,
                onOrderChanged = exchange::applySorting,
                onSelectWatchlist = exchange::showScreen,
                onPopupClick = ::showPopup
            )
            binding.recyclerView.adapter = adapter
            touchHelper.attachToRecyclerView(binding.recyclerView)
        }
        binding.addButton.setOnClickListener { onAddClick(it) }
    }

    /**
     * Converts density-independent units with the toPx extension, using this fragment's resources.
     */
    private fun dpToPx(dp: Float): Int = dp.toPx(resources)

    private fun showPopup(anchor: View, data: WatchlistScreenData) {
        // the popup is only shown while no other one is open, which keeps its buttons bound to its own watchlist
        if (popupShown) return
        // A new window is built on each call around the shared popup view, sized to its content.
        val popupWindow = PopupWindow(popupBinding.root, WRAP_CONTENT, WRAP_CONTENT)
        popupWindow.elevation = 20F
        // Lets a touch outside the popup dismiss it, which fires onPopupDismissed and clears the
        // guard.
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener { onPopupDismissed() }
        popupBinding.renameButton.setOnClickListener {
            onRename(data)
            popupWindow.dismiss()
        }
        // The duplicate button goes through onSelect, which asks the exchange to duplicate the
        // watchlist.
        popupBinding.duplicateButton.setOnClickListener {
            onSelect(data)
            popupWindow.dismiss()
        }
        popupBinding.deleteButton.setOnClickListener {
            onDelete(data)
            popupWindow.dismiss()
        }
        popupShown = true
        // Shown below the anchor, aligned to its end and shifted 16 dp toward the start.
        popupWindow.showAsDropDown(anchor, dpToPx(-16F), 0, Gravity.END)
    }

    private fun onPopupDismissed() {
        popupShown = false
    }

    /**
     * The clicked view is not used; creation is left entirely to the exchange.
     */
    private fun onAddClick(v: View) {
        exchange.onCreate()
    }

    /**
     * The object bundles the watchlist with confirm and cancel callbacks for the dialog; nothing
     * is deleted until the user confirms.
     */
    private fun onDelete(data: WatchlistScreenData) {
        val deleteConfirmationData = object : DeleteConfirmationData {

            override val watchlist: WatchlistScreenData = data

            // The delete stream starts only on confirmation, and its result reaches the user
            // through exchange.actions, not through this subscription.
            override val onDelete: () -> Unit = {
                exchange.delete(data)
                    .subscribe()
                    .disposeOnDestroy(viewLifecycleOwner.lifecycle)
            }

            override val onCancel: () -> Unit = {
                EventBus.getInstance().post(WatchlistSelectorDeleteCancelEvent(data.name))
            }
        }
        val confirmation = DeleteConfirmationDialog(deleteConfirmationData)
        confirmation.show(childFragmentManager.beginTransaction(), "DELETE_CONFIRMATION")
        // The request event is posted once the dialog is shown; the matching cancel event comes
        // from onCancel.
        EventBus.getInstance().post(WatchlistDeleteRequestEvent(data.name))
    }

    private fun onSelect(data: WatchlistScreenData) {
        exchange.duplicate(data)
            .subscribe()
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
    }

    /**
     * The presenter gets the current name and the known names, so it can check the new name, along
     * with rename and cancel callbacks.
     */
    private fun onRename(data: WatchlistScreenData) {
        val presenter = RenameWatchlistPresenter(
            data.name,
            existingNames,
            { newName: String -> exchange.rename(data, newName) },
            { EventBus.getInstance().post(WatchlistRenameCancelEvent(data.name)) }
        )
        val dialog = RenameWatchlistDialog(presenter)

        dialog.show(childFragmentManager.beginTransaction(), "RENAME_CONFIRMATION")
        EventBus.getInstance().post(WatchlistRenameRequestEvent(data.name))
    }

    /**
     * Deleted, duplicated, renamed and failure results become snackbars; any other action returns
     * early and shows nothing.
     */
    private fun showMessage(action : WatchlistAction) {
        val message = when(action) {
            is WatchlistAction.Deleted -> successMessage(action.watchlist)
            is WatchlistAction.Duplicated -> duplicateMessage(action.fromWatchlist, action.toWatchlist)
            is WatchlistAction.Renamed -> renameMessage(action.fromName, action.toName)
            is WatchlistAction.Failure -> errorMessage(action.exception)
            else -> return
        }
        snackbar?.show(message)
    }

    private fun renameMessage(fromName: String, toName: String) = AllWatchlistSnackbar.Message(
        text = getString(StringRes.watchlist_renamed_message, fromName, toName),
        type = SUCCESS
    )

    /**
     * r is the source watchlist and q is the new copy; the text names both.
     */
    private fun duplicateMessage(
        r: WatchlistScreenData,
        q: WatchlistScreenData
    ) = AllWatchlistSnackbar.Message(
        text = getString(StringRes.watchlist_duplicated_message, r.name, q.name),
        action = AllWatchlistSnackbar.Action(StringRes.open_watchlist) {
            // The action opens the copy, leaves this screen with a back press, and then posts the
            // event naming the source watchlist.
            exchange.showScreen(q)
            requireActivity().onBackPressed()
            EventBus.getInstance().post(
                WatchlistDuplicatedEvent(
                    r.name,
                    WatchlistType.PRIVATE
                )
            )
        },
        type = SUCCESS
    )

    private fun successMessage(watchlist: WatchlistScreenData) = AllWatchlistSnackbar.Message(
        text = getString(StringRes.watchlist_deleted_message, watchlist.name),
        type = SUCCESS
    )

    private fun errorMessage(exception: Throwable) = AllWatchlistSnackbar.Message(
        text = exception.localizedMessage ?: getString(StringRes.generic_error),
        type = FAILURE
    )

}
