/*
 * Presenter that assembles the order-editor view holders for an account screen and keeps the
 * model's checked flag in step with a selection control. The constructor hands its arguments to
 * the base presenter and then builds the holders through setupItems. Which holders are added
 * depends on the account's cash type. The selection holder reports changes through
 * applyCheckedState, which writes the flag into the model and passes the model to applyModel.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

public final class CashAccountPresenter extends BasePresenter {

    public CashAccountPresenter(
            Context context,
            View view,
            OrderEditorListener orderEditorListener,
            OrderEditorDataHolder dataHolder,
            AccountModelDataHolder accountModelDataHolder,
            HintBarViewHolder hintBarViewHolder
    ) {
        super(context, view, orderEditorListener, dataHolder);
        RuntimeChecks.checkParameterNotNull(context, "context");
        RuntimeChecks.checkParameterNotNull(view, "view");
        RuntimeChecks.checkParameterNotNull(orderEditorListener, "listener");
        RuntimeChecks.checkParameterNotNull(dataHolder, "dataHolder");
        RuntimeChecks.checkParameterNotNull(accountModelDataHolder, "accountModelDataHolder");
        RuntimeChecks.checkParameterNotNull(hintBarViewHolder, "hintBarViewHolder");
        // Holders are added during construction, so they exist as soon as the constructor returns.
        this.setupItems(context, view, orderEditorListener, dataHolder, accountModelDataHolder, hintBarViewHolder);
    }


    /**
     * Static so that the selection lambda can call it with the presenter as an argument.
     * getModel() must return a CashOrderModel or null, otherwise the cast throws. With a null
     * model the flag write is skipped, but applyModel is still called with null.
     */
    public static final void applyCheckedState(final CashAccountPresenter this$0, final boolean value) {
        RuntimeChecks.checkParameterNotNull(this$0, "this$0");
        OrderModel current = (CashOrderModel) this$0.getModel();
        // Only update and re-apply the model when the checked state actually changes.
        if (!(current != null && current.isChecked() == value)) {
            // The model is fetched again here rather than reusing current.
            OrderModel model = (CashOrderModel) this$0.getModel();
            if (model != null) {
                model.setChecked(value);
            }
            // Runs whenever the new value differs from the model's flag or the model is null.
            this$0.applyModel((OrderModel) this$0.getModel());
        }
    }

    public final void setupItems(
            Context context,
            View view,
            OrderEditorListener orderEditorListener,
            OrderEditorDataHolder dataHolder,
            AccountModelDataHolder accountModelDataHolder,
            HintBarViewHolder hintBarViewHolder
    ) {
        // Captured for the lambda below, so that selection changes are routed to applyCheckedState
        // on this presenter.
        CashAccountPresenter delegate = this;
        this.addHolders(
                new OrderFormPanel(context, view, orderEditorListener, dataHolder, hintBarViewHolder),
                new QuantityInputHolder(context, view, orderEditorListener, dataHolder, hintBarViewHolder),
                new SelectionChoiceView(context, view, orderEditorListener,
                        value -> applyCheckedState(delegate, value), dataHolder)
        );
        // CASH accounts get a pips holder and an amount holder. Any other cash type gets a single
        // margin quantity holder instead.
        if (accountModelDataHolder.getCashType() == CashType.CASH) {
            this.addHolderList(Collections2.listOf(new OrderEditorViewHolder[]{new MetricPipsViewHolder(context, view,
                    orderEditorListener, dataHolder, accountModelDataHolder),
                    new OrderAmountViewHolder(context, view, orderEditorListener, dataHolder,
                            accountModelDataHolder)}));
        } else {
            this.addHolder(new MarginQuantityViewHolder(context, view, orderEditorListener, dataHolder,
                    accountModelDataHolder));
        }

        // The footer is added in every case, after the type-specific holders.
        this.addHolder(new OrderFooterViewHolder(context, view, orderEditorListener, dataHolder));
    }

}
