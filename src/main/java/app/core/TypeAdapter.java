/*
 * Base for Gson type adapters: subclasses read and write one value, while the final helpers build
 * a JSON tree from a value or wrap the adapter so that JSON null and Java null pass straight
 * through.
 */
package app.core;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public abstract class TypeAdapter {
    public abstract Object read(com.google.gson.stream.JsonReader reader) throws IOException;

    public abstract void write(com.google.gson.stream.JsonWriter writer, Object obj) throws IOException;

    /**
     * Writes into an in-memory JsonTreeWriter and returns the element it built; an IOException is
     * rethrown unchecked as JsonIOException.
     */
    public final com.google.gson.JsonElement toJsonTree(Object obj) {
        try {
            com.google.gson.internal.bind.JsonTreeWriter treeWriter = new com.google.gson.internal.bind.JsonTreeWriter();
            write(treeWriter, obj);
            return treeWriter.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * The wrapper consumes a JSON null token and returns null without calling this adapter, writes
     * a Java null as a JSON null, and delegates everything else.
     */
    public final TypeAdapter nullSafe() {
        return new TypeAdapter() {

            @Override // app.core.TypeAdapter
            public Object read(com.google.gson.stream.JsonReader reader) throws IOException {
                if (reader.peek() != JsonToken.NULL) {
                    return TypeAdapter.this.read(reader);
                }
                reader.nextNull();
                return null;
            }

            @Override // app.core.TypeAdapter
            public void write(com.google.gson.stream.JsonWriter writer, Object obj) throws IOException {
                if (obj == null) {
                    writer.nullValue();
                } else {
                    TypeAdapter.this.write(writer, obj);
                }
            }
        };
    }
}
