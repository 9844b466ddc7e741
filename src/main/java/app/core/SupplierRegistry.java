package app.core;

import java.util.Collections;
import java.util.List;

/** The flags of one group; reading it first makes the group's class ready. */
public final class SupplierRegistry {
    public static final List entries = Collections.emptyList();
}
