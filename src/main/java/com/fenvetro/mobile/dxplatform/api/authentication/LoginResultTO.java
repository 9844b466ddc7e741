/*
 * Login outcome made of a success flag, an error object and a parameter map. Both stream methods
 * reject protocol versions below 29 and then handle the fields in the order flag, error,
 * parameters. resolve follows the base resolve into error and parameters when it succeeds.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.MapTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class LoginResultTO extends BaseTransferObject {
    /**
     * False by default, with error and parameters as empty objects rather than null.
     */
    public boolean successful = false;
    public ErrorTO error = new ErrorTO();
    public MapTO parameters = new MapTO();

    public LoginResultTO() {
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        checkMutable();
        this.successful = successful;
    }

    public ErrorTO getError() {
        return error;
    }

    public void setError(ErrorTO error) {
        checkMutable();
        this.error = error;
    }

    public MapTO getParameters() {
        return parameters;
    }

    public void setParameters(MapTO parameters) {
        checkMutable();
        this.parameters = parameters;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // Version 28 or lower throws InvalidObjectException; the base fields have already been
        // written by then.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeBoolean(successful);
        output.writeObject(error);
        output.writeObject(parameters);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Read order matches writeFields exactly: boolean, then error, then parameters.
        successful = input.readBoolean();
        error = (ErrorTO) input.readObject();
        // A null read here stays null; resolve, equals and hashCode all allow for it.
        parameters = (MapTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Children are resolved only after the base resolve returns true; a null child is skipped.
        if (super.resolve()) {
            if (error != null) {
                error.resolve();
            }
            if (parameters != null) {
                parameters.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LoginResultTO) || !super.equals(other)) {
            return false;
        }
        LoginResultTO o = (LoginResultTO) other;
        // Objects.equals boxes the two booleans, so the first test is a plain comparison of the
        // flags.
        return Objects.equals(successful, o.successful) && Objects.equals(error, o.error) && Objects.equals(parameters, o.parameters);
    }

    @Override
    public int hashCode() {
        // Mirrors equals, including the base hash, so equal results hash alike.
        return Objects.hash(super.hashCode(), successful, error, parameters);
    }

    @Override
    public String toString() {
        return "LoginResultTO(successful=" + successful + ", error=" + error + ", parameters=" + parameters + ")";
    }
}
