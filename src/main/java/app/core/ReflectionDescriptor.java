package app.core;

/**
 * Reflection implementation marker.
 */
public interface ReflectionDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor {
}
