package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData

/**
 * Maps a list index to the key of the item at that index.
 */
class ContentDataItemsDefault2(
    private val key: Function1<AggregatedPositionData, Any>,
    private val data: List<AggregatedPositionData>,
) : Function1<Int, Any> {
    /**
     * An index outside data throws IndexOutOfBoundsException; the key comes from the item itself,
     * not its position.
     */
    override fun invoke(index: Int): Any = key.invoke(data[index])
}
