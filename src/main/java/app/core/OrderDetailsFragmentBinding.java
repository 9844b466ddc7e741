/*
 * Holds typed references to the views of the order details layout, so a fragment can reach them
 * without repeated lookups. inflate builds the view tree and passes its root to bind. bind looks
 * up each id in a fixed order and stops at the first one that is absent. It constructs the binding
 * only once every lookup succeeds. The view with the overlayIndication id is kept as a nested
 * OverlayIndicationBinding rather than as a plain view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.CardContentView;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsChartHeader;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsProtectionView;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;

/**
 * Binding of res/layout/order_details_fragment.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * SingleOrderDetailsFragment finds the other views with findViewById.
 */
public final class OrderDetailsFragmentBinding implements ViewBinding {
    /**
     * bind casts the given root to FrameLayout only after every id is found, so a root of another
     * type then fails with ClassCastException.
     */
    private final FrameLayout rootView;
    public final LinearLayout contentRoot;
    public final DetailsChartHeader detailsChartView;
    public final CardContentView cardContentView;
    public final DynamicContentBlocksView detailsFields;
    public final DetailsProtectionView detailsProtect;
    public final Button executeButton;
    public final Button tradeButton;
    public final DefaultIndicationViewImpl welcomeMessage;
    /**
     * A nested binding built from the view with the overlayIndication id, not that view itself.
     */
    public final OverlayIndicationBinding overlayIndication;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private OrderDetailsFragmentBinding(FrameLayout rootView, LinearLayout contentRoot, DetailsChartHeader detailsChartView, CardContentView cardContentView, DynamicContentBlocksView detailsFields, DetailsProtectionView detailsProtect, Button executeButton, Button tradeButton, DefaultIndicationViewImpl welcomeMessage, OverlayIndicationBinding overlayIndication) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.detailsChartView = detailsChartView;
        this.cardContentView = cardContentView;
        this.detailsFields = detailsFields;
        this.detailsProtect = detailsProtect;
        this.executeButton = executeButton;
        this.tradeButton = tradeButton;
        this.welcomeMessage = welcomeMessage;
        this.overlayIndication = overlayIndication;
    }

    /**
     * Typed as FrameLayout rather than View, matching the cast in bind.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not applied and
     * nothing is attached.
     */
    public static OrderDetailsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrderDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards, so parent still supplies layout
        // params; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.order_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static OrderDetailsFragmentBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below, while
        // success returns from inside it.
        missingId: {
            id = R.id.contentRoot;
            LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }
            id = R.id.detailsChartView;
            DetailsChartHeader detailsChartView = ViewBindings.findChildViewById(rootView, id);
            if (detailsChartView == null) {
                break missingId;
            }
            id = R.id.cardContentView;
            CardContentView cardContentView = ViewBindings.findChildViewById(rootView, id);
            if (cardContentView == null) {
                break missingId;
            }
            id = R.id.detailsFields;
            DynamicContentBlocksView detailsFields = ViewBindings.findChildViewById(rootView, id);
            if (detailsFields == null) {
                break missingId;
            }
            id = R.id.detailsProtect;
            DetailsProtectionView detailsProtect = ViewBindings.findChildViewById(rootView, id);
            if (detailsProtect == null) {
                break missingId;
            }
            id = R.id.executeButton;
            Button executeButton = ViewBindings.findChildViewById(rootView, id);
            if (executeButton == null) {
                break missingId;
            }
            id = R.id.tradeButton;
            Button tradeButton = ViewBindings.findChildViewById(rootView, id);
            if (tradeButton == null) {
                break missingId;
            }
            id = R.id.welcomeMessage;
            DefaultIndicationViewImpl welcomeMessage = ViewBindings.findChildViewById(rootView, id);
            if (welcomeMessage == null) {
                break missingId;
            }
            id = R.id.overlayIndication;
            // Looked up as a plain View because only the binding built from it is kept.
            View overlayIndicationView = ViewBindings.findChildViewById(rootView, id);
            if (overlayIndicationView == null) {
                break missingId;
            }
            OverlayIndicationBinding overlayIndication = OverlayIndicationBinding.bind(overlayIndicationView);
            return new OrderDetailsFragmentBinding((FrameLayout) rootView, contentRoot, detailsChartView, cardContentView, detailsFields, detailsProtect, executeButton, tradeButton, welcomeMessage, overlayIndication);
        }
        // getResourceName gives the full package:type/entry name, which the exception message
        // appends; for example, a missing tradeButton is named by that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
