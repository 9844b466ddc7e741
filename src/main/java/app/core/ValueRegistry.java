package app.core;

import java.util.Collections;
import java.util.List;

/** The flags of one group; reading it first makes the group's class ready. */
public final class ValueRegistry {
    public static final List VALUES = Collections.emptyList();
    public static final List values = VALUES;
}
