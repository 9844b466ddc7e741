/*
 * Full account record on the pipestone protocol: the key, creation time, cash and stake types,
 * account and metrics currencies, a metric list and a multi-currency metric list. Serialization
 * writes these in a fixed order, needs protocol 29 or later, and adds multiCurrencyAccountMetrics
 * only from protocol 35. resolve cascades to each nested transfer object that is non-null. Setters
 * call checkMutable before assigning.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class AccountTO extends BaseTransferObject {
    public static final AccountTO EMPTY = new AccountTO();
    /**
     * Same instance as EMPTY, so it is resolved by the same static block.
     */
    public static final AccountTO G = EMPTY;

    static {
        // Runs after EMPTY is built, since static initializers execute in text order.
        EMPTY.resolve();
    }

    public AccountKeyTO key = new AccountKeyTO();
    public long creationTime = 0;
    /**
     * Starts as UNDEFINED, the first constant returned by AccountCashTypeEnum.values().
     */
    public AccountCashTypeEnum cashType = AccountCashTypeEnum.values()[0];
    public CurrencyTO currency = new CurrencyTO();
    public CurrencyTO metricsCurrency = new CurrencyTO();
    public StakeTypeEnum stakeType = StakeTypeEnum.values()[0];
    public ListTO<AccountMetricTO> accMetrics = new ListTO<>();
    /**
     * readFields skips this list below protocol 35, so on a fresh instance read with protocol 29
     * to 34 it stays this empty list.
     */
    public ListTO<MultiCurrencyAccountMetricsTO> multiCurrencyAccountMetrics = new ListTO<>();

    public AccountTO() {
    }

    public AccountKeyTO getKey() {
        return key;
    }

    public void setKey(AccountKeyTO key) {
        checkMutable();
        this.key = key;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        checkMutable();
        this.creationTime = creationTime;
    }

    public AccountCashTypeEnum getCashType() {
        return cashType;
    }

    public void setCashType(AccountCashTypeEnum cashType) {
        checkMutable();
        this.cashType = cashType;
    }

    public CurrencyTO getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyTO currency) {
        checkMutable();
        this.currency = currency;
    }

    public CurrencyTO getMetricsCurrency() {
        return metricsCurrency;
    }

    public void setMetricsCurrency(CurrencyTO metricsCurrency) {
        checkMutable();
        this.metricsCurrency = metricsCurrency;
    }

    public StakeTypeEnum getStakeType() {
        return stakeType;
    }

    public void setStakeType(StakeTypeEnum stakeType) {
        checkMutable();
        this.stakeType = stakeType;
    }

    public ListTO<AccountMetricTO> getAccMetrics() {
        return accMetrics;
    }

    public void setAccMetrics(ListTO<AccountMetricTO> accMetrics) {
        checkMutable();
        this.accMetrics = accMetrics;
    }

    public ListTO<MultiCurrencyAccountMetricsTO> getMultiCurrencyAccountMetrics() {
        return multiCurrencyAccountMetrics;
    }

    public void setMultiCurrencyAccountMetrics(ListTO<MultiCurrencyAccountMetricsTO> multiCurrencyAccountMetrics) {
        checkMutable();
        this.multiCurrencyAccountMetrics = multiCurrencyAccountMetrics;
    }

    /**
     * Alias of getKey that returns the same object.
     */
    public AccountKeyTO getAccountKey() {
        return key;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Versions under 29 throw InvalidObjectException after the base fields are written.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Write order must match readFields exactly: key, creationTime, cashType, currency,
        // metricsCurrency, stakeType, accMetrics, then the version-gated list.
        output.writeObject(key);
        output.writeLong(creationTime);
        output.writeObject(cashType);
        output.writeObject(currency);
        output.writeObject(metricsCurrency);
        output.writeObject(stakeType);
        output.writeObject(accMetrics);
        // Example: proto 34 writes seven values here and proto 35 writes eight; readFields uses
        // the same test so both ends stay aligned.
        if (proto >= 35) {
            output.writeObject(multiCurrencyAccountMetrics);
        }
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Each object read is cast to its field's type; an unexpected type throws
        // ClassCastException.
        key = (AccountKeyTO) input.readObject();
        creationTime = input.readLong();
        cashType = (AccountCashTypeEnum) input.readObject();
        currency = (CurrencyTO) input.readObject();
        metricsCurrency = (CurrencyTO) input.readObject();
        stakeType = (StakeTypeEnum) input.readObject();
        // The generic cast is unchecked: only the ListTO type is verified at runtime, not its
        // element type.
        accMetrics = (ListTO<AccountMetricTO>) input.readObject();
        // When proto is below 35 this field is not read and keeps whatever value it held before
        // the call.
        if (proto >= 35) {
            multiCurrencyAccountMetrics = (ListTO<MultiCurrencyAccountMetricsTO>) input.readObject();
        }
    }

    @Override
    public boolean resolve() {
        // Nested objects are resolved only when the base call returns true; the enum fields
        // cashType and stakeType are not resolved here.
        if (super.resolve()) {
            if (key != null) {
                key.resolve();
            }
            if (currency != null) {
                currency.resolve();
            }
            if (metricsCurrency != null) {
                metricsCurrency.resolve();
            }
            if (accMetrics != null) {
                accMetrics.resolve();
            }
            if (multiCurrencyAccountMetrics != null) {
                multiCurrencyAccountMetrics.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccountTO) || !super.equals(other)) {
            return false;
        }
        AccountTO o = (AccountTO) other;
        // Compares all eight fields, including the multi-currency list even though it is only
        // serialized from protocol 35.
        return Objects.equals(key, o.key) && Objects.equals(creationTime, o.creationTime) && Objects.equals(cashType, o.cashType) && Objects.equals(currency, o.currency) && Objects.equals(metricsCurrency, o.metricsCurrency) && Objects.equals(stakeType, o.stakeType) && Objects.equals(accMetrics, o.accMetrics) && Objects.equals(multiCurrencyAccountMetrics, o.multiCurrencyAccountMetrics);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields as equals.
        return Objects.hash(super.hashCode(), key, creationTime, cashType, currency, metricsCurrency, stakeType, accMetrics, multiCurrencyAccountMetrics);
    }

    @Override
    public String toString() {
        return "AccountTO(key=" + key + ", creationTime=" + creationTime + ", cashType=" + cashType + ", currency=" + currency + ", metricsCurrency=" + metricsCurrency + ", stakeType=" + stakeType + ", accMetrics=" + accMetrics + ", multiCurrencyAccountMetrics=" + multiCurrencyAccountMetrics + ")";
    }
}
