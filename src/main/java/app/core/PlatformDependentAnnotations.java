/*
 * Holds the qualified name kotlin.internal.PlatformDependent as one shared FqName, and the getter
 * returns that same instance.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/** The annotation that marks platform-dependent declarations. */
public final class PlatformDependentAnnotations {
    public static final FqName FQ_NAME = new FqName("kotlin.internal.PlatformDependent");

    public static FqName getFqName() {
        return FQ_NAME;
    }
}
