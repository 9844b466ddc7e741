package kotlin.reflect.jvm.internal.impl.types;

/** A type constructor; a is the one of the types made without a class. */
public final class c {
    public static final c a = new c("<simple>");
    public final String name;

    public c(String name) {
        this.name = name;
    }
}
