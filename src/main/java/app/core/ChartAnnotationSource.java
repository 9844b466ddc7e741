/*
 * An interface for reading annotations, resolving one by qualified name and reporting readiness.
 */
package app.core;

import java.util.Collection;

public interface ChartAnnotationSource
        extends AnnotationOwner {

    Collection getAnnotations();

    AnnotationRef resolve(QualifiedName name);

    boolean isReady();
}
