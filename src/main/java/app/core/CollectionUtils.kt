package app.core

/** Collection helpers the decompiled Java code calls. */
object CollectionUtils {
    /** The collection's size, or the default for an Iterable of unknown size. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}

object ImmutableLists {
    @JvmStatic
    fun toImmutableList(list: List<*>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(list))
}

object ListFactory {
    @JvmStatic
    fun emptyList(): List<Any?> = kotlin.collections.emptyList()
}
