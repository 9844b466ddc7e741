package app.core;

/** A return: ends the statements that run and carries the returned value. */
public final class ReturnSignal implements Value2 {
    public final Value2 value;

    public ReturnSignal(Value2 value) {
        this.value = value;
    }
}
