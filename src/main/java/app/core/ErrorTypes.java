package app.core;

/** Error types: declarations that stand for what could not be resolved. */
public final class ErrorTypes {
    /** Marks the descriptors of error types. */
    public interface ErrorDescriptor extends Descriptor {
    }

    public static boolean isError(Descriptor descriptor) {
        return descriptor instanceof ErrorDescriptor;
    }
}
