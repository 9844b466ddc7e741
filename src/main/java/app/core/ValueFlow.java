package app.core;

/**
 * A flow that holds a current value (the upstream of FlowDelegate); it is collected like any
 * FlowSource.
 */
public interface ValueFlow extends FlowSource {
}
