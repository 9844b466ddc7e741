/*
 * Holds one day's trading entry: a day number, a tradable flag, start and end times, and a nested
 * list of time ranges. writeFields and readFields share one field order for protocol 29 and later,
 * and insert the list between timeEnd and timeStart only from protocol 35. applyDiff merges a
 * delta into the current state, propagateIncomplete and copy build either full values or a delta
 * against a base, and resolve extends to the nested list. The tradable flag is the only field that
 * is overwritten rather than combined or diffed.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.ProtoUtils;
import app.core.TransferObject;

public class DayTradingHoursTO extends BaseTransferObject {

    /**
     * Shared instance, resolved once by the static initializer when the class loads.
     */
    public static final DayTradingHoursTO INSTANCE = new DayTradingHoursTO();
    static {
        INSTANCE.resolve();
    }

    public int day;
    public boolean tradable;
    /**
     * timeStart and timeEnd are Decimal-encoded longs and are turned into text through
     * Decimal.format.
     */
    public long timeStart;
    public long timeEnd;
    /**
     * Starts as ListTO.empty(), so a fresh instance read from a protocol 29 to 34 stream, which
     * carries no list, still holds an empty list instead of null.
     */
    public ListTO timeRanges = ListTO.empty();

    public DayTradingHoursTO() {
    }

    public int getDay() {
        return day;
    }

    public boolean isTradable() {
        return tradable;
    }

    public ListTO getTimeRanges() {
        return timeRanges;
    }

    public final String getTimeStartText() {
        return Decimal.format(timeStart);
    }

    public final String getTimeEndText() {
        return Decimal.format(timeEnd);
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Below protocol 29 this class has no wire form; readFields enforces the same bound.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeInt(day);
        output.writeBoolean(tradable);
        // timeEnd goes out before timeStart, and readFields mirrors this exact order.
        output.writeLong(timeEnd);
        // From protocol 35 the list sits between timeEnd and timeStart; at protocol 34, for
        // example, the stream holds only day, tradable, timeEnd and timeStart.
        if (proto >= 35) {
            output.writeObject(timeRanges);
        }
        output.writeLong(timeStart);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        day = input.readInt();
        tradable = input.readBoolean();
        timeEnd = input.readLong();
        if (proto >= 35) {
            // The cast throws ClassCastException if the stream holds any other object type at this
            // position.
            timeRanges = (ListTO) input.readObject();
        }
        timeStart = input.readLong();
    }

    @Override
    public void applyDiff(BaseTransferObject diff) {
        super.applyDiff(diff);
        DayTradingHoursTO diffTO = (DayTradingHoursTO) diff;
        day = ProtoUtils.sumInt(diffTO.day, day);
        // A boolean cannot be summed, so the diff's value simply replaces the current one.
        tradable = diffTO.tradable;
        timeEnd = ProtoUtils.sumLong(diffTO.timeEnd, timeEnd);
        // The nested list is merged through mergeMessage rather than replaced outright.
        timeRanges = (ListTO) ProtoUtils.mergeMessage(diffTO.timeRanges, timeRanges);
        timeStart = ProtoUtils.sumLong(diffTO.timeStart, timeStart);
    }

    @Override
    public void propagateIncomplete(TransferObject src, TransferObject dst) {
        super.propagateIncomplete(src, dst);
        DayTradingHoursTO dstTO = (DayTradingHoursTO) dst;
        DayTradingHoursTO srcTO = (DayTradingHoursTO) src;
        dstTO.day = srcTO != null ? ProtoUtils.diffInt(srcTO.day, day) : day;
        // The flag is copied unchanged even when a base is given, matching the plain overwrite in
        // applyDiff.
        dstTO.tradable = tradable;
        dstTO.timeEnd = srcTO != null ? ProtoUtils.diffLong(srcTO.timeEnd, timeEnd) : timeEnd;
        // With no base, the destination shares this same list object rather than a copy of it.
        dstTO.timeRanges = srcTO != null ? (ListTO) ProtoUtils.diffMessage(srcTO.timeRanges, timeRanges) : timeRanges;
        dstTO.timeStart = srcTO != null ? ProtoUtils.diffLong(srcTO.timeStart, timeStart) : timeStart;
    }

    public boolean canEqual(Object other) {
        return other instanceof DayTradingHoursTO;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DayTradingHoursTO)) {
            return false;
        }
        DayTradingHoursTO o = (DayTradingHoursTO) other;
        // The other side's canEqual can reject the match, which keeps equals symmetric when
        // subclasses override it.
        if (!o.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        if (day != o.day) {
            return false;
        }
        if (timeStart != o.timeStart) {
            return false;
        }
        if (timeEnd != o.timeEnd) {
            return false;
        }
        ListTO $timeRanges = timeRanges;
        ListTO $otherTimeRanges = o.timeRanges;
        // Null-safe comparison: two null lists are equal, and a null list never equals a non-null
        // one.
        if ($timeRanges == null ? $otherTimeRanges != null : !$timeRanges.equals($otherTimeRanges)) {
            return false;
        }
        return tradable == o.tradable;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        result = result * PRIME + day;
        long $timeStart = timeStart;
        result = result * PRIME + (int) ($timeStart ^ $timeStart >>> 32);
        long $timeEnd = timeEnd;
        result = result * PRIME + (int) ($timeEnd ^ $timeEnd >>> 32);
        ListTO $timeRanges = timeRanges;
        result = result * PRIME + ($timeRanges == null ? 0 : $timeRanges.hashCode());
        // Adds 79 for true and 97 for false so the two flag states hash differently.
        result = result * PRIME + (tradable ? 79 : 97);
        return result;
    }

    @Override
    public boolean resolve() {
        // The list is resolved only when the base resolve reports true; the instanceof test also
        // skips a null list.
        if (super.resolve()) {
            // resolve the nested list as well
            TransferObject ranges = timeRanges;
            if (ranges instanceof TransferObject) {
                ranges.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "DayTradingHoursTO(super=" + super.toString() + ", day=" + day + ", timeStart=" + getTimeStartText()
                + ", timeEnd=" + getTimeEndText() + ", timeRanges=" + timeRanges + ", isTradable=" + tradable + ")";
    }

    @Override
    public DayTradingHoursTO copy(TransferObject allocator) {
        // Throws if this object is incomplete; a null allocator gives a full copy, a non-null one
        // a delta against it.
        checkComplete();
        DayTradingHoursTO copy = new DayTradingHoursTO();
        propagateIncomplete(allocator, copy);
        return copy;
    }
}
