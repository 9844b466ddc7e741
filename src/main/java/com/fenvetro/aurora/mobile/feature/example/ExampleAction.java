/*
 * Declares the example feature's one action, LoadInitialData, a stateless singleton used through
 * its INSTANCE field.
 */
package com.fenvetro.aurora.mobile.feature.example;

public interface ExampleAction {

    public static final class LoadInitialData implements ExampleAction {
        public static final LoadInitialData INSTANCE = new LoadInitialData();

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof LoadInitialData);
        }

        @Override
        public int hashCode() {
            // Every LoadInitialData equals every other, so one fixed hash is enough.
            return 1517149111;
        }

        @Override
        public String toString() {
            return "LoadInitialData";
        }
    }
}
