/*
 * Holds the order editor's model for one instrument: its context, a quote, the order entry types
 * it offers, validation parameters and the instrument itself. A shared EMPTY instance is built and
 * resolved once, when the class loads. Fields start as new default objects, and setters call
 * checkMutable() first. For protocol 29 and up, writeFields and readFields move the five fields in
 * one fixed order. resolve passes down to every non-null field once the base resolves, and equals
 * and hashCode cover all five.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderEditorTO extends BaseTransferObject {
    /**
     * EMPTY is built with the default fields and resolved by the static block below, which runs
     * after this line because static initializers run in textual order.
     */
    public static final OrderEditorTO EMPTY = new OrderEditorTO();

    static {
        EMPTY.resolve();
    }

    public OrderEditorContextTO context = new OrderEditorContextTO();
    public QuoteTO quote = new QuoteTO();
    /**
     * OrderEditorResponse.accept hands this same list object to the validation details.
     */
    public ListTO<OrderEntryTypeTO> entryTypes = new ListTO<>();
    public OrderValidationParamsTO validationParams = new OrderValidationParamsTO();
    public InstrumentTO instrument = new InstrumentTO();

    public OrderEditorTO() {
    }

    public OrderEditorContextTO getContext() {
        return context;
    }

    public void setContext(OrderEditorContextTO context) {
        checkMutable();
        this.context = context;
    }

    public QuoteTO getQuote() {
        return quote;
    }

    public void setQuote(QuoteTO quote) {
        checkMutable();
        this.quote = quote;
    }

    public ListTO<OrderEntryTypeTO> getEntryTypes() {
        return entryTypes;
    }

    public void setEntryTypes(ListTO<OrderEntryTypeTO> entryTypes) {
        checkMutable();
        this.entryTypes = entryTypes;
    }

    public OrderValidationParamsTO getValidationParams() {
        return validationParams;
    }

    public void setValidationParams(OrderValidationParamsTO validationParams) {
        checkMutable();
        this.validationParams = validationParams;
    }

    public InstrumentTO getInstrument() {
        return instrument;
    }

    public void setInstrument(InstrumentTO instrument) {
        checkMutable();
        this.instrument = instrument;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // For example, version 28 raises InvalidObjectException after the base fields are written
        // and before any of the five fields.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(context);
        output.writeObject(quote);
        output.writeObject(entryTypes);
        output.writeObject(validationParams);
        output.writeObject(instrument);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        context = (OrderEditorContextTO) input.readObject();
        quote = (QuoteTO) input.readObject();
        // The cast to a parameterized ListTO cannot check element types at run time, so a list
        // holding other objects fails only where an element is used.
        entryTypes = (ListTO<OrderEntryTypeTO>) input.readObject();
        validationParams = (OrderValidationParamsTO) input.readObject();
        instrument = (InstrumentTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Children resolve only when the base does, and a null child, which readFields may leave,
        // is skipped.
        if (super.resolve()) {
            if (context != null) {
                context.resolve();
            }
            if (quote != null) {
                quote.resolve();
            }
            if (entryTypes != null) {
                entryTypes.resolve();
            }
            if (validationParams != null) {
                validationParams.resolve();
            }
            if (instrument != null) {
                instrument.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderEditorTO) || !super.equals(other)) {
            return false;
        }
        OrderEditorTO o = (OrderEditorTO) other;
        // All five fields are compared null-safely, alongside the base class's equals.
        return Objects.equals(context, o.context) && Objects.equals(quote, o.quote) && Objects.equals(entryTypes, o.entryTypes) && Objects.equals(validationParams, o.validationParams) && Objects.equals(instrument, o.instrument);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), context, quote, entryTypes, validationParams, instrument);
    }

    @Override
    public String toString() {
        return "OrderEditorTO(context=" + context + ", quote=" + quote + ", entryTypes=" + entryTypes + ", validationParams=" + validationParams + ", instrument=" + instrument + ")";
    }
}
