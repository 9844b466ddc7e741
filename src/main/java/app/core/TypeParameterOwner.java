package app.core;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

/** A declaration with type parameters, a container, a visibility and a modality. */
public interface TypeParameterOwner {
    DeclarationOwner getContainingDeclaration();

    VisibilityInfo getVisibility();

    Modality getModality();

    TypeConstructorRef getTypeConstructor();

    List getTypeParameters();
}
