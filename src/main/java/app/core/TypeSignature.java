package app.core;

import java.util.List;

/** A type by its descriptor and parameters. */
public interface TypeSignature {
    Descriptor getDescriptor();

    List getParameters();
}
