/*
 * Fetches the studies list through a feed that is opened for a study request, and hands the list
 * to a callback once. The listener methods set or clear the loaded flag. Delivery happens only
 * while loaded is true.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudiesRequest;
import com.fenvetro.mobile.dxplatform.api.studies.StudyProvider;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;

public class StudiesLoader implements OrderEditorListener2 {
    public final Feed request;
    public StudiesCallback callback;
    public boolean loaded = false;

    public StudiesLoader(HasFeeds hasFeeds) {
        this.request = hasFeeds.getFeed(new FeedRequest(StudyProvider.a, "helper"));
    }

    /**
     * Delivery needs load to have set the callback first. When loaded is true, this call detaches
     * the listener, closes the feed and passes on the list.
     */
    public final boolean handleResult(ListTO listTO) {
        boolean isLoaded = this.loaded;
        if (!isLoaded) {
            return false;
        }
        this.request.removeListener(this);
        this.request.close();
        this.callback.onStudiesLoaded(listTO);
        return true;
    }

    /**
     * Stores the callback and subscribes this object as listener. It then tries the feed's current
     * data, and returns true only if that data was delivered at once.
     */
    public boolean load(StudiesCallback callback) {
        this.callback = callback;
        this.request.subscribe(new StudiesRequest(), this);
        return handleResult((ListTO) this.request.getData());
    }

    @Override
    public void onOrderFailed(Feed feed, ErrorTO errorTO) {
        this.loaded = false;
    }

    @Override
    public void onOrderSubmitted(Feed feed) {
    }

    @Override
    public void onOrderAccepted(Feed feed) {
        this.loaded = false;
    }

    @Override
    public void onOrderCancelled(Feed feed) {
        // Marks the data as loaded, then delivers whatever the feed holds at that moment.
        this.loaded = true;
        handleResult((ListTO) feed.getData());
    }
}
