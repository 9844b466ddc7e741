package app.core;

/** Told of each installation state; true when it is done listening. */
public interface StateListener {
    boolean onStateReceived(com.google.firebase.installations.local.b entry);

    boolean onFailure(Exception exc);
}
