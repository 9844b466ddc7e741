package app.core;

/**
 * Empty abstract type that declares no fields or methods.
 */
public abstract class Marker5 {
}
