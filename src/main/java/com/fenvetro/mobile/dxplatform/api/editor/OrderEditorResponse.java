/*
 * Carries the order editor's reply: the editor model, validation details, issue details and an
 * error. accept() takes a received response to a handler. It either reports the error alone, or it
 * attaches the model's entry types to the validation details and then reports validation followed
 * by issue details. Fields start as new default objects. For protocol 29 and up, readFields
 * replaces them in the order writeFields sends them, and resolve passes down to each non-null one.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderEditorResponse extends BaseTransferObject {
    public OrderEditorTO orderEditor = new OrderEditorTO();
    public OrderValidationDetailsTO validationDetails = new OrderValidationDetailsTO();
    public OrderIssueDetailsTO issueDetails = new OrderIssueDetailsTO();
    public ErrorTO error = new ErrorTO();

    public OrderEditorResponse() {
    }

    public OrderEditorTO getOrderEditor() {
        return orderEditor;
    }

    public void setOrderEditor(OrderEditorTO orderEditor) {
        checkMutable();
        this.orderEditor = orderEditor;
    }

    public OrderValidationDetailsTO getValidationDetails() {
        return validationDetails;
    }

    public void setValidationDetails(OrderValidationDetailsTO validationDetails) {
        checkMutable();
        this.validationDetails = validationDetails;
    }

    public OrderIssueDetailsTO getIssueDetails() {
        return issueDetails;
    }

    public void setIssueDetails(OrderIssueDetailsTO issueDetails) {
        checkMutable();
        this.issueDetails = issueDetails;
    }

    public ErrorTO getError() {
        return error;
    }

    public void setError(ErrorTO error) {
        checkMutable();
        this.error = error;
    }

    /**
     * Hands the response on: its error when it has one; else its validation (with the model's
     * order types) and then its issue details.
     */
    public void accept(app.core.OrderResponseHandler handler) {
        // An error counts only if it is present, has a non-null error code and differs from
        // ErrorTO.EMPTY; an error equal to EMPTY takes the normal path. When an error is reported,
        // neither details callback is called.
        if (error != null && error.getErrorCode() != null && !ErrorTO.EMPTY.equals(error)) {
            handler.onError(error);
            return;
        }
        // orderEntryTypes is a transient field of the details, so it never arrives over the wire
        // and is set here just before the handler sees it. The list is shared with the model, not
        // copied. This path needs orderEditor and validationDetails to be non-null.
        validationDetails.orderEntryTypes = orderEditor.entryTypes;
        // Validation details always reach the handler before the issue details.
        handler.onValidationDetails(validationDetails);
        handler.onIssueDetails(issueDetails);
    }

    /**
     * Returns the same object as getOrderEditor().
     */
    public OrderEditorTO getModel() {
        return orderEditor;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(orderEditor);
        output.writeObject(validationDetails);
        output.writeObject(issueDetails);
        output.writeObject(error);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The read order must mirror writeFields, and the casts let null through, which resolve()
        // allows for.
        orderEditor = (OrderEditorTO) input.readObject();
        validationDetails = (OrderValidationDetailsTO) input.readObject();
        issueDetails = (OrderIssueDetailsTO) input.readObject();
        error = (ErrorTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (orderEditor != null) {
                orderEditor.resolve();
            }
            if (validationDetails != null) {
                validationDetails.resolve();
            }
            if (issueDetails != null) {
                issueDetails.resolve();
            }
            if (error != null) {
                error.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderEditorResponse) || !super.equals(other)) {
            return false;
        }
        OrderEditorResponse o = (OrderEditorResponse) other;
        return Objects.equals(orderEditor, o.orderEditor) && Objects.equals(validationDetails, o.validationDetails) && Objects.equals(issueDetails, o.issueDetails) && Objects.equals(error, o.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), orderEditor, validationDetails, issueDetails, error);
    }

    @Override
    public String toString() {
        return "OrderEditorResponse(orderEditor=" + orderEditor + ", validationDetails=" + validationDetails + ", issueDetails=" + issueDetails + ", error=" + error + ")";
    }
}
