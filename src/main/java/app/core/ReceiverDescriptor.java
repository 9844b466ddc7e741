package app.core;

/** A member descriptor with an extension receiver, or null without one. */
public interface ReceiverDescriptor extends Descriptor {
    ReceiverParam getReceiver();
}
