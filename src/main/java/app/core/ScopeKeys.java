/*
 * Builds a string key for a Koin scope from the class's full name and two qualifiers.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScopeKeys {
    public static final String createScopeKey(kotlin.reflect.KClass clazz, org.koin.core.qualifier.Qualifier typeQualifier, org.koin.core.qualifier.Qualifier scopeQualifier) {
        String value;
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(scopeQualifier, "scopeQualifier");
        // A missing type qualifier, or one whose value is null, contributes an empty string. So
        // com.ex.Foo with no type qualifier gives "com.ex.Foo::" followed by the scope qualifier.
        if (typeQualifier == null || (value = typeQualifier.getValue()) == null) {
            value = "";
        }
        String qualifier = org.koin.ext.KClassExtKt.getFullName(clazz);
        return qualifier + ":" + value + ":" + scopeQualifier;
    }
}
