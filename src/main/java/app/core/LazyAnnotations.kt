package app.core

import app.core.AnnotationDescriptor
import app.core.Annotations
import app.core.NotNullLazyValue
import org.jetbrains.kotlin.storage.StorageManager
import org.jetbrains.kotlin.storage.getValue

/**
 * compute runs at most once, on the first iteration or isEmpty call, not at construction. The
 * storage manager holds the result.
 */
class LazyAnnotations internal constructor(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {
    private val annotationsLazyValue: NotNullLazyValue<List<AnnotationDescriptor>> =
        storageManager.createLazyValue(compute)

    private val annotations: List<AnnotationDescriptor> by annotationsLazyValue

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotations.iterator()
    }

    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }
}
