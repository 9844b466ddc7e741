/*
 * Wraps a possibly null reference: isPresent tests for null, value and get return it or throw, and
 * equality and hashing follow the wrapped reference.
 */
package app.core

/** A value that may be absent (Rx streams cannot carry null). */
class OptionalValue<T : Any>(private val nullable: T?) {

    val isPresent: Boolean
        get() = nullable != null

    /** Throws NoSuchElementException when absent. */
    fun get(): T = value

    val value: T
        get() = nullable ?: throw NoSuchElementException("No value present")

    override fun equals(other: Any?): Boolean = other is OptionalValue<*> && other.nullable == nullable

    /**
     * An absent value hashes to 0.
     */
    override fun hashCode(): Int = nullable?.hashCode() ?: 0

    override fun toString(): String = "OptionalValue($nullable)"

    companion object {
        /**
         * Both factories accept null and build the same wrapper, so of(null) gives an absent value
         * rather than throwing.
         */
        @JvmStatic
        fun <T : Any> of(value: T?): OptionalValue<T> = OptionalValue(value)

        @JvmStatic
        fun <T : Any> ofNullable(value: T?): OptionalValue<T> = OptionalValue(value)
    }
}
