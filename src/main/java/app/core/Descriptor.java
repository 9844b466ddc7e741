package app.core;

/** The descriptor of a declaration. */
public interface Descriptor extends Declaration {
}
