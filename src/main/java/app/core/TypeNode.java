/*
 * Immutable node pairing a KotlinType with a parent TypeNode, so nodes form a chain that can be
 * walked upward through getParent.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeNode {
    public final KotlinType type;
    public final TypeNode parent;

    public TypeNode(KotlinType type, TypeNode typeNode) {
        this.type = type;
        this.parent = typeNode;
    }

    public final TypeNode getParent() {
        return this.parent;
    }

    public final KotlinType getType() {
        return this.type;
    }
}
