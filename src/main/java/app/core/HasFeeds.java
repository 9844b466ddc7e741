package app.core;

/** Opens feeds and gives performers for actions on the server connection. */
public interface HasFeeds {
    <T> Feed<T> getFeed(FeedRequest request);

    <Req, Resp> OrderPerformer<Req, Resp> getPerformer(FeedType provider);

    /** The feed of [request], its data of any type. */
    default Feed<?> get(FeedRequest request) {
        return getFeed(request);
    }

    /** The accounts feed's data, again on every update. */
    default io.reactivex.Observable<Object> accountData() {
        return com.fenvetro.dxmarket.client.extensions.FeedExtKt.asDataObservable(getFeed(ChartFeedKeys.ACCOUNTS));
    }

    /**
     * Sends requests of a type through its performer; the callback hears the response or the
     * failure on the main thread, as the screens that send them update their views from it.
     */
    default RequestSender getRequestSender(FeedType provider) {
        OrderPerformer<Object, Object> performer = getPerformer(provider);
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        return (request, callback) -> performer.perform(request, new PerformCallback() {
            @Override
            public void onSuccess(Object sent, Object response) {
                main.post(() -> callback.onResponse(sent, response));
            }

            @Override
            public void onFailure(Object error) {
                main.post(() -> callback.onFailure(request));
            }
        });
    }
}
