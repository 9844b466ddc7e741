/*
 * Declares the one call through which the search fragment receives its dependencies.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchFragment;

/** Injects the search fragment. */
public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment fragment);
}
