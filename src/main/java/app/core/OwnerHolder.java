package app.core;

/** An activity-lifecycle callback of the measurement client, with the client it reports to. */
public class OwnerHolder {
    public final ClientHolder owner;
    public final ClientHolder client;
    public final ClientHolder clientHolder;

    public OwnerHolder(ClientHolder clientHolder) {
        this.owner = clientHolder;
        this.client = clientHolder;
        this.clientHolder = clientHolder;
    }
}
