/*
 * Quantity limits for an order: minimum, maximum and step. They are written as three longs in that
 * order after the base params and their protocol check, and read back in the same order. The
 * priced params extend this class, so their price fields follow these three in the stream.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class SizedOrderValidationParamsTO extends OrderValidationParamsTO {
    /**
     * All three start at 0, and the setters store any long; nothing here rejects a zero step or a
     * minimum above the maximum.
     */
    public long minQuantity = 0;
    public long maxQuantity = 0;
    public long quantityStep = 0;

    public SizedOrderValidationParamsTO() {
    }

    public long getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(long minQuantity) {
        // checkMutable runs before the store, so if it throws, the field is left unchanged.
        checkMutable();
        this.minQuantity = minQuantity;
    }

    public long getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(long maxQuantity) {
        checkMutable();
        this.maxQuantity = maxQuantity;
    }

    public long getQuantityStep() {
        return quantityStep;
    }

    public void setQuantityStep(long quantityStep) {
        checkMutable();
        this.quantityStep = quantityStep;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeLong(minQuantity);
        output.writeLong(maxQuantity);
        output.writeLong(quantityStep);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        minQuantity = input.readLong();
        maxQuantity = input.readLong();
        quantityStep = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SizedOrderValidationParamsTO) || !super.equals(other)) {
            return false;
        }
        SizedOrderValidationParamsTO o = (SizedOrderValidationParamsTO) other;
        // For example, limits of 1, 100 and step 1 equal another object's 1, 100 and 1 only if the
        // base fields match too; the boxed longs are compared by value.
        return Objects.equals(minQuantity, o.minQuantity) && Objects.equals(maxQuantity, o.maxQuantity) && Objects.equals(quantityStep, o.quantityStep);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), minQuantity, maxQuantity, quantityStep);
    }

    @Override
    public String toString() {
        return "SizedOrderValidationParamsTO(minQuantity=" + minQuantity + ", maxQuantity=" + maxQuantity + ", quantityStep=" + quantityStep + ")";
    }
}
