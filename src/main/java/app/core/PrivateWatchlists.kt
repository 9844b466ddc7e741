package app.core

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType as ListType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.Completable

// The private watchlists of the all-watchlists selector: their screen's exchange, list, drag to
// reorder, delete confirmation, graph directions and analytics events.

typealias AllWatchlistsModel = AllWatchlistModel
typealias HasWatchlistsPreferences = HasWatchlistPreferences
typealias PrivateWatchlistsModel = WatchlistScreenView

/** The private watchlists as the screen lists them, in the user's order. */
data class StateHolder(val watchlists: List<WatchlistScreenData>)

/** What the private watchlists screen shows and does. */
interface PrivateWatchlistsExchange {
    val actions: io.reactivex.Observable<WatchlistAction>
    val state: io.reactivex.Observable<StateHolder>

    fun applySorting(data: ListOfWatchlistSortingDescriptors)
    fun duplicate(watchlist: WatchlistScreenData): Completable
    fun delete(watchlist: WatchlistScreenData): Completable
    fun showScreen(watchlist: WatchlistScreenData)
    fun rename(watchlist: WatchlistScreenData, newName: String)
    fun onCreate()
}

/** A new, empty private watchlist; the editor names it and creates it on the server. */
object WatchlistWithInstrumentsFactory {
    fun create() = WatchlistWithInstruments(Watchlist(0, "", ListType.PRIVATE), emptyList())
}

/** The actions of res/xml/private_watchlists_flow_coordinator.xml. */
object PrivateWatchlistsDirections {
    fun showContent(): NavDirections = ActionOnlyNavDirections(R.id.showPrivateWatchlists)
    fun showIndication(): NavDirections = ActionOnlyNavDirections(R.id.showPrivateWatchlistsIndication)
}

fun Float.toPx(resources: Resources): Int = (this * resources.displayMetrics.density + 0.5f).toInt()

/** Rows the user drags to a new place by their handle. */
interface ItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}

/** Drags rows of an [ItemMoveListener] adapter up and down; a drag starts from the row's handle. */
object WatchlistTouchHelper {
    fun create() = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun isLongPressDragEnabled() = false

        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            (recyclerView.adapter as? ItemMoveListener)?.onItemMove(from.bindingAdapterPosition, to.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    })
}

/**
 * The private watchlists: a tap makes one active, its handle drags it (the new order goes to
 * onOrderChanged), its button opens the rename/duplicate/delete popup.
 */
class PrivateWatchlistsAdapter(
    private val onDragStart: (RecyclerView.ViewHolder) -> Unit,
    private val onOrderChanged: (ListOfWatchlistSortingDescriptors) -> Unit,
    private val onSelectWatchlist: (WatchlistScreenData) -> Unit,
    private val onPopupClick: (View, WatchlistScreenData) -> Unit,
) : RecyclerView.Adapter<PrivateWatchlistsAdapter.Holder>(), ItemMoveListener {
    private var items: MutableList<WatchlistScreenData> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<WatchlistScreenData>) {
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < 0 || toPosition < 0) return
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        onOrderChanged(ListOfWatchlistSortingDescriptors(items.mapIndexed { i, it -> WatchlistSortingDescriptor(it.id, i) }))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(WatchlistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.dragHandle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) onDragStart(holder)
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            watchlistName.text = item.name
            instrumentCount.visibility = View.GONE
            activeMark.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            root.setOnClickListener { onSelectWatchlist(item) }
            copyButton.setOnClickListener { onPopupClick(it, item) }
        }
    }

    class Holder(val binding: WatchlistItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/** The watchlist a delete confirmation asks about, and what its buttons do. */
interface DeleteConfirmationData {
    val watchlist: WatchlistScreenData
    val onDelete: () -> Unit
    val onCancel: () -> Unit
}

class DeleteConfirmationDialog(private val data: DeleteConfirmationData? = null) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a rotation) it has no data: the callbacks went with the old
        // screen, so it closes and the user asks again.
        if (data == null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.watchlist_delete_question, data!!.watchlist.name))
            .setPositiveButton(R.string.watchlist_delete) { _, _ -> data.onDelete() }
            .setNegativeButton(R.string.cancel) { _, _ -> data.onCancel() }
            .create()
}

class WatchlistDeleteRequestEvent(name: String) :
    AnalyticsEvent("watchlist_selector_delete_request", "value" to name, "type" to WatchlistType.PRIVATE.value)

class WatchlistDuplicatedEvent(name: String, type: WatchlistType) :
    AnalyticsEvent("watchlist_selector_copy_open", "value" to name, "type" to type.value)

class WatchlistRenameRequestEvent(name: String) :
    AnalyticsEvent("watchlist_selector_rename_request", "value" to name)

class WatchlistRenameCancelEvent(name: String) :
    AnalyticsEvent("watchlist_selector_rename_cancel", "value" to name)

class WatchlistRenameSuccessEvent(newName: String, name: String) :
    AnalyticsEvent("watchlist_selector_rename_success", "value" to name, "new_value" to newName)

class WatchlistRenameErrorEvent(error: String, newName: String, name: String) :
    AnalyticsEvent("watchlist_selector_rename_error", "error" to error, "value" to name, "new_value" to newName)
