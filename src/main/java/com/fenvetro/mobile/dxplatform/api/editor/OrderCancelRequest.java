/*
 * Asks to cancel one order named by its id string. The id is written and read as a single string
 * after the base fields, and both directions reject protocol versions below 29.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderCancelRequest extends BaseTransferObject {
    /**
     * Empty by default, so a request built with the no-arg constructor carries an empty id.
     */
    public String orderId = "";

    public OrderCancelRequest() {
    }

    /**
     * Assigns directly without checkMutable, unlike setOrderId.
     */
    public OrderCancelRequest(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        checkMutable();
        this.orderId = orderId;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // E.g. version 28 throws InvalidObjectException; from 29 on, the id follows the base
        // fields.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(orderId);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        orderId = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderCancelRequest) || !super.equals(other)) {
            return false;
        }
        OrderCancelRequest o = (OrderCancelRequest) other;
        // Requests are equal only when the base parts and ids match; a null id equals only a null
        // id.
        return Objects.equals(orderId, o.orderId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), orderId);
    }

    @Override
    public String toString() {
        return "OrderCancelRequest(orderId=" + orderId + ")";
    }
}
