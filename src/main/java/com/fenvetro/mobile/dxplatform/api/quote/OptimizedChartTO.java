/*
 * Wraps a single chart object and hands it back unchanged through both getChart and deOptimize. A
 * shared EMPTY instance is built once when the class loads and is then resolved. The other members
 * follow the common transfer pattern: base fields first, a version gate at 29, then the wrapped
 * chart.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OptimizedChartTO extends BaseTransferObject {
    /**
     * Shared default instance. The static block resolves it right after it is created, so callers
     * receive it already resolved.
     */
    public static final OptimizedChartTO EMPTY = new OptimizedChartTO();

    static {
        EMPTY.resolve();
    }

    public ChartTO chart = new ChartTO();

    public OptimizedChartTO() {
    }

    public ChartTO getChart() {
        return chart;
    }

    public void setChart(ChartTO chart) {
        checkMutable();
        this.chart = chart;
    }

    /** The chart in plain form. */
    public ChartTO deOptimize() {
        // No conversion takes place: the method returns the stored field itself, so changes made
        // to the result show through this wrapper too.
        return chart;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(chart);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        chart = (ChartTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Returns false and leaves the chart alone when the base resolve refuses. A null chart,
        // which setChart(null) can leave, is skipped.
        if (super.resolve()) {
            if (chart != null) {
                chart.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OptimizedChartTO) || !super.equals(other)) {
            return false;
        }
        OptimizedChartTO o = (OptimizedChartTO) other;
        return Objects.equals(chart, o.chart);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), chart);
    }

    @Override
    public String toString() {
        return "OptimizedChartTO(chart=" + chart + ")";
    }
}
