/*
 * Callbacks for each stage of an order's lifecycle on a feed: failed with an error, submitted,
 * accepted or cancelled.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

public interface OrderEditorListener2
{
    void onOrderFailed(Feed feed, ErrorTO error);

    void onOrderSubmitted(Feed feed);

    void onOrderAccepted(Feed feed);

    void onOrderCancelled(Feed feed);

    /**
     * Every method is an empty no-op, so subclasses override only the callbacks they need.
     */
    public static abstract class OrderEditorListenerAdapter implements OrderEditorListener2
    {
        @Override
        public void onOrderFailed(Feed structureId, ErrorTO cause) {
        }

        @Override
        public void onOrderSubmitted(Feed structureId) {
        }

        @Override
        public void onOrderAccepted(Feed structureId) {
        }

        @Override
        public void onOrderCancelled(Feed structureId) {
        }
    }
}
