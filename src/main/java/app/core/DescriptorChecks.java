package app.core;

/** Checks of descriptors. */
public final class DescriptorChecks {
    /** Marks the descriptors that sort before all others. */
    public interface TopRanked extends Descriptor {
    }

    public static boolean isTopRanked(Descriptor descriptor) {
        return descriptor instanceof TopRanked;
    }
}
