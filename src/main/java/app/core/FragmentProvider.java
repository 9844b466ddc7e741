package app.core;

import java.util.Collection;

/** Provides the fragments of a package. */
public interface FragmentProvider {
    Collection getFragments(PackageName packageName);
}
