package app.core;

/** The descriptor of a field. */
public interface FieldDescriptor {
}
