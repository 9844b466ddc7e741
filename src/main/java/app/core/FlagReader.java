package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Reads list and set flags: the comma-separated value set for their name, empty when none. */
public final class FlagReader {
    public static final String LIST = "measurement.list";
    public static final String SET = "measurement.set";

    public static List readList() {
        return read(LIST);
    }

    public static Set readSet() {
        return new LinkedHashSet(read(SET));
    }

    private static List read(String name) {
        String value = FlagConfigBuilder.overrides.get(name);
        return value == null || value.isEmpty() ? new ArrayList() : new ArrayList(Arrays.asList(value.split(",")));
    }
}
