/*
 * Contract for a reflected callable: its parameter list, return type, owning declaration and
 * whether it is optional.
 */
package app.core;

import java.util.List;

public interface CallableDescriptor extends CallableElement, ReflectedElement {
    public abstract List getParameters();

    public abstract TypeDescriptor getReturnType();

    public abstract DeclarationOwner getOwner();

    public abstract boolean isOptional();
}
