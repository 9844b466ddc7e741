package app.core;

import java.util.List;

/** How a value class is represented: its underlying properties by name. */
public abstract class ClassRepresentation implements ValueRepresentation {
    public ClassRepresentation(DefaultConstructorMarker marker) {
    }

    public abstract List getUnderlyingProperties();

    public abstract boolean containsName(Identifier name);
}
