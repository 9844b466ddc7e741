package app.core;

import java.util.ArrayList;
import java.util.Collection;

/** Helpers over fragment providers. */
public final class FragmentProviders {
    /** The fragments that the provider has for the package. */
    public static Collection collectFragments(FragmentProvider provider, PackageName packageName) {
        return new ArrayList(provider.getFragments(packageName));
    }
}
