/*
 * Abstract Collection base that Kotlin sees as a mutable collection through its marker interface.
 */
package app.core;

import java.util.Collection;

public abstract class CollectionBase implements Collection, kotlin.jvm.internal.markers.KMutableCollection {
}
