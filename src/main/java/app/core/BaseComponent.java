package app.core;

/** A component bound to a session; binding holds the session's handle, dispose lets it go. */
public abstract class BaseComponent {
    public final Session delegate;

    public BaseComponent(Session session) {
        this.delegate = session;
        session.getHandle().acquire();
    }

    public abstract void dispose();
}
