package app.core;

/** A package fragment read from class metadata, with the lookup of its classes. */
public interface DeserializedFragment extends PackageFragment {
    ClassLookup getClassLookup();
}
