/*
 * Supplies the presenter and layout for a content screen. createPresenter builds a
 * ContentPresenter, which attaches an order form panel as its sub-presenter. getLayoutId returns
 * LayoutIds.idLowerF0.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

public class ContentPresenterFactory extends PresenterFactory {

    public static class ContentPresenter extends BasePresenter {
        public ContentPresenter(Context context, View view, OrderEditorListener orderEditorListener, OrderEditorDataHolder orderEditorDataHolder, InstrumentModel instrumentModel) {
            super(context, view, orderEditorListener, orderEditorDataHolder);
            // The sub-presenter gets the same context, view, listener and data holder, plus the
            // instrument model, which the base constructor does not take.
            addSubPresenter(new OrderFormPanel(context, view, orderEditorListener, orderEditorDataHolder, instrumentModel));
        }
    }

    @Override
    public OrderEditorViewHolder createPresenter(Context context, View view, OrderEditorListener orderEditorListener, OrderEditorDataHolder orderEditorDataHolder, AccountModelDataHolder accountModelDataHolder, InstrumentModel instrumentModel) {
        return new ContentPresenter(context, view, orderEditorListener, orderEditorDataHolder, instrumentModel);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.idLowerF0;
    }

}
