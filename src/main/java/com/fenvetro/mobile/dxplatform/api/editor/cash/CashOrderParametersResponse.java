/*
 * Answers a cash order parameters request with a CashOrderParametersTO and an ErrorTO, written
 * after the base fields in that order and read back the same way. It adds no protocol version
 * check of its own. It offers getters but no setters, so only readFields or direct field access
 * replaces either value.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol: the answer to a CashOrderParametersRequest.
public class CashOrderParametersResponse extends BaseTransferObject {
    public CashOrderParametersTO parameters = new CashOrderParametersTO();
    /**
     * A new response starts with an empty parameters object and ErrorTO.EMPTY, so neither field is
     * null before readFields runs.
     */
    public ErrorTO error = ErrorTO.EMPTY;

    public CashOrderParametersResponse() {
    }

    public CashOrderParametersTO getParameters() {
        return parameters;
    }

    public ErrorTO getError() {
        return error;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeObject(parameters);
        output.writeObject(error);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        parameters = (CashOrderParametersTO) input.readObject();
        error = (ErrorTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (!super.resolve()) {
            return false;
        }
        // Both nested objects are resolved without a null check, so both fields must be non-null
        // whenever the base resolve succeeds.
        parameters.resolve();
        error.resolve();
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CashOrderParametersResponse) || !super.equals(other)) {
            return false;
        }
        CashOrderParametersResponse o = (CashOrderParametersResponse) other;
        return Objects.equals(parameters, o.parameters) && Objects.equals(error, o.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), parameters, error);
    }

    @Override
    public String toString() {
        return "CashOrderParametersResponse(parameters=" + parameters + ", error=" + error + ")";
    }
}
