package app.core

import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.base.InstrumentType
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO

/**
 * The instrument of the wire (InstrumentTO) as the screens hold it. Forex amounts are in the base
 * currency; the server sends no trading-hours state here, so trading counts as open.
 */
object InstrumentConverters {
    @JvmStatic
    fun toInstrumentData(instrument: InstrumentTO): InstrumentData {
        val type = InstrumentType.of(instrument.type)
        return InstrumentData(
            symbol = instrument.symbol,
            name = instrument.symbol,
            instrumentPipCount = instrument.precision,
            instrumentDescription = instrument.description,
            isQuantityInCurrency = type == InstrumentType.FOREX || type == InstrumentType.SB_FOREX,
            isTradingOpened = true,
            type = type,
        )
    }

    @JvmStatic
    fun convert(instrument: InstrumentTO): InstrumentData = toInstrumentData(instrument)
}
