package app.core

import android.content.Context
import java.util.Locale

/** The locale the date and time pickers show their names and digits in: the app's own. */
class DateLocale(context: Context) {
    val locale: Locale = context.resources.configuration.locales[0]
}
