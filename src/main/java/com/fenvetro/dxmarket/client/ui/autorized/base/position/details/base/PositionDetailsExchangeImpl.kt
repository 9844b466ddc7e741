/*
 * Declares the position details screen's contract and implements it from a position stream, an
 * account stream and a mini chart stream. cards combines the position and the account into three
 * rows and records the latest position. The modify and close clicks wrap that recorded position in
 * Position and pass it to the flow's callbacks. The header comes from DetailsChartHeaderSource,
 * fed with the converted instrument and the chart.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base

import android.content.res.Resources
import app.core.CardItem
import app.core.ChartData
import app.core.InstrumentConverters
import app.core.PipsTextFactory
import app.core.StringRes
import app.core.ValueFormatter
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.dxmarket.client.transport.positions.PositionData
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeaderSource
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardValue
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable

/** What the position details screen asks of its flow. */
interface PositionDetailsExchange {
    fun headerStates(): Observable<DetailsChartHeader.HeaderData>

    /** The position's card: size, open price, current P/L; again on every update. */
    fun cards(): Observable<List<CardItem>>

    fun onModifyClick()

    fun onCloseClick()

    /** Opens the choice of a full close or a close by an opposite position. */
    fun onCloseTypeClick()
}

/** The shown position from the positions feed, with its account and the instrument's mini chart. */
class PositionDetailsExchangeImpl(
    private val openModify: (PositionData) -> Unit,
    private val openClose: (PositionData) -> Unit,
    private val openCloseSelector: () -> Unit,
    private val resources: Resources,
    private val accountObservable: Observable<AccountTO>,
    private val positionObservable: Observable<PositionTO>,
    private val miniChartObservable: Observable<ChartData>,
) : PositionDetailsExchange {

    /**
     * Set only in cards' combine; until cards has emitted, modify and close clicks do nothing.
     */
    private var current: PositionTO? = null

    /**
     * The source's header is re-typed through cast, so an item of any other type ends the stream
     * with ClassCastException.
     */
    override fun headerStates(): Observable<DetailsChartHeader.HeaderData> =
        DetailsChartHeaderSource(
            positionObservable.map { InstrumentConverters.convert(it.instrument) },
            miniChartObservable
        ).header.let { it as Observable<*> }.cast(DetailsChartHeader.HeaderData::class.java)

    /**
     * Emits after both the position and the account have emitted, then on each update of either.
     */
    override fun cards(): Observable<List<CardItem>> =
        Observable.combineLatest(positionObservable, accountObservable) { position: PositionTO, account: AccountTO ->
            current = position
            // The P/L text is Decimal.format of plOpen, then a space, then the account's currency
            // code.
            listOf(
                CardItem(resources.getString(StringRes.sizeLabel),
                    CardValue.TextValue(ValueFormatter.formatSize(position.quantity, account.currency.code, position.instrument))),
                CardItem(resources.getString(StringRes.priceLabel),
                    CardValue.PipsValue(PipsTextFactory.create(position.openPrice, position.instrument.precision, PipsText.PipStyle.PreStyle))),
                CardItem(resources.getString(app.core.R.string.position_pl_label),
                    CardValue.TextValue("${Decimal.format(position.plOpen)} ${account.currency.code}")),
            )
        }

    /**
     * Wraps the raw PositionTO in Position before handing it to the modify screen.
     */
    override fun onModifyClick() {
        current?.let { openModify(Position(it)) }
    }

    override fun onCloseClick() {
        current?.let { openClose(Position(it)) }
    }

    /**
     * Needs no position; it only opens the selector.
     */
    override fun onCloseTypeClick() = openCloseSelector()
}
