package app.core;

public interface FlowSource extends kotlinx.coroutines.flow.Flow {
    /**
     * Takes a kotlin.coroutines.Continuation, so implementations may suspend before returning.
     */
    Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation);
}
