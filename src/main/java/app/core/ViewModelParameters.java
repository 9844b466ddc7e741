/*
 * Holds, unchanged, the three values a view model lookup in a Koin scope needs: the model's class,
 * a qualifier and a function producing its parameters.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;

/**
 * What KoinViewModelFactory asks its scope for: the view model class, its qualifier and parameters.
 */
public final class ViewModelParameters {
    private final KClass modelClass;
    private final Qualifier qualifier;
    /**
     * Only stored and handed out; nothing here calls it, so the parameters are produced whenever
     * the reader invokes it.
     */
    private final Function0 parameters;

    public ViewModelParameters(KClass modelClass, Qualifier qualifier, Function0 parameters) {
        this.modelClass = modelClass;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    public KClass getModelClass() {
        return modelClass;
    }

    public Qualifier getQualifier() {
        return qualifier;
    }

    public Function0 getParameters() {
        return parameters;
    }
}
