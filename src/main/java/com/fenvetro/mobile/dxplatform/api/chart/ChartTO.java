/*
 * Chart data sent as one object: a bar period, five arrays of long values and a list of studies.
 * writeFields and readFields refuse protocol versions below 29, then move the fields in the same
 * order, with the arrays going through ArrayIo. equals, hashCode and toString treat the arrays by
 * content, and resolve reaches only into the studies list.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import app.core.ArrayIo;
import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Arrays;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class ChartTO extends BaseTransferObject {
    /**
     * Shared instance with default fields; the static block resolves it once when the class loads.
     */
    public static final ChartTO EMPTY = new ChartTO();

    static {
        EMPTY.resolve();
    }

    /**
     * values() returns a copy whose first entry is AUTO, so each new chart starts with AUTO.
     */
    public ChartAggregationPeriodEnum period = ChartAggregationPeriodEnum.values()[0];
    /**
     * The five arrays start empty rather than null; nothing here checks that they share a length.
     */
    public long[] times = new long[0];
    public long[] opens = new long[0];
    public long[] highs = new long[0];
    public long[] lows = new long[0];
    public long[] closes = new long[0];
    public ListTO<StudyTO> studies = new ListTO<>();

    public ChartTO() {
    }

    public ChartAggregationPeriodEnum getPeriod() {
        return period;
    }

    public void setPeriod(ChartAggregationPeriodEnum period) {
        checkMutable();
        this.period = period;
    }

    public long[] getTimes() {
        return times;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to it show through this
     * object; the getters likewise hand out the stored array.
     */
    public void setTimes(long[] times) {
        checkMutable();
        this.times = times;
    }

    public long[] getOpens() {
        return opens;
    }

    public void setOpens(long[] opens) {
        checkMutable();
        this.opens = opens;
    }

    public long[] getHighs() {
        return highs;
    }

    public void setHighs(long[] highs) {
        checkMutable();
        this.highs = highs;
    }

    public long[] getLows() {
        return lows;
    }

    public void setLows(long[] lows) {
        checkMutable();
        this.lows = lows;
    }

    public long[] getCloses() {
        return closes;
    }

    public void setCloses(long[] closes) {
        checkMutable();
        this.closes = closes;
    }

    public ListTO<StudyTO> getStudies() {
        return studies;
    }

    public void setStudies(ListTO<StudyTO> studies) {
        checkMutable();
        this.studies = studies;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // E.g. version 28 throws InvalidObjectException after the base fields; 29 and up write the
        // period, then the five arrays, then the studies.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(period);
        ArrayIo.writeLongArray(output, times);
        ArrayIo.writeLongArray(output, opens);
        ArrayIo.writeLongArray(output, highs);
        ArrayIo.writeLongArray(output, lows);
        ArrayIo.writeLongArray(output, closes);
        output.writeObject(studies);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Reads mirror writeFields field for field; the arrays must come back in the order times,
        // opens, highs, lows, closes.
        period = (ChartAggregationPeriodEnum) input.readObject();
        times = ArrayIo.readLongArray(input);
        opens = ArrayIo.readLongArray(input);
        highs = ArrayIo.readLongArray(input);
        lows = ArrayIo.readLongArray(input);
        closes = ArrayIo.readLongArray(input);
        // Unchecked cast: the element type is not verified here, so a wrong element type shows up
        // only when an element is used as a StudyTO.
        studies = (ListTO<StudyTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Only studies is passed on; period and the arrays are not resolved here.
        if (super.resolve()) {
            if (studies != null) {
                studies.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChartTO) || !super.equals(other)) {
            return false;
        }
        ChartTO o = (ChartTO) other;
        // Arrays.equals compares contents; Objects.equals on arrays would compare references and
        // call two identical charts unequal.
        return Objects.equals(period, o.period) && Arrays.equals(times, o.times) && Arrays.equals(opens, o.opens) && Arrays.equals(highs, o.highs) && Arrays.equals(lows, o.lows) && Arrays.equals(closes, o.closes) && Objects.equals(studies, o.studies);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode keeps the hash consistent with the content-based equals above.
        return Objects.hash(super.hashCode(), period, Arrays.hashCode(times), Arrays.hashCode(opens), Arrays.hashCode(highs), Arrays.hashCode(lows), Arrays.hashCode(closes), studies);
    }

    @Override
    public String toString() {
        // Arrays.toString prints element values instead of an array identity.
        return "ChartTO(period=" + period + ", times=" + Arrays.toString(times) + ", opens=" + Arrays.toString(opens) + ", highs=" + Arrays.toString(highs) + ", lows=" + Arrays.toString(lows) + ", closes=" + Arrays.toString(closes) + ", studies=" + studies + ")";
    }
}
