package app.core;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ComponentFactory {
    String getName();

    MainDispatcher instantiate(List list) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    int getOrder();
}
