/*
 * Shows a buy/sell choice as two text buttons in an order editor item. A click reports true for
 * buy or false for sell through onChoiceSelected. bindItem shows the bound entry's side and
 * editability on the buttons.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SelectionChoiceView extends ItemView {
    public final TextView buyButton;
    public final TextView sellButton;

    public SelectionChoiceView(Context context, View view, OrderEditorListener orderEditorListener, ItemView.ItemViewListener itemViewListener, OrderEditorDataHolder orderEditorDataHolder) {
        super(context, view, orderEditorListener, itemViewListener, orderEditorDataHolder);
        TextView textView = (TextView) view.findViewById(ViewIds.buy_button);
        this.buyButton = textView;
        textView.setOnClickListener(view2 -> this.onBuyClicked(view2));
        TextView textView2 = (TextView) view.findViewById(ViewIds.sell_button);
        this.sellButton = textView2;
        textView2.setOnClickListener(view2 -> this.onSellClicked(view2));
    }

    private void onBuyClicked(View view) {
        onChoiceSelected(true);
    }

    private void onSellClicked(View view) {
        onChoiceSelected(false);
    }

    @Override
    public void bindItem(BaseOrderEntry entry) {
        // Selection and enabled state change only when the entry is the item this view currently
        // holds. Other entries still get the text-size step below.
        if (entry == getItem()) {
            boolean isBuy = entry.isBuy();
            this.buyButton.setSelected(isBuy);
            this.sellButton.setSelected(!isBuy);
            this.buyButton.setEnabled(entry.isEditable());
            this.sellButton.setEnabled(entry.isEditable());
        }
        // Both buttons use the smaller of their two text sizes
        float fMin = Math.min(this.buyButton.getTextSize(), this.sellButton.getTextSize());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getTextSize, which returns pixels; for
        // example, 14px and 12px make both buttons 12px.
        this.buyButton.setTextSize(0, fMin);
        this.sellButton.setTextSize(0, fMin);
    }
}
