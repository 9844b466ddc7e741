package app.core;

import java.io.IOException;

/**
 * An object that goes over the pipestone wire: written and read field by field, frozen before it is
 * sent, and merged with the previous value when it arrives as a diff.
 */
public interface TransferObject extends MergeableMessage<TransferObject> {
    void writeTo(ArrayWriter os) throws IOException;

    void readFrom(ArrayReader is) throws IOException;

    boolean freeze();

    /** Freezes this object and the objects it holds; true only on the first call. */
    boolean resolve();

    /** A copy of this object; with a non-null allocator it is the diff against that object. */
    TransferObject copy(TransferObject allocator);

    TransferObject diff(TransferObject previous);
}
