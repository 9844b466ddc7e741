/*
 * Carries a list of mini-chart entries in one response message. writeFields and readFields first
 * let the base class handle its own fields, then refuse any protocol version below 29, then move
 * the single list object. resolve reaches into the list only after the base class has resolved.
 * equals, hashCode and toString take the list into account alongside the base state.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MiniChartResponseTO extends BaseTransferObject {
    /**
     * Starts as an empty list rather than null, but setMiniCharts can replace it with null, and
     * resolve skips a null list.
     */
    public ListTO<MiniChartTO> miniCharts = new ListTO<>();

    public MiniChartResponseTO() {
    }

    public ListTO<MiniChartTO> getMiniCharts() {
        return miniCharts;
    }

    public void setMiniCharts(ListTO<MiniChartTO> miniCharts) {
        checkMutable();
        this.miniCharts = miniCharts;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Version 28 or lower throws after the base fields but before the list is written; version
        // 29 and up go on to write it.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(miniCharts);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        miniCharts = (ListTO<MiniChartTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (miniCharts != null) {
                miniCharts.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MiniChartResponseTO) || !super.equals(other)) {
            return false;
        }
        MiniChartResponseTO o = (MiniChartResponseTO) other;
        return Objects.equals(miniCharts, o.miniCharts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), miniCharts);
    }

    @Override
    public String toString() {
        return "MiniChartResponseTO(miniCharts=" + miniCharts + ")";
    }
}
