package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

/**
 * Content type of every net position list item: always none.
 */
object ContentDataItemsDefault1 : Function1<Any?, Nothing?> {
    /**
     * Returning null for every item puts all rows under one shared content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
