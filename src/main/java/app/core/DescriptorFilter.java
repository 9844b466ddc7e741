/*
 * Strategy deciding whether a function descriptor is accepted for a class, with two stateless
 * singletons. One accepts every function; the other returns the negation of an annotation lookup
 * on the function.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public interface DescriptorFilter {

    boolean isAllowed(ClassDescriptorView view, kotlin.reflect.jvm.internal.impl.descriptors.g function);

    final public static class AllowAll implements DescriptorFilter {

        public static final AllowAll INSTANCE = new AllowAll();

        @Override
        public boolean isAllowed(ClassDescriptorView classDescriptor, kotlin.reflect.jvm.internal.impl.descriptors.g functionDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
            // Accepts unconditionally after the null checks, so null arguments still throw.
            return true;
        }
    }

    final public static class NotAnnotated implements DescriptorFilter {

        public static final NotAnnotated INSTANCE = new NotAnnotated();

        @Override
        public boolean isAllowed(ClassDescriptorView classDescriptor, kotlin.reflect.jvm.internal.impl.descriptors.g functionDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
            // Negates the result of x for that name on the function's annotations, because ^ true
            // is boolean NOT. A true lookup therefore rejects the function.
            return functionDescriptor.getAnnotations().x(PlatformDependentAnnotations.getFqName()) ^ true;
        }
    }
}
