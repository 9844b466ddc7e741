package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/overlay_indication.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Included by the order details layouts as overlayIndication.
 */
public final class OverlayIndicationBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout fragmentOverlayIndication;

    private OverlayIndicationBinding(FrameLayout rootView, FrameLayout fragmentOverlayIndication) {
        this.rootView = rootView;
        this.fragmentOverlayIndication = fragmentOverlayIndication;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OverlayIndicationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverlayIndicationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_indication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static OverlayIndicationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentOverlayIndication;
            FrameLayout fragmentOverlayIndication = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOverlayIndication == null) {
                break missingId;
            }
            return new OverlayIndicationBinding((FrameLayout) rootView, fragmentOverlayIndication);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
