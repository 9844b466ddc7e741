package app.core

import javax.inject.Inject

/**
 * Turns a failure into the text shown to the user: a title (the failure's own message, or its
 * kind when it has none) and, where the failure has a cause with a message, that message.
 */
open class ErrorI18N @Inject constructor() {
    open fun describe(e: Throwable): Pair<String, String?> {
        val title = e.message?.takeIf { it.isNotBlank() } ?: e.javaClass.simpleName
        return title to e.cause?.message?.takeIf { it.isNotBlank() && it != title }
    }
}
