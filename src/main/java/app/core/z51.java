package app.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Hilt's fragment component builder, as AppComponent.FragmentBuilder implements it.
 */
public interface z51 extends FragmentComponentBuilder {
    z51 a(Fragment fragment);

    @Override
    AppFragmentComponent build();

    @Override
    default FragmentComponentBuilder fragment(Fragment fragment) {
        return a(fragment);
    }
}
