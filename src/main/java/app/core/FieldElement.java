package app.core;

/** A field as reflection reads it. */
public interface FieldElement {
}
