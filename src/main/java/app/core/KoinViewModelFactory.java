package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.core.scope.Scope;

/**
 * Creates ViewModels by resolving them from a Koin Scope, using the class, qualifier and
 * parameters held in ViewModelParameters.
 */
public final class KoinViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelParameters parameters;
    public final Scope scope;

    public KoinViewModelFactory(Scope scope, ViewModelParameters viewModelParameters) {
        NullChecks.checkParameter(scope, "scope");
        NullChecks.checkParameter(viewModelParameters, "parameters");
        this.scope = scope;
        this.parameters = viewModelParameters;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class cls, CreationExtras creationExtras) {
        // The Factory interface's default ignores the extras and calls create(Class), so both
        // entry points resolve the same way.
        return ViewModelProvider.Factory.super.create(cls, creationExtras);
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass) {
        NullChecks.checkParameter(modelClass, "modelClass");
        // The instance comes from parameters.getModelClass(), not from modelClass, which is only
        // null-checked. The result is cast, so a binding that is not a ViewModel throws
        // ClassCastException.
        return (ViewModel) this.scope.get(this.parameters.getModelClass(), this.parameters.getQualifier(), this.parameters.getParameters());
    }
}
