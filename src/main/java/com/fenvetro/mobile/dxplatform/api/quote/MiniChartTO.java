/*
 * Pairs one chart with one quote as a single mini-chart entry and moves the pair across the wire
 * in a fixed order. Both fields start as fresh default objects, and each setter calls checkMutable
 * before assigning. readFields must consume chart then quote, exactly as writeFields emits them.
 * resolve reaches the nested chart and quote only when the base class reports success.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MiniChartTO extends BaseTransferObject {
    public OptimizedChartTO chart = new OptimizedChartTO();
    public QuoteTO quote = new QuoteTO();

    public MiniChartTO() {
    }

    public OptimizedChartTO getChart() {
        return chart;
    }

    public void setChart(OptimizedChartTO chart) {
        checkMutable();
        this.chart = chart;
    }

    public QuoteTO getQuote() {
        return quote;
    }

    public void setQuote(QuoteTO quote) {
        checkMutable();
        this.quote = quote;
    }

    /**
     * Returns the same reference as getChart, since both read the chart field.
     */
    public OptimizedChartTO getOptimizedChart() {
        return chart;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Chart is written before quote. Swapping these lines without also swapping the reads in
        // readFields would make the reader cast a quote as a chart and throw ClassCastException.
        output.writeObject(chart);
        output.writeObject(quote);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        chart = (OptimizedChartTO) input.readObject();
        quote = (QuoteTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Nested objects are resolved only when the base resolve returns true. On false the method
        // returns false and leaves chart and quote untouched.
        if (super.resolve()) {
            if (chart != null) {
                chart.resolve();
            }
            if (quote != null) {
                quote.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MiniChartTO) || !super.equals(other)) {
            return false;
        }
        MiniChartTO o = (MiniChartTO) other;
        return Objects.equals(chart, o.chart) && Objects.equals(quote, o.quote);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), chart, quote);
    }

    @Override
    public String toString() {
        return "MiniChartTO(chart=" + chart + ", quote=" + quote + ")";
    }
}
