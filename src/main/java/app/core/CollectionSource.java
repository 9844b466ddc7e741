package app.core;

import java.util.ArrayList;
import java.util.Collection;

/** Makes the empty collection that a collection flag starts with. */
public final class CollectionSource {
    public static Collection createCollection() {
        return new ArrayList();
    }
}
