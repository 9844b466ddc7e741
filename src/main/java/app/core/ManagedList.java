package app.core;

import java.util.List;

/** A repeated field of a lite message: modifiable until made immutable. */
public interface ManagedList extends List {
    boolean isModifiable();

    void makeImmutable();

    ManagedList mutableCopyWithCapacity(int capacity);
}
