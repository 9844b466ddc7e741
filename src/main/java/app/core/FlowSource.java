package app.core;

public interface FlowSource {
    /**
     * Takes a Continuation, so implementations may suspend before returning.
     */
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
