package kotlin.reflect.jvm.internal.impl.types;

import app.core.AnnotationsAttribute;

/** A simple type: its constructor and its annotations attribute; s and t make a copy with another attribute. */
public final class j {
    public final c constructor;
    public final AnnotationsAttribute attribute;

    public j(c constructor, AnnotationsAttribute attribute) {
        this.constructor = constructor;
        this.attribute = attribute;
    }

    public j s(AnnotationsAttribute attribute) {
        return new j(constructor, attribute);
    }

    public j t(AnnotationsAttribute attribute) {
        return attribute == this.attribute ? this : new j(constructor, attribute);
    }
}
