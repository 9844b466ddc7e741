/*
 * Query-only contract for a Kotlin class declaration in the Kotlin reflection model. It exposes
 * the class's kind, modality, visibility and its data, inner, inline and expect flags, along with
 * its constructors, companion object, sealed subclasses and the member, static and inner-class
 * scopes that hold its contents. Several methods from the parent interfaces are redeclared here
 * with their own return types.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface ClassDescriptorView extends Handle, TypeParameterOwner {
    boolean isCompanionObject();

    ValueRepresentation getValueRepresentation();

    kotlin.reflect.jvm.internal.impl.descriptors.b getPrimaryConstructor();

    MemberScope getStaticScope();

    ClassDescriptorView getCompanionObject();

    /**
     * Gives the member scope for the passed argument, whereas getUnsubstitutedMemberScope takes
     * none.
     */
    MemberScope getMemberScope(kotlin.reflect.jvm.internal.impl.types.l substitutor);

    List getDeclaredTypeParameters();

    boolean isData();

    boolean isInner();

    boolean isExpect();

    ClassDescriptorView getOriginal();

    MemberScope getUnsubstitutedMemberScope();

    MemberScope getInnerClassesScope();

    Collection getConstructors();

    ReceiverParam getThisReceiver();

    ClassKind getKind();

    boolean isInline();

    Collection getSealedSubclasses();

    @Override
    DeclarationOwner getContainingDeclaration();

    @Override
    VisibilityInfo getVisibility();

    @Override
    Modality getModality();

    @Override
    TypeConstructorRef getTypeConstructor();

    @Override
    List getTypeParameters();
}
