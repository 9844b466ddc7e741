package app.core

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import com.google.android.material.button.MaterialButton
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** How the watchlist shows its rows: as cards or as a list, and whether all rows are expanded. */
data class WatchlistToolbarState(val cards: Boolean, val expanded: Boolean)

/** The watchlist's toolbar: display mode, expand all, and the way into editing. */
interface WatchlistToolbarExchange {
    enum class State { Expanded, Collapsed }

    /** Expanded in card mode or after "expand all". */
    fun expandStates(): Observable<State>

    fun getState(): Observable<WatchlistToolbarState>

    fun openEditMode(mode: EditMode)

    fun expandCollapse(): Toggle

    fun showCards()

    fun showList()

    fun interface Toggle {
        fun toggle()
    }
}

/** Starts in list mode, collapsed. */
class WatchlistToolbarExchangeImpl(private val onEditMode: (EditMode) -> Unit) : WatchlistToolbarExchange {
    private val state = BehaviorSubject.createDefault(WatchlistToolbarState(cards = false, expanded = false))

    override fun expandStates(): Observable<WatchlistToolbarExchange.State> = state.map {
        if (it.cards || it.expanded) WatchlistToolbarExchange.State.Expanded else WatchlistToolbarExchange.State.Collapsed
    }.distinctUntilChanged()

    override fun getState(): Observable<WatchlistToolbarState> = state

    override fun openEditMode(mode: EditMode) = onEditMode(mode)

    override fun expandCollapse() = WatchlistToolbarExchange.Toggle {
        state.value?.let { state.onNext(it.copy(expanded = !it.expanded)) }
    }

    override fun showCards() {
        state.value?.let { state.onNext(it.copy(cards = true)) }
    }

    override fun showList() {
        state.value?.let { state.onNext(it.copy(cards = false)) }
    }
}

/** The buttons the watchlist puts into the main screen's toolbar. */
class WatchlistToolbar(context: Context) : LinearLayout(context) {
    val expandButton = button(R.string.watchlist_expand_all)
    val cardButton = button(R.string.watchlist_cards)
    val listButton = button(R.string.watchlist_list)
    val editButton = button(R.string.watchlist_edit)

    private fun button(text: Int) = MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle).also {
        it.setText(text)
        // as wide as its word, so that the four fit a narrow screen's toolbar
        it.minWidth = 0
        it.minimumWidth = 0
        it.setPaddingRelative(it.paddingStart / 2, it.paddingTop, it.paddingEnd / 2, it.paddingBottom)
        addView(it)
    }

    fun setState(state: WatchlistToolbarState) {
        cardButton.isSelected = state.cards
        listButton.isSelected = !state.cards
        cardButton.isEnabled = !state.cards
        listButton.isEnabled = state.cards
        expandButton.isSelected = state.expanded
        expandButton.setText(if (state.expanded) R.string.watchlist_collapse_all else R.string.watchlist_expand_all)
    }

    fun setEditable(editable: Boolean) {
        editButton.visibility = if (editable) View.VISIBLE else View.GONE
    }
}
