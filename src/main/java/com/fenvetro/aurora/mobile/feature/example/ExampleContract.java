/*
 * Gathers the example feature's value types. ExampleData is an immutable pair of a string and a
 * counter; a new value is built through copy, and the shared default is reached through EMPTY or
 * either getDefault. ExampleEffect's only kind, OneTimeMessage, carries a text, and ExampleEvent's
 * only kind is Click.
 */
package com.fenvetro.aurora.mobile.feature.example;

import app.core.Contract;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ExampleContract extends Contract {

    public static final class ExampleData {
        public final int counter;
        public final String data;
        public static final Companion Companion = new Companion(null);
        /**
         * Shared default with an empty string and counter 0; getDefault on the class and on
         * Companion both return this one instance.
         */
        public static final ExampleData EMPTY = new ExampleData("", 0);

        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public Companion() {
            }

            public final ExampleData getDefault() {
                return ExampleData.getDefault();
            }
        }

        /**
         * Rejects a null string with an exception; the counter may be any int, negative values
         * included.
         */
        public ExampleData(String data, int i) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            this.counter = i;
        }

        public static final ExampleData getDefault() {
            return EMPTY;
        }

        /**
         * Builds a fresh value from both arguments and carries nothing over from this instance.
         */
        public final ExampleData copy(String data, int counter) {
            Intrinsics.checkNotNullParameter(data, "data");
            return new ExampleData(data, counter);
        }

        public final int getCounter() {
            return this.counter;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExampleData)) {
                return false;
            }
            ExampleData exampleData = (ExampleData) other;
            return Intrinsics.areEqual(this.data, exampleData.data) && this.counter == exampleData.counter;
        }

        public int hashCode() {
            // Example: data "a" with counter 2 hashes to 97 * 31 + 2 = 3009.
            return (this.data.hashCode() * 31) + this.counter;
        }

        public String toString() {
            return "Data(data=" + this.data + ", counter=" + this.counter + ")";
        }
    }

    /**
     * Abstract base for effects. The marker constructor lets subclasses call super(null), which
     * only runs the no-argument constructor.
     */
    public static abstract class ExampleEffect {

        public static final class OneTimeMessage extends ExampleEffect {
            public final String message;

            public OneTimeMessage(String message) {
                super(null);
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OneTimeMessage)) {
                    return false;
                }
                return Intrinsics.areEqual(this.message, ((OneTimeMessage) obj).message);
            }

            @Override
            public int hashCode() {
                return this.message.hashCode();
            }

            public String toString() {
                return "OneTimeMessage(message=" + this.message + ")";
            }
        }

        public ExampleEffect() {
        }

        public ExampleEffect(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Abstract base for events, set up the same way as ExampleEffect.
     */
    public static abstract class ExampleEvent {

        /**
         * The public constructor allows instances besides INSTANCE, but equals treats any two
         * Click objects as equal and the hash is fixed, so they all behave as one value.
         */
        public static final class Click extends ExampleEvent {
            public static final Click INSTANCE = new Click();

            public Click() {
                super(null);
            }

            @Override
            public boolean equals(Object obj) {
                return this == obj || (obj instanceof Click);
            }

            @Override
            public int hashCode() {
                return 490355206;
            }

            @Override
            public String toString() {
                return "Click";
            }
        }

        public ExampleEvent() {
        }

        public ExampleEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
