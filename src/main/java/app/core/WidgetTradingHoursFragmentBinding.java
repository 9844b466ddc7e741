/*
 * Holds typed references to the four views that the trading-hours widget layout must contain. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up header, button,
 * body and list by id in that order, and the first one it cannot find is thrown as a
 * NullPointerException naming its resource. The root is cast to LinearLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/widget_trading_hours_fragment.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class WidgetTradingHoursFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout header;
    public final ImageView expandCollapseBtn;
    /**
     * Here the body is a ConstraintLayout, not a LinearLayout, so the layout's body element has to
     * be one for the lookup to return the right type.
     */
    public final ConstraintLayout body;
    /**
     * The trading-hours entries are shown in a RecyclerView; its adapter is set up outside this
     * binding.
     */
    public final RecyclerView items;

    private WidgetTradingHoursFragmentBinding(LinearLayout rootView, LinearLayout header, ImageView expandCollapseBtn, ConstraintLayout body, RecyclerView items) {
        this.rootView = rootView;
        this.header = header;
        this.expandCollapseBtn = expandCollapseBtn;
        this.body = body;
        this.items = items;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetTradingHoursFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetTradingHoursFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only supplies layout params; attachToParent
        // set to true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.widget_trading_hours_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static WidgetTradingHoursFragmentBinding bind(View rootView) {
        // Each failed lookup breaks out of the labelled block with the missing id still stored
        // here.
        int id;
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.expandCollapseBtn;
            ImageView expandCollapseBtn = ViewBindings.findChildViewById(rootView, id);
            if (expandCollapseBtn == null) {
                break missingId;
            }
            id = R.id.body;
            ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.items;
            RecyclerView items = ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new WidgetTradingHoursFragmentBinding((LinearLayout) rootView, header, expandCollapseBtn, body, items);
        }
        // Reached only through a break, and it names the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
