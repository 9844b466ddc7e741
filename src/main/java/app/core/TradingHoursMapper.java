/*
 * Maps trading-hours transfer objects into domain values. A day's numeric day and time ranges
 * become a DayTradingHoursData, and each range's start and end pass through TimeOfDayConverter. A
 * list is wrapped as an immutable TradingHoursList.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TradingHoursMapper {
    public static final TradingHoursList toTradingHoursList(List list) {
        NullChecks.checkParameter(list, "<this>");
        return new TradingHoursList(ImmutableLists.toImmutableList(list));
    }

    public static final DayTradingHoursData toDayTradingHours(DayTradingHoursTO dayTradingHoursTO) {
        NullChecks.checkParameter(dayTradingHoursTO, "<this>");
        // DayOfWeek.of takes 1 for Monday through 7 for Sunday and throws DateTimeException for
        // any other value.
        DayOfWeek dayOfWeek = DayOfWeek.of(dayTradingHoursTO.getDay());
        NullChecks.checkExpression(dayOfWeek, "of(...)");
        Iterable timeRanges = dayTradingHoursTO.getTimeRanges();
        NullChecks.checkExpression(timeRanges, "getTimeRanges(...)");
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(timeRanges, 10));
        Iterator it = timeRanges.iterator();
        // Ranges are converted in source order. A null range fails checkNotNull rather than being
        // skipped.
        while (it.hasNext()) {
            TimeRangeTO timeRangeTO = (TimeRangeTO) it.next();
            NullChecks.checkNotNull(timeRangeTO);
            arrayList.add(toTimeRange(timeRangeTO));
        }
        return new DayTradingHoursData(dayOfWeek, arrayList, dayTradingHoursTO.isTradable());
    }

    public static final TimeRange toTimeRange(TimeRangeTO timeRangeTO) {
        NullChecks.checkParameter(timeRangeTO, "<this>");
        return new TimeRange(TimeOfDayConverter.convert(timeRangeTO.getTimeStart()), TimeOfDayConverter.convert(timeRangeTO.getTimeEnd()));
    }
}
