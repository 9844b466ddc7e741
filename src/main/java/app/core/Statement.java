package app.core;

/** A statement of the script language. */
public interface Statement extends ScriptValue {
    ScriptValue evaluate();
}
