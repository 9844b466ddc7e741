package app.core

import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/** The quote's one direction stands for both of its sides. */
fun QuoteTO.toQuoteData(): QuoteData {
    val direction = QuoteData.Direction.values().firstOrNull { it.name == this.direction.name } ?: QuoteData.Direction.UNDEFINED
    return QuoteData(DecimalUtils.fromLong(bid), DecimalUtils.fromLong(ask), direction, direction)
}
