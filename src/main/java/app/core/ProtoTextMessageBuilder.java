/*
 * A builder that starts from ProtoTextMessage's default instance, handed to BaseBuilder.
 */
package app.core;

/** Builder of ProtoTextMessage. */
public final class ProtoTextMessageBuilder extends BaseBuilder implements BuilderContract {
    public ProtoTextMessageBuilder(AbstractSignal signal) {
        super(ProtoTextMessage.getDefaultInstance());
    }
}
