package app.core;

/** A descriptor ranked last of the named kinds. */
public interface AuxiliaryDescriptor {
}
