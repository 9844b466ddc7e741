/*
 * Wraps a single list of trading-hours entries so it can travel through the transfer-object
 * framework. The list is written and read as one nested object for protocol 29 and later, merged
 * with mergeMessage when a delta arrives, and diffed with diffMessage when a delta against a base
 * is built. resolve, equals, hashCode and toString all reach into the list. copy runs
 * propagateIncomplete on a new instance, so copies follow the same full-or-delta rule.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.ProtoUtils;
import app.core.TransferObject;

public class InstrumentTradingHoursTO extends BaseTransferObject {

    /**
     * Shared instance, resolved once by the static initializer when the class loads.
     */
    public static final InstrumentTradingHoursTO INSTANCE = new InstrumentTradingHoursTO();
    static {
        INSTANCE.resolve();
    }

    /**
     * Defaults to an empty list so a new instance never starts with null; readFields replaces it
     * with whatever object the stream holds.
     */
    public ListTO tradingHours = ListTO.empty();

    public InstrumentTradingHoursTO() {
    }

    public ListTO getTradingHours() {
        return tradingHours;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Below protocol 29 the class has no wire form; readFields enforces the same bound.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The whole list goes out as one nested object in a single writeObject call.
        output.writeObject(tradingHours);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The cast throws ClassCastException if the stream holds a different type here.
        tradingHours = (ListTO) input.readObject();
    }

    @Override
    public void applyDiff(BaseTransferObject diff) {
        super.applyDiff(diff);
        InstrumentTradingHoursTO diffTO = (InstrumentTradingHoursTO) diff;
        // Merges the diff's list into the current one instead of replacing it.
        tradingHours = (ListTO) ProtoUtils.mergeMessage(diffTO.tradingHours, tradingHours);
    }

    @Override
    public void propagateIncomplete(TransferObject src, TransferObject dst) {
        super.propagateIncomplete(src, dst);
        InstrumentTradingHoursTO dstTO = (InstrumentTradingHoursTO) dst;
        InstrumentTradingHoursTO srcTO = (InstrumentTradingHoursTO) src;
        // With no base the destination shares this list object; with a base it receives the
        // diffMessage result.
        dstTO.tradingHours = srcTO != null ? (ListTO) ProtoUtils.diffMessage(srcTO.tradingHours, tradingHours) : tradingHours;
    }

    public boolean canEqual(Object other) {
        return other instanceof InstrumentTradingHoursTO;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InstrumentTradingHoursTO)) {
            return false;
        }
        InstrumentTradingHoursTO o = (InstrumentTradingHoursTO) other;
        if (!o.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        ListTO $tradingHours = tradingHours;
        ListTO $otherTradingHours = o.tradingHours;
        // Null-safe comparison: two null lists are equal, and a null list never equals a non-null
        // one.
        if ($tradingHours == null ? $otherTradingHours != null : !$tradingHours.equals($otherTradingHours)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        ListTO $tradingHours = tradingHours;
        // A null list contributes 0, matching the null handling in equals.
        result = result * PRIME + ($tradingHours == null ? 0 : $tradingHours.hashCode());
        return result;
    }

    @Override
    public boolean resolve() {
        // The list is resolved only when the base resolve returns true; a null list is skipped by
        // the instanceof test.
        if (super.resolve()) {
            // resolve the nested list as well
            TransferObject hours = tradingHours;
            if (hours instanceof TransferObject) {
                hours.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "InstrumentTradingHoursTO(super=" + super.toString() + ", tradingHours=" + tradingHours + ")";
    }

    @Override
    public InstrumentTradingHoursTO copy(TransferObject allocator) {
        // Throws if this object is incomplete; a null allocator gives a full copy, a non-null one
        // a delta.
        checkComplete();
        InstrumentTradingHoursTO copy = new InstrumentTradingHoursTO();
        propagateIncomplete(allocator, copy);
        return copy;
    }
}
