package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/item_trading_hours_vertical.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * TradingHoursAdapter only inflates it; dayText and hoursText serve its view holder.
 */
public final class ItemTradingHoursVerticalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView dayText;
    public final TextView hoursText;

    private ItemTradingHoursVerticalBinding(LinearLayout rootView, TextView dayText, TextView hoursText) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.hoursText = hoursText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTradingHoursVerticalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTradingHoursVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trading_hours_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static ItemTradingHoursVerticalBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dayText;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }
            id = R.id.hoursText;
            TextView hoursText = ViewBindings.findChildViewById(rootView, id);
            if (hoursText == null) {
                break missingId;
            }
            return new ItemTradingHoursVerticalBinding((LinearLayout) rootView, dayText, hoursText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
