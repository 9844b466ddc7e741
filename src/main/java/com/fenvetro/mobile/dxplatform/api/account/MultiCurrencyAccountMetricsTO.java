/*
 * Account figures expressed in one currency: a currency object, an int precision and four doubles,
 * equity, netLiq, marginRequirement and tradingPower. They are serialized in that fixed order for
 * protocol 29 and up, and resolve reaches only the nested currency since the rest are primitives.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MultiCurrencyAccountMetricsTO extends BaseTransferObject {
    /**
     * A new CurrencyTO per instance, resolved through this object's resolve.
     */
    public CurrencyTO currency = new CurrencyTO();
    /**
     * Plain int, zero by default; nothing in this class applies it to the doubles.
     */
    public int precision = 0;
    /**
     * All four doubles start at 0.0.
     */
    public double equity = 0;
    public double netLiq = 0;
    public double marginRequirement = 0;
    public double tradingPower = 0;

    public MultiCurrencyAccountMetricsTO() {
    }

    public CurrencyTO getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyTO currency) {
        checkMutable();
        this.currency = currency;
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * Setters call checkMutable before assigning, like every setter in this class.
     */
    public void setPrecision(int precision) {
        checkMutable();
        this.precision = precision;
    }

    public double getEquity() {
        return equity;
    }

    public void setEquity(double equity) {
        checkMutable();
        this.equity = equity;
    }

    public double getNetLiq() {
        return netLiq;
    }

    public void setNetLiq(double netLiq) {
        checkMutable();
        this.netLiq = netLiq;
    }

    public double getMarginRequirement() {
        return marginRequirement;
    }

    public void setMarginRequirement(double marginRequirement) {
        checkMutable();
        this.marginRequirement = marginRequirement;
    }

    public double getTradingPower() {
        return tradingPower;
    }

    public void setTradingPower(double tradingPower) {
        checkMutable();
        this.tradingPower = tradingPower;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            // Versions below 29 throw InvalidObjectException after the base fields are written.
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Order: currency, precision, then equity, netLiq, marginRequirement, tradingPower;
        // readFields must follow it exactly.
        output.writeObject(currency);
        output.writeInt(precision);
        output.writeDouble(equity);
        output.writeDouble(netLiq);
        output.writeDouble(marginRequirement);
        output.writeDouble(tradingPower);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The cast throws ClassCastException if the next object is not a CurrencyTO.
        currency = (CurrencyTO) input.readObject();
        precision = input.readInt();
        equity = input.readDouble();
        netLiq = input.readDouble();
        marginRequirement = input.readDouble();
        tradingPower = input.readDouble();
    }

    @Override
    public boolean resolve() {
        // Only currency needs resolving; the primitive fields hold no nested objects.
        if (super.resolve()) {
            if (currency != null) {
                currency.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MultiCurrencyAccountMetricsTO) || !super.equals(other)) {
            return false;
        }
        MultiCurrencyAccountMetricsTO o = (MultiCurrencyAccountMetricsTO) other;
        // Objects.equals boxes each double and uses Double.equals, so NaN equals NaN and 0.0
        // differs from -0.0, unlike ==.
        return Objects.equals(currency, o.currency) && Objects.equals(precision, o.precision) && Objects.equals(equity, o.equity) && Objects.equals(netLiq, o.netLiq) && Objects.equals(marginRequirement, o.marginRequirement) && Objects.equals(tradingPower, o.tradingPower);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals; boxed doubles hash by bit pattern, consistent with
        // Double.equals.
        return Objects.hash(super.hashCode(), currency, precision, equity, netLiq, marginRequirement, tradingPower);
    }

    @Override
    public String toString() {
        // Prints doubles with Java's default formatting, so precision is not applied here.
        return "MultiCurrencyAccountMetricsTO(currency=" + currency + ", precision=" + precision + ", equity=" + equity + ", netLiq=" + netLiq + ", marginRequirement=" + marginRequirement + ", tradingPower=" + tradingPower + ")";
    }
}
