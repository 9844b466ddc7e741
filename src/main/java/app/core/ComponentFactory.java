/*
 * Named, ordered factory that builds a MainCoroutineDispatcher from a list and declares reflective
 * instantiation failures.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ComponentFactory {
    String getName();

    kotlinx.coroutines.MainCoroutineDispatcher instantiate(List list) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    int getOrder();
}
