package app.core

/**
 * Turns a failure into the text shown to the user: a title and an optional message. ErrorMapper
 * does it for the app.
 */
interface ErrorMessageProvider {
    fun toMessage(e: Throwable, attributes: Map<*, *>): Pair<*, *>

    @Suppress("UNCHECKED_CAST")
    fun describe(e: Throwable): Pair<String, String?> = toMessage(e, emptyMap<Any, Any>()) as Pair<String, String?>
}

typealias ErrorI18N = ErrorMessageProvider
