/*
 * A flag holding a Long, whose parseValue turns the stored string into a Long.
 */
package app.core;

import android.util.Log;

public final class PhenotypeLongFlag extends BaseFlag {
    public PhenotypeLongFlag(FlagConfigBuilder flagConfigBuilder, String name, Long defaultValue, boolean offLockdown) {
        super(flagConfigBuilder, name, defaultValue, true, null);
    }

    @Override
    public Object parseValue(Object value) {
        Long parsed;
        try {
            parsed = Long.valueOf(Long.parseLong((String) value));
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid long value for " + this.getName() + ": " + value);
            parsed = null;
        }

        return parsed;
    }
}
