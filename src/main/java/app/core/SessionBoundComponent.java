/*
 * Component built on a Session that, when disposed, releases its delegate's handle.
 */
package app.core;

public abstract class SessionBoundComponent extends BaseComponent {
    @Override
    public final void dispose() {
        delegate.getHandle().release();
    }

    public SessionBoundComponent(Session session) {
        super(session);
        Requirements.requireNonNull(session);
    }
}
