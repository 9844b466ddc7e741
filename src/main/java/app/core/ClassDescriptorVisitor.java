package app.core;

public interface ClassDescriptorVisitor {
    void visitClass(ClassDescriptorNode classDescriptor);

    /**
     * A shared instance that only rejects a null descriptor.
     */
    final class NoOpClassVisitor implements ClassDescriptorVisitor {
        public static final NoOpClassVisitor INSTANCE = new NoOpClassVisitor();

        @Override
        public void visitClass(ClassDescriptorNode classDescriptor) {
            ParamChecks.checkNotNull(classDescriptor, "classDescriptor");
        }
    }
}
