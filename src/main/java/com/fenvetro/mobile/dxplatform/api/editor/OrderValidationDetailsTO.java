/*
 * Carries what validating an order returned: its validation parameters, an error result and the
 * allowed expirations, all three sent over the wire. Two further fields live only on the client:
 * the order entry types, which OrderEditorResponse.accept attaches from the model, and a
 * confirmation flag set by confirm(). Neither is written, read or compared by equals and hashCode,
 * so two details that differ only in these fields are equal.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.api.util.ListTO;
import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderValidationDetailsTO extends BaseTransferObject {
    public OrderValidationParamsTO params = new OrderValidationParamsTO();
    public ErrorTO error = new ErrorTO();
    /** The expirations the order may have. */
    public ListTO<OrderExpirationEnum> values = new ListTO<>();

    /** The order types of the model that came with these details; not sent. */
    public transient ListTO<OrderEntryTypeTO> orderEntryTypes = new ListTO<>();
    /**
     * Starts false, and nothing in this class sets it back. readFields leaves it as it was, so a
     * confirmed object stays confirmed.
     */
    private transient boolean confirmed;

    /**
     * Returns the same field as getParams().
     */
    public OrderValidationParamsTO getValidationParams() {
        return params;
    }

    public ListTO<OrderEntryTypeTO> getOrderEntryTypes() {
        return orderEntryTypes;
    }

    /** What validation found: the error, or ErrorTO.EMPTY. */
    public ErrorTO getResult() {
        // Returns the same field as getError().
        return error;
    }

    /** The user confirmed the order these details validate. */
    public void confirm() {
        // confirm() is the only place the flag is set, and the flag is never sent with the object.
        confirmed = true;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public OrderValidationDetailsTO() {
    }

    public OrderValidationParamsTO getParams() {
        return params;
    }

    public void setParams(OrderValidationParamsTO params) {
        checkMutable();
        this.params = params;
    }

    /**
     * There is no setter, so only readFields replaces this list.
     */
    public ListTO<OrderExpirationEnum> getValues() {
        return values;
    }

    public ErrorTO getError() {
        return error;
    }

    public void setError(ErrorTO error) {
        checkMutable();
        this.error = error;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Only params, error and values are written, in this order; the two transient fields are
        // not.
        output.writeObject(params);
        output.writeObject(error);
        output.writeObject(values);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        params = (OrderValidationParamsTO) input.readObject();
        error = (ErrorTO) input.readObject();
        // The cast to a parameterized list is unchecked, which the annotation above silences, and
        // element types are not checked here.
        values = (ListTO<OrderExpirationEnum>) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (params != null) {
                params.resolve();
            }
            if (error != null) {
                error.resolve();
            }
            if (values != null) {
                values.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderValidationDetailsTO) || !super.equals(other)) {
            return false;
        }
        OrderValidationDetailsTO o = (OrderValidationDetailsTO) other;
        // Only the three sent fields are compared.
        return Objects.equals(params, o.params) && Objects.equals(error, o.error) && Objects.equals(values, o.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), params, error, values);
    }

    @Override
    public String toString() {
        return "OrderValidationDetailsTO(params=" + params + ", error=" + error + ")";
    }
}
