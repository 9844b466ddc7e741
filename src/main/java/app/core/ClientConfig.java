package app.core;

/** Settings of a Play services client: the account it acts for, if any. */
public final class ClientConfig {
    public final String accountName;

    public ClientConfig(String accountName) {
        this.accountName = accountName;
    }
}
