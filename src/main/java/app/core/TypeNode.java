package app.core;

import app.core.ls1;

/**
 * Immutable node that holds a type and a link to its parent node.
 */
public final class TypeNode {
    public final ls1 type;
    public final TypeNode parent;

    public TypeNode(ls1 type, TypeNode typeNode) {
        this.type = type;
        this.parent = typeNode;
    }

    public final TypeNode getParent() {
        return this.parent;
    }

    public final ls1 getType() {
        return this.type;
    }
}
