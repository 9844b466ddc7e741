package app.core

import com.fenvetro.pipestone.api.util.ErrorTO

/** Turns a server error into the text shown to the user (ErrorMessageResolver). */
interface ErrorStringSource {
    fun resolve(error: ErrorTO): String

    fun messageFor(error: ErrorTO): String = resolve(error)
}
