/*
 * Carries one margin-rate tier as two long fields and moves it through the transfer-object
 * framework. writeFields and readFields encode the two fields in a fixed order, for protocol 32 or
 * later only. applyDiff folds an incoming delta into the current values, while
 * propagateIncomplete, which copy also uses, fills a target with either full values or a delta
 * against a base object. endVolume is kept in Decimal's long form and marginRate as the raw bit
 * pattern of a double, so each field is decoded differently when read back.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.marginrates;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.ProtoUtils;
import app.core.TransferObject;

public class MarginRateTO extends BaseTransferObject {

    /**
     * Shared instance; resolve() runs on it once in the static initializer when the class loads.
     */
    public static final MarginRateTO INSTANCE = new MarginRateTO();
    static {
        INSTANCE.resolve();
    }

    /// End volume as a double value
    public double getEndVolumeDouble() {
        return Decimal.toDouble(endVolume);
    }
    /// Margin rate decoded from its raw double bits
    public double getMarginRateDouble() {
        return Double.longBitsToDouble(marginRate);
    }

    public long endVolume;
    /**
     * Holds double bits, not a scaled number: 0x3FF0000000000000L decodes to 1.0 through
     * Double.longBitsToDouble.
     */
    public long marginRate;

    public final String getEndVolumeText() {
        return Decimal.format(endVolume);
    }

    public final String getMarginRateText() {
        return Double.toString(Double.longBitsToDouble(marginRate));
    }

    @Override public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Protocol versions below 32 are refused with InvalidObjectException, and readFields
        // applies the same bound, so both directions agree on which streams carry this class.
        if (proto < 32) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // readFields must consume the fields in this same order, endVolume then marginRate, or the
        // values swap.
        output.writeLong(endVolume);
        output.writeLong(marginRate);
    }

    @Override public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 32) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        endVolume = input.readLong();
        marginRate = input.readLong();
    }

    @Override public void applyDiff(BaseTransferObject diff) {
        super.applyDiff(diff);
        // The cast assumes diff is a MarginRateTO; any other type throws ClassCastException.
        MarginRateTO diffTO = (MarginRateTO) diff;
        endVolume = ProtoUtils.sumLong(diffTO.endVolume, endVolume);
        marginRate = ProtoUtils.sumLong(diffTO.marginRate, marginRate);
    }

    @Override public void propagateIncomplete(TransferObject src, TransferObject dst) {
        super.propagateIncomplete(src, dst);
        MarginRateTO dstTO = (MarginRateTO) dst;
        MarginRateTO srcTO = (MarginRateTO) src;
        // With no base object the destination gets the full value; with a base it gets the result
        // of ProtoUtils.diffLong on the base value and this object's value.
        dstTO.endVolume = srcTO != null ? ProtoUtils.diffLong(srcTO.endVolume, endVolume) : endVolume;
        dstTO.marginRate = srcTO != null ? ProtoUtils.diffLong(srcTO.marginRate, marginRate) : marginRate;
    }

    @Override public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MarginRateTO)) {
            return false;
        }
        MarginRateTO o = (MarginRateTO) other;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality,
        // which keeps equals symmetric.
        if (!o.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        if (endVolume != o.endVolume) {
            return false;
        }
        if (marginRate != o.marginRate) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof MarginRateTO;
    }

    @Override public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        long $endVolume = endVolume;
        // Folds the 64-bit value to 32 bits by XOR of its two halves; the marginRate term below
        // swaps the operands, which gives the same value.
        result = result * PRIME + (int) ($endVolume ^ $endVolume >>> 32);
        long $marginRate = marginRate;
        result = result * PRIME + (int) ($marginRate >>> 32 ^ $marginRate);
        return result;
    }

    @Override public String toString() {
        // Uses the text getters, so marginRate prints as a decoded double and endVolume in Decimal
        // form.
        return "MarginRateTO(super=" + super.toString() + ", endVolume=" + getEndVolumeText() + ", marginRate=" + getMarginRateText() + ")";
    }

    @Override public MarginRateTO copy(TransferObject allocator) {
        // Fails before anything is copied if this object is incomplete; a null allocator yields a
        // full copy, a non-null one a delta against it.
        checkComplete();
        MarginRateTO copy = new MarginRateTO();
        propagateIncomplete(allocator, copy);
        return copy;
    }
}
