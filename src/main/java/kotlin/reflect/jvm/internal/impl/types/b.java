package kotlin.reflect.jvm.internal.impl.types;

import app.core.Annotations;
import app.core.AnnotationsAttribute;

/** The annotations of a type (a) and its annotations attribute (b), or null without one. */
public final class b {
    public static Annotations a(j type) {
        return type.attribute != null ? type.attribute.annotations : null;
    }

    public static AnnotationsAttribute b(j type) {
        return type.attribute;
    }
}
