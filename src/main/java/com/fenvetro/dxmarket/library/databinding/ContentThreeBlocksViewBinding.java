package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.ContentBlockPipsTextView;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.ContentBlockTextView;
import com.fenvetro.dxmarket.library.R;

/**
 * Binding of res/layout/content_three_blocks_view.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Inflated into DynamicContentBlocksView and bound to it, so the root is typed View.
 */
public final class ContentThreeBlocksViewBinding implements ViewBinding {
    private final View rootView;
    public final ContentBlockTextView first;
    public final ContentBlockPipsTextView second;
    public final ContentBlockTextView third;

    private ContentThreeBlocksViewBinding(View rootView, ContentBlockTextView first, ContentBlockPipsTextView second, ContentBlockTextView third) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContentThreeBlocksViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentThreeBlocksViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_three_blocks_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static ContentThreeBlocksViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.first;
            ContentBlockTextView first = ViewBindings.findChildViewById(rootView, id);
            if (first == null) {
                break missingId;
            }
            id = R.id.second;
            ContentBlockPipsTextView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }
            id = R.id.third;
            ContentBlockTextView third = ViewBindings.findChildViewById(rootView, id);
            if (third == null) {
                break missingId;
            }
            return new ContentThreeBlocksViewBinding(rootView, first, second, third);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
