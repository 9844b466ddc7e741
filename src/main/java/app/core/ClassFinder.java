/*
 * Resolves a class identifier to its ClassEntry by asking each package fragment that the provider
 * reports for the identifier's package. Only DeserializedFragment instances are consulted, each
 * through its own class lookup. The first non-null answer wins, so the fragment order from
 * FragmentProviders.collectFragments decides between duplicates. Null means no fragment knew the
 * class.
 */
package app.core;

import java.util.Iterator;

public final class ClassFinder implements ClassLookup {
    public final FragmentProvider packageFragmentProvider;

    public ClassFinder(FragmentProvider fragmentProvider) {
        NullChecks.checkParameter(fragmentProvider, "packageFragmentProvider");
        this.packageFragmentProvider = fragmentProvider;
    }

    @Override
    public ClassEntry findClassDescriptor(ClassIdentifier classId) {
        NullChecks.checkParameter(classId, "classId");
        FragmentProvider provider = this.packageFragmentProvider;
        PackageName packageName = classId.getPackageName();
        NullChecks.checkExpression(packageName, "getPackageFqName(...)");
        Iterator it = FragmentProviders.collectFragments(provider, packageName).iterator();
        while (it.hasNext()) {
            PackageFragment fragment = (PackageFragment) it.next();
            if (fragment instanceof DeserializedFragment) {
                ClassEntry found = ((DeserializedFragment) fragment).getClassLookup().findClassDescriptor(classId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
