package app.core;

/** Finds a class by its id, or null. */
public interface ClassLookup {
    ClassEntry findClassDescriptor(ClassIdentifier classId);
}
