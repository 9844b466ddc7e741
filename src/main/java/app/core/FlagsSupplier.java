package app.core;

/** Supplies the measurement flags. */
public interface FlagsSupplier {
    Object getFlags();
}
