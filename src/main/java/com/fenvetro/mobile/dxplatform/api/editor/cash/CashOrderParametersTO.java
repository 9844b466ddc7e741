/*
 * Holds the base and quote currency strings of a cash order. They are written after the base
 * fields as two strings, base first, with no protocol version check, and readFields must read them
 * back in that same order. Only getters are offered.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol: the base and quote currency of a symbol's cash order.
public class CashOrderParametersTO extends BaseTransferObject {
    /**
     * Both start as empty strings, so two fresh objects compare equal when their inherited fields
     * match.
     */
    public String baseCurrency = "";
    public String quoteCurrency = "";

    public CashOrderParametersTO() {
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getQuoteCurrency() {
        return quoteCurrency;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(baseCurrency);
        output.writeString(quoteCurrency);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        baseCurrency = input.readString();
        quoteCurrency = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CashOrderParametersTO) || !super.equals(other)) {
            return false;
        }
        CashOrderParametersTO o = (CashOrderParametersTO) other;
        // Both currencies must match as strings, and the base part must match through
        // super.equals.
        return Objects.equals(baseCurrency, o.baseCurrency) && Objects.equals(quoteCurrency, o.quoteCurrency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), baseCurrency, quoteCurrency);
    }

    @Override
    public String toString() {
        return "CashOrderParametersTO(baseCurrency=" + baseCurrency + ", quoteCurrency=" + quoteCurrency + ")";
    }
}
