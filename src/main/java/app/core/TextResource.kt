package app.core

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text kept as a string resource id until it is shown, so state classes need no Context.
 */
data class TextResource(@StringRes val id: Int) {

    fun asString(context: Context): CharSequence = context.getText(id)

    companion object {
        @JvmStatic
        fun of(@StringRes id: Int): TextResource = TextResource(id)
    }
}
