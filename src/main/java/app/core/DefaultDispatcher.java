/*
 * Builder whose parent constructor is seeded with DefaultMessage's default instance.
 */
package app.core;

public final class DefaultDispatcher extends BaseBuilder implements BuilderContract {

    public DefaultDispatcher(AbstractSignal s) {
        super(DefaultMessage.getDefaultInstance());
    }
}
