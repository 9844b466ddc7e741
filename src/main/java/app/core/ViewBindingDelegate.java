/*
 * Read-only property delegate that returns the binding given at construction on every read. The
 * constructor and getValue both reject null arguments.
 */
package app.core;

import androidx.viewbinding.ViewBinding;

public class ViewBindingDelegate implements kotlin.properties.ReadOnlyProperty {
    public final ViewBinding binding;

    public ViewBindingDelegate(ViewBinding viewBinding) {
        ParamChecks.checkNotNull(viewBinding, "viewBinding");
        this.binding = viewBinding;
    }

    @Override
    public ViewBinding getValue(Object thisRef, kotlin.reflect.KProperty property) {
        ParamChecks.checkNotNull(thisRef, "thisRef");
        ParamChecks.checkNotNull(property, "property");
        return this.binding;
    }
}
