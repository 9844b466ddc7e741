package app.core;

/** Which feed to open: its type (provider) and an id that tells feeds of one type apart. */
public final class FeedRequest {
    public final FeedType provider;
    public final String idStr;

    public FeedRequest(FeedType provider, String idStr) {
        this.provider = provider;
        this.idStr = idStr;
    }

    public FeedType getProvider() {
        return provider;
    }

    public String getIdStr() {
        return idStr;
    }

    @Override
    public String toString() {
        return provider + "/" + idStr;
    }
}
