/*
 * Callback that receives a class descriptor. The nested shared instance rejects a null descriptor
 * and otherwise does nothing.
 */
package app.core;

public interface ClassDescriptorVisitor {
    void visitClass(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor classDescriptor);

    final class NoOpClassVisitor implements ClassDescriptorVisitor {
        public static final NoOpClassVisitor INSTANCE = new NoOpClassVisitor();

        @Override
        public void visitClass(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor classDescriptor) {
            ParamChecks.checkNotNull(classDescriptor, "classDescriptor");
        }
    }
}
