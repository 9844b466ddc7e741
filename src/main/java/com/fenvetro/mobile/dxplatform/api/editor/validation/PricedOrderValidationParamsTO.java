/*
 * Adds a price range to the sized validation params. Its stream is the base part and version
 * check, then minimum, maximum and step quantity, then minPrice and maxPrice as longs. The
 * stop-attach and protected params extend this class and append their fields after these two.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class PricedOrderValidationParamsTO extends SizedOrderValidationParamsTO {
    /**
     * Both bounds start at 0, and the setters accept any long, including a minimum above the
     * maximum.
     */
    public long minPrice = 0;
    public long maxPrice = 0;

    public PricedOrderValidationParamsTO() {
    }

    public long getMinPrice() {
        return minPrice;
    }

    /**
     * checkMutable runs before each store, so if it throws, the field keeps its old value.
     */
    public void setMinPrice(long minPrice) {
        checkMutable();
        this.minPrice = minPrice;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(long maxPrice) {
        checkMutable();
        this.maxPrice = maxPrice;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeLong(minPrice);
        output.writeLong(maxPrice);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        minPrice = input.readLong();
        maxPrice = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PricedOrderValidationParamsTO) || !super.equals(other)) {
            return false;
        }
        PricedOrderValidationParamsTO o = (PricedOrderValidationParamsTO) other;
        // The quantity limits must also match, through super.equals.
        return Objects.equals(minPrice, o.minPrice) && Objects.equals(maxPrice, o.maxPrice);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), minPrice, maxPrice);
    }

    @Override
    public String toString() {
        return "PricedOrderValidationParamsTO(minPrice=" + minPrice + ", maxPrice=" + maxPrice + ")";
    }
}
