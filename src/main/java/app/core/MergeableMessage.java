package app.core;

/**
 * A message that can be merged with the previous value (when it is a diff) and that can give the diff
 * against the previous value.
 */
public interface MergeableMessage<M extends MergeableMessage<M>> {
    void mergeFrom(M previous);

    M diffFrom(M previous);
}
