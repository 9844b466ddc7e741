package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

/** The rules a watchlist name editor checks and where it writes the name. */
interface WatchlistNameRules {
    fun currentName(): String

    fun isValidName(name: String): Boolean

    fun updateName(name: String)
}

object ImageViewUtils {
    fun setIcon(view: ImageView, res: Int) = view.setImageResource(res)
}

object FocusUtils {
    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        editText.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** UI events posted on the event bus. */
enum class UiEvents { EDIT_NAME_CLICKED }

class WatchlistNameConfirmed(name: String) : AnalyticsEvent("watchlist_name_confirm", "watchlist" to name)
