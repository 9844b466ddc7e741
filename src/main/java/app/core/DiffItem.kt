package app.core

/** A list element the list diff (ListDiffCallback) tells apart by its key. */
interface DiffItem {
    val key: Any
}
