package app.core

import android.content.res.Resources
import com.fenvetro.dxmarket.client.transport.positions.PositionData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The close-type choice: its options and what choosing one does. */
interface PositionCloseSelectorExchange {
    fun options(): List<CharSequence>

    fun select(index: Int)
}

/**
 * Close (the close screen for the latest state of [position]) or close by an opposite position;
 * chosen before the position was first seen, the close screen opens once it is.
 */
class PositionCloseSelectorExchangeImpl(
    private val position: Observable<PositionData>,
    private val resources: Resources,
    private val openClose: (PositionData) -> Unit,
    private val openCloseBy: () -> Unit,
) : PositionCloseSelectorExchange {
    private var latest: PositionData? = null

    init {
        position.subscribe { latest = it }
    }

    override fun options(): List<CharSequence> =
        listOf(resources.getString(StringRes.closePosition), resources.getString(StringRes.positionCloseByTitle))

    override fun select(index: Int) {
        if (index != 0) return openCloseBy()
        // (the position's stream first answers after a round trip to the server)
        latest?.let(openClose) ?: position.firstElement().observeOn(AndroidSchedulers.mainThread()).subscribe { openClose(it) }
    }
}
