package app.core;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/** The annotations of a declaration or type; x tells whether one of the given name is among them. */
public interface Annotations extends Iterable {
    boolean isEmpty();

    boolean x(FqName fqName);
}
