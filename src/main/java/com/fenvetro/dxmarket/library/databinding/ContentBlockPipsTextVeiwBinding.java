package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * Binding of res/layout/content_block_pips_text_veiw.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Inflated into ContentBlockPipsTextView and bound to it, so the root is typed View.
 */
public final class ContentBlockPipsTextVeiwBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final PipsTextView value;

    private ContentBlockPipsTextVeiwBinding(View rootView, TextView title, PipsTextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentBlockPipsTextVeiwBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentBlockPipsTextVeiwBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_block_pips_text_veiw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static ContentBlockPipsTextVeiwBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.value;
            PipsTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            return new ContentBlockPipsTextVeiwBinding(rootView, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
