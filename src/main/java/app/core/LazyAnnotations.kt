/*
 * An Annotations whose list is built by the given compute function the first time it is needed,
 * through the storage manager's lazy value. Iteration, isEmpty and both lookups all read that one
 * cached list.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class LazyAnnotations internal constructor(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {
    private val annotationsLazyValue: NotNullLazyValue<List<AnnotationDescriptor>> =
        storageManager.createLazyValue(compute)

    /**
     * Every read goes through invoke, so compute runs on first access and the same list is
     * returned after that.
     */
    private val annotations: List<AnnotationDescriptor> get() = annotationsLazyValue.invoke()

    override fun iterator(): MutableIterator<AnnotationDescriptor> {
        // Iterates over a fresh mutable copy, so removing through the iterator never changes the
        // cached list.
        return annotations.toMutableList().iterator()
    }

    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    /**
     * Delegates to the interface's default implementations, which scan this object's iterator.
     */
    override fun findAnnotation(fqName: FqName) = Annotations.DefaultImpls.findAnnotation(this, fqName)

    override fun hasAnnotation(fqName: FqName) = Annotations.DefaultImpls.hasAnnotation(this, fqName)
}
