package app.core;

/** A value of the measurement SDK's script language. */
public interface ScriptValue {
    ScriptValue UNDEFINED = new Named("undefined");
    ScriptValue EMPTY = new Named("empty");

    /** A value that is only its name. */
    final class Named implements ScriptValue {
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
