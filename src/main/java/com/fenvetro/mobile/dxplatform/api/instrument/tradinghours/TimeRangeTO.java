/*
 * Holds one time span as two Decimal-encoded longs, timeStart and timeEnd, and plugs it into the
 * transfer-object framework. It has a wire form only from protocol 35, where timeEnd is written
 * before timeStart and read back in that order. applyDiff combines a delta field by field with
 * sumLong, and propagateIncomplete emits full values or diffLong deltas against a base. copy
 * reuses that path after checkComplete, and equality and hashing cover both times plus the
 * base-class state.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.ProtoUtils;
import app.core.TransferObject;

public class TimeRangeTO extends BaseTransferObject {

    /**
     * Shared instance, resolved once by the static initializer when the class loads.
     */
    public static final TimeRangeTO INSTANCE = new TimeRangeTO();
    static {
        INSTANCE.resolve();
    }

    /**
     * Decimal-encoded; getTimeStartText and getTimeEndText render it through Decimal.format.
     */
    public long timeStart;
    public long timeEnd;

    public TimeRangeTO() {
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public long getTimeStart() {
        return timeStart;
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
        // Below protocol 35 there is no wire form, the same version at which DayTradingHoursTO
        // starts sending its timeRanges list.
        if (proto < 35) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // timeEnd precedes timeStart on the wire, and readFields must keep this order.
        output.writeLong(timeEnd);
        output.writeLong(timeStart);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 35) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        timeEnd = input.readLong();
        timeStart = input.readLong();
    }

    @Override
    public void applyDiff(BaseTransferObject diff) {
        super.applyDiff(diff);
        // The cast assumes diff is a TimeRangeTO; any other type throws ClassCastException.
        TimeRangeTO diffTO = (TimeRangeTO) diff;
        timeEnd = ProtoUtils.sumLong(diffTO.timeEnd, timeEnd);
        timeStart = ProtoUtils.sumLong(diffTO.timeStart, timeStart);
    }

    @Override
    public void propagateIncomplete(TransferObject src, TransferObject dst) {
        super.propagateIncomplete(src, dst);
        TimeRangeTO dstTO = (TimeRangeTO) dst;
        TimeRangeTO srcTO = (TimeRangeTO) src;
        // A null base copies timeEnd unchanged; otherwise the destination gets diffLong of the
        // base value and this one.
        dstTO.timeEnd = srcTO != null ? ProtoUtils.diffLong(srcTO.timeEnd, timeEnd) : timeEnd;
        dstTO.timeStart = srcTO != null ? ProtoUtils.diffLong(srcTO.timeStart, timeStart) : timeStart;
    }

    public boolean canEqual(Object other) {
        return other instanceof TimeRangeTO;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TimeRangeTO)) {
            return false;
        }
        TimeRangeTO o = (TimeRangeTO) other;
        // Consulting the other object's canEqual keeps equals symmetric when subclasses override
        // it.
        if (!o.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        if (timeStart != o.timeStart) {
            return false;
        }
        return timeEnd == o.timeEnd;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        long $timeStart = timeStart;
        result = result * PRIME + (int) ($timeStart ^ $timeStart >>> 32);
        long $timeEnd = timeEnd;
        // Same XOR fold as timeStart with the operands swapped; XOR is commutative, so the value
        // is unchanged.
        result = result * PRIME + (int) ($timeEnd >>> 32 ^ $timeEnd);
        return result;
    }

    @Override
    public String toString() {
        // Both times print in Decimal form through the text getters.
        return "TimeRangeTO(super=" + super.toString() + ", timeStart=" + getTimeStartText() + ", timeEnd=" + getTimeEndText() + ")";
    }

    @Override
    public TimeRangeTO copy(TransferObject allocator) {
        // Throws if this object is incomplete; a null allocator gives a full copy, a non-null one
        // a delta against it.
        checkComplete();
        TimeRangeTO copy = new TimeRangeTO();
        propagateIncomplete(allocator, copy);
        return copy;
    }
}
