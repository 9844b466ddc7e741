package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class ProtectedOrderValidationParamsTO extends PricedOrderValidationParamsTO {
    public StopAttachOrderValidationParamsTO stopLoss = new StopAttachOrderValidationParamsTO();
    public PricedOrderValidationParamsTO takeProfit = new PricedOrderValidationParamsTO();

    public ProtectedOrderValidationParamsTO() {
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
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        stopLoss = (StopAttachOrderValidationParamsTO) input.readObject();
        takeProfit = (PricedOrderValidationParamsTO) input.readObject();
    }

    @Override
    public boolean resolve() {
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
        return Objects.equals(stopLoss, o.stopLoss) && Objects.equals(takeProfit, o.takeProfit);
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
