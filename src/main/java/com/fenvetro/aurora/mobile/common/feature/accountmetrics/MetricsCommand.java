/*
 * Defines one command kind, LoadMetricsCommand, with a single shared INSTANCE. equals matches any
 * instance of the class and hashCode returns a fixed value, so any instance behaves as equal to
 * INSTANCE.
 */
package com.fenvetro.aurora.mobile.common.feature.accountmetrics;

public interface MetricsCommand {
    public static final class LoadMetricsCommand implements MetricsCommand {
        public static final LoadMetricsCommand INSTANCE;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadMetricsCommand)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash keeps hashCode consistent with equals, which treats every instance
            // alike.
            return -1844524691;
        }

        @Override
        public String toString() {
            return "LoadMetrics";
        }

        static {
            LoadMetricsCommand instance = new LoadMetricsCommand();
            INSTANCE = instance;
        }
    }
}
