package app.core;

/** Helpers over the container chains of declarations. */
public final class DeclarationUtils {
    /** Local when some container up the chain is not a class, package or module (a function, say). */
    public static boolean isLocal(Descriptor descriptor) {
        for (Declaration container = descriptor.getContainer(); container != null; container = container.getContainer()) {
            if (container instanceof PackageDeclaration || container instanceof ModuleDeclaration) {
                return false;
            }
            if (!(container instanceof ClassDescriptorView)) {
                return true;
            }
        }
        return false;
    }

    /** The names up to the package, joined by dots. */
    public static String getQualifiedName(Descriptor descriptor) {
        StringBuilder name = new StringBuilder(descriptor.getName().toString());
        for (Declaration container = descriptor.getContainer(); container != null; container = container.getContainer()) {
            if (container instanceof ModuleDeclaration) {
                break;
            }
            if (container instanceof PackageDeclaration) {
                String pkg = ((PackageDeclaration) container).getQualifiedName();
                if (!pkg.isEmpty()) {
                    name.insert(0, pkg + ".");
                }
                break;
            }
            name.insert(0, container.getName() + ".");
        }
        return name.toString();
    }
}
