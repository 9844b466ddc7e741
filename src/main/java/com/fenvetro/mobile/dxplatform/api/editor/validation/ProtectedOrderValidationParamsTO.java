/*
 * Validation params for a protected order. The main order's size and price limits are inherited,
 * and the stop-loss and take-profit params are nested objects. After the inherited longs, the
 * stream holds stopLoss, takeProfit, then stopLossEnabled, takeProfitEnabled, canSubmit and
 * canModify as booleans, and readFields reads them in that order. The one-letter methods only
 * read: P and Q give the quantity bounds, R the object itself, S and T the nested params, and U
 * through X the four flags.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class ProtectedOrderValidationParamsTO extends PricedOrderValidationParamsTO {
    /**
     * Both nested params start as new instances, so their accessors return non-null until a setter
     * or readFields stores null.
     */
    public StopAttachOrderValidationParamsTO stopLoss = new StopAttachOrderValidationParamsTO();
    public PricedOrderValidationParamsTO takeProfit = new PricedOrderValidationParamsTO();

    /** Whether the order starts with its stop loss and take profit on, and may be sent or modified. */
    public boolean stopLossEnabled = false;
    public boolean takeProfitEnabled = false;
    /**
     * A new instance can submit but not modify; readFields overwrites both flags.
     */
    public boolean canSubmit = true;
    public boolean canModify = false;

    public ProtectedOrderValidationParamsTO() {
    }

    // The short names the order entries read the params by.
    public long P() {
        return getMinQuantity();
    }

    public long Q() {
        return getMaxQuantity();
    }

    /** The main order's params: these. */
    public PricedOrderValidationParamsTO R() {
        // Because this returns the object itself, changes made through R's result change these
        // same params.
        return this;
    }

    public StopAttachOrderValidationParamsTO S() {
        return stopLoss;
    }

    public PricedOrderValidationParamsTO T() {
        return takeProfit;
    }

    public boolean U() {
        return stopLossEnabled;
    }

    public boolean V() {
        return takeProfitEnabled;
    }

    /**
     * W returns canModify and X returns canSubmit, the reverse of the fields' declaration order;
     * swapping the two would flip the permissions.
     */
    public boolean W() {
        return canModify;
    }

    public boolean X() {
        return canSubmit;
    }

    public StopAttachOrderValidationParamsTO getStopLoss() {
        return stopLoss;
    }

    public void setStopLoss(StopAttachOrderValidationParamsTO stopLoss) {
        checkMutable();
        this.stopLoss = stopLoss;
    }

    public PricedOrderValidationParamsTO getTakeProfit() {
        return takeProfit;
    }

    public void setTakeProfit(PricedOrderValidationParamsTO takeProfit) {
        checkMutable();
        this.takeProfit = takeProfit;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeObject(stopLoss);
        output.writeObject(takeProfit);
        output.writeBoolean(stopLossEnabled);
        output.writeBoolean(takeProfitEnabled);
        output.writeBoolean(canSubmit);
        output.writeBoolean(canModify);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        stopLoss = (StopAttachOrderValidationParamsTO) input.readObject();
        // The take-profit slot is cast to PricedOrderValidationParamsTO, so a subclass of it also
        // fits there.
        takeProfit = (PricedOrderValidationParamsTO) input.readObject();
        stopLossEnabled = input.readBoolean();
        takeProfitEnabled = input.readBoolean();
        canSubmit = input.readBoolean();
        canModify = input.readBoolean();
    }

    @Override
    public boolean resolve() {
        // If the base resolve fails, neither nested params object is resolved and false is
        // returned.
        if (super.resolve()) {
            if (stopLoss != null) {
                stopLoss.resolve();
            }
            if (takeProfit != null) {
                takeProfit.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProtectedOrderValidationParamsTO) || !super.equals(other)) {
            return false;
        }
        ProtectedOrderValidationParamsTO o = (ProtectedOrderValidationParamsTO) other;
        // All four flags take part in equality; hashCode uses only the base hash, stopLoss and
        // takeProfit, so equal objects still get equal hashes.
        return Objects.equals(stopLoss, o.stopLoss) && Objects.equals(takeProfit, o.takeProfit)
            && stopLossEnabled == o.stopLossEnabled && takeProfitEnabled == o.takeProfitEnabled
            && canSubmit == o.canSubmit && canModify == o.canModify;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), stopLoss, takeProfit);
    }

    @Override
    public String toString() {
        return "ProtectedOrderValidationParamsTO(stopLoss=" + stopLoss + ", takeProfit=" + takeProfit + ")";
    }
}
