/*
 * Pairs a message's text with a list of MessageMarkupTO entries. A shared EMPTY instance is built
 * and resolved during class initialization, and resolve forwards to the markup list only after the
 * superclass step succeeds. Text and markup are written and read in that order, only for protocol
 * 29 and above, and both take part in equality and hashing.
 */
package com.fenvetro.mobile.dxplatform.api.message;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class MessageTO extends BaseTransferObject {
    /**
     * One instance is shared by every user of MessageTO.EMPTY. The static block below resolves it
     * as part of class initialization, so it is already resolved when first read.
     */
    public static final MessageTO EMPTY = new MessageTO();

    static {
        EMPTY.resolve();
    }

    public String text = "";
    /**
     * Starts as an empty list rather than null, so a fresh instance has markup to serialize and
     * resolve.
     */
    public ListTO<MessageMarkupTO> markup = new ListTO<>();

    /** The message's text (the name the message mappers read). */
    public String getMessage() {
        return text;
    }

    public MessageTO() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        checkMutable();
        this.text = text;
    }

    public ListTO<MessageMarkupTO> getMarkup() {
        return markup;
    }

    public void setMarkup(ListTO<MessageMarkupTO> markup) {
        checkMutable();
        this.markup = markup;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(text);
        output.writeObject(markup);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        text = input.readString();
        // The unchecked cast accepts any ListTO. An element of another type fails only where it is
        // used as a MessageMarkupTO.
        markup = (ListTO<MessageMarkupTO>) input.readObject();
    }

    @Override
    public boolean resolve() {
        // A null markup list, possible after setMarkup(null), is skipped. When super.resolve()
        // returns false, nothing nested is touched and false is returned.
        if (super.resolve()) {
            if (markup != null) {
                markup.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MessageTO) || !super.equals(other)) {
            return false;
        }
        MessageTO o = (MessageTO) other;
        return Objects.equals(text, o.text) && Objects.equals(markup, o.markup);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), text, markup);
    }

    @Override
    public String toString() {
        return "MessageTO(text=" + text + ", markup=" + markup + ")";
    }
}
