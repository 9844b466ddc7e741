/*
 * Gson adapter that converts java.sql.Date to and from text in the "MMM d, yyyy" pattern; FACTORY
 * supplies it only for that exact raw type. Reading and writing both lock on the adapter because
 * they share one SimpleDateFormat. JSON null reads as null, and a null date writes as JSON null.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends com.google.gson.TypeAdapter {
    public static final com.google.gson.TypeAdapterFactory FACTORY = new com.google.gson.TypeAdapterFactory() {
        @Override
        public com.google.gson.TypeAdapter create(com.google.gson.Gson mapper, com.google.gson.reflect.TypeToken typeRef) {
            // Requires an exact class match, so subclasses and java.util.Date get null and Gson
            // moves on to other factories.
            if (typeRef.getRawType() != Date.class) {
                return null;
            }
            return new SqlDateAdapter();
        }
    };
    /**
     * Built with the default locale, so month names follow the device language.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public SqlDateAdapter() {
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
        write(out, (Date) value);
    }

    public void write(com.google.gson.stream.JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String text;
        synchronized (this) {
            text = this.format.format(value);
        }
        out.value(text);
    }

    @Override
    public Date read(com.google.gson.stream.JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String value = in.nextString();
        try {
            java.util.Date date = null;
            synchronized (this) {
                date = this.format.parse(value);
            }
            // Converts the parsed java.util.Date to java.sql.Date through its epoch milliseconds.
            return new Date(date.getTime());
        } catch (ParseException e) {
            // A parse failure becomes a JsonSyntaxException carrying the text and the JSON path.
            throw new JsonSyntaxException("Failed parsing '" + value + "' as SQL Date; at path " + in.getPath(), e);
        }
    }
}
