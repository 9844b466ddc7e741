/*
 * Checks TradingHoursMapper.toDayTradingHours on DayTradingHoursTO objects whose ranges are epoch
 * milliseconds from a local midnight. Day numbers become weekdays, ranges become LocalTime pairs
 * in their given order, and a day with no ranges is not tradable. hasSameHours compares only the
 * hours, while equals also takes the weekday into account.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO
import com.fenvetro.pipestone.api.util.ListTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

class TradingHoursMapperTest {

    /**
     * Builds a day from hour pairs counted from a fixed midnight. tradable is true only when at
     * least one pair is given.
     */
    private fun day(number: Int, vararg hours: Pair<Int, Int>): DayTradingHoursTO {
        // Midnight is taken in the system default zone so that the local times asserted below come
        // out as whole hours.
        val midnight = LocalDate.of(2026, 12, 14).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return DayTradingHoursTO().apply {
            day = number
            tradable = hours.isNotEmpty()
            timeRanges = ListTO(hours.map { (from, to) ->
                TimeRangeTO().apply {
                    // The pair 9 to 12 becomes midnight plus 9 × 3,600,000 ms up to midnight plus
                    // 12 × 3,600,000 ms.
                    timeStart = midnight + from * 3_600_000L
                    timeEnd = midnight + to * 3_600_000L
                }
            })
        }
    }

    @Test
    fun mapsWeekdayAndSessionsInOrder() {
        val data = TradingHoursMapper.toDayTradingHours(day(3, 9 to 12, 13 to 17))

        // Day number 3 maps to WEDNESDAY; 1 and 5 give MONDAY and FRIDAY in the next test.
        assertEquals(DayOfWeek.WEDNESDAY, data.day)
        assertTrue(data.isTradable)
        assertEquals(
            listOf(TimeRange(LocalTime.of(9, 0), LocalTime.of(12, 0)), TimeRange(LocalTime.of(13, 0), LocalTime.of(17, 0))),
            data.timeRanges
        )
    }

    @Test
    fun daysCompareByHoursOnly() {
        val monday = TradingHoursMapper.toDayTradingHours(day(1, 9 to 17))
        val friday = TradingHoursMapper.toDayTradingHours(day(5, 9 to 17))
        val closed = TradingHoursMapper.toDayTradingHours(day(5))

        assertTrue(monday.hasSameHours(friday))
        // Monday and Friday with the same 9 to 17 hours are still unequal, because equals compares
        // the weekday too.
        assertFalse(monday == friday)
        assertFalse(friday.hasSameHours(closed))
        // A day with no ranges equals create(FRIDAY), the closed form for that weekday.
        assertEquals(DayTradingHoursData.Companion.create(DayOfWeek.FRIDAY), closed)
    }
}
