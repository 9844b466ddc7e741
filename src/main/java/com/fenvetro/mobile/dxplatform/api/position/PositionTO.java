/*
 * Describes one open position for the pipestone protocol: its code, account key, instrument,
 * quantity, prices and values held as longs, an open time, and two ProtectionOrderTO slots named
 * takeProfit and stopLoss. Besides the plain getters, getPositionCode and getDetails both return
 * code and getPrice returns openPrice, so callers reach the same fields under other names.
 * writeFields and readFields walk the ten fields in one fixed order after the base fields and
 * reject protocol versions below 29. A shared EMPTY instance is resolved once at class load.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class PositionTO extends BaseTransferObject {
    /**
     * EMPTY is built before the static block below runs, so it holds only the field defaults: an
     * empty code, fresh nested objects and zero numbers. Being one static object, any change to it
     * is seen by every user.
     */
    public static final PositionTO EMPTY = new PositionTO();

    static {
        // Resolves the shared instance once, during class initialization; its nested objects are
        // resolved too if the base resolve succeeds.
        EMPTY.resolve();
    }

    /**
     * Every field is public, so code can also assign it directly without the checkMutable call the
     * setters make.
     */
    public String code = "";
    public AccountKeyTO accountKey = new AccountKeyTO();
    public InstrumentTO instrument = new InstrumentTO();
    public long quantity = 0;
    public long openPrice = 0;
    public long marketValue = 0;
    public long plOpen = 0;
    public long openTime = 0;
    public ProtectionOrderTO takeProfit = new ProtectionOrderTO();
    public ProtectionOrderTO stopLoss = new ProtectionOrderTO();

    public PositionTO() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        checkMutable();
        this.code = code;
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = accountKey;
    }

    public InstrumentTO getInstrument() {
        return instrument;
    }

    public void setInstrument(InstrumentTO instrument) {
        checkMutable();
        this.instrument = instrument;
    }

    /**
     * Returns the same code as getCode and getDetails; all three follow setCode.
     */
    public String getPositionCode() {
        return code;
    }

    /** The price a chart's position line is drawn at: the open price. */
    public long getPrice() {
        return openPrice;
    }

    /** What a chart's position line says of the position: its code. */
    public String getDetails() {
        return code;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        checkMutable();
        this.quantity = quantity;
    }

    public long getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(long openPrice) {
        checkMutable();
        this.openPrice = openPrice;
    }

    public long getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(long marketValue) {
        checkMutable();
        this.marketValue = marketValue;
    }

    public long getPlOpen() {
        return plOpen;
    }

    public void setPlOpen(long plOpen) {
        checkMutable();
        this.plOpen = plOpen;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        checkMutable();
        this.openTime = openTime;
    }

    public ProtectionOrderTO getTakeProfit() {
        return takeProfit;
    }

    public void setTakeProfit(ProtectionOrderTO takeProfit) {
        checkMutable();
        this.takeProfit = takeProfit;
    }

    public ProtectionOrderTO getStopLoss() {
        return stopLoss;
    }

    public void setStopLoss(ProtectionOrderTO stopLoss) {
        checkMutable();
        this.stopLoss = stopLoss;
    }

    /**
     * Order on the wire: base fields, code as a string, accountKey, instrument, the five longs
     * from quantity to openTime, then takeProfit and stopLoss. readFields must consume exactly
     * this order.
     */
    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(code);
        output.writeObject(accountKey);
        output.writeObject(instrument);
        output.writeLong(quantity);
        output.writeLong(openPrice);
        output.writeLong(marketValue);
        output.writeLong(plOpen);
        output.writeLong(openTime);
        output.writeObject(takeProfit);
        output.writeObject(stopLoss);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        code = input.readString();
        accountKey = (AccountKeyTO) input.readObject();
        instrument = (InstrumentTO) input.readObject();
        quantity = input.readLong();
        openPrice = input.readLong();
        marketValue = input.readLong();
        plOpen = input.readLong();
        openTime = input.readLong();
        takeProfit = (ProtectionOrderTO) input.readObject();
        stopLoss = (ProtectionOrderTO) input.readObject();
    }

    /**
     * Cascades only when the base resolve returns true; null nested objects are skipped rather
     * than failing, and the return value mirrors the base result.
     */
    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (accountKey != null) {
                accountKey.resolve();
            }
            if (instrument != null) {
                instrument.resolve();
            }
            if (takeProfit != null) {
                takeProfit.resolve();
            }
            if (stopLoss != null) {
                stopLoss.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PositionTO) || !super.equals(other)) {
            return false;
        }
        PositionTO o = (PositionTO) other;
        // Objects.equals boxes the five long fields and compares them by value; nested objects are
        // compared with their own equals, and two null fields count as equal.
        return Objects.equals(code, o.code) && Objects.equals(accountKey, o.accountKey) && Objects.equals(instrument, o.instrument) && Objects.equals(quantity, o.quantity) && Objects.equals(openPrice, o.openPrice) && Objects.equals(marketValue, o.marketValue) && Objects.equals(plOpen, o.plOpen) && Objects.equals(openTime, o.openTime) && Objects.equals(takeProfit, o.takeProfit) && Objects.equals(stopLoss, o.stopLoss);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven inputs that equals compares, base hash included, which keeps
        // hashCode consistent with equals.
        return Objects.hash(super.hashCode(), code, accountKey, instrument, quantity, openPrice, marketValue, plOpen, openTime, takeProfit, stopLoss);
    }

    @Override
    public String toString() {
        return "PositionTO(code=" + code + ", accountKey=" + accountKey + ", instrument=" + instrument + ", quantity=" + quantity + ", openPrice=" + openPrice + ", marketValue=" + marketValue + ", plOpen=" + plOpen + ", openTime=" + openTime + ", takeProfit=" + takeProfit + ", stopLoss=" + stopLoss + ")";
    }
}
