package kotlin.reflect.jvm.internal.impl.descriptors;

/** A kind of member descriptor (ordered by app.core.DescriptorComparator). */
public interface b extends app.core.Descriptor {
}
