package app.core

/**
 * Crash reporting: non-fatal errors with their attributes, and keys that later reports carry.
 * Implementations (Crashlytics, logging) give [nonFatalError] and [setKey]; the rest hands on to them.
 */
interface Reporter {
    fun nonFatalError(e: Throwable, attributes: Map<String, String>)

    fun setKey(key: String, value: String)

    fun report(e: Throwable) = nonFatalError(e, emptyMap())

    fun report(key: String, value: String) = setKey(key, value)

    fun report(vararg keys: Pair<String, Any?>) = keys.forEach { (key, value) -> setKey(key, value.toString()) }

    fun setCustomKeys(vararg keys: Pair<String, Any?>) = report(*keys)

    fun reportParams(vararg keys: Pair<String, Any?>) = report(*keys)

    fun setAttribute(key: String, value: String) = setKey(key, value)
}
