package app.core;

/** A value of the measurement SDK's script language. */
public interface Value2 {
    Value2 UNDEFINED = new Named("undefined");
    Value2 EMPTY = new Named("empty");

    /** A value that is only its name. */
    final class Named implements Value2 {
        public final String name;

        public Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
