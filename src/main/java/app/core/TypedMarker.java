/*
 * Marker interface that extends KotlinTypeMarker and adds no members.
 */
package app.core;

public interface TypedMarker extends kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker {
}
