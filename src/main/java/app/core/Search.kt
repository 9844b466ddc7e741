package app.core

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentVH
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import io.reactivex.subjects.BehaviorSubject

/** An instrument as search lists it. */
data class Instrument(val symbol: String, val name: String, val type: String)

fun InstrumentTO.toInstrumentShort(): Instrument = Instrument(symbol, description ?: symbol, type ?: "")

/** What the instrument search feed answered: instruments found, or nothing (yet). */
sealed class SearchData {
    class Found(val items: List<Instrument>) : SearchData()

    class Empty : SearchData()
}

/** An instrument row of the search list. */
data class SearchItem(
    val symbol: String,
    val name: String,
    val type: String,
    val query: String,
    val isInWatchlist: Boolean,
    val allowAdd: Boolean,
)

/** What a search screen shows and what its rows and toolbar do. */
interface SearchExchange {
    val items: io.reactivex.Observable<List<SearchItem>>
    val toolbarExchange: SearchToolbarExchange
    val state: io.reactivex.Observable<SearchInstrumentState>

    fun onItemChecked(item: SearchItem, state: Boolean)

    fun onItemClicked(item: SearchItem)
}

/** The search toolbar's text: typed text goes in, the current text comes out. */
interface SearchToolbarExchange {
    fun textChanges(): io.reactivex.Observable<String>

    fun onTextChanged(text: String)
}

/** Each typed text is kept and handed to the search. */
class SearchToolbarExchangeImpl(private val onSearch: (String) -> Unit) : SearchToolbarExchange {
    private val text = BehaviorSubject.createDefault("")

    override fun textChanges(): io.reactivex.Observable<String> = text

    override fun onTextChanged(text: String) {
        this.text.onNext(text)
        onSearch(text)
    }
}

/** A search row as its view shows it. */
data class SearchInstrumentItemState(
    val symbol: String,
    val name: String,
    val query: String,
    val alreadyInList: Boolean,
    val checked: Boolean,
)

/**
 * The search list. A row that can be added is checked or unchecked by a tap (onChecked); any other
 * row is opened (onClicked).
 */
class SearchInstrumentAdapter(
    private val onClicked: (SearchItem) -> Unit,
    private val onChecked: (SearchItem, Boolean) -> Unit,
) : RecyclerView.Adapter<SearchInstrumentVH>() {
    private var items: List<SearchItem> = emptyList()
    private val checked = mutableSetOf<String>()

    fun update(items: List<SearchItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchInstrumentVH(ItemSearchInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SearchInstrumentVH, position: Int) {
        val item = items[position]
        holder.bind(SearchInstrumentItemState(item.symbol, item.name, item.query, item.isInWatchlist, item.symbol in checked))
        holder.itemView.setOnClickListener {
            if (item.allowAdd || item.symbol in checked) {
                val state = checked.add(item.symbol) || !checked.remove(item.symbol)
                notifyItemChanged(position)
                onChecked(item, state)
            } else {
                onClicked(item)
            }
        }
    }
}

/** The search field the main screen's toolbar shows over a search screen. */
class SearchToolbar(context: Context, hint: String, private val exchange: SearchToolbarExchange) : LinearLayout(context) {
    val searchView = SearchView(context).apply {
        queryHint = hint
        isIconified = false
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                exchange.onTextChanged(newText)
                return true
            }
        })
    }

    init {
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the exchange's text without searching again. */
    fun update(text: String) {
        if (searchView.query.toString() != text) searchView.setQuery(text, false)
    }
}

/** Calls [action] for each occurrence of [query] in the text, ignoring case; nothing for "". */
fun Spannable.forEachMatch(query: String, action: (Spannable, Int, Int) -> Unit) {
    if (query.isEmpty()) return
    var start = indexOf(query, ignoreCase = true)
    while (start >= 0) {
        action(this, start, start + query.length)
        start = indexOf(query, start + query.length, ignoreCase = true)
    }
}

fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
