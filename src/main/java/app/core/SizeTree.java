/*
 * Value node of a size tree: a key, a total size and a list of child trees. Equality compares all
 * three, and the hash code is built from the same fields so that equal trees hash alike.
 */
package app.core;

import java.util.List;

public final class SizeTree {
    public final String key;
    public final List subTrees;
    public final int totalSize;

    public SizeTree(String str, int i, List list) {
        // Key and subtree list are rejected when null. The size is taken as given.
        ParamChecks.checkNotNull(str, "key");
        ParamChecks.checkNotNull(list, "subTrees");
        this.key = str;
        this.totalSize = i;
        this.subTrees = list;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getTotalSize() {
        return this.totalSize;
    }

    public final List getSubTrees() {
        return this.subTrees;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SizeTree) {
                SizeTree sizeTree = (SizeTree) obj;
                // Key and subtrees are compared with ParamChecks.areEqual, and sizes with ==.
                if (!ParamChecks.areEqual(this.key, sizeTree.key) || this.totalSize != sizeTree.totalSize || !ParamChecks.areEqual(this.subTrees, sizeTree.subTrees)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.key;
        // Example: a key hash of h and a size of 5 give (h * 31 + 5) * 31, plus the list hash.
        int hash = ((str != null ? str.hashCode() : 0) * 31 + this.totalSize) * 31;
        List list = this.subTrees;
        return hash + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SizeTree(key=" + this.key + ", totalSize=" + this.totalSize + ", subTrees=" + this.subTrees + ")";
    }
}
