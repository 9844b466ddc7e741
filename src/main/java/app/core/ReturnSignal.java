package app.core;

/** A return: ends the statements that run and carries the returned value. */
public final class ReturnSignal implements ScriptValue {
    public final ScriptValue value;

    public ReturnSignal(ScriptValue value) {
        this.value = value;
    }
}
