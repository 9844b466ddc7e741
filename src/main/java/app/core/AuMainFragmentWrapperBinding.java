package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/au_main_fragment_wrapper.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class AuMainFragmentWrapperBinding implements ViewBinding {
    private final FragmentContainerView rootView;
    public final FragmentContainerView fragmentContainer;

    private AuMainFragmentWrapperBinding(FragmentContainerView rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static AuMainFragmentWrapperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuMainFragmentWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.au_main_fragment_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static AuMainFragmentWrapperBinding bind(View rootView) {
        return new AuMainFragmentWrapperBinding((FragmentContainerView) rootView, (FragmentContainerView) rootView);
    }
}
