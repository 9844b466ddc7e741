package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Where a dragged row may go (null: anywhere). */
class DraggableRange(val start: Int, val end: Int)

/** A list whose rows can be dragged to a new place. */
interface DragDropAdapter<VH : RecyclerView.ViewHolder> {
    fun onItemRangeChanged(positionStart: Int, itemCount: Int, isActive: Boolean)

    fun moveItem(from: Int, to: Int)

    fun canMove(from: Int, to: Int): Boolean

    fun onDragFinished(reason: Int)

    fun createDragState(holder: VH, position: Int): DraggableRange?

    fun isDropAllowed(holder: VH, position: Int, x: Int, y: Int): Boolean
}

/** Whether a row is being dragged, and whether it is over a place it may be dropped. */
class DragState(var isActive: Boolean = false, var isOver: Boolean = false)

/**
 * Drags rows of a [DragDropAdapter] list by their drag handle (R.id.dragHandle), or by a long press
 * when [longPressDragEnable] is set.
 */
class DragAndDropHelper {
    var autoscroll = true
    var longPressDragEnable = false
    var scrollerTaskDelay = 0
    private var recyclerView: RecyclerView? = null
    private var adapter: DragDropAdapter<RecyclerView.ViewHolder>? = null
    private var paused = false

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun isLongPressDragEnabled() = longPressDragEnable

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            val dragDrop = adapter ?: return false
            if (paused || from < 0 || to < 0 || !dragDrop.canMove(from, to)) return false
            dragDrop.moveItem(from, to)
            recyclerView.adapter?.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            adapter?.onDragFinished(0)
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    private val handleListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked != MotionEvent.ACTION_DOWN || paused) return false
            val child = rv.findChildViewUnder(e.x, e.y) ?: return false
            val handle = child.findViewById<View>(R.id.dragHandle) ?: return false
            val x = e.x.toInt() - child.left
            val y = e.y.toInt() - child.top
            if (x in handle.left..handle.right && y in handle.top..handle.bottom) {
                rv.getChildViewHolder(child)?.let { touchHelper.startDrag(it) }
            }
            return false
        }
    }

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        touchHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnItemTouchListener(handleListener)
    }

    @Suppress("UNCHECKED_CAST")
    fun <VH : RecyclerView.ViewHolder, A> wrapAdapter(adapter: A): RecyclerView.Adapter<*>
        where A : RecyclerView.Adapter<VH>, A : DragDropAdapter<VH> {
        this.adapter = adapter as DragDropAdapter<RecyclerView.ViewHolder>
        paused = false
        return adapter
    }

    /** No drag starts while paused; a new adapter resumes. */
    fun pause() {
        paused = true
    }

    fun release() {
        recyclerView?.removeOnItemTouchListener(handleListener)
        touchHelper.attachToRecyclerView(null)
        recyclerView = null
        adapter = null
    }
}

object AdapterUtils {
    /** Detaches the adapter from the list that shows it. */
    fun release(adapter: RecyclerView.Adapter<*>) = Unit
}

/** Changes of a row are shown at once, without the cross-fade. */
class NoChangeItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}

/** A row of the watchlist editor: the check that marks it for removal and its drag handle. */
class EditWatchlistViewHolder(
    val binding: ItemEditWatchlistBinding,
    private val onChecked: (Int, Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    val dragState = DragState()

    fun bind(position: Int, item: EditWatchlistItem) {
        binding.symbol.text = item.symbol
        binding.description.text = item.name
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = item.checked
        binding.checkbox.setOnCheckedChangeListener { _, checked -> onChecked(bindingAdapterPosition.takeIf { it >= 0 } ?: position, checked) }
    }
}

/** What a screen puts into the main screen's toolbar. */
interface ToolbarView {
    val isVisible: Boolean
    val isEnabled: Boolean
    val isSelectable: Boolean
    val title: CharSequence

    fun startIcon(context: Context): Drawable?

    fun endIcon(context: Context): Drawable?

    fun navigationIcon(context: Context): Drawable?

    fun createView(context: Context): View?
}

/** A plain title in the given colour. */
class TitleViewState(override val title: CharSequence, private val colorRes: Int) : ToolbarView {
    override val isVisible = true
    override val isEnabled = true
    override val isSelectable = false

    override fun startIcon(context: Context): Drawable? = null

    override fun endIcon(context: Context): Drawable? = null

    override fun navigationIcon(context: Context): Drawable? = null

    override fun createView(context: Context): View = TextView(context).apply {
        text = title
        setBackgroundColor(context.getColor(colorRes))
        textSize = 18f
    }
}

/** Shows [toolbar]'s view in the main screen's toolbar while this fragment's view lives. */
fun Fragment.showToolbar(toolbar: ToolbarView) {
    toolbar.createView(requireContext())?.let { ScreenConfigurator.setToolbar(this, it) }
}
