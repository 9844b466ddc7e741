package app.core

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode
import com.fenvetro.mobile.dxplatform.api.quote.FinancingTO
import com.fenvetro.pipestone.common.api.Decimal
import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** A run of weekdays, e.g. Monday to Tuesday. */
open class DayOfWeekRange(val from: DayOfWeek, val to: DayOfWeek) {
    fun format(locale: Locale): String =
        if (from == to) from.getDisplayName(TextStyle.SHORT, locale)
        else from.getDisplayName(TextStyle.SHORT, locale) + " – " + to.getDisplayName(TextStyle.SHORT, locale)

    override fun equals(other: Any?) = other is DayOfWeekRange && other.from == from && other.to == to

    override fun hashCode() = from.hashCode() * 31 + to.hashCode()

    override fun toString() = "DayOfWeekRange($from, $to)"
}

/** The financing widget groups its rows by day-of-week range. */
class FinancingCategory(from: DayOfWeek, to: DayOfWeek) : DayOfWeekRange(from, to)

/**
 * One weekday's financing in percent of the position's value: [label] is what a short position is
 * charged (negative) or credited, [description] the same for a long position, [value] how the night
 * is charged.
 */
data class FinancingEntry(val day: DayOfWeek, val label: ClientDecimal, val description: ClientDecimal, val value: FinancingMode)

object FinancingGroups {
    /** Consecutive weekdays with the same rates and mode fall into one range, in weekday order. */
    @JvmStatic
    fun groupByCategory(entries: List<FinancingEntry>, locale: Locale): Map<FinancingCategory, List<FinancingEntry>> {
        val runs = mutableListOf<MutableList<FinancingEntry>>()
        for (entry in entries.sortedBy { it.day }) {
            val last = runs.lastOrNull()?.last()
            if (last != null && last.day.plus(1) == entry.day && last.label == entry.label && last.description == entry.description && last.value == entry.value) runs.last().add(entry)
            else runs.add(mutableListOf(entry))
        }
        return runs.associateByTo(LinkedHashMap()) { FinancingCategory(it.first().day, it.last().day) }
    }

    /**
     * The weekday entries of an instrument's financing: each yearly rate (percent) charged for a
     * night, Monday to Friday; a weekend mode charges its nights on Wednesday.
     */
    @JvmStatic
    fun entries(financing: List<FinancingTO>): List<FinancingEntry> = financing.flatMap { f ->
        val mode = FinancingMode.of(f.days)
        (1..5).map { DayOfWeek.of(it) }.map { day ->
            val nights = if (mode == FinancingMode.WEEKEND && day == DayOfWeek.WEDNESDAY) mode.nights else 1
            FinancingEntry(day, nightly(f.shortRate, nights), nightly(f.longRate, nights), if (nights > 1) mode else FinancingMode.STANDARD)
        }
    }

    private fun nightly(yearly: Long, nights: Int): ClientDecimal =
        DecimalNumber(BigDecimal.valueOf(Decimal.toDouble(yearly) * nights / 365).round(MathContext(3)).stripTrailingZeros())
}

/** Few rows sit side by side, more are stacked. */
enum class Orientation(val viewType: Int) {
    Horizontal(0),
    Vertical(1);

    companion object {
        fun of(rows: Int) = if (rows <= 3) Horizontal else Vertical
    }
}

object OrientationMapper {
    @JvmStatic
    fun toLayoutManagerOrientation(orientation: Orientation) =
        if (orientation == Orientation.Horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
}

object DimensUtils {
    @JvmStatic
    fun dpToPx(dp: Int, resources: Resources): Int = dpToPx(dp.toFloat(), resources)

    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}

/** Space between neighbouring items. */
class ItemSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = space
    }
}

/** The expand/collapse state of the financing widget, under the name its exchange uses. */
typealias PositionNetHeader = ExpandCollapseExchange
typealias PositionNetHeaderImpl = ExpandCollapseExchangeImpl

abstract class FinancingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: AggregatedFinancingItem)

    /** "Long -0.00685 % · Short 0.00219 %", and "×3" on a night that covers the weekend. */
    protected fun rates(item: AggregatedFinancingItem): String {
        val format = DecimalFormat("0.######", DecimalFormatSymbols(Locale.US))
        fun percent(value: ClientDecimal) = (value as? DecimalNumber)?.let { format.format(it.value) + " %" } ?: "-"
        val times = if (item.financingMode.nights > 1) " (×${item.financingMode.nights})" else ""
        return "Long ${percent(item.longValue)} · Short ${percent(item.shortValue)}$times"
    }
}

class HorizontalFinancingViewHolder(private val binding: ItemFinancingHorizontalBinding) : FinancingViewHolder(binding.root) {
    override fun bind(item: AggregatedFinancingItem) {
        binding.title.text = item.dayOfWeekRange.format(Locale.US)
        binding.value.text = rates(item)
    }
}

class VerticalFinancingViewHolder(private val binding: ItemFinancingVerticalBinding) : FinancingViewHolder(binding.root) {
    override fun bind(item: AggregatedFinancingItem) {
        binding.title.text = item.dayOfWeekRange.format(Locale.US)
        binding.value.text = rates(item)
    }
}
