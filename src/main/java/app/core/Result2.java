/*
 * Represents an outcome as either Success, holding any value including null, or Failure, holding a
 * Throwable. Each subclass compares and hashes only its single field, and equals first requires
 * the other object to be the same subclass.
 */
package app.core;

public abstract class Result2 {

    /**
     * Takes a marker it ignores and delegates to the no-argument constructor; both subclasses pass
     * null to reach it.
     */
    public Result2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public Result2() {
    }

    public static final class Success extends Result2 {
        public final Object data;
        public Success(Object data) {
            super(null);
            this.data = data;
        }
        public final Object getData() {
            return data;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success success = (Success) other;
            if (!RuntimeChecks.areEqual(data, success.data)) return false;
            return true;
        }
        @Override
        public int hashCode() {
            Object obj = data;
            // A null payload hashes to 0 instead of throwing.
            return obj == null ? 0 : obj.hashCode();
        }
        @Override
        public String toString() {
            return "Success(data=" + data + ")";
        }
    }

    public static final class Failure extends Result2 {
        public final Throwable exception;
        public Failure(Throwable exception) {
            super(null);
            RuntimeChecks.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }
        public final Throwable getException() {
            return exception;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Failure)) return false;
            Failure failure = (Failure) other;
            if (!RuntimeChecks.areEqual(exception, failure.exception)) return false;
            return true;
        }
        @Override
        public int hashCode() {
            // Uses the exception's own hashCode, which Throwable inherits from Object unless a
            // subclass overrides it.
            return exception.hashCode();
        }
        @Override
        public String toString() {
            return "Failure(exception=" + exception + ")";
        }
    }
}
