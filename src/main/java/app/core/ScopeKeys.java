package app.core;

import app.core.sk1;

public abstract class ScopeKeys {
    /**
     * Produces "fullName:typeValue:scopeQualifier". A null type qualifier or a null value leaves
     * the middle empty, giving "pkg.Cls::" followed by the scope qualifier.
     */
    public static final String createScopeKey(ClassReference clazz, DependencyQualifier typeQualifier, DependencyQualifier scopeQualifier) {
        String value;
        sk1.g(clazz, "clazz");
        sk1.g(scopeQualifier, "scopeQualifier");
        if (typeQualifier == null || (value = typeQualifier.getValue()) == null) {
            value = "";
        }
        String qualifier = ClassReferences.getFullName(clazz);
        return qualifier + ":" + value + ":" + scopeQualifier;
    }
}
