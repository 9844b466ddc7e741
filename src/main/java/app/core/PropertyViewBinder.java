package app.core;

import android.content.Context;
import android.view.View;

/** Creates a view for a model item and binds the values of its properties into it. */
public abstract class PropertyViewBinder {
    public final ItemModel model;
    public final PropertyMap properties;
    public View view;

    public PropertyViewBinder(ItemModel model, PropertyMap properties) {
        this.model = model;
        this.properties = properties;
    }

    public abstract ItemModel getModel();

    public abstract View createView(Context context);

    /** Takes the given values and shows them, once the view exists. */
    public void applyProperties(PropertyMap values) {
        if (values != properties) {
            properties.values.putAll(values.values);
        }
        if (view != null) {
            bindValues();
        }
    }

    public void bindValues() {
    }
}
