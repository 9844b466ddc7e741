package app.core;

/** Tests an int. */
public interface IntPredicate {
    boolean test(int value);
}
