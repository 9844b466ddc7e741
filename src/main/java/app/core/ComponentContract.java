package app.core;

/**
 * The contract ReservedBaseD declares; it has no members.
 */
public interface ComponentContract {
}
