/*
 * Describes a value class by an ordered list of underlying properties, plus a map built from that
 * list for lookups by name. The constructor refuses a list whose map ends up with a different
 * number of entries than the list, which the message reports as repeated names. containsName then
 * answers from that map instead of scanning the list.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class MultiFieldValueClassRepresentation extends ClassRepresentation {
    public final List underlyingProperties;
    public final Map propertyTypesByName;
    public MultiFieldValueClassRepresentation(List underlyingPropertyNamesToTypes) {
        super(null);
        RuntimeChecks.checkNotNullParameter(underlyingPropertyNamesToTypes, "underlyingPropertyNamesToTypes");
        underlyingProperties = underlyingPropertyNamesToTypes;
        Map map = kotlin.collections.d.t(getUnderlyingProperties());
        // When the sizes differ, the constructor throws and no instance is created.
        if (map.size() == getUnderlyingProperties().size()) {
            this.propertyTypesByName = map;
        } else {
            throw new IllegalArgumentException("Some properties have the same names".toString());
        }
    }

    @Override
    public List getUnderlyingProperties() {
        return underlyingProperties;
    }

    @Override
    public boolean containsName(Identifier name) {
        RuntimeChecks.checkNotNullParameter(name, "name");
        return propertyTypesByName.containsKey(name);
    }

    @Override
    public String toString() {
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=" + getUnderlyingProperties() + ")";
    }
}
