package kotlin.reflect.jvm.internal.impl.descriptors;

/** A function descriptor; h0 is its extension receiver, or null. */
public interface e extends app.core.Descriptor {
    app.core.ReceiverParam h0();
}
