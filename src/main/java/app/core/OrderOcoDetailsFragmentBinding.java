/*
 * Holds typed references to the views of the OCO order details layout, so a fragment can reach
 * them without looking each one up again. inflate builds the view tree from
 * order_oco_details_fragment and passes its root to bind. bind looks up each required child by id
 * in a fixed order and stops at the first one it cannot find, naming it in a NullPointerException.
 * The included overlay is bound through OverlayIndicationBinding.bind, which checks that layout's
 * own child as well. The private constructor sets every field once, after all lookups have
 * succeeded.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.DetailRowsView;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsChartHeader;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;

/**
 * Binding of res/layout/order_oco_details_fragment.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class OrderOcoDetailsFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the root it is given to FrameLayout, so
     * a root of any other class fails there with a ClassCastException.
     */
    private final FrameLayout rootView;
    public final DetailsChartHeader chartListHeader;
    public final TextView titleText;
    public final DynamicContentBlocksView topBlocks;
    public final TextView firstLabel;
    public final TextView firstName;
    public final TextView secondLabel;
    public final TextView secondName;
    public final DetailRowsView detailRows;
    public final DynamicContentBlocksView bottomBlocks;
    public final Button modifyOrderBtn;
    public final Button cancelOrderBtn;
    public final DefaultIndicationViewImpl defaultIndication;
    /**
     * A nested binding rather than a view: its root is the view with id overlayIndication, and its
     * fields reach into the included layout.
     */
    public final OverlayIndicationBinding overlayIndication;

    /**
     * Private, so instances come only from bind, and only after every view has been found
     * non-null.
     */
    private OrderOcoDetailsFragmentBinding(FrameLayout rootView, DetailsChartHeader chartListHeader, TextView titleText, DynamicContentBlocksView topBlocks, TextView firstLabel, TextView firstName, TextView secondLabel, TextView secondName, DetailRowsView detailRows, DynamicContentBlocksView bottomBlocks, Button modifyOrderBtn, Button cancelOrderBtn, DefaultIndicationViewImpl defaultIndication, OverlayIndicationBinding overlayIndication) {
        this.rootView = rootView;
        this.chartListHeader = chartListHeader;
        this.titleText = titleText;
        this.topBlocks = topBlocks;
        this.firstLabel = firstLabel;
        this.firstName = firstName;
        this.secondLabel = secondLabel;
        this.secondName = secondName;
        this.detailRows = detailRows;
        this.bottomBlocks = bottomBlocks;
        this.modifyOrderBtn = modifyOrderBtn;
        this.cancelOrderBtn = cancelOrderBtn;
        this.defaultIndication = defaultIndication;
        this.overlayIndication = overlayIndication;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container, and the caller must add the
     * root to a view itself.
     */
    public static OrderOcoDetailsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching and adds the root afterwards. Passing
     * parent still lets the root's layout params be built for that container, while bind receives
     * the layout's own root rather than the parent that inflate returns when it attaches.
     */
    public static OrderOcoDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_oco_details_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static OrderOcoDetailsFragmentBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // The labelled block gives every failed lookup one exit: each break skips the constructor
        // and falls through to the error below. The return runs only when all thirteen lookups
        // succeed.
        missingId: {
            id = R.id.chartListHeader;
            // findChildViewById searches the descendants of rootView. The generic result is cast
            // to the declared type, so a view of another class under this id throws
            // ClassCastException here instead of yielding null.
            DetailsChartHeader chartListHeader = ViewBindings.findChildViewById(rootView, id);
            if (chartListHeader == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.topBlocks;
            DynamicContentBlocksView topBlocks = ViewBindings.findChildViewById(rootView, id);
            if (topBlocks == null) {
                break missingId;
            }
            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.firstName;
            TextView firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }
            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.secondName;
            TextView secondName = ViewBindings.findChildViewById(rootView, id);
            if (secondName == null) {
                break missingId;
            }
            id = R.id.detailRows;
            DetailRowsView detailRows = ViewBindings.findChildViewById(rootView, id);
            if (detailRows == null) {
                break missingId;
            }
            id = R.id.bottomBlocks;
            DynamicContentBlocksView bottomBlocks = ViewBindings.findChildViewById(rootView, id);
            if (bottomBlocks == null) {
                break missingId;
            }
            id = R.id.modifyOrderBtn;
            Button modifyOrderBtn = ViewBindings.findChildViewById(rootView, id);
            if (modifyOrderBtn == null) {
                break missingId;
            }
            id = R.id.cancelOrderBtn;
            Button cancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelOrderBtn == null) {
                break missingId;
            }
            id = R.id.defaultIndication;
            DefaultIndicationViewImpl defaultIndication = ViewBindings.findChildViewById(rootView, id);
            if (defaultIndication == null) {
                break missingId;
            }
            id = R.id.overlayIndication;
            // The include is looked up as a plain View, since only OverlayIndicationBinding.bind
            // uses its children.
            View overlayIndicationView = ViewBindings.findChildViewById(rootView, id);
            if (overlayIndicationView == null) {
                break missingId;
            }
            // This call throws on its own if the include lacks fragmentOverlayIndication, and that
            // message names the inner id.
            OverlayIndicationBinding overlayIndication = OverlayIndicationBinding.bind(overlayIndicationView);
            return new OrderOcoDetailsFragmentBinding((FrameLayout) rootView, chartListHeader, titleText, topBlocks, firstLabel, firstName, secondLabel, secondName, detailRows, bottomBlocks, modifyOrderBtn, cancelOrderBtn, defaultIndication, overlayIndication);
        }
        // If titleText is absent, id still holds R.id.titleText, and getResourceName returns it in
        // "package:id/titleText" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
