package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData

/**
 * Maps a list index to the content type of the item at that index.
 */
class ContentDataItemsDefault3(
    private val contentType: Function1<AggregatedPositionData, Any?>,
    private val data: List<AggregatedPositionData>,
) : Function1<Int, Any?> {
    /**
     * An index outside data throws IndexOutOfBoundsException; a null from contentType is returned
     * as it is.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(data[index])
}
