/*
 * Base for type signatures that compare and hash by the descriptor they refer to. equals filters
 * cheaply on hash and parameter count, then uses the subclass's equalsDescriptor only when both
 * descriptors are neither error types nor local. hashCode uses the qualified name in that same
 * case and identity otherwise, so such signatures equal only themselves. matchesSignature lets
 * subclasses compare two descriptors by name and by their chains of enclosing containers.
 */
package app.core;

public abstract class CachedTypeBase implements TypeSignature {
    /**
     * Zero means not yet computed, so a hash that really is zero is recomputed on each call.
     */
    public int hashCodeCache;

    @Override
    public abstract Descriptor getDescriptor();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TypeSignature)) {
            return false;
        }
        // Equal signatures must share a hash, so this rejects mismatches before any descriptor is
        // compared.
        if (object.hashCode() != this.hashCode()) {
            return false;
        }
        TypeSignature other = (TypeSignature)object;
        if (other.getParameters().size() != this.getParameters().size()) {
            return false;
        }
        Descriptor descriptor = this.getDescriptor();
        Descriptor otherDescriptor = other.getDescriptor();
        if (otherDescriptor == null) {
            return false;
        }
        if (this.isComparable(descriptor) && this.isComparable(otherDescriptor)) {
            if (this.equalsDescriptor(otherDescriptor)) return true;
            return false;
        }
        return false;
    }

    public abstract boolean equalsDescriptor(Descriptor descriptor);

    public final boolean matchesSignature(Descriptor first, Descriptor second) {
        Preconditions.checkParameterNotNull(first, "first");
        Preconditions.checkParameterNotNull(second, "second");
        if (!Preconditions.areEqual(first.getName(), second.getName())) {
            return false;
        }
        Declaration firstContainer = first.getContainer();
        Declaration secondContainer = second.getContainer();
        // Walks both container chains outward together: for a.B.C against a.B.C it compares B,
        // then package a by qualified name, and stops. A module or package on one side only, or
        // differing names, returns false; running off either chain returns true.
        while (firstContainer != null && secondContainer != null) {
            if (firstContainer instanceof ModuleDeclaration) {
                return secondContainer instanceof ModuleDeclaration;
            }
            if (secondContainer instanceof ModuleDeclaration) {
                return false;
            }
            if (firstContainer instanceof PackageDeclaration) {
                if (secondContainer instanceof PackageDeclaration && Preconditions.areEqual(((PackageDeclaration)firstContainer).getQualifiedName(), ((PackageDeclaration)secondContainer).getQualifiedName())) {
                    return true;
                }
                return false;
            }
            if (secondContainer instanceof PackageDeclaration) {
                return false;
            }
            if (Preconditions.areEqual(firstContainer.getName(), secondContainer.getName())) {
                firstContainer = firstContainer.getContainer();
                secondContainer = secondContainer.getContainer();
                continue;
            }
            return false;
        }
        return true;
    }

    public final boolean isComparable(Descriptor descriptor) {
        if (!(ErrorTypes.isError(descriptor) || DeclarationUtils.isLocal(descriptor))) return true;
        return false;
    }

    @Override
    public int hashCode() {
        int n = this.hashCodeCache;
        if (n != 0) {
            return n;
        }
        Descriptor descriptor = this.getDescriptor();
        if (this.isComparable(descriptor)) {
            n = DeclarationUtils.getQualifiedName(descriptor).hashCode();
        } else {
            // Error and local descriptors hash by identity, matching equals, which treats them as
            // unequal to anything else.
            n = System.identityHashCode(this);
        }
        this.hashCodeCache = n;
        return n;
    }
}
