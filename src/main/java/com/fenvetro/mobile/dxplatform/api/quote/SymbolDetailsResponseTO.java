/*
 * Bundles the details returned for one symbol into a single response: instrument, current quote,
 * chart, margin rates, trading hours, financing and ex-dividend lists, plus a high and a low as
 * longs. Seven object fields and two longs go out in a fixed order. readFields pulls them back
 * with matching casts, so the two methods must change together. Both stop at protocol versions
 * below 29, after the base fields. resolve walks the seven object fields in declaration order once
 * the base class has resolved, skipping any that are null.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class SymbolDetailsResponseTO extends BaseTransferObject {
    /**
     * Every object field starts as a fresh default, so a new response holds empty lists and blank
     * nested objects rather than nulls.
     */
    public InstrumentTO instrument = new InstrumentTO();
    public QuoteTO quote = new QuoteTO();
    public ChartTO chart = new ChartTO();
    public ListTO<MarginRateTO> marginRates = new ListTO<>();
    public InstrumentTradingHoursTO tradingHours = new InstrumentTradingHoursTO();
    public ListTO<FinancingTO> financing = new ListTO<>();
    public ListTO<ExDividendTO> exDividends = new ListTO<>();
    /**
     * high and low are raw longs that default to 0; nothing in this class relates one to the
     * other.
     */
    public long high = 0;
    public long low = 0;

    public SymbolDetailsResponseTO() {
    }

    public InstrumentTO getInstrument() {
        return instrument;
    }

    public void setInstrument(InstrumentTO instrument) {
        checkMutable();
        this.instrument = instrument;
    }

    public QuoteTO getQuote() {
        return quote;
    }

    public void setQuote(QuoteTO quote) {
        checkMutable();
        this.quote = quote;
    }

    public ChartTO getChart() {
        return chart;
    }

    public void setChart(ChartTO chart) {
        checkMutable();
        this.chart = chart;
    }

    public ListTO<MarginRateTO> getMarginRates() {
        return marginRates;
    }

    public void setMarginRates(ListTO<MarginRateTO> marginRates) {
        checkMutable();
        this.marginRates = marginRates;
    }

    public InstrumentTradingHoursTO getTradingHours() {
        return tradingHours;
    }

    public void setTradingHours(InstrumentTradingHoursTO tradingHours) {
        checkMutable();
        this.tradingHours = tradingHours;
    }

    public ListTO<FinancingTO> getFinancing() {
        return financing;
    }

    public void setFinancing(ListTO<FinancingTO> financing) {
        checkMutable();
        this.financing = financing;
    }

    public ListTO<ExDividendTO> getExDividends() {
        return exDividends;
    }

    public void setExDividends(ListTO<ExDividendTO> exDividends) {
        checkMutable();
        this.exDividends = exDividends;
    }

    public long getHigh() {
        return high;
    }

    public void setHigh(long high) {
        checkMutable();
        this.high = high;
    }

    public long getLow() {
        return low;
    }

    public void setLow(long low) {
        checkMutable();
        this.low = low;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Protocol 28 throws InvalidObjectException after super.writeFields has run; protocol 29
        // writes all nine fields.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Write order is instrument, quote, chart, margin rates, trading hours, financing,
        // ex-dividends, high, low. readFields consumes the same sequence, so adding a field to
        // only one method would shift every later read.
        output.writeObject(instrument);
        output.writeObject(quote);
        output.writeObject(chart);
        output.writeObject(marginRates);
        output.writeObject(tradingHours);
        output.writeObject(financing);
        output.writeObject(exDividends);
        output.writeLong(high);
        output.writeLong(low);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Each cast expects the stream to hold that type at that position; a mismatch throws
        // ClassCastException instead of reading further.
        instrument = (InstrumentTO) input.readObject();
        quote = (QuoteTO) input.readObject();
        chart = (ChartTO) input.readObject();
        marginRates = (ListTO<MarginRateTO>) input.readObject();
        tradingHours = (InstrumentTradingHoursTO) input.readObject();
        financing = (ListTO<FinancingTO>) input.readObject();
        exDividends = (ListTO<ExDividendTO>) input.readObject();
        // The longs come after all seven objects, so high and low are the final values read.
        high = input.readLong();
        low = input.readLong();
    }

    @Override
    public boolean resolve() {
        // If the base resolve fails, the method returns false at once and resolves no nested
        // field. Otherwise each non-null field resolves in turn, and the result is true whatever
        // their own resolve calls return.
        if (super.resolve()) {
            if (instrument != null) {
                instrument.resolve();
            }
            if (quote != null) {
                quote.resolve();
            }
            if (chart != null) {
                chart.resolve();
            }
            if (marginRates != null) {
                marginRates.resolve();
            }
            if (tradingHours != null) {
                tradingHours.resolve();
            }
            if (financing != null) {
                financing.resolve();
            }
            if (exDividends != null) {
                exDividends.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SymbolDetailsResponseTO) || !super.equals(other)) {
            return false;
        }
        SymbolDetailsResponseTO o = (SymbolDetailsResponseTO) other;
        // All nine fields and the base equality must match; the longs compare by boxed value.
        return Objects.equals(instrument, o.instrument) && Objects.equals(quote, o.quote) && Objects.equals(chart, o.chart) && Objects.equals(marginRates, o.marginRates) && Objects.equals(tradingHours, o.tradingHours) && Objects.equals(financing, o.financing) && Objects.equals(exDividends, o.exDividends) && Objects.equals(high, o.high) && Objects.equals(low, o.low);
    }

    @Override
    public int hashCode() {
        // The hash mixes the base hash with the same nine fields that equals checks, in the same
        // order.
        return Objects.hash(super.hashCode(), instrument, quote, chart, marginRates, tradingHours, financing, exDividends, high, low);
    }

    @Override
    public String toString() {
        // Nested objects are rendered through their own toString, so the text grows with the lists
        // and the chart.
        return "SymbolDetailsResponseTO(instrument=" + instrument + ", quote=" + quote + ", chart=" + chart + ", marginRates=" + marginRates + ", tradingHours=" + tradingHours + ", financing=" + financing + ", exDividends=" + exDividends + ", high=" + high + ", low=" + low + ")";
    }
}
