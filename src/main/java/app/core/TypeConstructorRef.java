package app.core;

/** The constructor of a type. */
public interface TypeConstructorRef {
}
