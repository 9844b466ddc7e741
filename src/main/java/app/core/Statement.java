package app.core;

/** A statement of the script language. */
public interface Statement extends Value2 {
    Value2 evaluate();
}
