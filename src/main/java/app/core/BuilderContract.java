package app.core;

/** Marks a lite message or its builder. */
public interface BuilderContract {
}
