/*
 * Tests whether a class descriptor belongs to the collection returned by a mapping. The descriptor
 * must first pass DescriptorChecks.isEligible, then the outer id of its class identity must appear
 * in mapping.b().
 */
package app.core;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public abstract class BuiltinClassChecks {
    
    public static final boolean isBuiltinContainerClass(kotlin.reflect.jvm.internal.impl.builtins.a mapping, ClassDescriptorView classDescriptorView) {
        Checks.checkParameter(mapping, "<this>");
        Checks.checkParameter(classDescriptorView, "classDescriptor");
        if (DescriptorChecks.isEligible(classDescriptorView)) {
            Iterable iterable = (Iterable) mapping.b();
            ClassIdentity classId = DescriptorUtilsKt.k(classDescriptorView);
            // A null class identity is looked up as null, so in that case the result depends on
            // whether the collection holds null.
            if (CollectionsKt___CollectionsKt.contains(iterable, classId != null ? classId.getOuterId() : null)) {
                return true;
            }
        }
        return false;
    }
}
