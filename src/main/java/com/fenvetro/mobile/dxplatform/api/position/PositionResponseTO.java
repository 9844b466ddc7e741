/*
 * Bundles two lists of PositionTO, positions and aggregatedPositions, with a long netPl total for
 * transport over the pipestone protocol. writeFields emits the base fields, the two lists in that
 * order, then netPl, and readFields consumes them in the same sequence, so a new field must go at
 * the same place in both. Both directions throw InvalidObjectException for protocol versions below
 * 29. resolve cascades into each list that is not null once the base class has resolved.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class PositionResponseTO extends BaseTransferObject {
    /**
     * Both lists start empty, not null; readFields replaces them with the objects read from the
     * stream.
     */
    public ListTO<PositionTO> positions = new ListTO<>();
    public ListTO<PositionTO> aggregatedPositions = new ListTO<>();
    public long netPl = 0;

    public PositionResponseTO() {
    }

    public ListTO<PositionTO> getPositions() {
        return positions;
    }

    public void setPositions(ListTO<PositionTO> positions) {
        checkMutable();
        this.positions = positions;
    }

    public ListTO<PositionTO> getAggregatedPositions() {
        return aggregatedPositions;
    }

    public void setAggregatedPositions(ListTO<PositionTO> aggregatedPositions) {
        checkMutable();
        this.aggregatedPositions = aggregatedPositions;
    }

    public long getNetPl() {
        return netPl;
    }

    public void setNetPl(long netPl) {
        checkMutable();
        this.netPl = netPl;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(positions);
        output.writeObject(aggregatedPositions);
        output.writeLong(netPl);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // These casts are unchecked for the element type, so a list holding other elements would
        // only fail later, when an entry is used as a PositionTO.
        positions = (ListTO<PositionTO>) input.readObject();
        aggregatedPositions = (ListTO<PositionTO>) input.readObject();
        netPl = input.readLong();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (positions != null) {
                positions.resolve();
            }
            if (aggregatedPositions != null) {
                aggregatedPositions.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PositionResponseTO) || !super.equals(other)) {
            return false;
        }
        PositionResponseTO o = (PositionResponseTO) other;
        // Objects.equals boxes netPl and compares it by value, so two responses match only when
        // both lists and the total are equal.
        return Objects.equals(positions, o.positions) && Objects.equals(aggregatedPositions, o.aggregatedPositions) && Objects.equals(netPl, o.netPl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), positions, aggregatedPositions, netPl);
    }

    @Override
    public String toString() {
        return "PositionResponseTO(positions=" + positions + ", aggregatedPositions=" + aggregatedPositions + ", netPl=" + netPl + ")";
    }
}
