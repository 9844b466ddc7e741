package app.core;

/** A package, by its qualified name. */
public interface PackageDeclaration extends Declaration {
    String getQualifiedName();
}
