/*
 * Reply holding a list of accounts plus, from protocol 35, a list of currencies for displaying
 * metrics and a single display currency. Reading and writing share the same version tests so both
 * sides handle the same values, and resolve pushes down into each nested object that is non-null.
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
public class AccountsResponseTO extends BaseTransferObject {
    /**
     * Starts as an empty ListTO rather than null, so getAccounts returns a list until a setter or
     * read replaces it.
     */
    public ListTO<AccountTO> accounts = new ListTO<>();
    public ListTO<CurrencyTO> availableMetricsDisplayCurrencies = new ListTO<>();
    /**
     * readFields leaves this untouched below protocol 35, so it keeps its current value, a new
     * CurrencyTO on a fresh instance.
     */
    public CurrencyTO displayMetricsCurrency = new CurrencyTO();

    public AccountsResponseTO() {
    }

    public ListTO<AccountTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(ListTO<AccountTO> accounts) {
        checkMutable();
        this.accounts = accounts;
    }

    public ListTO<CurrencyTO> getAvailableMetricsDisplayCurrencies() {
        return availableMetricsDisplayCurrencies;
    }

    public void setAvailableMetricsDisplayCurrencies(ListTO<CurrencyTO> availableMetricsDisplayCurrencies) {
        checkMutable();
        this.availableMetricsDisplayCurrencies = availableMetricsDisplayCurrencies;
    }

    public CurrencyTO getDisplayMetricsCurrency() {
        return displayMetricsCurrency;
    }

    public void setDisplayMetricsCurrency(CurrencyTO displayMetricsCurrency) {
        checkMutable();
        this.displayMetricsCurrency = displayMetricsCurrency;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Protocol below 29 fails with InvalidObjectException after the base fields are written.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(accounts);
        // Two separate proto >= 35 tests guard the two newer fields; e.g. proto 34 writes only
        // accounts, while proto 35 writes accounts, the currency list, then the display currency.
        if (proto >= 35) {
            output.writeObject(availableMetricsDisplayCurrencies);
        }
        if (proto >= 35) {
            output.writeObject(displayMetricsCurrency);
        }
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Unchecked generic cast: only the ListTO type itself is checked at runtime.
        accounts = (ListTO<AccountTO>) input.readObject();
        // Must use the same thresholds as writeFields, or reads fall out of step with what was
        // written.
        if (proto >= 35) {
            availableMetricsDisplayCurrencies = (ListTO<CurrencyTO>) input.readObject();
        }
        if (proto >= 35) {
            displayMetricsCurrency = (CurrencyTO) input.readObject();
        }
    }

    @Override
    public boolean resolve() {
        // The nested lists and the currency are resolved only when the base call returns true,
        // which is also what resolve returns.
        if (super.resolve()) {
            if (accounts != null) {
                accounts.resolve();
            }
            if (availableMetricsDisplayCurrencies != null) {
                availableMetricsDisplayCurrencies.resolve();
            }
            if (displayMetricsCurrency != null) {
                displayMetricsCurrency.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccountsResponseTO) || !super.equals(other)) {
            return false;
        }
        AccountsResponseTO o = (AccountsResponseTO) other;
        // Also compares the two version-gated fields, so a response read under protocol 34 can
        // differ from one read under 35 even with the same accounts.
        return Objects.equals(accounts, o.accounts) && Objects.equals(availableMetricsDisplayCurrencies, o.availableMetricsDisplayCurrencies) && Objects.equals(displayMetricsCurrency, o.displayMetricsCurrency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), accounts, availableMetricsDisplayCurrencies, displayMetricsCurrency);
    }

    @Override
    public String toString() {
        return "AccountsResponseTO(accounts=" + accounts + ", availableMetricsDisplayCurrencies=" + availableMetricsDisplayCurrencies + ", displayMetricsCurrency=" + displayMetricsCurrency + ")";
    }
}
