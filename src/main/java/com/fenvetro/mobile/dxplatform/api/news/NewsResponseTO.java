/*
 * Carries a list of NewsDetailsTO entries together with an ErrorTO, both created as empty objects
 * by default. They are written and read as two objects, news then error, after the superclass
 * part, for protocol 29 and above. resolve forwards to each of them once the superclass step
 * succeeds, and equality and hashing combine both with the superclass state.
 */
package com.fenvetro.mobile.dxplatform.api.news;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class NewsResponseTO extends BaseTransferObject {
    public ListTO<NewsDetailsTO> news = new ListTO<>();
    /**
     * Starts as a fresh ErrorTO rather than null, so a response built without an error still has
     * one to serialize and resolve.
     */
    public ErrorTO error = new ErrorTO();

    public NewsResponseTO() {
    }

    public ListTO<NewsDetailsTO> getNews() {
        return news;
    }

    public void setNews(ListTO<NewsDetailsTO> news) {
        checkMutable();
        this.news = news;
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
        output.writeObject(news);
        output.writeObject(error);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Both casts check only the outer type; the element type inside the ListTO is not checked
        // here.
        news = (ListTO<NewsDetailsTO>) input.readObject();
        error = (ErrorTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            // Each nested object is resolved only if non-null, so a null set through setNews or
            // setError is skipped. If super.resolve() returns false, neither object is touched and
            // false is returned.
            if (news != null) {
                news.resolve();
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
        if (!(other instanceof NewsResponseTO) || !super.equals(other)) {
            return false;
        }
        NewsResponseTO o = (NewsResponseTO) other;
        return Objects.equals(news, o.news) && Objects.equals(error, o.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), news, error);
    }

    @Override
    public String toString() {
        return "NewsResponseTO(news=" + news + ", error=" + error + ")";
    }
}
