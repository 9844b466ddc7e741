package app.core;

/** An element read by reflection. */
public interface ReflectedElement {
}
