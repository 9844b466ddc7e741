package kotlin.reflect.jvm.internal.impl.descriptors;

/** A simple function descriptor with its annotations. */
public interface g extends e {
    app.core.Annotations getAnnotations();
}
