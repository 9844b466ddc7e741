package app.core;

/** The receiver parameter of a class or member. */
public interface ReceiverParam {
}
