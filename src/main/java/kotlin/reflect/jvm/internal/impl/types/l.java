package kotlin.reflect.jvm.internal.impl.types;

/** Substitutes the type arguments of a member scope. */
public interface l {
}
