package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/** A search toolbar's text: each typed text is kept and handed to [onSearch]. */
class ConsumerExchange(private val onSearch: (String) -> Unit) : SearchToolbarExchange {
    private val text = BehaviorSubject.createDefault("")

    override fun textChanges(): Observable<String> = text

    override fun onTextChanged(text: String) {
        this.text.onNext(text)
        onSearch(text)
    }

    fun observable(): TextChanges = TextChanges(text)

    /** The typed text; debounce() lets through only text that stayed a moment. */
    class TextChanges(private val text: Observable<String>) {
        fun debounce(): Observable<String> = text.debounce(300, TimeUnit.MILLISECONDS)
    }
}

/** The toolbar of a search screen: its title and a search field whose text goes to the exchange. */
class SearchToolbarController(context: Context, title: String, exchange: SearchToolbarExchange) : ScreenConfig(title) {
    val toolbar = SearchToolbar(context, title, exchange)

    /** Shows the text without searching again. */
    fun update(text: String) = toolbar.update(text)
}

/** Titles the screen and shows the search field in the main screen's toolbar. */
fun Fragment.configure(controller: SearchToolbarController) {
    ScreenConfigurator.configure(this, controller as ScreenConfig)
    ScreenConfigurator.setToolbar(this, controller.toolbar)
}
