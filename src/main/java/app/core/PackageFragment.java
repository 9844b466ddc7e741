package app.core;

/** The part of a package that one source provides. */
public interface PackageFragment {
}
