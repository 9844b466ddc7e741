/*
 * Binds the one-click trading layout: a header and its text, bid and ask price views, a spread
 * text, a quantity input and a hint bar. inflate creates the layout and passes its root to bind.
 * bind finds the seven children in order and throws, naming the first absent id. The root is
 * stored without a cast, so bind accepts any View whose descendants carry these ids.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.client.ui.order.HintBarView;
import com.fenvetro.dxmarket.library.R;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * Binding of res/layout/one_click_trading_view.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Inflated into OneClickTradingView and bound to it, so the root is typed View.
 */
public final class OneClickTradingViewBinding implements ViewBinding {
    /**
     * Never cast, so getRoot returns a plain View, and no ClassCastException can come from the
     * root's type.
     */
    private final View rootView;
    public final LinearLayout oneClickHeader;
    public final TextView oneClickHeaderText;
    /**
     * bid and ask have the same type, PipsTextView; only their ids tell them apart during lookup.
     */
    public final PipsTextView bid;
    public final TextView spread;
    public final PipsTextView ask;
    /**
     * Found by id like the other children, although its type comes from a separate library
     * package.
     */
    public final FrameEditTextWithInfo inputQuantity;
    public final HintBarView hintBar;

    private OneClickTradingViewBinding(View rootView, LinearLayout oneClickHeader, TextView oneClickHeaderText, PipsTextView bid, TextView spread, PipsTextView ask, FrameEditTextWithInfo inputQuantity, HintBarView hintBar) {
        this.rootView = rootView;
        this.oneClickHeader = oneClickHeader;
        this.oneClickHeaderText = oneClickHeaderText;
        this.bid = bid;
        this.spread = spread;
        this.ask = ask;
        this.inputQuantity = inputQuantity;
        this.hintBar = hintBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OneClickTradingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OneClickTradingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root. parent only provides layout
        // parameters, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.one_click_trading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static OneClickTradingViewBinding bind(View rootView) {
        int id;
        // The seven lookups run in field order. For example, if header, header text, bid and
        // spread are present but ask is absent, control breaks with id equal to R.id.ask, and
        // inputQuantity and hintBar are never searched for.
        missingId: {
            id = R.id.oneClickHeader;
            LinearLayout oneClickHeader = ViewBindings.findChildViewById(rootView, id);
            if (oneClickHeader == null) {
                break missingId;
            }
            id = R.id.oneClickHeaderText;
            TextView oneClickHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (oneClickHeaderText == null) {
                break missingId;
            }
            id = R.id.bid;
            PipsTextView bid = ViewBindings.findChildViewById(rootView, id);
            if (bid == null) {
                break missingId;
            }
            id = R.id.spread;
            TextView spread = ViewBindings.findChildViewById(rootView, id);
            if (spread == null) {
                break missingId;
            }
            id = R.id.ask;
            PipsTextView ask = ViewBindings.findChildViewById(rootView, id);
            if (ask == null) {
                break missingId;
            }
            id = R.id.inputQuantity;
            FrameEditTextWithInfo inputQuantity = ViewBindings.findChildViewById(rootView, id);
            if (inputQuantity == null) {
                break missingId;
            }
            id = R.id.hintBar;
            // The generic lookup casts on assignment. A view with this id that is not a
            // HintBarView throws a ClassCastException instead of the missing-view message.
            HintBarView hintBar = ViewBindings.findChildViewById(rootView, id);
            if (hintBar == null) {
                break missingId;
            }
            // rootView is passed in as given, so the root's type cannot cause a failure here; only
            // the children's types are checked.
            return new OneClickTradingViewBinding(rootView, oneClickHeader, oneClickHeaderText, bid, spread, ask, inputQuantity, hintBar);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
