/*
 * Shows a protection value's price and points in two text views of an inflated layout. createView
 * inflates the layout passed at construction, finds both views, runs the initViews hook, then
 * applies the property map. bindValues copies each property that is present onto those views and
 * skips absent ones, so it relies on createView having run first. The five static keys name the
 * bindable values.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.mobile.dx.library.pipstextview.PipsText;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

public class ProtectionValueView extends PropertyViewBinder {
    /**
     * Both text views are null until createView assigns them.
     */
    public TextView priceView;
    public TextView pointsView;
    /**
     * Layout resource that createView inflates; it must contain the price_view and points_view
     * ids.
     */
    public final int layoutResId;

    public static final PropertyKey pipsValueKey = new PropertyKey(PipsText.class);
    public static final PropertyKey pointsTextKey = new PropertyKey(CharSequence.class);
    public static final PropertyKey priceTextKey = new PropertyKey(CharSequence.class);
    public static final PropertyKey pointsColorKey = new PropertyKey(Integer.class);
    public static final PropertyKey priceColorKey = new PropertyKey(Integer.class);

    public ProtectionValueView(ItemModel model, int layoutResId, PropertyMap properties) {
        super(model, properties);
        this.layoutResId = layoutResId;
    }

    @Override
    public void bindValues() {
        // The base binding runs before this class writes its own values.
        super.bindValues();

        CharSequence charSequence = (CharSequence) properties.get(pointsTextKey);
        if (charSequence != null) {
            this.pointsView.setText(charSequence);
        }

        // A pips value is applied only when the price view is a PipsTextView; for a plain TextView
        // it is ignored.
        PipsText pipsText = (PipsText) properties.get(pipsValueKey);
        if (pipsText != null) {
            TextView textView = this.priceView;
            if (textView instanceof PipsTextView) {
                ((PipsTextView) textView).setPipsText(pipsText);
            }
        }

        Integer pointsColor = (Integer) properties.get(pointsColorKey);
        if (pointsColor != null) {
            this.pointsView.setTextColor(pointsColor.intValue());
        }

        // Plain price text is written after the pips value, so when both are present this setText
        // is the last write to the price view.
        CharSequence charSequence2 = (CharSequence) properties.get(priceTextKey);
        if (charSequence2 != null) {
            this.priceView.setText(charSequence2);
        }

        Integer priceColor = (Integer) properties.get(priceColorKey);
        if (priceColor != null) {
            this.priceView.setTextColor(priceColor.intValue());
        }
    }

    @Override
    public ItemModel getModel() {
        return model;
    }

    /**
     * Empty hook run by createView after both views are found and before properties are applied;
     * override it to set up the views.
     */
    public void initViews() {
    }

    @Override
    public View createView(Context context) {
        // Inflating with a null parent means the layout root's XML layout parameters are not
        // applied here.
        view = LayoutInflater.from(context).inflate(layoutResId, null);

        // findViewById returns null when the id is missing, which would leave this field null.
        TextView textView = (TextView) view.findViewById(ViewIds.price_view);
        this.priceView = textView;

        TextView textView2 = (TextView) view.findViewById(ViewIds.points_view);
        this.pointsView = textView2;

        initViews();
        // Properties are applied last, because binding writes into the views found above.
        applyProperties(properties);
        return view;
    }
}
