/*
 * JSON object node whose members sit in an insertion-ordered Gson LinkedTreeMap. Equality and hash
 * code depend only on the members, not on identity.
 */
package app.core;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Set;

public final class JsonObjectNode extends JsonNode {
    public final LinkedTreeMap members = new LinkedTreeMap(false);

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObjectNode) && ((JsonObjectNode) obj).members.equals(this.members));
    }

    @Override
    public int hashCode() {
        return this.members.hashCode();
    }

    public void add(String str, JsonNode jsonNode) {
        LinkedTreeMap linkedTreeMap = this.members;
        if (jsonNode == null) {
            // A null value is stored as NoValue.INSTANCE, so the map never holds null values.
            jsonNode = NoValue.INSTANCE;
        }
        // Adding an existing key replaces its value.
        linkedTreeMap.put(str, jsonNode);
    }

    public Set getEntries() {
        // This is the live entry view of the members.
        return this.members.entrySet();
    }
}
