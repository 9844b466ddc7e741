package app.core

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.transport.statistics.SymbolDetails
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO
import com.fenvetro.pipestone.common.api.Decimal

/** A margin tier: the rate (in percent) for the part of a position up to the threshold. */
data class MarginTier(val threshold: Double, val margin: Double)

/** A tier as the instrument details widget lists it. */
data class TierItem(val label: String, val margin: Double)

/** An instrument's terms as the instrument details widget shows them. */
sealed class InstrumentDetails {
    abstract val displayName: String
    abstract val type: String
    abstract val assetType: String
    abstract val isCurrencyBased: Boolean
    abstract val textValue: String
    abstract val unitValue: Double
    abstract val minValue: Double
    abstract val maxValue: Double
    abstract val stepValue: Double
    abstract val marginValue: Double
}

data class SimpleInstrumentDetails(
    override val displayName: String,
    override val type: String,
    override val assetType: String,
    override val isCurrencyBased: Boolean,
    override val textValue: String,
    override val unitValue: Double,
    override val minValue: Double,
    override val maxValue: Double,
    override val stepValue: Double,
    override val marginValue: Double
) : InstrumentDetails()

data class TieredInstrumentDetails(
    override val displayName: String,
    override val type: String,
    override val assetType: String,
    override val isCurrencyBased: Boolean,
    override val textValue: String,
    override val unitValue: Double,
    override val minValue: Double,
    override val maxValue: Double,
    override val stepValue: Double,
    override val marginValue: Double,
    val tiers: List<MarginTier>
) : InstrumentDetails()

object InstrumentDetailsMapper {
    /**
     * The instrument's terms from its details: a cash account trades the instrument itself, a
     * margin account a CFD on it ("cfd_" category). Currency pairs are sized in the base currency;
     * the margin is the first tier's rate, and more than one tier makes the details tiered.
     */
    @JvmStatic
    fun map(details: SymbolDetails, account: CashType): InstrumentDetails {
        val instrument = details.response.instrument
        val type = if (account == CashType.CASH) instrument.type else "cfd_" + instrument.type.lowercase()
        val lot = Decimal.toDouble(instrument.lotSize)
        val tiers = details.response.marginRates.map { it as MarginRateTO }
            .map { MarginTier(Decimal.toDouble(it.endVolume), java.lang.Double.longBitsToDouble(it.marginRate) * 100) }
        val margin = tiers.minByOrNull { it.threshold }?.margin ?: Double.NaN
        val currencyBased = instrument.type == "FOREX"
        val tick = Decimal.toDouble(instrument.tickSize)
        return if (tiers.size > 1) TieredInstrumentDetails(instrument.description, type, instrument.type, currencyBased, instrument.symbol, lot, lot, Double.NaN, tick, margin, tiers)
        else SimpleInstrumentDetails(instrument.description, type, instrument.type, currencyBased, instrument.symbol, lot, lot, Double.NaN, tick, margin)
    }
}

/** The number as it is, with grouped thousands and no trailing zeros, or a dash when it is NaN. */
fun Double.formatOrDash(): String =
    if (isNaN()) "-" else java.text.DecimalFormat("#,##0.##########", java.text.DecimalFormatSymbols(java.util.Locale.US)).format(this)

data class InstrumentSymbolEvent(val symbol: String)

fun Int.dp(resources: Resources): Int = DimensionUtils.dpToPx(this, resources)

/** Space between neighbouring items, the same at the top and bottom of each. */
typealias ItemSpacingDecoration = SpacingItemDecoration

/** The view binding delegate of a fragment, with a callback when the view is destroyed. */
object x61 {
    @JvmStatic
    fun <F : Fragment, T : ViewBinding> e(fragment: F, vbFactory: (F) -> T, onViewDestroyed: (T) -> Unit): ViewBindingProperty<F, T> =
        fragment.viewBinding(vbFactory, onViewDestroyed)
}
