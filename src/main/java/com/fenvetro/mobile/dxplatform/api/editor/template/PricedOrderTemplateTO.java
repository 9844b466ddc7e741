/*
 * Adds one long price to the order template. It is written and read right after all the inherited
 * template fields, and before any fields that subclasses add.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class PricedOrderTemplateTO extends OrderTemplateTO {
    /**
     * Starts at 0; the setter stores any long once checkMutable has run.
     */
    public long price = 0;

    public PricedOrderTemplateTO() {
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        checkMutable();
        this.price = price;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeLong(price);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        price = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PricedOrderTemplateTO) || !super.equals(other)) {
            return false;
        }
        PricedOrderTemplateTO o = (PricedOrderTemplateTO) other;
        // Two priced templates are equal only if the prices match and super.equals also matches
        // all the inherited template fields.
        return Objects.equals(price, o.price);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), price);
    }

    @Override
    public String toString() {
        return "PricedOrderTemplateTO(price=" + price + ")";
    }
}
