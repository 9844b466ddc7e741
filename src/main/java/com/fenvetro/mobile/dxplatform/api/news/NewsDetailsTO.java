/*
 * Describes one news entry through four strings (id, title, source and link) and a long time, with
 * empty-string and zero defaults. writeFields and readFields move these five values in a fixed
 * order after the superclass part, only for protocol version 29 or above. equals, hashCode and
 * toString all cover the same five fields plus the superclass state.
 */
package com.fenvetro.mobile.dxplatform.api.news;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class NewsDetailsTO extends BaseTransferObject {
    public String id = "";
    public String title = "";
    public String source = "";
    public String link = "";
    /**
     * No unit or range is enforced on time. Zero is the default, and setTime accepts any long,
     * negatives included, which is then carried unchanged.
     */
    public long time = 0;

    public NewsDetailsTO() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        checkMutable();
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        checkMutable();
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        checkMutable();
        this.source = source;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        checkMutable();
        this.link = link;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        checkMutable();
        this.time = time;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            // At protocol 28 or lower this throws after the superclass part has already been
            // written; at 29 the five fields follow.
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The order id, title, source, link, time is mirrored exactly in readFields. Swapping any
        // two of the strings here but not there would swap their values on read without any error,
        // since each is read as a string.
        output.writeString(id);
        output.writeString(title);
        output.writeString(source);
        output.writeString(link);
        output.writeLong(time);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        id = input.readString();
        title = input.readString();
        source = input.readString();
        link = input.readString();
        time = input.readLong();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NewsDetailsTO) || !super.equals(other)) {
            return false;
        }
        NewsDetailsTO o = (NewsDetailsTO) other;
        // Objects.equals boxes time and compares its value, so two entries that differ only in
        // time, say 0 and 1, are unequal.
        return Objects.equals(id, o.id) && Objects.equals(title, o.title) && Objects.equals(source, o.source) && Objects.equals(link, o.link) && Objects.equals(time, o.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, title, source, link, time);
    }

    @Override
    public String toString() {
        return "NewsDetailsTO(id=" + id + ", title=" + title + ", source=" + source + ", link=" + link + ", time=" + time + ")";
    }
}
