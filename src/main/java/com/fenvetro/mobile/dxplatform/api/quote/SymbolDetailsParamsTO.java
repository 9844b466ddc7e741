/*
 * Describes a request for one symbol's details: the symbol text, a chart range, an aggregation
 * period, a list of studies and a numeric one-click trading value. Defaults are each enum's first
 * constant, an empty string and an empty list, so a fresh object holds no nulls. writeFields sends
 * the string and the double with dedicated primitives and the rest as objects. readFields must
 * read them back in the same five-step order. resolve reaches only into the studies list.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.SecurityChartLibStudyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class SymbolDetailsParamsTO extends BaseTransferObject {
    public String symbol = "";
    /**
     * Index 0 of values() picks the first declared range constant; aggregationPeriod below uses
     * the same pattern.
     */
    public ChartRangeEnum range = ChartRangeEnum.values()[0];
    public ChartAggregationPeriodEnum aggregationPeriod = ChartAggregationPeriodEnum.values()[0];
    public ListTO<SecurityChartLibStudyTO> studies = new ListTO<>();
    /**
     * A plain double. equals compares it through boxing, so 0.0 and -0.0 count as different values
     * while NaN equals NaN.
     */
    public double oneClickTradingValue = 0;

    public SymbolDetailsParamsTO() {
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        checkMutable();
        this.symbol = symbol;
    }

    public ChartRangeEnum getRange() {
        return range;
    }

    public void setRange(ChartRangeEnum range) {
        checkMutable();
        this.range = range;
    }

    public ChartAggregationPeriodEnum getAggregationPeriod() {
        return aggregationPeriod;
    }

    public void setAggregationPeriod(ChartAggregationPeriodEnum aggregationPeriod) {
        checkMutable();
        this.aggregationPeriod = aggregationPeriod;
    }

    public ListTO<SecurityChartLibStudyTO> getStudies() {
        return studies;
    }

    public void setStudies(ListTO<SecurityChartLibStudyTO> studies) {
        checkMutable();
        this.studies = studies;
    }

    public double getOneClickTradingValue() {
        return oneClickTradingValue;
    }

    public void setOneClickTradingValue(double oneClickTradingValue) {
        checkMutable();
        this.oneClickTradingValue = oneClickTradingValue;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // At version 28 this throws InvalidObjectException after super.writeFields has already
        // run, so the output may already hold the base fields when the exception leaves.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(symbol);
        output.writeObject(range);
        output.writeObject(aggregationPeriod);
        output.writeObject(studies);
        // The double is written last, and readFields reads it last as well, after the studies
        // list.
        output.writeDouble(oneClickTradingValue);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        symbol = input.readString();
        range = (ChartRangeEnum) input.readObject();
        aggregationPeriod = (ChartAggregationPeriodEnum) input.readObject();
        // The third object read must be a list at this position, or the cast throws
        // ClassCastException.
        studies = (ListTO<SecurityChartLibStudyTO>) input.readObject();
        oneClickTradingValue = input.readDouble();
    }

    @Override
    public boolean resolve() {
        // Studies are resolved only after the base class succeeds; range and aggregation period
        // are never resolved.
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
        if (!(other instanceof SymbolDetailsParamsTO) || !super.equals(other)) {
            return false;
        }
        SymbolDetailsParamsTO o = (SymbolDetailsParamsTO) other;
        // The symbol comparison is case-sensitive, since it follows String.equals.
        return Objects.equals(symbol, o.symbol) && Objects.equals(range, o.range) && Objects.equals(aggregationPeriod, o.aggregationPeriod) && Objects.equals(studies, o.studies) && Objects.equals(oneClickTradingValue, o.oneClickTradingValue);
    }

    @Override
    public int hashCode() {
        // The hash covers the same five fields plus the base state, matching equals.
        return Objects.hash(super.hashCode(), symbol, range, aggregationPeriod, studies, oneClickTradingValue);
    }

    @Override
    public String toString() {
        return "SymbolDetailsParamsTO(symbol=" + symbol + ", range=" + range + ", aggregationPeriod=" + aggregationPeriod + ", studies=" + studies + ", oneClickTradingValue=" + oneClickTradingValue + ")";
    }
}
