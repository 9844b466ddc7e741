package app.core;

/** Opens feeds and gives performers for actions on the server connection. */
public interface HasFeeds {
    <T> Feed<T> getFeed(FeedRequest request);

    <Req, Resp> OrderPerformer<Req, Resp> getPerformer(FeedType provider);
}
