/*
 * Holds an error's code and message as two strings, written and read in that order after the base
 * fields. The three constants are one shared instance with both fields null, resolved once in the
 * static initializer. equals compares the base state and both strings, while hashCode uses only
 * the two strings.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ArrayReader;
import app.core.ArrayWriter;

/**
 * An error from the server: a code the client maps to its own text (e.g. "error_session_expired")
 * and the server's message. {@link #EMPTY} (no code, no message) means no error.
 */
public class ErrorTO extends BaseTransferObject {
    public static final ErrorTO EMPTY = new ErrorTO(null, null);
    public static final ErrorTO NO_ERROR = EMPTY;
    /**
     * v, NO_ERROR and EMPTY are the same object, so an identity check against any one of them
     * matches the others.
     */
    public static final ErrorTO v = EMPTY;

    static {
        EMPTY.resolve();
    }

    public String code;
    public String message;

    public ErrorTO() {
    }

    public ErrorTO(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns code, just as getCode does. There is no setter for code.
     */
    public String getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        checkMutable();
        this.message = message;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(code);
        output.writeString(message);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        code = input.readString();
        // Same order as writeFields: code first, then message.
        message = input.readString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ErrorTO && super.equals(o) && Objects.equals(code, ((ErrorTO) o).code)
                && Objects.equals(message, ((ErrorTO) o).message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }

    @Override
    public String toString() {
        return "ErrorTO(" + code + ", " + message + ")";
    }
}
