/*
 * Bundles a main order template with a stop-loss template and a take-profit template, plus a flag
 * for each, on top of the plain template fields it inherits. The stream holds the inherited
 * fields, then the three nested templates as objects, then the two flags, and readFields reads
 * them in exactly that order. Every mutator, the one-letter ones included, passes through
 * checkMutable. resolve descends into each non-null nested template once the base part resolves.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class ProtectedOrderTemplateTO extends OrderTemplateTO {
    /**
     * Each nested template starts as a new instance, so its getter returns non-null until a setter
     * or readFields stores null.
     */
    public OrderTemplateTO main = new OrderTemplateTO();
    public StopAttachOrderTemplateTO stopLoss = new StopAttachOrderTemplateTO();
    public LimitAttachOrderTemplateTO takeProfit = new LimitAttachOrderTemplateTO();

    /** Whether the order is sent with its stop loss and its take profit. */
    public boolean stopLossEnabled = false;
    public boolean takeProfitEnabled = false;

    public ProtectedOrderTemplateTO() {
    }

    // The short names the order entries write the template by.
    public void Q(OrderTemplateTO main) {
        // Q, S and U delegate to setMain, setStopLoss and setTakeProfit, so they share those
        // setters' mutability check; R and T run the check inline.
        setMain(main);
    }

    public void R(boolean stopLossEnabled) {
        checkMutable();
        this.stopLossEnabled = stopLossEnabled;
    }

    public void S(StopAttachOrderTemplateTO stopLoss) {
        setStopLoss(stopLoss);
    }

    public void T(boolean takeProfitEnabled) {
        checkMutable();
        this.takeProfitEnabled = takeProfitEnabled;
    }

    public void U(LimitAttachOrderTemplateTO takeProfit) {
        setTakeProfit(takeProfit);
    }

    public OrderTemplateTO getMain() {
        return main;
    }

    public void setMain(OrderTemplateTO main) {
        checkMutable();
        this.main = main;
    }

    public StopAttachOrderTemplateTO getStopLoss() {
        return stopLoss;
    }

    public void setStopLoss(StopAttachOrderTemplateTO stopLoss) {
        checkMutable();
        this.stopLoss = stopLoss;
    }

    public LimitAttachOrderTemplateTO getTakeProfit() {
        return takeProfit;
    }

    public void setTakeProfit(LimitAttachOrderTemplateTO takeProfit) {
        checkMutable();
        this.takeProfit = takeProfit;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // Nested objects come before the two flags, so a reader that read a flag first would
        // misalign with everything after it.
        output.writeObject(main);
        output.writeObject(stopLoss);
        output.writeObject(takeProfit);
        output.writeBoolean(stopLossEnabled);
        output.writeBoolean(takeProfitEnabled);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        main = (OrderTemplateTO) input.readObject();
        // The casts fix each slot's type; a stop-loss slot holding anything other than a
        // StopAttachOrderTemplateTO throws ClassCastException.
        stopLoss = (StopAttachOrderTemplateTO) input.readObject();
        takeProfit = (LimitAttachOrderTemplateTO) input.readObject();
        stopLossEnabled = input.readBoolean();
        takeProfitEnabled = input.readBoolean();
    }

    @Override
    public boolean resolve() {
        // Nested templates are resolved only after the base resolve succeeds; a false base result
        // skips all three.
        if (super.resolve()) {
            if (main != null) {
                main.resolve();
            }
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
        if (!(other instanceof ProtectedOrderTemplateTO) || !super.equals(other)) {
            return false;
        }
        ProtectedOrderTemplateTO o = (ProtectedOrderTemplateTO) other;
        // The flags are compared with == and are also mixed into hashCode.
        return Objects.equals(main, o.main) && Objects.equals(stopLoss, o.stopLoss) && Objects.equals(takeProfit, o.takeProfit)
            && stopLossEnabled == o.stopLossEnabled && takeProfitEnabled == o.takeProfitEnabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), main, stopLoss, takeProfit, stopLossEnabled, takeProfitEnabled);
    }

    @Override
    public String toString() {
        return "ProtectedOrderTemplateTO(main=" + main + ", stopLoss=" + stopLoss + ", takeProfit=" + takeProfit + ")";
    }
}
