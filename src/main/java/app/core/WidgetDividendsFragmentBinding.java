/*
 * Binds the fourteen views of the dividends widget layout to typed fields. inflate builds the
 * layout and passes its root to bind. bind looks each required child up by id, in field order, and
 * either builds the binding or throws, naming the first missing id. The values and currencies come
 * in horizontal and vertical sets of four text views, each set with a ConstraintLayout Group
 * beside it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/widget_dividends_fragment.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class WidgetDividendsFragmentBinding implements ViewBinding {
    /**
     * The layout's root is the only view not found by id; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final LinearLayout header;
    public final ImageView expandCollapseBtn;
    public final ConstraintLayout body;
    public final TextView exDividendDate;
    public final TextView horizontalCashValue;
    public final TextView horizontalCashCurrency;
    public final TextView horizontalAmountValue;
    public final TextView horizontalAmountCurrency;
    public final TextView verticalCashValue;
    public final TextView verticalCashCurrency;
    public final TextView verticalAmountValue;
    public final TextView verticalAmountCurrency;
    /**
     * A ConstraintLayout Group is a helper, not a container. Setting its visibility applies to
     * every view it references, although those views are not its children.
     */
    public final Group horizontalGroup;
    public final Group verticalGroup;

    /**
     * Private, so bind is the only way to create a binding, and every field it sets is non-null.
     */
    private WidgetDividendsFragmentBinding(LinearLayout rootView, LinearLayout header, ImageView expandCollapseBtn, ConstraintLayout body, TextView exDividendDate, TextView horizontalCashValue, TextView horizontalCashCurrency, TextView horizontalAmountValue, TextView horizontalAmountCurrency, TextView verticalCashValue, TextView verticalCashCurrency, TextView verticalAmountValue, TextView verticalAmountCurrency, Group horizontalGroup, Group verticalGroup) {
        this.rootView = rootView;
        this.header = header;
        this.expandCollapseBtn = expandCollapseBtn;
        this.body = body;
        this.exDividendDate = exDividendDate;
        this.horizontalCashValue = horizontalCashValue;
        this.horizontalCashCurrency = horizontalCashCurrency;
        this.horizontalAmountValue = horizontalAmountValue;
        this.horizontalAmountCurrency = horizontalAmountCurrency;
        this.verticalCashValue = verticalCashValue;
        this.verticalCashCurrency = verticalCashCurrency;
        this.verticalAmountValue = verticalAmountValue;
        this.verticalAmountCurrency = verticalAmountCurrency;
        this.horizontalGroup = horizontalGroup;
        this.verticalGroup = verticalGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root element's layout parameters are not resolved and the view stays
     * detached until the caller adds it.
     */
    public static WidgetDividendsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetDividendsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the widget's own root; parent
        // only lets the inflater build layout parameters for it.
        View root = inflater.inflate(R.layout.widget_dividends_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static WidgetDividendsFragmentBinding bind(View rootView) {
        // id is set before every lookup, so when a break leaves the labeled block it still holds
        // the id that failed.
        int id;
        missingId: {
            id = R.id.header;
            // The result is cast to the declared type at this assignment, so a view of another
            // class under this id throws ClassCastException rather than breaking out.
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
            // Lookups stop at the first missing view, so a layout lacking both header and body
            // reports header.
            ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.exDividendDate;
            TextView exDividendDate = ViewBindings.findChildViewById(rootView, id);
            if (exDividendDate == null) {
                break missingId;
            }
            id = R.id.horizontalCashValue;
            TextView horizontalCashValue = ViewBindings.findChildViewById(rootView, id);
            if (horizontalCashValue == null) {
                break missingId;
            }
            id = R.id.horizontalCashCurrency;
            TextView horizontalCashCurrency = ViewBindings.findChildViewById(rootView, id);
            if (horizontalCashCurrency == null) {
                break missingId;
            }
            id = R.id.horizontalAmountValue;
            TextView horizontalAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (horizontalAmountValue == null) {
                break missingId;
            }
            id = R.id.horizontalAmountCurrency;
            TextView horizontalAmountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (horizontalAmountCurrency == null) {
                break missingId;
            }
            id = R.id.verticalCashValue;
            TextView verticalCashValue = ViewBindings.findChildViewById(rootView, id);
            if (verticalCashValue == null) {
                break missingId;
            }
            id = R.id.verticalCashCurrency;
            TextView verticalCashCurrency = ViewBindings.findChildViewById(rootView, id);
            if (verticalCashCurrency == null) {
                break missingId;
            }
            id = R.id.verticalAmountValue;
            TextView verticalAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (verticalAmountValue == null) {
                break missingId;
            }
            id = R.id.verticalAmountCurrency;
            TextView verticalAmountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (verticalAmountCurrency == null) {
                break missingId;
            }
            id = R.id.horizontalGroup;
            // The two Groups are looked up last, so a layout missing a Group and also a text view
            // reports the text view.
            Group horizontalGroup = ViewBindings.findChildViewById(rootView, id);
            if (horizontalGroup == null) {
                break missingId;
            }
            id = R.id.verticalGroup;
            Group verticalGroup = ViewBindings.findChildViewById(rootView, id);
            if (verticalGroup == null) {
                break missingId;
            }
            // The cast demands a LinearLayout root; any other root type fails here with
            // ClassCastException even after every child was found.
            return new WidgetDividendsFragmentBinding((LinearLayout) rootView, header, expandCollapseBtn, body, exDividendDate, horizontalCashValue, horizontalCashCurrency, horizontalAmountValue, horizontalAmountCurrency, verticalCashValue, verticalCashCurrency, verticalAmountValue, verticalAmountCurrency, horizontalGroup, verticalGroup);
        }
        // The failing id is turned into its package:type/entry name for the message; an id the
        // resources do not know makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces in bind itself as a NullPointerException with the view's name, not
        // later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
