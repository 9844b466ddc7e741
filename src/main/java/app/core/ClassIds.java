package app.core;

public abstract class ClassIds {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final QualifiedName javaLangClassId = new QualifiedName("java.lang.Class");

    public static final QualifiedName getJavaLangClassId() {
        return javaLangClassId;
    }
}
