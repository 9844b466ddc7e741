package app.core;

import app.core.sk1;

public abstract class ScopeKeys {
    /**
     * Produces "fullName:typeValue:scopeQualifier". A null type qualifier or a null value leaves
     * the middle empty, giving "pkg.Cls::" followed by the scope qualifier.
     */
    public static final String createScopeKey(kotlin.reflect.KClass clazz, org.koin.core.qualifier.Qualifier typeQualifier, org.koin.core.qualifier.Qualifier scopeQualifier) {
        String value;
        sk1.g(clazz, "clazz");
        sk1.g(scopeQualifier, "scopeQualifier");
        if (typeQualifier == null || (value = typeQualifier.getValue()) == null) {
            value = "";
        }
        String qualifier = org.koin.ext.KClassExtKt.getFullName(clazz);
        return qualifier + ":" + value + ":" + scopeQualifier;
    }
}
