/*
 * Carries a spend range for validating a cash order, layered on the base order validation params.
 * writeFields and readFields both call super first, so the stream holds the base part, with its
 * protocol version check, and then minSpend and maxSpend as two longs. Any change must keep the
 * two methods in the same order.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class AbstractCashOrderValidationParamsTO extends OrderValidationParamsTO {
    /**
     * Both bounds start at 0, and the setters accept any long, including a minimum above the
     * maximum.
     */
    public long minSpend = 0;
    public long maxSpend = 0;

    public AbstractCashOrderValidationParamsTO() {
    }

    public long getMinSpend() {
        return minSpend;
    }

    public void setMinSpend(long minSpend) {
        // checkMutable runs before the store, so if it throws, the field keeps its old value.
        checkMutable();
        this.minSpend = minSpend;
    }

    public long getMaxSpend() {
        return maxSpend;
    }

    public void setMaxSpend(long maxSpend) {
        checkMutable();
        this.maxSpend = maxSpend;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeLong(minSpend);
        output.writeLong(maxSpend);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        minSpend = input.readLong();
        maxSpend = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when the other object is of this type or a subclass, the inherited fields
        // compare equal, and both spend bounds match; hashCode mixes the same values, so equal
        // objects hash alike.
        if (!(other instanceof AbstractCashOrderValidationParamsTO) || !super.equals(other)) {
            return false;
        }
        AbstractCashOrderValidationParamsTO o = (AbstractCashOrderValidationParamsTO) other;
        return Objects.equals(minSpend, o.minSpend) && Objects.equals(maxSpend, o.maxSpend);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), minSpend, maxSpend);
    }

    @Override
    public String toString() {
        return "AbstractCashOrderValidationParamsTO(minSpend=" + minSpend + ", maxSpend=" + maxSpend + ")";
    }
}
