/*
 * Turns an instrument's weekly trading hours into display rows and supplies what shows them in a
 * RecyclerView. toTradingHoursData converts each day's sessions to local times, joins runs of
 * neighbouring days with matching sessions and formats one row per run. TradingHoursOrientation
 * picks the layout from the row count, and the view holders and item decorations lay out the rows.
 */
package app.core

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** One row of the trading hours widget: a run of weekdays with the same sessions, e.g. "Mon – Fri" and "13:30 – 20:00". */
data class TradingHoursData(val id: Int, val days: String, val hours: String)

/** Few rows sit side by side, more are stacked. */
enum class TradingHoursOrientation(val viewType: Int) {
    Horizontal(0),
    Vertical(1);

    companion object {
        /**
         * Up to two rows sit side by side: 0 to 2 rows give Horizontal, 3 give Vertical.
         */
        fun of(rows: Int) = if (rows <= 2) Horizontal else Vertical
    }
}

object TradingHoursOrientationMapper {
    fun toRecyclerOrientation(orientation: TradingHoursOrientation) =
        if (orientation == TradingHoursOrientation.Horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
}

/**
 * The week's days in the device's time zone, consecutive days with the same sessions joined into
 * one row; a day without sessions reads "Closed".
 */
fun InstrumentTradingHoursTO.toTradingHoursData(is24HourFormat: Boolean, zone: ZoneId = ZoneId.systemDefault()): List<TradingHoursData> {
    // Locale.US fixes the AM/PM marker of the 12-hour pattern, e.g. 1:30 PM.
    val format = DateTimeFormatter.ofPattern(if (is24HourFormat) "HH:mm" else "h:mm a", Locale.US)
    // Sorting by the same number that DayOfWeek.of reads puts Monday (1) first and Sunday (7)
    // last. A number outside 1 to 7 makes DayOfWeek.of throw.
    val days = tradingHours.map { it as DayTradingHoursTO }.sortedBy { it.day }.map { day ->
        val ranges = if (day.isTradable) day.timeRanges.map { it as TimeRangeTO }.map {
            // Only the time of day survives, so a session that crosses midnight in the zone ends
            // earlier than it starts.
            TimeRange(Instant.ofEpochMilli(it.timeStart).atZone(zone).toLocalTime(), Instant.ofEpochMilli(it.timeEnd).atZone(zone).toLocalTime())
        } else emptyList()
        // A day flagged tradable but with no sessions counts as closed.
        DayTradingHoursData(DayOfWeek.of(day.day), ranges, day.isTradable && ranges.isNotEmpty())
    }
    val groups = mutableListOf<MutableList<DayTradingHoursData>>()
    for (day in days) {
        val last = groups.lastOrNull()
        // Only neighbouring days merge, so a Sunday that matches Monday stays its own row because
        // Sunday sorts last.
        if (last != null && last.last().hasSameHours(day)) last.add(day) else groups.add(mutableListOf(day))
    }
    return groups.mapIndexed { index, group ->
        val first = group.first().getDay().getDisplayName(TextStyle.SHORT, Locale.US)
        val last = group.last().getDay().getDisplayName(TextStyle.SHORT, Locale.US)
        // A group's hours come from its first day; hasSameHours joined the others to it.
        val hours = if (!group.first().isTradable) "Closed"
        else group.first().timeRanges.joinToString(", ") { val r = it as TimeRange; r.start.format(format) + " – " + r.end.format(format) }
        // The row id is the group's position. A single day shows one name, and a run shows, e.g.,
        // "Mon – Fri".
        TradingHoursData(index, if (group.size == 1) first else "$first – $last", hours)
    }
}

abstract class TradingHoursViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: TradingHoursData)
}

class HorizontalTradingHoursViewHolder(private val binding: ItemTradingHoursHorizontalBinding) : TradingHoursViewHolder(binding.root) {
    override fun bind(data: TradingHoursData) {
        binding.dayText.text = data.days
        binding.hoursText.text = data.hours
    }
}

class VerticalTradingHoursViewHolder(private val binding: ItemTradingHoursVerticalBinding) : TradingHoursViewHolder(binding.root) {
    override fun bind(data: TradingHoursData) {
        binding.dayText.text = data.days
        binding.hoursText.text = data.hours
    }
}

object DimensionUtils {
    /**
     * Truncates toward zero: 3dp at density 1.5 is 4.5px and gives 4.
     */
    @JvmStatic
    fun dpToPx(dp: Int, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int = dp.toPx(resources)
}

/** Space above every row but the first. */
class OffsetItemDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapter position 0 and views without a position (-1) get no top offset.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = offset
    }
}

/** Space between neighbours (start), at the top and at the bottom of each item. */
class SpacingItemDecoration(private val between: Int, private val top: Int = 0, private val bottom: Int = 0) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The gap goes on the left edge of every item after the first, whatever the layout
        // direction.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = between
        // Top and bottom apply to all items, including the first.
        outRect.top = top
        outRect.bottom = bottom
    }
}
